/*
 * Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushConstants (the SDK jar is
 * not served): the action and extras of the bind result that the PushManager stand-in broadcasts.
 */
package com.baidu.android.pushservice;

public class PushConstants {
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String EXTRA_METHOD = "method";
	public static final String METHOD_BIND = "method_bind";
	public static final String EXTRA_ERROR_CODE = "error_msg";
	public static final String EXTRA_APP_ID = "app_id";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_CHANNEL_ID = "channel_id";
	public static final String EXTRA_REQUEST_ID = "request_id";
}
