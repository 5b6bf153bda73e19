/*
 * Robolectric tests of AsyncHttpClientUtil.loadBuySeller against a local TestServer started once
 * for the class. Each test sets a canned reply for the BuySellerList endpoint and sends the
 * request with a DefaultAsyncCallback subclass that records its results. It then blocks in
 * TestServer.await until the callback has run, and checks the reply, the callback thread and the
 * parameters the server received.
 */
package com.ellaza.yiduiyi.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.TestServer;
import com.ellaza.yiduiyi.app.constants.AppInterface;
import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AsyncHttpClientUtilTest {

	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	@Test
	public void requestCarriesItsParametersAndTheReplyReachesOnSuccessOnTheMainThread() throws Exception {
		TestServer.reply(AppInterface.BuySellerList, "{\"code\":200,\"data\":[]}");
		// These static MyApp values become the request's cid and, for sort code 3, its longAlt
		// "lng,lat" parameter.
		MyApp.cid = "12";
		MyApp.Longitude = 120.5;
		MyApp.Latitude = 30.25;
		// One-element arrays let the anonymous callback store results that the test thread reads
		// after await returns.
		final String[] reply = new String[1];
		final Thread[] thread = new Thread[1];
		AsyncHttpClientUtil.getInstance(MyApp.instance).loadBuySeller(7, "3", 2, new DefaultAsyncCallback(MyApp.instance) {
			@Override
			public void onSuccess(String response) {
				reply[0] = response;
				thread[0] = Thread.currentThread();
			}
		});
		TestServer.await(() -> reply[0] != null);

		assertEquals("{\"code\":200,\"data\":[]}", reply[0]);
		// The reply must be delivered on the main looper's thread, not on a network thread.
		assertEquals(Looper.getMainLooper().getThread(), thread[0]);
		Map<String, String> params = TestServer.request(AppInterface.BuySellerList);
		assertEquals("7", params.get("tid"));
		assertEquals("12", params.get("cid"));
		assertEquals("2", params.get("pageIndex"));
		// sort code 3 (离我最近) sends the location
		assertEquals("120.5,30.25", params.get("longAlt"));
	}

	@Test
	public void failingStatusReachesOnFailAndDismissesTheLoadingDialog() throws Exception {
		TestServer.reply(AppInterface.BuySellerList, 500, "{}");
		// The dialog is built on an Activity that Robolectric has set up, so show() has a window
		// to attach to.
		LoadingDialog dialog = new LoadingDialog(Robolectric.setupActivity(android.app.Activity.class));
		dialog.show();
		final int[] code = new int[1];
		final String[] success = new String[1];
		AsyncHttpClientUtil.getInstance(MyApp.instance).loadBuySeller(7, "1", 1, new DefaultAsyncCallback(MyApp.instance, dialog) {
			@Override
			public void onSuccess(String response) {
				success[0] = response;
			}

			@Override
			public void onFail(int statusCode, String msg) {
				code[0] = statusCode;
			}
		});
		// The test waits for both conditions because the dialog passed to the callback may be
		// dismissed after onFail records the status.
		TestServer.await(() -> code[0] != 0 && !dialog.isShowing());

		assertEquals(500, code[0]);
		assertNull(success[0]);
		assertFalse(dialog.isShowing());
		// With sort code "1", unlike "3", no location is sent.
		assertFalse(TestServer.request(AppInterface.BuySellerList).containsKey("longAlt"));
	}
}
