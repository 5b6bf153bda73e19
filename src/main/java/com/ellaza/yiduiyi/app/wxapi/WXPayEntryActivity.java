/*
 * Receives a payment result delivered to this activity, keeps the response's errCode, and finishes
 * at once; the ordering screen reads the code later through getErrCode. onCreate and onNewIntent
 * both pass their intent to the API's handleIntent, which reports the result through onResp.
 */
package com.ellaza.yiduiyi.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调。记下errCode后关闭，下单页面在onResume中通过ActivityManager取本页的getErrCode()。
 * 读取后本页即从ActivityManager移除，每次支付结果只被读取一次（本页可能已先于下单页onResume销毁）
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private IWXAPI api;
	private int errCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initDatas() {
		api = WXAPIFactory.createWXAPI(this, null);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery when an existing instance is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 0成功，-1错误，-2用户取消
		errCode = resp.errCode;
		// The activity closes as soon as the code is stored; the field stays readable on the
		// instance for getErrCode.
		finish();
	}

	public int getErrCode() {
		// Reading the code also removes this instance from mActivityManager, so a later lookup
		// there will not find it again.
		mActivityManager.removeActivity(this);
		return errCode;
	}
}
