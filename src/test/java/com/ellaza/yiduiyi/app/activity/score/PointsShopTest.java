/*
 * Exercises the points shop against JSON stubs read from stubs/server/data. It covers the product
 * detail filling the local cart database and opening the pay, cart and comment screens, and cart
 * plus and minus writing that database. It also covers the order screen's address check, points
 * deduction and payment routes, and paying again for an existing order. Before each test every
 * endpoint gets its stub reply and the cart table is emptied; tests then swap single replies for
 * edited copies. Screen handoffs are followed by building the next activity from the intent the
 * previous one started, feeding picked results back where needed.
 */
package com.ellaza.yiduiyi.app.activity.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.TestServer;
import com.ellaza.yiduiyi.app.activity.user.MyAddressActivity;
import com.ellaza.yiduiyi.app.bean.CartItemBean;
import com.ellaza.yiduiyi.app.bean.OrderPointsDetailBean;
import com.ellaza.yiduiyi.app.bean.SellerCommBean;
import com.ellaza.yiduiyi.app.constants.AppInterface;
import com.ellaza.yiduiyi.app.database.CartHandler;
import com.ellaza.yiduiyi.app.database.DBManager;
import com.ellaza.yiduiyi.app.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/** J9 product detail and cart, J20 cart, J10 order and payment, J11 re-pay, against the sample data. */
@RunWith(RobolectricTestRunner.class)
public class PointsShopTest {

	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	static String data(String name) throws Exception {
		// The path is relative to the working directory, and the file is read as UTF-8.
		return new String(Files.readAllBytes(Paths.get("stubs/server/data/" + name + ".json")), StandardCharsets.UTF_8);
	}

	private CartHandler cart;

	@Before
	public void setUp() throws Exception {
		// Every endpoint the screens touch is preloaded here, so a test overrides only the reply
		// it edits.
		for (String url : new String[] {AppInterface.LoadScoreProductView, AppInterface.LoadScoreProductsComm,
				AppInterface.LoadSubmitCart, AppInterface.LoadAddrs, AppInterface.SubmitOrderScore,
				AppInterface.SubmitAgainOrderScore, AppInterface.LoadScoreCallBack}) {
			// The stub file name is the URL's last path segment, for example
			// ".../storeOrder_commList" reads storeOrder_commList.json.
			TestServer.reply(url, data(url.substring(url.lastIndexOf('/') + 1)));
		}
		cart = DBManager.getInstance(MyApp.instance).getCartHandler();
		// The cart lives in the app database, so it is emptied to keep earlier tests' items out.
		cart.clearCart();
	}

	private static void login() {
		// Setting both user fields stands in for a login; the logged-out test does not call this.
		MyApp.uid = "7";
		MyApp.u = "u7";
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static ScoreProductDetailActivity openDetail() throws Exception {
		ScoreProductDetailActivity a = Robolectric.buildActivity(ScoreProductDetailActivity.class,
				new Intent().putExtra(ScoreProductDetailActivity.PID_KEY, "1")).setup().get();
		// Waits until both the product detail and its comment count have been applied.
		TestServer.await(() -> a.findViewById(R.id.titleTxt) != null && text(a, R.id.titleTxt).equals("保温杯")
				&& text(a, R.id.numCommTxt).equals("2人评价"));
		return a;
	}

	private static ScoreProductPayActivity openPay() throws Exception {
		ScoreProductPayActivity a = Robolectric.buildActivity(ScoreProductPayActivity.class,
				new Intent().putExtra(ScoreProductPayActivity.KEY_PITEMS, "[{\"pid\":1,\"num\":2}]")).setup().get();
		// A non-empty amount means the order summary reply has been applied.
		TestServer.await(() -> !text(a, R.id.TextView_item_money).isEmpty());
		return a;
	}

	@Test
	public void detailBuyFillsTheCartAndOpensPayAndComments() throws Exception {
		login();
		ScoreProductDetailActivity a = openDetail();
		a.findViewById(R.id.submitBtn).performClick();
		a.findViewById(R.id.submitBtn).performClick();
		// Two taps add two of product 1 to the cart.
		assertEquals("2", text(a, R.id.TextView_cart_count));
		// 200.0 for two means each costs 100 points.
		assertEquals("合计200.0积分", text(a, R.id.TextView_sum));
		assertEquals(2, cart.getCartItem(1).getNum());

		a.findViewById(R.id.Btn_submit).performClick();
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(ScoreProductPayActivity.class.getName(), pay.getComponent().getClassName());
		// The cart contents travel to the pay screen as this JSON string.
		assertEquals("[{\"pid\":1,\"num\":2}]", pay.getStringExtra("KEY_PITEMS"));

		a.findViewById(R.id.Btn_cart).performClick();
		assertEquals(CartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		a.findViewById(R.id.ll_onclickComment).performClick();
		Intent comm = shadowOf(a).getNextStartedActivity();
		assertEquals(ScoreEvaluateDetailActivity.class.getName(), comm.getComponent().getClassName());
		// The star rating is handed over as a string.
		assertEquals("4.5", comm.getStringExtra("KEY_EVALSTAR"));
	}

	@Test
	public void detailCountsAfreshWhenTheCartDroppedTheProduct() throws Exception {
		login();
		ActivityController<ScoreProductDetailActivity> c = Robolectric.buildActivity(ScoreProductDetailActivity.class,
				new Intent().putExtra(ScoreProductDetailActivity.PID_KEY, "1")).setup();
		ScoreProductDetailActivity a = c.get();
		TestServer.await(() -> a.findViewById(R.id.titleTxt) != null && text(a, R.id.titleTxt).equals("保温杯"));
		a.findViewById(R.id.submitBtn).performClick();
		a.findViewById(R.id.submitBtn).performClick();
		// Pausing lets the detail screen re-read the cart on resume.
		c.pause();
		CartActivity cartScreen = Robolectric.buildActivity(CartActivity.class).setup().get();
		View row = ((ListView) cartScreen.findViewById(R.id.listView)).getChildAt(0);
		row.findViewById(R.id.ImageView_item_minus).performClick();
		row.findViewById(R.id.ImageView_item_minus).performClick();
		// Two minus taps take the quantity from 2 to 1 to 0, and at zero the row is deleted.
		assertNull(cart.getCartItem(1));

		c.resume();
		TestServer.await(() -> a.findViewById(R.id.submitBtn) != null);
		a.findViewById(R.id.submitBtn).performClick();
		a.findViewById(R.id.Btn_submit).performClick();
		// The product was dropped from the cart, so one tap after resuming counts from zero and
		// gives num 1, not 3.
		assertEquals("[{\"pid\":1,\"num\":1}]", shadowOf(a).getNextStartedActivity().getStringExtra("KEY_PITEMS"));
	}

	@Test
	public void buyingWhileLoggedOutOpensLogin() throws Exception {
		ScoreProductDetailActivity a = openDetail();
		a.findViewById(R.id.submitBtn).performClick();
		// No login was set, so buying opens the login screen instead of paying.
		a.findViewById(R.id.Btn_submit).performClick();
		assertEquals("com.ellaza.yiduiyi.app.activity.user.LoginActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void commentsShowWhatTheDetailHandedAndLoadTheNextPage() throws Exception {
		SellerCommBean handed = new Gson().fromJson(new org.json.JSONObject(data("storeOrder_commList"))
				.getString("data").replace("\"total\":\"2\"", "\"total\":\"3\""), SellerCommBean.class);
		ScoreEvaluateDetailActivity a = Robolectric.buildActivity(ScoreEvaluateDetailActivity.class, new Intent()
				.putExtra("KEY_DATA", handed).putExtra(ScoreProductDetailActivity.PID_KEY, "1")
				.putExtra("KEY_EVALSTAR", "4.5")).setup().get();
		ListView list = (ListView) a.findViewById(R.id.xlistview);
		// The list holds two entries besides the comments, so 2 comments come straight from the
		// handed data without a request.
		assertEquals(2, list.getAdapter().getCount() - 2);
		assertEquals("3人评价", text(a, R.id.numCommTxt));

		TestServer.reply(AppInterface.LoadScoreProductsComm, "{\"code\":200,\"data\":{\"total\":\"3\",\"items\":"
				+ "[{\"username\":\"小张\",\"date\":\"2016-05-04\",\"score\":3,\"content\":\"一般\"}]}}");
		// The last entry is the footer, and tapping it requests the next page.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		TestServer.await(() -> list.getAdapter().getCount() - 2 == 3);
		// The second page is index 1, because pages count from 0.
		assertEquals("1", TestServer.request(AppInterface.LoadScoreProductsComm).get("pageIndex"));
	}

	@Test
	public void cartPlusAndMinusWriteTheDatabaseAndSubmitSendsTheItems() throws Exception {
		login();
		for (int id = 1; id <= 2; id++) {
			CartItemBean item = new CartItemBean();
			item.setId(id);
			item.setNum(1);
			item.setPrice("100");
			item.setTitle("商品" + id);
			cart.addCartItem(item);
		}
		CartActivity a = Robolectric.buildActivity(CartActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listView);
		list.getChildAt(0).findViewById(R.id.ImageView_item_add).performClick();
		// Product 2 starts at 1, so one minus removes it from the database.
		list.getChildAt(1).findViewById(R.id.ImageView_item_minus).performClick();
		assertEquals(2, cart.getCartItem(1).getNum());
		assertNull(cart.getCartItem(2));

		a.findViewById(R.id.Btn_submit).performClick();
		// Only the remaining product is sent, with its new quantity.
		assertEquals("[{\"pid\":1,\"num\":2}]", shadowOf(a).getNextStartedActivity().getStringExtra("KEY_PITEMS"));
	}

	@Test
	public void cartIsEmptyOnReturnFromPaying() throws Exception {
		login();
		CartItemBean item = new CartItemBean();
		item.setId(1);
		item.setNum(2);
		item.setPrice("100");
		cart.addCartItem(item);
		ActivityController<CartActivity> c = Robolectric.buildActivity(CartActivity.class).setup();
		ListView list = (ListView) c.get().findViewById(R.id.listView);
		assertEquals(1, list.getAdapter().getCount());
		c.get().findViewById(R.id.Btn_submit).performClick();
		// Pausing and stopping mirrors the cart being covered by the pay screen.
		c.pause().stop();
		ScoreProductPayActivity pay = Robolectric.buildActivity(ScoreProductPayActivity.class,
				shadowOf(c.get()).getNextStartedActivity()).setup().get();
		TestServer.await(() -> !text(pay, R.id.TextView_item_money).isEmpty());
		pay.findViewById(R.id.Btn_submit).performClick();
		// Submitting the order empties the cart database.
		TestServer.await(() -> cart.getCount() == 0);

		c.restart().resume();
		// On return the cart list reloads from the now-empty database.
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void pointsDeductionThenAlipayUnpaidReportsFailureAndClearsTheCart() throws Exception {
		login();
		CartItemBean item = new CartItemBean();
		item.setId(1);
		item.setNum(2);
		cart.addCartItem(item);
		ScoreProductPayActivity a = openPay();
		// The pay screen forwards the items string unchanged when it loads the order summary.
		assertEquals("[{\"pid\":1,\"num\":2}]", TestServer.request(AppInterface.LoadSubmitCart).get("pitems"));
		assertEquals("人民路1号", text(a, R.id.TextView_userAddress));
		// 200 for two items plus 10 freight gives ￥210.00.
		assertEquals("￥210.00", text(a, R.id.TextView_item_money));
		a.findViewById(R.id.recommend_Btn).performClick();
		// Applying the user's 150 points leaves 210 − 150 = ￥60.00.
		assertEquals("￥60.00", text(a, R.id.TextView_item_money));

		a.findViewById(R.id.Btn_submit).performClick();
		TestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> order = TestServer.request(AppInterface.SubmitOrderScore);
		assertEquals("5", order.get("aid"));
		assertEquals("5", order.get("type"));
		assertEquals("150.0", order.get("points"));
		Map<String, String> paid = TestServer.request(AppInterface.LoadScoreCallBack);
		assertEquals("K1001", paid.get("key"));
		assertEquals("1", paid.get("type"));
		// Status "0" on the callback makes the screen report failure; the cart is still cleared.
		assertEquals("0", paid.get("status"));
		assertEquals(0, cart.getCount());
	}

	@Test
	public void noAddressIsRefusedUntilOneIsPicked() throws Exception {
		login();
		// A blank aid means no default address, so submitting must be refused.
		TestServer.reply(AppInterface.LoadSubmitCart, data("storeOrder_submitCart").replace("\"aid\":\"5\"", "\"aid\":\"\""));
		ScoreProductPayActivity a = openPay();
		a.findViewById(R.id.Btn_submit).performClick();
		assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.Btn_defaultAddress).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		// Action 1 opens the address screen for picking.
		assertEquals(1, pick.getIntExtra("KEY_ACTION", 0));
		MyAddressActivity addr = Robolectric.buildActivity(MyAddressActivity.class, pick).setup().get();
		ListView list = (ListView) addr.findViewById(R.id.listView);
		TestServer.await(() -> list.getAdapter().getCount() == 2);
		// Position 1 picks the second address, whose id "6" becomes the order's aid.
		list.performItemClick(null, 1, 1);
		// Hands the picked address back as the pay screen's activity result.
		shadowOf(a).receiveResult(pick, shadowOf(addr).getResultCode(), shadowOf(addr).getResultIntent());
		assertEquals("解放路8号", text(a, R.id.TextView_userAddress));

		a.findViewById(R.id.Btn_submit).performClick();
		TestServer.await(() -> TestServer.request(AppInterface.LoadScoreCallBack) != null);
		assertEquals("6", TestServer.request(AppInterface.SubmitOrderScore).get("aid"));
	}

	@Test
	public void orderPaidWhollyByPointsSucceedsWithoutPayment() throws Exception {
		login();
		TestServer.reply(AppInterface.LoadSubmitCart, data("storeOrder_submitCart")
				.replace("\"freight\":\"10\"", "\"freight\":\"0\"").replace("\"mypoints\":\"150\"", "\"mypoints\":\"500\""));
		ScoreProductPayActivity a = openPay();
		a.findViewById(R.id.recommend_Btn).performClick();
		assertEquals("￥0.00", text(a, R.id.TextView_item_money));
		// Nothing is left to pay, so no payment method is offered.
		assertEquals(View.GONE, a.findViewById(R.id.ll_payType).getVisibility());

		a.findViewById(R.id.Btn_submit).performClick();
		TestServer.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("4", TestServer.request(AppInterface.SubmitOrderScore).get("type"));
		assertEquals("200.0", TestServer.request(AppInterface.SubmitOrderScore).get("points"));
		// A fully points-paid order succeeds without any payment callback.
		assertNull(TestServer.request(AppInterface.LoadScoreCallBack));
	}

	@Test
	public void aWeChatReplyIsReadOnceByTheOrderWaitingForIt() throws Exception {
		login();
		ActivityController<ScoreProductPayActivity> first = Robolectric.buildActivity(ScoreProductPayActivity.class,
				new Intent().putExtra(ScoreProductPayActivity.KEY_PITEMS, "[{\"pid\":1,\"num\":2}]")).setup();
		ScoreProductPayActivity a = first.get();
		TestServer.await(() -> !text(a, R.id.TextView_item_money).isEmpty());
		// Picks WeChat as the payment method before submitting.
		a.findViewById(R.id.Btn_after).performClick();
		a.findViewById(R.id.Btn_submit).performClick();
		TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		// WXPayEntryActivity finishes in onCreate and may be destroyed before the order screen resumes
		Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(a).getNextStartedActivity()).setup().destroy();
		// Resuming the order screen reads the waiting reply and reports it to the server.
		first.pause().resume();
		TestServer.await(() -> TestServer.request(AppInterface.LoadScoreCallBack) != null);
		assertEquals("5", TestServer.request(AppInterface.LoadScoreCallBack).get("type"));

		// A second order: 微信支付 chosen, then the screen resumes (an address was picked) before paying
		TestServer.reply(AppInterface.LoadScoreCallBack, data("storeOrder_pay"));
		ActivityController<ScoreProductPayActivity> second = Robolectric.buildActivity(ScoreProductPayActivity.class,
				new Intent().putExtra(ScoreProductPayActivity.KEY_PITEMS, "[{\"pid\":1,\"num\":2}]")).setup();
		second.get().findViewById(R.id.Btn_after).performClick();
		// Resuming without having paid must not read any reply.
		second.pause().resume();
		Thread.sleep(500);
		// The sleep and idle give any stray request time to arrive and run posted work, so the
		// null check means something.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(TestServer.request(AppInterface.LoadScoreCallBack));
		assertFalse(second.get().isFinishing());
	}

	@Test
	public void againPayByWeChatUnpaidReportsFailure() throws Exception {
		login();
		OrderPointsDetailBean bean = new Gson().fromJson("{\"obj\":{\"oid\":\"O9\",\"userName\":\"张三\",\"cellPhone\":\"1\","
				+ "\"address\":\"人民路1号\",\"freight\":\"0\",\"mypoints\":\"50\",\"payPrice\":\"20.00\",\"payPoints\":\"50\"},"
				+ "\"items\":[{\"title\":\"保温杯\",\"num\":1,\"price\":\"70\"}]}", OrderPointsDetailBean.class);
		ActivityController<ScoreProductAgainPayActivity> c = Robolectric.buildActivity(ScoreProductAgainPayActivity.class,
				new Intent().putExtra(ScoreProductAgainPayActivity.DATA_KEY, bean)).setup();
		ScoreProductAgainPayActivity a = c.get();
		// The amount shown is the order's payPrice.
		assertEquals("￥20.00", text(a, R.id.TextView_item_money));
		a.findViewById(R.id.Btn_after).performClick();
		a.findViewById(R.id.Btn_submit).performClick();
		TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Map<String, String> order = TestServer.request(AppInterface.SubmitAgainOrderScore);
		assertEquals("O9", order.get("oid"));
		assertEquals("5", order.get("type"));
		// Choosing WeChat sends 5 as both type and payType.
		assertEquals("5", order.get("payType"));

		// WeChat answers through WXPayEntryActivity, which closes; the order screen then resumes
		WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		// The entry activity closes itself right after handing over the reply.
		assertTrue(wx.isFinishing());
		c.pause().resume();
		TestServer.await(() -> TestServer.request(AppInterface.LoadScoreCallBack) != null
				&& "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("5", TestServer.request(AppInterface.LoadScoreCallBack).get("type"));
		// The callback carries the payment key from the re-pay reply.
		assertEquals("K1002", TestServer.request(AppInterface.LoadScoreCallBack).get("key"));
	}
}
