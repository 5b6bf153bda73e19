/*
 * Exercises MainActivity and its four tab fragments under Robolectric, with TestServer answering
 * each endpoint. Before each test, sampleData loads canned JSON for nine endpoints from
 * stubs/server/data and replaces {server} with the running server's base address; single tests
 * then override endpoints with TestServer.reply. The launcher is built through controller, which
 * stores a chosen city first. The helpers find tab fragments by their class-name tag, wait for
 * started activities, and read list rows through the adapter. The checks cover routing from taps,
 * the parameters each request carried, paging through the footer, and replies that fail or arrive
 * late.
 */
package com.ellaza.yiduiyi.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.TestServer;
import com.ellaza.yiduiyi.app.activity.location.LocationActivity;
import com.ellaza.yiduiyi.app.activity.seclevel.SLevelActivity;
import com.ellaza.yiduiyi.app.activity.store.OrderMangerActivity;
import com.ellaza.yiduiyi.app.activity.store.QueryCodeActivity;
import com.ellaza.yiduiyi.app.activity.store.ReleaseShopAactivity;
import com.ellaza.yiduiyi.app.activity.store.StoreMainActivity;
import com.ellaza.yiduiyi.app.activity.user.MyCodeActivity;
import com.ellaza.yiduiyi.app.bean.MyCodeBean;
import com.ellaza.yiduiyi.app.bean.ShopBean;
import com.ellaza.yiduiyi.app.constants.AppInterface;
import com.ellaza.yiduiyi.app.fragment.HomeFragment;
import com.ellaza.yiduiyi.app.fragment.OrderFragment;
import com.ellaza.yiduiyi.app.fragment.SellerFragment;
import com.ellaza.yiduiyi.app.fragment.UserFragment;
import com.ellaza.yiduiyi.app.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * J1-J5: the launcher and its four tabs, answered with the stand-in's sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
	/**
	 * A page holding one order whose pageSize equals its item count, for tests that want exactly
	 * one row before paging.
	 */
	private static final String ONE_ORDER = "{\"code\":200,\"data\":{\"pageSize\":1,\"items\":[{\"oid\":1,\"title\":\"套餐\",\"status\":1}]}}";

	/**
	 * start returns at once if another class has already started the server, so all test classes
	 * share one server and its recorded requests.
	 */
	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	@Before
	public void sampleData() throws Exception {
		// Each name is both the JSON file name and the endpoint key TestServer stores replies
		// under, the last part of the request path.
		for (String name : new String[] { "baseData_advert", "baseData_column", "baseData_area", "buySeller_list",
				"buyOrder_list", "user_me", "user_QRCode", "shop_me", "shop_settled" }) {
			// {server} becomes the live base address, so any link in the data points at this run's
			// port.
			TestServer.reply(name, new String(Files.readAllBytes(Paths.get("stubs/server/data", name + ".json")),
					StandardCharsets.UTF_8).replace("{server}", System.getProperty("yiduiyi.server")));
		}
	}

	@Test
	public void startOpensTheCityPickerWithoutACityAndTheTabsWithOne() throws Exception {
		// Built before any city is stored in this test, so the launcher routes to the city picker
		// and finishes itself.
		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(LocationActivity.class.getName(), started(first).getComponent().getClassName());
		assertTrue(first.isFinishing());

		// main() stores city 1 first, so this launcher opens on the home tab.
		MainActivity main = main();
		assertTrue(fragment(main, HomeFragment.class).isVisible());
		main.findViewById(R.id.tab_user).performClick();
		// The user fragment is added on the first tap and is null until then; await idles the
		// looper until it exists and is shown.
		TestServer.await(() -> fragment(main, UserFragment.class) != null && fragment(main, UserFragment.class).isVisible());
		assertFalse(fragment(main, HomeFragment.class).isVisible());
	}

	@Test
	public void homeShowsAdsCategoriesAndAreasAndRoutesThem() throws Exception {
		MainActivity main = main();
		View home = fragment(main, HomeFragment.class).getView();
		ListView list = (ListView) home.findViewById(R.id.xlistview);
		AdapterView<?> areas = (AdapterView<?>) home.findViewById(R.id.GridView);
		// Row 2 of the home list is the category grid, while the area grid is a separate view; the
		// sample data gives four categories and two areas.
		TestServer.await(() -> grid(list, 2).getCount() == 4 && areas.getAdapter().getCount() == 2);
		// Row 1 is the ad pager, holding the sample's two ads.
		assertEquals(2, ((ViewPager) row(list, 1)).getAdapter().getCount());
		// The ad request carries the stored city id, 1.
		assertEquals("1", TestServer.request(AppInterface.LoadAds).get("cid"));

		// Tapping the first category opens the second-level screen with its tid, 1 in the sample.
		grid(list, 2).getAdapter().getView(0, null, list).performClick();
		Intent intent = started(main);
		assertEquals(SLevelActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra(SLevelActivity.KEY_TID, 0));

		// uid is set so that the request sent by the row-3 grid tap carries it.
		MyApp.uid = "7";
		grid(list, 3).getAdapter().getView(1, null, list).performClick();
		assertEquals(AuthenActivity.class.getName(), started(main).getComponent().getClassName());
		assertEquals("7", TestServer.request(AppInterface.loadSettled).get("uid"));

		home.findViewById(R.id.SearchBtn).performClick();
		assertEquals("com.ellaza.yiduiyi.app.activity.search.SearchActivity", started(main).getComponent().getClassName());

		// pull to refresh asks the server again
		TestServer.reply(AppInterface.LoadCates, "{\"code\":200,\"data\":{\"columnList\":[],\"staList\":[]}}");
		// A down, a 400-pixel drag downward and an up at the top of the list make the
		// pull-to-refresh gesture; all three events share one event time.
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
		// The refresh reply has an empty column list, so the category grid ends with zero items.
		TestServer.await(() -> grid(list, 2).getCount() == 0);

		// area switch
		areas.getAdapter().getView(0, null, areas).performClick();
		// Tapping area 0 sets the global area id and the header's name, and saves the name under
		// AREA_NAME.
		assertEquals("11", MyApp.areaid);
		assertEquals("西湖区", ((TextView) home.findViewById(R.id.cityName)).getText().toString());
		assertEquals("西湖区", SharedPreferencesUtil.read(main, "AREA_NAME"));
	}

	@Test
	public void sellersListSortAndPage() throws Exception {
		MainActivity main = main();
		main.findViewById(R.id.tab_seller).performClick();
		// The seller tab first loads with sort 1, and the sample holds two sellers.
		TestServer.await(() -> fragment(main, SellerFragment.class) != null && count(fragment(main, SellerFragment.class)) == 2);
		View seller = fragment(main, SellerFragment.class).getView();
		assertEquals("1", TestServer.request(AppInterface.BuySellerList).get("sort"));

		// Distance sort is answered with a single seller, so the drop in count shows that the new
		// request's reply was used.
		TestServer.reply(AppInterface.BuySellerList, "{\"code\":200,\"data\":{\"pageSize\":1,\"items\":[{\"sid\":3,\"sname\":\"近店\"}]}}");
		// The coordinates are set before the tap; the request joins them as longitude,latitude,
		// here 120.1,30.2.
		MyApp.Longitude = 120.1;
		MyApp.Latitude = 30.2;
		find(seller, "离我最近").performClick();
		TestServer.await(() -> count(fragment(main, SellerFragment.class)) == 1);
		assertEquals("3", TestServer.request(AppInterface.BuySellerList).get("sort"));
		assertEquals("120.1,30.2", TestServer.request(AppInterface.BuySellerList).get("longAlt"));

		// The footer asks for the next page, and the new rows are added to the old, so the count
		// goes from 1 to 2 and pageIndex is 1.
		footer(seller).performClick();
		TestServer.await(() -> count(fragment(main, SellerFragment.class)) == 2);
		assertEquals("1", TestServer.request(AppInterface.BuySellerList).get("pageIndex"));
	}

	@Test
	public void ordersByStatusWithPagingAndEmptyView() throws Exception {
		MainActivity main = main();
		// The token must be set before the tab opens, since the first order request already
		// carries it as u.
		MyApp.u = "token";
		TestServer.reply(AppInterface.OrderGroup, ONE_ORDER);
		main.findViewById(R.id.tab_order).performClick();
		TestServer.await(() -> fragment(main, OrderFragment.class) != null && count(fragment(main, OrderFragment.class)) == 1);
		View order = fragment(main, OrderFragment.class).getView();
		assertEquals("token", TestServer.request(AppInterface.OrderGroup).get("u"));

		footer(order).performClick();
		TestServer.await(() -> count(fragment(main, OrderFragment.class)) == 2);
		assertEquals("1", TestServer.request(AppInterface.OrderGroup).get("pageIndex"));

		// An empty page for the status filter clears the list and shows the empty view.
		TestServer.reply(AppInterface.OrderGroup, "{\"code\":200,\"data\":{\"pageSize\":10,\"items\":[]}}");
		order.findViewById(R.id.obligation_Btn).performClick();
		TestServer.await(() -> order.findViewById(R.id.contanierEmpty).getVisibility() == View.VISIBLE);
		assertEquals("1", TestServer.request(AppInterface.OrderGroup).get("status"));
		assertEquals(0, count(fragment(main, OrderFragment.class)));
	}

	@Test
	public void aFailedOrderPageIsAskedForAgain() throws Exception {
		MainActivity main = main();
		TestServer.reply(AppInterface.OrderGroup, ONE_ORDER);
		main.findViewById(R.id.tab_order).performClick();
		TestServer.await(() -> fragment(main, OrderFragment.class) != null && count(fragment(main, OrderFragment.class)) == 1);
		View footer = footer(fragment(main, OrderFragment.class).getView());
		// Status 500 with an empty body makes the next-page request fail; reply also clears the
		// recorded request, so the wait below sees this very request.
		TestServer.reply(AppInterface.OrderGroup, 500, "");
		footer.performClick();
		TestServer.await(() -> TestServer.request(AppInterface.OrderGroup) != null);
		// Restoring the good reply clears the recorded request again, so the loop below waits for
		// a fresh one.
		TestServer.reply(AppInterface.OrderGroup, ONE_ORDER);
		// The footer is tapped on every pass until a request arrives, because the moment the
		// failure leaves the footer ready for another tap is not fixed; each pass idles the looper
		// first.
		TestServer.await(() -> { footer.performClick(); return TestServer.request(AppInterface.OrderGroup) != null; });
		TestServer.await(() -> count(fragment(main, OrderFragment.class)) == 2);
		// The retry asks for pageIndex 1 again, so the failed page was not skipped.
		assertEquals("1", TestServer.request(AppInterface.OrderGroup).get("pageIndex"));
	}

	@Test
	public void aLateReplyForTheTabLeftIsDropped() throws Exception {
		MainActivity main = main();
		main.findViewById(R.id.tab_order).performClick();
		// The sample order data fills two rows.
		TestServer.await(() -> fragment(main, OrderFragment.class) != null && count(fragment(main, OrderFragment.class)) == 2);
		View order = fragment(main, OrderFragment.class).getView();
		TestServer.reply(AppInterface.OrderGroup, ONE_ORDER);
		order.findViewById(R.id.obligation_Btn).performClick();
		// the 待付款 answer is in, not yet shown, when the user moves on to 待消费, which fails
		while (TestServer.request(AppInterface.OrderGroup) == null) {
			// This loop sleeps without idling the main looper, so whatever the client posts back
			// for the first tab stays queued.
			Thread.sleep(20);
		}
		Thread.sleep(300);
		// The next status tab's request fails with 500.
		TestServer.reply(AppInterface.OrderGroup, 500, "");
		order.findViewById(R.id.consu_Btn).performClick();
		TestServer.await(() -> TestServer.request(AppInterface.OrderGroup) != null);
		// Once the failing request is seen, await keeps idling for 300 ms so that both queued
		// outcomes are handled.
		long settled = System.currentTimeMillis() + 300;
		TestServer.await(() -> System.currentTimeMillis() > settled);
		// Zero rows means the earlier page was not shown after the user had moved to the other
		// status.
		assertEquals(0, count(fragment(main, OrderFragment.class)));
	}

	@Test
	public void userHeaderRowsQrCodeShopAndRefusedUpdate() throws Exception {
		// The controller is kept so the test can pause and resume the launcher.
		ActivityController<MainActivity> controller = controller();
		MainActivity main = controller.get();
		main.findViewById(R.id.tab_user).performClick();
		TestServer.await(() -> fragment(main, UserFragment.class) != null);
		View user = fragment(main, UserFragment.class).getView();
		assertEquals("点击登录", text(user, R.id.loginName));
		user.findViewById(R.id.Row_code).performClick();
		assertEquals("com.ellaza.yiduiyi.app.activity.user.LoginActivity", started(main).getComponent().getClassName());

		MyApp.uid = "7";
		MyApp.u = "token";
		// Pausing and resuming with uid and token set makes the user tab load the profile, as on
		// return from logging in.
		controller.pause().resume(); // back from logging in
		TestServer.await(() -> "小王".equals(text(user, R.id.loginName)));
		assertEquals("￥12.50", text(user, R.id.balance_Text));
		assertTrue(find(user, "6").isShown());

		// Each tap on the member row toggles member_conv between visible and gone.
		user.findViewById(R.id.Row_member).performClick();
		assertEquals(View.VISIBLE, user.findViewById(R.id.member_conv).getVisibility());
		user.findViewById(R.id.Row_member).performClick();
		assertEquals(View.GONE, user.findViewById(R.id.member_conv).getVisibility());

		user.findViewById(R.id.Row_code).performClick();
		Intent code = started(main);
		assertEquals(MyCodeActivity.class.getName(), code.getComponent().getClassName());
		Activity codeScreen = Robolectric.buildActivity(MyCodeActivity.class, code).setup().get();
		// The code screen receives the profile as a MyCodeBean under KEY_DATA and shows its user
		// name.
		assertEquals("小王", ((MyCodeBean) code.getSerializableExtra("KEY_DATA")).getUserName());
		assertEquals("小王", text(codeScreen.getWindow().getDecorView(), R.id.userName));

		user.findViewById(R.id.Row_store).performClick();
		Intent store = started(main);
		// The store row passes a ShopBean under KEY_DATA, which the store screen titles itself
		// with.
		assertEquals("湖畔小馆", ((ShopBean) store.getSerializableExtra("KEY_DATA")).getTitle());
		Activity storeScreen = Robolectric.buildActivity(StoreMainActivity.class, store).setup().get();
		assertEquals("湖畔小馆", text(storeScreen.getWindow().getDecorView(), R.id.titleTxt));
		storeScreen.findViewById(R.id.notConsumeTxt).performClick();
		Intent orders = started(storeScreen);
		assertEquals(OrderMangerActivity.class.getName(), orders.getComponent().getClassName());
		// The not-consumed entry opens order management with pay type 2.
		assertEquals(2, orders.getIntExtra(OrderMangerActivity.PAYTYPE_KEY, 0));
		storeScreen.findViewById(R.id.queryCodeBtn).performClick();
		assertEquals(QueryCodeActivity.class.getName(), started(storeScreen).getComponent().getClassName());
		storeScreen.findViewById(R.id.releaseBtn).performClick();
		assertEquals(ReleaseShopAactivity.class.getName(), started(storeScreen).getComponent().getClassName());

		// version check -> update dialog -> download -> a package that is not this app is refused
		TestServer.reply("update.apk", "not an apk");
		// TestServer keys requests by the last path part, so the download of
		// APP_SERVER_ADDR/update.apk is recorded under update.apk; its plain-text body is what
		// gets refused.
		TestServer.reply(AppInterface.CheckVersion, "{\"code\":200,\"msg\":\"\",\"data\":{\"link\":\""
				+ AppInterface.APP_SERVER_ADDR + "/update.apk\",\"flag\":0}}");
		user.findViewById(R.id.Row_update).performClick();
		// The update dialog is found by its button text, because it becomes the latest dialog only
		// after the version reply is handled.
		TestServer.await(() -> ShadowDialog.getLatestDialog() != null
				&& find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新") != null);
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新").performClick();
		TestServer.await(() -> "抱歉，下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(TestServer.request("update.apk") != null);
	}

	@Test
	public void myShopRefusedByTheServerShowsItsMsg() throws Exception {
		// A code of 300 in a 200 reply is answered with its msg as a toast, and no screen opens;
		// the reply is in place before the store-row tap sends the request.
		TestServer.reply(AppInterface.loadShop, "{\"code\":300,\"msg\":\"您还不是商家\"}");
		MainActivity main = main();
		MyApp.u = "token";
		main.findViewById(R.id.tab_user).performClick();
		TestServer.await(() -> fragment(main, UserFragment.class) != null);
		fragment(main, UserFragment.class).getView().findViewById(R.id.Row_store).performClick();
		TestServer.await(() -> "您还不是商家".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	/** A city stored as LocationActivity stores it, then the launcher, touched as on a phone. */
	private static ActivityController<MainActivity> controller() {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// These are the two keys and the global cid that LocationActivity writes, so MainActivity
		// finds a chosen city and stays open.
		SharedPreferencesUtil.write(MyApp.instance, "CID_KEY", "1");
		SharedPreferencesUtil.write(MyApp.instance, "CITY_NAME", "杭州");
		MyApp.cid = "1";
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static MainActivity main() {
		return controller().get();
	}

	private static Fragment fragment(MainActivity main, Class<?> tab) {
		// Tab fragments are added with their class name as tag, so this is null until a tab is
		// first shown.
		return main.getSupportFragmentManager().findFragmentByTag(tab.getName());
	}

	private static Intent started(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda hand the intent out; getNextStartedActivity
		// removes it from the queue, so each call yields the next intent.
		TestServer.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}


	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static AdapterView<?> grid(ListView list, int position) {
		return (AdapterView<?>) row(list, position);
	}

	/** Rows of a tab's list, less its header and footer. */
	private static int count(Fragment tab) {
		ListView list = (ListView) tab.getView().findViewById(R.id.xlistview);
		// Subtracting 2 drops the list's header and footer; for example, an adapter count of 4
		// means 2 rows.
		return list.getAdapter().getCount() - 2;
	}

	private static View footer(View tab) {
		ListView list = (ListView) tab.findViewById(R.id.xlistview);
		// The footer is the adapter's last position; its view is made through the adapter rather
		// than taken from the layout.
		return row(list, list.getAdapter().getCount() - 1);
	}

	private static String text(View root, int id) {
		CharSequence s = ((TextView) root.findViewById(id)).getText();
		return s == null ? null : s.toString();
	}

	private static View find(View view, String text) {
		// Searches depth-first and returns the first exact text match in child order, or null.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
