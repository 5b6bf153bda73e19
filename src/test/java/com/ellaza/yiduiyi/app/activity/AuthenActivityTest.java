/*
 * Drives the merchant application form under Robolectric, with TestServer answering each endpoint
 * it calls. Each test sets the JSON replies it relies on, builds AuthenActivity, fills in or taps
 * views, and then checks toasts, started activities and the parameters TestServer recorded. The
 * pick and photo helpers walk the form's two sub-flows: a list picker that returns a result, and a
 * camera shot followed by an upload. Together they let applyAsMerchant reach a full submit.
 * Replies and recorded requests live in TestServer's static maps, so each test sets its own before
 * acting.
 */
package com.ellaza.yiduiyi.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.TestServer;
import com.ellaza.yiduiyi.app.activity.location.LocatioinListActivity;
import com.ellaza.yiduiyi.app.activity.store.StoreStyleActivity;
import com.ellaza.yiduiyi.app.constants.AppInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AuthenActivityTest {

	/**
	 * TestServer.start sets the yiduiyi.server property the app reads, so it runs before any test
	 * builds an activity. It returns at once if another test class has already started the server.
	 */
	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Opens the picker the tap started, lets it load and taps its row; hands its result back. */
	private static void pick(Activity a, Class<? extends Activity> picker, int row) throws Exception {
		// Takes the picker intent that the tap queued; the assert fails early if the tap started
		// some other screen.
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(picker.getName(), started.intent.getComponent().getClassName());
		// The picker is built from the very intent the form sent, so it sees the same extras, and
		// setup takes it through create, start and resume.
		Activity p = Robolectric.buildActivity(picker, started.intent).setup().get();
		ListView list = (ListView) p.findViewById(R.id.listView);
		// The list fills from a server reply handled on the main looper, so await idles the looper
		// until the row exists; for row 1, that means at least two rows.
		TestServer.await(() -> list.getCount() > row);
		// Some pickers listen on the ListView and others on the row views, so the tap goes to
		// whichever listener is set.
		if (list.getOnItemClickListener() != null) {
			list.performItemClick(null, row, row);
		} else {
			list.getAdapter().getView(row, null, list).performClick();
		}
		assertTrue(p.isFinishing());
		// Passing the picker's result code and intent back runs the form's onActivityResult as if
		// the picker had returned.
		shadowOf(a).receiveResult(started.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	/** Taps an image slot, takes a photo, and waits for its upload to be answered. */
	private static void photo(Activity a, int slot, String url) throws Exception {
		// The upload reply is set before the tap; reply also clears the last recorded upload
		// request.
		TestServer.reply(AppInterface.loadupload, "{\"code\":200,\"data\":{\"url\":\"" + url + "\"}}");
		a.findViewById(slot).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = shadowOf(a).getNextStartedActivity();
		Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// The started activity is answered with an 8x8 bitmap under the data extra, the shape of a
		// camera thumbnail result.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", bmp));
		Dialog loading = ShadowDialog.getLatestDialog();
		// The latest dialog is the one shown while the upload runs; waiting until it hides means
		// the upload reply was handled before the next slot is tapped.
		TestServer.await(() -> !loading.isShowing());
	}

	@Test
	public void applyAsMerchant() throws Exception {
		MyApp.uid = "7";
		// Cities are grouped under letter keys and the picker shows each key as a header row, so
		// the only city sits at row 1.
		TestServer.reply(AppInterface.loadCity, "{\"code\":200,\"data\":{\"items\":[{\"key\":\"H\",\"list\":[{\"cid\":\"1\",\"areaId\":\"11\",\"title\":\"杭州\"}]}]}}");
		// Two types are offered, so picking row 1 selects tid 5, which the saved request is
		// checked for below.
		TestServer.reply(AppInterface.loadTypeTwo, "{\"code\":200,\"data\":{\"items\":[{\"tid\":4,\"title\":\"火锅\"},{\"tid\":5,\"title\":\"自助餐\"}]}}");
		TestServer.reply(AppInterface.LoadSaveAuth, "{\"code\":200,\"msg\":\"提交成功\"}");
		AuthenActivity a = Robolectric.buildActivity(AuthenActivity.class).setup().get();
		type(a, R.id.name_input, "张三");
		type(a, R.id.phone_input, "13800000000");
		type(a, R.id.address_input, "文三路1号");
		type(a, R.id.identity_input, "330100199001010011");
		a.findViewById(R.id.location_Btn).performClick();
		pick(a, LocatioinListActivity.class, 1); // row 0 is the letter header
		a.findViewById(R.id.Style_Btn).performClick();
		pick(a, StoreStyleActivity.class, 1);
		photo(a, R.id.front_icon, "f.jpg");
		photo(a, R.id.verso_icon, "b.jpg");
		photo(a, R.id.business_icon, "l.jpg");
		assertEquals("杭州", ((TextView) a.findViewById(R.id.location_txt)).getText().toString());
		assertEquals("自助餐", ((TextView) a.findViewById(R.id.style_txt)).getText().toString());

		// the agreement starts accepted; a tap withdraws it
		a.findViewById(R.id.chooseBtn).performClick();
		// With the agreement withdrawn, submit only toasts and sends nothing.
		a.findViewById(R.id.submit).performClick();
		assertEquals("请同意服务协议", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.chooseBtn).performClick();
		a.findViewById(R.id.submit).performClick();
		// The form finishes once the save reply is handled, so waiting on isFinishing waits for
		// both the request and its answer.
		TestServer.await(a::isFinishing);

		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> sent = TestServer.request(AppInterface.LoadSaveAuth);
		assertEquals("7", sent.get("uid"));
		assertEquals("文三路1号", sent.get("adress"));
		// areaId 11 and tid 5 come from the rows picked in the two lists replied above.
		assertEquals("11", sent.get("areaId"));
		assertEquals("5", sent.get("tid"));
		assertEquals("f.jpg", sent.get("idFrontImg"));
		assertEquals("b.jpg", sent.get("idBackImg"));
		assertEquals("l.jpg", sent.get("licenceImg"));
	}

	@Test
	public void requiredFieldsAreCheckedInOrder() {
		// Setting the save reply also clears any recorded save request, so the closing assertNull
		// shows that this test sent nothing.
		TestServer.reply(AppInterface.LoadSaveAuth, "{\"code\":200,\"msg\":\"提交成功\"}");
		AuthenActivity a = Robolectric.buildActivity(AuthenActivity.class).setup().get();
		a.findViewById(R.id.submit).performClick();
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		type(a, R.id.name_input, "张三");
		type(a, R.id.phone_input, "13800000000");
		type(a, R.id.address_input, "文三路1号");
		// Name, phone and address are filled but no city is picked, so the check that fails next
		// is the city.
		a.findViewById(R.id.submit).performClick();
		assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
		assertNull(TestServer.request(AppInterface.LoadSaveAuth));
	}

	@Test
	public void termsOpenInTheWebPage() throws Exception {
		// The link only needs to be a URL; the test compares it with what the WebView was told to
		// load.
		String link = System.getProperty("yiduiyi.server") + "/terms.html";
		TestServer.reply(AppInterface.LoadTerms, "{\"code\":200,\"data\":{\"link\":\"" + link + "\"}}");
		AuthenActivity a = Robolectric.buildActivity(AuthenActivity.class).setup().get();
		a.findViewById(R.id.agree_txt).performClick();
		// The web screen starts only after the terms reply is handled on the main looper.
		TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);

		assertEquals("2", TestServer.request(AppInterface.LoadTerms).get("type"));
		// The web screen is built from the intent the tap started, so the link reaches it the same
		// way it would in the app.
		Activity web = Robolectric.buildActivity(InnerWebActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals(link, shadowOf((WebView) web.findViewById(R.id.merchant_web)).getLastLoadedUrl());
	}
}
