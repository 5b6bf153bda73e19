/*
 * Tests cover the screen that publishes or edits a product. date opens the validity-date popup,
 * sets a day in the first month of the given year and confirms it. image opens the source chooser,
 * picks album or camera, and delivers a result as if the started activity had returned. The first
 * test loads an existing product, changes its images and date, and checks the saved fields. The
 * second checks refusals in order — no image, past date, empty title, no date — and that nothing
 * is saved.
 */
package com.ellaza.yiduiyi.app.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.TestServer;
import com.ellaza.yiduiyi.app.constants.AppInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReleaseShopAactivityTest {

	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	/** Picks a date in the popup the time row opens and confirms it; returns the popup. */
	private static PopupWindow date(Activity r, int year) {
		r.findViewById(R.id.time_view).performClick();
		// The time row opens a PopupWindow, which is fetched through the application's shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((DatePicker) popup.getContentView().findViewById(R.id.mDatePicker)).updateDate(year, 0, 2);
		// Confirming a past year is refused: the popup stays open and the label stays empty.
		popup.getContentView().findViewById(R.id.submitBtn).performClick();
		return popup;
	}

	/** Picks an image (0 album, 1 camera) and hands the picked image back. */
	private static void image(Activity r, int way, Intent result) {
		r.findViewById(R.id.select_img).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(way);
		// receiveResult passes the result to the screen for the intent the chooser started, with
		// RESULT_OK.
		shadowOf(r).receiveResult(shadowOf(r).getNextStartedActivity(), Activity.RESULT_OK, result);
	}

	@Test
	public void editedProductIsSaved() throws Exception {
		TestServer.reply(AppInterface.LoadParam, "{\"code\":200,\"data\":{\"minPercent\":5}}");
		// The commission label checked below is computed from this payload. The unedited fields
		// here are expected back unchanged in the save request.
		TestServer.reply(AppInterface.loadEdit, "{\"code\":200,\"data\":{\"obj\":{\"title\":\"火锅\",\"oldPrice\":\"128\",\"price\":\"98\","
				+ "\"imgs\":\"a.jpg,b.jpg\",\"scale\":\"4\",\"userfulTime\":\"2030-1-1\",\"inventory\":\"100\",\"buyNumOrder\":\"5\",\"buyNumPerson\":\"10\",\"desc\":\"通用\"}}}");
		// Every upload is answered with c.jpg, so each newly added image joins the list under that
		// name.
		TestServer.reply(AppInterface.loadupload, "{\"code\":200,\"data\":{\"url\":\"c.jpg\"}}");
		TestServer.reply(AppInterface.loadSaveProduct, "{\"code\":200,\"msg\":\"发布成功\"}");
		// EDIT_KEY with PRODUCTID_KEY 8 makes the screen load product 8 and save it back under the
		// same productId.
		ReleaseShopAactivity r = Robolectric.buildActivity(ReleaseShopAactivity.class, new Intent()
				.putExtra(ReleaseShopAactivity.EDIT_KEY, true).putExtra(ReleaseShopAactivity.PRODUCTID_KEY, 8)).setup().get();
		EditText title = (EditText) r.findViewById(R.id.title_Ed);
		TestServer.await(() -> "火锅".equals(title.getText().toString()));
		assertEquals("8", TestServer.request(AppInterface.loadEdit).get("productId"));
		assertEquals("￥24.50", ((TextView) r.findViewById(R.id.brokera_tv)).getText().toString());

		// remove the first image, add one from the album
		GridView grid = (GridView) r.findViewById(R.id.GridView);
		// Deleting the first image leaves only b.jpg, which is why the count drops to 1.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.delete_btn).performClick();
		assertEquals(1, grid.getAdapter().getCount());
		// A real 40×30 PNG is written to the cache dir so that the album result's file Uri points
		// at a readable image.
		File file = new File(r.getCacheDir(), "p.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		image(r, 0, new Intent().setData(Uri.fromFile(file)));
		// The grid grows only after the upload reply arrives, so the count is awaited.
		TestServer.await(() -> grid.getAdapter().getCount() == 2);

		date(r, 2099);
		assertEquals("2099-1-2", ((TextView) r.findViewById(R.id.time_tv)).getText().toString());
		r.findViewById(R.id.submit_btn).performClick();
		TestServer.await(r::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> sent = TestServer.request(AppInterface.loadSaveProduct);
		assertEquals("8", sent.get("productId"));
		// The remaining image comes first, then the uploaded one, each ending with a comma.
		assertEquals("b.jpg,c.jpg,", sent.get("imgs"));
		assertEquals("2099-1-2", sent.get("userfulTime"));
		assertEquals("128", sent.get("oldPrice"));
		assertEquals("10", sent.get("buyNumPerson"));
	}

	@Test
	public void pastDateAndEmptyFieldsAreRefused() throws Exception {
		TestServer.reply(AppInterface.LoadParam, "{\"code\":200,\"data\":{\"minPercent\":5}}");
		TestServer.reply(AppInterface.loadupload, "{\"code\":200,\"data\":{\"url\":\"c.jpg\"}}");
		TestServer.reply(AppInterface.loadSaveProduct, "{\"code\":200,\"msg\":\"发布成功\"}");
		ReleaseShopAactivity r = Robolectric.buildActivity(ReleaseShopAactivity.class).setup().get();
		// Submitting with nothing filled in is refused first for the missing image.
		r.findViewById(R.id.submit_btn).performClick();
		assertEquals("请上传商品展示图", ShadowToast.getTextOfLatestToast());

		// A past year is rejected with a toast, the popup stays open and the label stays empty.
		PopupWindow popup = date(r, 2000);
		assertEquals("请选择正确的时间", ShadowToast.getTextOfLatestToast());
		assertTrue(popup.isShowing());
		assertEquals("", ((TextView) r.findViewById(R.id.time_tv)).getText().toString());
		// Cancel closes the popup without setting a date.
		popup.getContentView().findViewById(R.id.cancelBtn).performClick();

		// The camera result carries its bitmap in the "data" extra rather than as a Uri.
		image(r, 1, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		GridView grid = (GridView) r.findViewById(R.id.GridView);
		TestServer.await(() -> grid.getAdapter().getCount() == 1);
		r.findViewById(R.id.submit_btn).performClick();
		assertEquals("商品标题不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) r.findViewById(R.id.title_Ed)).setText("火锅");
		((EditText) r.findViewById(R.id.price_Ed)).setText("128");
		r.findViewById(R.id.submit_btn).performClick();
		assertEquals("请选择有效时间", ShadowToast.getTextOfLatestToast());
		// None of the refused submits reached the save endpoint.
		assertNull(TestServer.request(AppInterface.loadSaveProduct));
	}
}
