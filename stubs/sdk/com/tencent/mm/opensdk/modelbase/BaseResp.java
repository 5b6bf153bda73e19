/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelbase.BaseResp (the SDK is not on
 * the class path): a reply handed to IWXAPIEventHandler.onResp. errCode 0 is success, -2 means
 * the user cancelled.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
	public int errCode;
	public String errStr;

	public abstract int getType();
}
