/*
 * Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushManager (the SDK jar is not
 * served). startWork binds at once: it makes a channel id on the device and broadcasts the bind
 * result, within the app's own package, to the receiver the manifest declares for
 * PushConstants.ACTION_RECEIVE (a PushMessageReceiver), whose onBind then gets it.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND);
		intent.putExtra(PushConstants.EXTRA_ERROR_CODE, 0);
		intent.putExtra(PushConstants.EXTRA_APP_ID, apiKey);
		intent.putExtra(PushConstants.EXTRA_USER_ID, UUID.randomUUID().toString().replace("-", ""));
		intent.putExtra(PushConstants.EXTRA_CHANNEL_ID, UUID.randomUUID().toString().replace("-", ""));
		intent.putExtra(PushConstants.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
		context.sendBroadcast(intent);
	}
}
