/*
 * Stand-in for the UnionPay plugin SDK's com.unionpay.UPPayAssistEx (the SDK jar is not served).
 * No payment: there is no UnionPay plugin, so startPay starts nothing and answers
 * PLUGIN_NOT_FOUND.
 */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
	public static final int PLUGIN_NOT_FOUND = -1;

	public static int startPay(Context context, String spId, String sysProvider, String orderInfo,
			String mode) {
		return PLUGIN_NOT_FOUND;
	}
}
