/*
 * Tests the city picker against TestServer, with a position fix given through the yiduiyi.location
 * property. open replies with a hot group followed by letters A to C of eight cities each, and
 * waits until the list holds 33 rows and has laid some out. Each test then taps a city, the letter
 * bar or back, and checks what was stored and started. noFix clears the property and the globals
 * it fed, so later test classes start without a fix.
 */
package com.ellaza.yiduiyi.app.activity.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.TestServer;
import com.ellaza.yiduiyi.app.activity.MainActivity;
import com.ellaza.yiduiyi.app.constants.AppInterface;
import com.ellaza.yiduiyi.app.util.SharedPreferencesUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
		// the location stand-in's fix, reported when the app starts
		System.setProperty("yiduiyi.location", "121.55,29.87,宁波");
	}

	@AfterClass
	public static void noFix() {
		// Clearing the property and resetting the city name and coordinates keeps this fix out of
		// other test classes in the same JVM.
		System.clearProperty("yiduiyi.location");
		MyApp.city_name = null;
		MyApp.Longitude = MyApp.Latitude = 0;
	}

	/** The hot group first, as the server sends it, then letters A-C of eight cities each. */
	private LocationActivity open() throws Exception {
		// Cities A1 to C8 use the same text for cid and title.
		StringBuilder items = new StringBuilder("{\"key\":\"热门\",\"list\":[{\"cid\":\"1\",\"title\":\"杭州\"},{\"cid\":\"2\",\"title\":\"宁波\"}]}");
		for (String key : new String[] { "A", "B", "C" }) {
			items.append(",{\"key\":\"").append(key).append("\",\"list\":[");
			for (int i = 1; i <= 8; i++) {
				items.append(i > 1 ? "," : "").append("{\"cid\":\"").append(key).append(i).append("\",\"title\":\"").append(key).append(i).append("\"}");
			}
			items.append("]}");
		}
		TestServer.reply(AppInterface.loadCity, "{\"code\":200,\"data\":{\"items\":[" + items + "]}}");
		// Idling first runs anything still queued on the main looper before the activity is built.
		shadowOf(Looper.getMainLooper()).idle();
		LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.ListView);
		// The list must also have child views, because the tests read rows with getChildAt, which
		// covers only laid-out rows.
		TestServer.await(() -> list.getCount() == 33 && list.getChildCount() > 0);
		return activity;
	}

	private static void assertOpenedMain(LocationActivity activity, String cid, String name) {
		assertEquals(cid, SharedPreferencesUtil.read(activity, "CID_KEY"));
		assertEquals(name, SharedPreferencesUtil.read(activity, "CITY_NAME"));
		assertEquals(cid, MyApp.cid);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void tappedHotCityIsStoredAndOpensTheMainScreen() throws Exception {
		LocationActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.ListView);
		// row 1 is the hot-city grid
		View hangzhou = ((ViewGroup) list.getChildAt(1)).getChildAt(0);
		// Child 1 of the list is the hot grid; its first cell is 杭州, cid 1.
		assertEquals("杭州", ((TextView) hangzhou).getText().toString());
		hangzhou.performClick();
		assertOpenedMain(activity, "1", "杭州");
	}

	@Test
	public void letterBarJumpsToTheHeaderOfItsSection() throws Exception {
		LocationActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.ListView);
		View bar = activity.findViewById(R.id.LetterListView);
		// the bar shows A, B, C (the hot group's key is left off); touch B
		long now = SystemClock.uptimeMillis();
		// A touch at half the bar's height lands on B, the middle one of its three letters.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() / 2f, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// The first visible row becomes B's header, at adapter position 15.
		assertEquals("B", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals(15, list.getFirstVisiblePosition());
	}

	@Test
	public void locatedCityIsTakenWhenACityIsAlreadyChosen() throws Exception {
		// With a city already chosen, the located city can be tapped; it is stored under cid 2,
		// the id the reply gives 宁波.
		MyApp.cid = "1";
		LocationActivity activity = open();
		TextView located = (TextView) activity.findViewById(R.id.cityName);
		assertEquals("宁波", located.getText().toString());
		located.performClick();
		assertOpenedMain(activity, "2", "宁波");
	}

	@Test
	public void leavingIsRefusedWhileNoCityIsChosen() throws Exception {
		LocationActivity activity = open();
		// Both the back key and nav_left only toast while no city is chosen; the toast is reset in
		// between so the second check sees a new one.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		activity.findViewById(R.id.nav_left).performClick();
		assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
