/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK jar is not served). It
 * answers unpaid: pay() returns the SDK's "user cancelled" result (resultStatus 6001), never the
 * 9000 of a completed payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
