/*
 * Robolectric tests cover the shop's order manager and the order detail screen, using canned
 * TestServer replies. page builds order-list replies from oid/status pairs with a fixed page size
 * of 2, so two orders make a full page and one order does not. The first test walks through
 * opening the screen, the filter panel (radio choice, typed text, date dialog), load-more and
 * tapping an order to open its detail. The others cover a failed load-more, an empty reply, and
 * the detail screen's fields. Replies are registered before the action that triggers each request,
 * and registered again to change what later requests receive.
 */
package com.ellaza.yiduiyi.app.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.TestServer;
import com.ellaza.yiduiyi.app.constants.AppInterface;
import com.ellaza.yiduiyi.app.widget.xlistview.XListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderMangerActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	/** A page of the given orders (oid,status pairs) with a page size of 2. */
	private static String page(int... oidStatus) {
		// Arguments come in pairs: page(1, 2, 2, 2) gives oid 1 and oid 2, both with status 2, and
		// page() gives an empty item list. An odd count indexes past the array at oidStatus[i +
		// 1].
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < oidStatus.length; i += 2) {
			// A comma is written only before items after the first. orderNum is "N" plus the oid,
			// so oid 7 gives "N7", which is the value the filter test later types.
			items.append(i > 0 ? "," : "").append("{\"oid\":").append(oidStatus[i]).append(",\"orderNum\":\"N").append(oidStatus[i])
					.append("\",\"title\":\"套餐\",\"userName\":\"张三\",\"num\":1,\"totalPrice\":\"98.00\",\"status\":").append(oidStatus[i + 1]).append("}");
		}
		return "{\"code\":200,\"data\":{\"pageSize\":2,\"items\":[" + items + "]}}";
	}

	@Test
	public void ordersOfATabFilteredAndPagedOpenTheirDetail() throws Exception {
		MyApp.u = "tok";
		// The dictionary defines three options: a radio option for parName type with values 1 and
		// 2, a text option for orderNum and a date option for createDate. These parNames become
		// the request keys checked after filtering.
		TestServer.reply(AppInterface.loadOptionDic, "{\"code\":200,\"data\":{\"items\":["
				+ "{\"optType\":1,\"optName\":\"支付方式\",\"parName\":\"type\",\"optItems\":[{\"subOptName\":\"余额\",\"subOptValue\":\"1\"},{\"subOptName\":\"在线\",\"subOptValue\":\"2\"}]},"
				+ "{\"optType\":2,\"optName\":\"订单号\",\"parName\":\"orderNum\"},{\"optType\":3,\"optName\":\"下单日期\",\"parName\":\"createDate\"}]}}");
		TestServer.reply(AppInterface.loadOrderList, page(1, 2, 2, 2));
		// PAYTYPE_KEY 2 is expected to come back both as the list's status and as the dictionary's
		// queryType.
		OrderMangerActivity a = Robolectric.buildActivity(OrderMangerActivity.class,
				new Intent().putExtra(OrderMangerActivity.PAYTYPE_KEY, 2)).setup().get();
		XListView list = (XListView) a.findViewById(R.id.xlistview);
		TestServer.await(() -> list.getCount() == 4); // header, 2 orders, footer
		// opening asks twice (the tab's click and firstLoad); let the second answer land too
		long settled = System.currentTimeMillis() + 300;
		// The condition becomes true only after 300 ms, so await acts as a bounded pause. This
		// lets the second opening answer land before request parameters are read and new replies
		// are registered.
		TestServer.await(() -> System.currentTimeMillis() > settled);
		assertEquals("2", TestServer.request(AppInterface.loadOrderList).get("status"));
		assertEquals("2", TestServer.request(AppInterface.loadOptionDic).get("queryType"));

		// the filter panel: a radio pick, a typed order number, a date
		a.findViewById(R.id.screen_Btn).performClick();
		View panel = a.findViewById(R.id.screenView);
		assertEquals(View.VISIBLE, panel.getVisibility());
		ListView options = (ListView) a.findViewById(R.id.Screenlistview);
		assertEquals(3, options.getCount());
		// The radio row's radioView holds a GridView as its first child. Clicking choice 1 selects
		// value "2", which is sent as type.
		GridView radio = (GridView) ((ViewGroup) options.getAdapter().getView(0, null, options).findViewById(R.id.radioView)).getChildAt(0);
		radio.getAdapter().getView(1, null, radio).performClick();
		((EditText) options.getAdapter().getView(1, null, options).findViewById(R.id.editTxt)).setText("N7");
		TextView date = (TextView) options.getAdapter().getView(2, null, options).findViewById(R.id.dateTxt);
		date.performClick();
		Dialog chooser = ShadowDialog.getLatestDialog();
		((DatePicker) chooser.findViewById(R.id.widget_datePicker)).updateDate(2016, 0, 2);
		chooser.findViewById(R.id.widget_date_submit).performClick();
		assertEquals("2016-01-02", date.getText().toString());
		// The filtered reply is again a full page (oids 7 and 8), so load-more stays on for the
		// next step.
		TestServer.reply(AppInterface.loadOrderList, page(7, 3, 8, 3));
		a.findViewById(R.id.screenItem_btn).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		// Waits both for a recorded request and for the list to show the header, two orders and
		// the footer again.
		TestServer.await(() -> TestServer.request(AppInterface.loadOrderList) != null && list.getCount() == 4);
		Map<String, String> sent = TestServer.request(AppInterface.loadOrderList);
		assertEquals("2", sent.get("type"));
		assertEquals("N7", sent.get("orderNum"));
		assertEquals("2016-01-02", sent.get("createDate"));
		// Applying a filter restarts paging at index 0.
		assertEquals("0", sent.get("pageIndex"));

		// a full page leaves "load more" on: the footer asks for the next page with the same filters
		TestServer.reply(AppInterface.loadOrderList, page(9, 4));
		// Position 3 is the footer (header 0, orders 1–2). Clicking it asks for the next page,
		// keeping the filters.
		list.getAdapter().getView(3, null, list).performClick();
		TestServer.await(() -> list.getCount() == 5);
		assertEquals("1", TestServer.request(AppInterface.loadOrderList).get("pageIndex"));
		assertEquals("N7", TestServer.request(AppInterface.loadOrderList).get("orderNum"));

		// After the append, positions 1–3 hold oids 7, 8 and 9 behind the header, so position 3 is
		// oid 9, as checked in the detail intent.
		list.performItemClick(null, 3, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderShopDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(9, detail.getIntExtra(OrderShopDetailActivity.KEY_OID, 0));
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
		TestServer.reply(AppInterface.loadOrderList, page(1, 2, 2, 2));
		// No PAYTYPE_KEY is passed here, and the empty-list test shows that this case sends status
		// 0.
		OrderMangerActivity a = Robolectric.buildActivity(OrderMangerActivity.class).setup().get();
		XListView list = (XListView) a.findViewById(R.id.xlistview);
		TestServer.await(() -> list.getCount() == 4);
		long settled = System.currentTimeMillis() + 300; // both opening answers
		TestServer.await(() -> System.currentTimeMillis() > settled);
		// The footer view is fetched once and clicked again later, so both clicks go to the same
		// view.
		View footer = list.getAdapter().getView(3, null, list);
		// Status 500 with an empty body makes this load-more fail.
		TestServer.reply(AppInterface.loadOrderList, 500, "");
		footer.performClick();
		TestServer.await(() -> TestServer.request(AppInterface.loadOrderList) != null);
		TestServer.reply(AppInterface.loadOrderList, page(9, 4));
		// the footer answers again once the failure is in
		TestServer.await(() -> { footer.performClick(); return list.getCount() == 5; });
		// Page index 1 again: the failed page is requested a second time rather than skipped.
		assertEquals("1", TestServer.request(AppInterface.loadOrderList).get("pageIndex"));
	}

	@Test
	public void noOrdersShowTheEmptyView() throws Exception {
		TestServer.reply(AppInterface.loadOrderList, page());
		OrderMangerActivity a = Robolectric.buildActivity(OrderMangerActivity.class).setup().get();
		View empty = a.findViewById(R.id.contanierEmpty);
		TestServer.await(() -> empty.getVisibility() == View.VISIBLE);
		// Without PAYTYPE_KEY, status is 0 and no type parameter is sent at all.
		assertEquals("0", TestServer.request(AppInterface.loadOrderList).get("status"));
		assertNull(TestServer.request(AppInterface.loadOrderList).get("type"));
	}

	@Test
	public void orderDetailShowsEveryField() throws Exception {
		// The fields here match the views checked below one by one; status "3" and type "1" choose
		// the state and payment labels.
		TestServer.reply(AppInterface.LoadOrderDetail, "{\"code\":200,\"data\":{\"obj\":{\"orderNum\":\"N9\",\"status\":\"3\",\"title\":\"双人套餐\","
				+ "\"userName\":\"张三\",\"createDate\":\"2016-01-01\",\"totalPrice\":\"98.00\",\"num\":2,\"type\":\"1\",\"payDate\":\"2016-01-02\","
				+ "\"cellPhone\":\"13800000000\",\"address\":\"文三路1号\"}}}");
		OrderShopDetailActivity d = Robolectric.buildActivity(OrderShopDetailActivity.class,
				new Intent().putExtra(OrderShopDetailActivity.KEY_OID, 9)).setup().get();
		TextView state = (TextView) d.findViewById(R.id.constate);
		// constate is empty until the detail reply is applied, so non-empty text marks that
		// loading has finished.
		TestServer.await(() -> state.getText().length() > 0);

		assertEquals("9", TestServer.request(AppInterface.LoadOrderDetail).get("oid"));
		assertEquals("已消费", state.getText().toString());
		// The status also sets the label colour; this case expects #A8A8A8.
		assertEquals(Color.parseColor("#A8A8A8"), state.getCurrentTextColor());
		assertEquals("余额支付", ((TextView) d.findViewById(R.id.pay_type)).getText().toString());
		// ids and texts are parallel arrays; entry i of one must match entry i of the other. num
		// is a JSON number and is shown as "2".
		int[] ids = { R.id.indent_code, R.id.shop_title, R.id.buyPersion, R.id.time, R.id.totalPrice, R.id.number, R.id.pay_time,
				R.id.indent_persion, R.id.indentpersiontype, R.id.indentpersionadress };
		String[] texts = { "N9", "双人套餐", "张三", "2016-01-01", "98.00", "2", "2016-01-02", "张三", "13800000000", "文三路1号" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(texts[i], ((TextView) d.findViewById(ids[i])).getText().toString());
		}
	}
}
