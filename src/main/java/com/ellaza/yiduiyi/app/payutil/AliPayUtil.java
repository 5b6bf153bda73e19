/*
 * Builds a quoted key=value order string and signs it with an RSA private key. It then appends
 * sign and sign_type, runs the Alipay PayTask on a new thread, and posts the result string to the
 * caller's Handler with what SDK_PAY_FLAG.
 */
package com.ellaza.yiduiyi.app.payutil;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付
 */
public class AliPayUtil {
	/**
	 * The Message.what value, which lets the receiving Handler tell the payment result apart from
	 * its other messages.
	 */
	public static final int SDK_PAY_FLAG = 1;

	/**
	 * 签名订单并调起支付宝，支付结果字符串以msg.obj发给handler
	 */
	public static void pay(String partner, String seller_id, String subject, String body, String total_fee,
			String notify_url, String out_trade_no, String rsa_private, final Handler handler,
			final Activity activity) {
		// This exact string is what gets signed, so it must not change between signing and
		// sending.
		String orderInfo = getOrderInfo(partner, seller_id, subject, body, total_fee, notify_url, out_trade_no);
		String sign = sign(orderInfo, rsa_private);
		// If signing failed, sign is "" and the string is sent with sign="".
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		// 支付宝的pay会阻塞，须在子线程中调用
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				String result = alipay.pay(payInfo, true);
				// obtainMessage(what, obj) puts the raw result string in msg.obj, where it can be
				// parsed with PayResult.
				Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 订单信息
	 */
	private static String getOrderInfo(String partner, String seller_id, String subject, String body,
			String total_fee, String notify_url, String out_trade_no) {
		// Each value is wrapped in double quotes, for example partner "p1" gives partner="p1", and
		// fields are joined with &.
		String orderInfo = "partner=" + "\"" + partner + "\"";
		orderInfo += "&seller_id=" + "\"" + seller_id + "\"";
		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";
		orderInfo += "&total_fee=" + "\"" + total_fee + "\"";
		orderInfo += "&notify_url=" + "\"" + notify_url + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=\"30m\"";
		return orderInfo;
	}

	/**
	 * RSA签名（SHA1WithRSA，PKCS8私钥），返回URL编码后的签名；签名失败返回空串
	 */
	private static String sign(String content, String privateKey) {
		try {
			// The key text is Base64-decoded into PKCS8 bytes before RSA key generation.
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the Base64 text on one line, so no newline ends up inside the quoted
			// sign value.
			String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
			// URL-encodes the signature because Base64 can contain +, / and =, which would clash
			// in a query-style string.
			return URLEncoder.encode(sign, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
