/*
 * Turns an image response into a Bitmap and hands it to onSuccess(Bitmap), or reports failures
 * through onFail(int, String). Subclasses override these two hooks; the base versions do nothing.
 */
package com.ellaza.yiduiyi.app.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 图形验证码请求回调：返回的图片解码后交给onSuccess，非2xx或网络错误交给onFail，回调在主线程执行。
 */
public class ImgCodeAsyncCallback extends AsyncHttpResponseHandler {

	public ImgCodeAsyncCallback() {
		super(Looper.getMainLooper());
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Bitmap bitmap = null;
		if (responseBody != null) {
			// decodeByteArray returns null for bytes that are not a decodable image, so onSuccess
			// can receive null even on HTTP success.
			bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
		}
		onSuccess(bitmap);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Unlike DefaultAsyncCallback, the body is ignored, so msg is null whenever there is no
		// throwable.
		onFail(statusCode, error != null ? error.getMessage() : null);
	}

	/**
	 * 获取成功
	 * 
	 * @param bitmap
	 *            验证码图片，无法解码时为null
	 */
	public void onSuccess(Bitmap bitmap) {
	}

	/**
	 * 获取失败
	 * 
	 * @param code
	 *            HTTP状态码，网络错误时为0
	 * @param msg
	 *            错误信息
	 */
	public void onFail(int code, String msg) {
	}
}
