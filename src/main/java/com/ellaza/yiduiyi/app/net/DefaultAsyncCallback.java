/*
 * Implements ResponseHandlerInterface by forwarding every method to an inner
 * AsyncHttpResponseHandler built in the constructor. That inner handler turns raw responses into
 * the two string-level hooks, onSuccess(String) and onFail, and dismisses the optional
 * LoadingDialog on finish or cancel. Subclasses override only these hooks, whose base versions do
 * nothing, so calling super is harmless.
 */
package com.ellaza.yiduiyi.app.net;

import java.io.IOException;
import java.net.URI;

import android.content.Context;
import android.os.Looper;

import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;

/**
 * 默认请求回调：返回内容按UTF-8文本交给onSuccess，非2xx或网络错误交给onFail，
 * 请求结束时关闭传入的加载框。回调都在主线程执行。
 * 
 * AsyncHttpResponseHandler的sendStartMessage()是final，这里自己实现ResponseHandlerInterface，
 * 把具体处理交给内部的handler，子类可以重写sendStartMessage()（在请求线程中、发请求之前调用）。
 */
public class DefaultAsyncCallback implements ResponseHandlerInterface {

	private static final String CHARSET = "UTF-8";

	private LoadingDialog loadingDialog;
	private AsyncHttpResponseHandler handler;

	public DefaultAsyncCallback(Context context) {
		this(context, null);
	}

	public DefaultAsyncCallback(Context context, LoadingDialog loadingDialog) {
		this.loadingDialog = loadingDialog;
		// The anonymous handler reaches this object through DefaultAsyncCallback.this, so each
		// callback instance owns its own handler and request state.
		this.handler = new AsyncHttpResponseHandler(Looper.getMainLooper()) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				DefaultAsyncCallback.this.onSuccess(TextHttpResponseHandler.getResponseString(responseBody, CHARSET));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// The throwable's message is preferred; only when the error is null is the body
				// decoded as UTF-8 text and passed on.
				String msg = error != null ? error.getMessage() : TextHttpResponseHandler.getResponseString(responseBody, CHARSET);
				DefaultAsyncCallback.this.onFail(statusCode, msg);
			}

			@Override
			public void onFinish() {
				// Both finish and cancel dismiss the dialog, so a cancelled request does not leave
				// it on screen.
				dismissDialog();
			}

			@Override
			public void onCancel() {
				// Without this, a cancelled request would leave the loading dialog showing, since
				// the dialog is closed in no other place.
				dismissDialog();
			}
		};
		this.handler.setCharset(CHARSET);
	}

	/**
	 * 请求成功
	 * 
	 * @param response
	 *            返回的文本
	 */
	public void onSuccess(String response) {
	}

	/**
	 * 请求失败
	 * 
	 * @param code
	 *            HTTP状态码，网络错误时为0
	 * @param msg
	 *            错误信息
	 */
	public void onFail(int code, String msg) {
	}

	private void dismissDialog() {
		// Skips dismissing when no dialog was given or it is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void sendStartMessage() {
		// A subclass overriding this must call super, or the inner handler never receives the
		// start message.
		handler.sendStartMessage();
	}

	@Override
	public void sendResponseMessage(HttpResponse response) throws IOException {
		// This and the methods below pass each call straight through, so the library drives the
		// inner handler as if it had been given it directly.
		handler.sendResponseMessage(response);
	}

	@Override
	public void sendFinishMessage() {
		handler.sendFinishMessage();
	}

	@Override
	public void sendProgressMessage(long bytesWritten, long bytesTotal) {
		handler.sendProgressMessage(bytesWritten, bytesTotal);
	}

	@Override
	public void sendCancelMessage() {
		handler.sendCancelMessage();
	}

	@Override
	public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
		handler.sendSuccessMessage(statusCode, headers, responseBody);
	}

	@Override
	public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		handler.sendFailureMessage(statusCode, headers, responseBody, error);
	}

	@Override
	public void sendRetryMessage(int retryNo) {
		handler.sendRetryMessage(retryNo);
	}

	@Override
	public URI getRequestURI() {
		// Request URI and headers are stored on the inner handler, which is where the library
		// reads them back.
		return handler.getRequestURI();
	}

	@Override
	public void setRequestURI(URI requestURI) {
		handler.setRequestURI(requestURI);
	}

	@Override
	public Header[] getRequestHeaders() {
		return handler.getRequestHeaders();
	}

	@Override
	public void setRequestHeaders(Header[] requestHeaders) {
		handler.setRequestHeaders(requestHeaders);
	}

	@Override
	public boolean getUseSynchronousMode() {
		return handler.getUseSynchronousMode();
	}

	@Override
	public void setUseSynchronousMode(boolean useSynchronousMode) {
		// The synchronous and pool-thread flags live on the inner handler, so setting them here
		// changes how it delivers callbacks.
		handler.setUseSynchronousMode(useSynchronousMode);
	}

	@Override
	public boolean getUsePoolThread() {
		return handler.getUsePoolThread();
	}

	@Override
	public void setUsePoolThread(boolean usePoolThread) {
		handler.setUsePoolThread(usePoolThread);
	}

	@Override
	public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
		handler.onPreProcessResponse(instance, response);
	}

	@Override
	public void onPostProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
		handler.onPostProcessResponse(instance, response);
	}

	@Override
	public Object getTag() {
		return handler.getTag();
	}

	@Override
	public void setTag(Object tag) {
		handler.setTag(tag);
	}
}
