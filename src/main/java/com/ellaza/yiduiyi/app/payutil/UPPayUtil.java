/*
 * Starts a UnionPay payment for the transaction number tn via UPPayAssistEx.startPay, using MODE.
 */
package com.ellaza.yiduiyi.app.payutil;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

/**
 * 银联支付
 */
public class UPPayUtil {
	/**
	 * "00"为正式环境
	 */
	private static final String MODE = "00";

	public static void pay(Activity activity, String tn) {
		UPPayAssistEx.startPay(activity, null, null, tn, MODE);
	}
}
