/*
 * Robolectric tests check the two screens that list second-level types: one opened for a single
 * category and one for all types. Each screen must show the server's types under the title it was
 * given, and tapping a type must start the product list for that type. A single TestServer is
 * started once for the class. Each test registers a canned reply before building its activity,
 * because the activity sends its request during setup. assertTypesOpenProductList then waits for
 * the rows, taps the second one and inspects the intent that was started.
 */
package com.ellaza.yiduiyi.app.activity.seclevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.TestServer;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.constants.AppInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SLevelActivityTest {
	/**
	 * Two items with tids 11 and 12. The helper expects row 1 to be the second item (tid 12), so
	 * changing the order or count of items breaks its assertions.
	 */
	private static final String TYPES = "{\"code\":200,\"data\":{\"items\":[{\"tid\":11,\"title\":\"火锅\"},{\"tid\":12,\"title\":\"自助餐\"}]}}";

	@BeforeClass
	public static void server() throws Exception {
		// Runs once for the class, so every test shares the server; each test sets its own
		// replies.
		TestServer.start();
	}

	/** Shows the types the server sent; a tapped type opens its product list. */
	private static void assertTypesOpenProductList(Activity activity) throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// The load is asynchronous, so await polls until both items are rendered as child rows.
		TestServer.await(() -> list.getChildCount() == 2);
		assertEquals("自助餐", ((TextView) list.getChildAt(1)).getText().toString());
		// Position 1 with id 1 is the second item, so the started intent must carry tid 12 and its
		// title.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// getNextStartedActivity takes the intent that Robolectric recorded; if nothing was
		// started it returns null and the next line throws.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppIntent.getIProductListActivity(activity).getComponent(), next.getComponent());
		assertEquals(12, next.getIntExtra("KEY_TID", 0));
		assertEquals("自助餐", next.getStringExtra("KEY_TITLE"));
	}

	@Test
	public void secondLevelTypesOfTheTappedCategory() throws Exception {
		// cid is static app state that the activity reads when building its request; it comes back
		// as the cid parameter checked at the end.
		MyApp.cid = "1";
		// Registered before setup because the activity sends its request while being created.
		TestServer.reply(AppInterface.loadTypeTwo, TYPES);
		// as the home screen opens a category of isShow 1
		Intent intent = AppIntent.getSLevelActivity(MyApp.instance);
		// This tid is expected back as the tid request parameter; values travel as strings, so 1
		// is read back as "1".
		intent.putExtra(SLevelActivity.KEY_TID, 1);
		intent.putExtra(SLevelActivity.KEY_TITLE, "美食");
		Activity activity = Robolectric.buildActivity(SLevelActivity.class, intent).setup().get();
		assertEquals("美食", ((TextView) activity.findViewById(R.id.Nav_Title)).getText().toString());
		assertTypesOpenProductList(activity);
		assertEquals("1", TestServer.request(AppInterface.loadTypeTwo).get("tid"));
		assertEquals("1", TestServer.request(AppInterface.loadTypeTwo).get("cid"));
	}

	@Test
	public void allTypes() throws Exception {
		// The all-types screen uses its own endpoint and is given only a title, with no tid or
		// cid.
		TestServer.reply(AppInterface.loadAllType, TYPES);
		// as the home screen opens a category of isShow 2
		Intent intent = AppIntent.getMoreSLevelActivity(MyApp.instance);
		intent.putExtra(MoreSLevelActivity.KEY_TITLE, "全部分类");
		Activity activity = Robolectric.buildActivity(MoreSLevelActivity.class, intent).setup().get();
		assertEquals("全部分类", ((TextView) activity.findViewById(R.id.Nav_Title)).getText().toString());
		assertTypesOpenProductList(activity);
	}
}
