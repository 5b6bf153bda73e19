/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelpay.PayResp (the SDK is not on
 * the class path): the reply to a PayReq.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	public String prepayId;

	@Override
	public int getType() {
		return PayReq.COMMAND_PAY_BY_WX;
	}
}
