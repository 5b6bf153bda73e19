/*
 * Registers appid with the WeChat open SDK, then sends a PayReq filled from the server-provided
 * fields; the method returns as soon as the request is sent.
 */
package com.ellaza.yiduiyi.app.payutil;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付，结果由wxapi.WXPayEntryActivity接收
 */
public class WXPayUtil {

	public static void pay(Context context, String appid, String partnerid, String prepayid,
			String packageValue, String noncestr, String timestamp, String sign) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		// Registration comes before sendReq so the request goes out under this appid.
		api.registerApp(appid);
		PayReq req = new PayReq();
		req.appId = appid;
		req.partnerId = partnerid;
		req.prepayId = prepayid;
		req.packageValue = packageValue;
		req.nonceStr = noncestr;
		req.timeStamp = timestamp;
		req.sign = sign;
		api.sendReq(req);
	}
}
