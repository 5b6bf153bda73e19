/*
 * Stores the channelId from each push bind callback in the static TOKEN; it is stored even when
 * errorCode is non-zero.
 */
package com.ellaza.yiduiyi.app.push;

import android.content.Context;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;

/**
 * 百度推送接收者，绑定成功后的channelId作为token随注册、登录提交
 */
public class BdPushReceiver extends PushMessageReceiver {
	/**
	 * null until the first onBind, then overwritten on every bind.
	 */
	public static String TOKEN;

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId) {
		Log.d("tag", "百度推送绑定 errorCode=" + errorCode + " channelId=" + channelId);
		TOKEN = channelId;
	}
}
