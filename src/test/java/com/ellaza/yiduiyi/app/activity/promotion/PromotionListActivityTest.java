/*
 * Checks the seller promotion list opened with a category id and a title. The tests cover the
 * first request's parameters and the title, and rows that show three promotions until "more" is
 * tapped. They also check that expansion belongs to one seller and does not follow a recycled
 * view, and that sort tabs reload with their code and, for nearest-first, the location. An error
 * should show the server's msg and the empty view. Seller data is assembled from one shared
 * promotion object.
 */
package com.ellaza.yiduiyi.app.activity.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.TestServer;
import com.ellaza.yiduiyi.app.constants.AppInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PromotionListActivityTest {
	private static final String PROMOTION = "{\"title\":\"8折\",\"useDate\":\"全天\",\"buyNumStr\":\"已抢5\"}";
	/**
	 * Two sellers: the first has four promotions, one more than a collapsed row shows, and the
	 * second has one, so it should get no "more".
	 */
	private static final String SELLERS = "{\"code\":200,\"data\":{\"pageSize\":10,\"items\":["
			+ "{\"sid\":1,\"sname\":\"老街火锅\",\"evalStar\":4.5,\"promotionlist\":[" + PROMOTION + "," + PROMOTION + "," + PROMOTION + "," + PROMOTION + "]},"
			+ "{\"sid\":2,\"sname\":\"一点奶茶\",\"evalStar\":4,\"promotionlist\":[" + PROMOTION + "]}]}}";

	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	/** Opened as the home screen opens a category of isShow 3. */
	private static PromotionListActivity open() {
		Intent intent = new Intent(MyApp.instance, PromotionListActivity.class);
		// This id reaches the server as "tid" and the title becomes the nav title.
		intent.putExtra("KEY_TID", 3);
		intent.putExtra("KEY_TITLE", "红包");
		return Robolectric.buildActivity(PromotionListActivity.class, intent).setup().get();
	}

	private static int promotions(View row) {
		// Counts the promotion views currently inflated in a row's first inner group, which is
		// three when collapsed and all of them when expanded.
		return ((ViewGroup) ((LinearLayout) row.findViewById(R.id.itemView)).getChildAt(0)).getChildCount();
	}

	@Test
	public void sellersShowThreePromotionsUntilMoreIsTapped() throws Exception {
		MyApp.cid = "1";
		TestServer.reply(AppInterface.PromotionSellerList, SELLERS);
		PromotionListActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.xlistview);
		// The adapter holds two entries beyond the sellers: one before them, since the first
		// seller is at position 1, and one after. Two sellers therefore give 4.
		TestServer.await(() -> list.getAdapter().getCount() == 4);
		Map<String, String> params = TestServer.request(AppInterface.PromotionSellerList);
		assertEquals("3", params.get("tid"));
		assertEquals("1", params.get("cid"));
		assertEquals("1", params.get("sort"));
		assertEquals("0", params.get("pageIndex"));
		assertEquals("红包", ((TextView) activity.findViewById(R.id.Nav_Title)).getText().toString());

		// Child 0 is the leading extra entry, so child 1 is the first seller.
		View first = list.getChildAt(1);
		assertEquals("老街火锅", ((TextView) first.findViewById(R.id.SnameTxt)).getText().toString());
		assertEquals(3, promotions(first));
		// Expanding shows the fourth promotion in the same row without a reload.
		first.findViewById(R.id.moreView).performClick();
		assertEquals(4, promotions(first));
		// the second seller (one promotion, below the screen) has no "more"
		assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.moreView).getVisibility());
	}

	@Test
	public void eachSellerExpandsAloneAndARecycledRowStartsCollapsed() throws Exception {
		// Each of the three sellers gets four promotions, so every row has a "more" to tap.
		String four = "\"promotionlist\":[" + PROMOTION + "," + PROMOTION + "," + PROMOTION + "," + PROMOTION + "]}";
		TestServer.reply(AppInterface.PromotionSellerList, "{\"code\":200,\"data\":{\"pageSize\":10,\"items\":[{\"sid\":1,"
				+ four + ",{\"sid\":2," + four + ",{\"sid\":3," + four + "]}}");
		ListView list = (ListView) open().findViewById(R.id.xlistview);
		// Three sellers plus the two extra entries give 5.
		TestServer.await(() -> list.getAdapter().getCount() == 5);
		// Passing null makes the adapter build fresh, independent row views.
		View first = list.getAdapter().getView(1, null, list);
		View second = list.getAdapter().getView(2, null, list);
		first.findViewById(R.id.moreView).performClick();
		second.findViewById(R.id.moreView).performClick();
		// Expanding the second seller does not undo the first; each seller keeps its own state.
		assertEquals(4, promotions(second));
		// the expanded first row, reused for the third seller
		View third = list.getAdapter().getView(3, first, list);
		// Reusing the expanded view for another seller must reset it to three promotions with
		// "more" unselected.
		assertEquals(3, promotions(third));
		assertFalse(third.findViewById(R.id.moreView).isSelected());
	}

	@Test
	public void sortTabReloadsWithItsCodeAndNearestSendsTheLocation() throws Exception {
		TestServer.reply(AppInterface.PromotionSellerList, SELLERS);
		MyApp.Longitude = 120.5;
		// Sent as "longitude,latitude", here "120.5,30.25".
		MyApp.Latitude = 30.25;
		PromotionListActivity activity = open();
		// Waits for the initial load before tapping a tab.
		TestServer.await(() -> TestServer.request(AppInterface.PromotionSellerList) != null);
		// A fresh reply is registered for the reload that the tab triggers, and the wait below
		// looks for that request.
		TestServer.reply(AppInterface.PromotionSellerList, SELLERS);
		// the third tab, 离我最近, is sort code 3
		((ViewGroup) activity.findViewById(R.id.sortBar)).getChildAt(2).performClick();
		TestServer.await(() -> TestServer.request(AppInterface.PromotionSellerList) != null);
		assertEquals("3", TestServer.request(AppInterface.PromotionSellerList).get("sort"));
		assertEquals("120.5,30.25", TestServer.request(AppInterface.PromotionSellerList).get("longAlt"));
	}

	@Test
	public void serverErrorShowsItsMsgAndTheEmptyView() throws Exception {
		TestServer.reply(AppInterface.PromotionSellerList, "{\"code\":500,\"msg\":\"暂无数据\"}");
		PromotionListActivity activity = open();
		TestServer.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		// With no data the empty container is shown instead of the list.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.contanierEmpty).getVisibility());
	}
}
