package com.ellaza.yiduiyi.app.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.TestServer;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.constants.AppInterface;
import com.ellaza.yiduiyi.app.fragment.UserFragment;
import com.ellaza.yiduiyi.app.util.SharedPreferencesUtil;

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

/**
 * The user centre from the user tab onward (J16-J18, J22, J23), against the sample data of
 * stubs/server/data.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	@Test
	public void loginFromTheUserTabStoresTheSession() throws Exception {
		// No session is set here, so the deposit row, which opens the commission screen in a later
		// test, starts LoginActivity instead.
		FragmentActivity tab = userTab();
		tab.findViewById(R.id.Row_deposit).performClick();
		Intent login = shadowOf(tab).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		// The sample login reply supplies the uid 7, token and user name checked below.
		serve(AppInterface.Login);
		Activity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((EditText) screen.findViewById(R.id.loginNameEdit)).setText("13800000000");
		((EditText) screen.findViewById(R.id.passwordEdit)).setText("secret");
		screen.findViewById(R.id.loginBtn).performClick();
		// A successful login finishes the screen, so finishing marks that the reply has been
		// applied.
		TestServer.await(() -> screen.isFinishing());

		Map<String, String> sent = TestServer.request(AppInterface.Login);
		assertEquals("13800000000", sent.get("loginName"));
		assertEquals("secret", sent.get("password"));
		// method reports the HTTP method TestServer recorded for the endpoint; login must be a
		// POST.
		assertEquals("POST", TestServer.method(AppInterface.Login));
		assertEquals("7", MyApp.uid);
		assertEquals("u7token", MyApp.u);
		assertEquals("小王", MyApp.user.getUserName());
		// The session is both held in MyApp's static fields and written to shared preferences,
		// along with the login name.
		assertEquals("u7token", SharedPreferencesUtil.getUser(MyApp.instance).getU());
		assertEquals("13800000000", SharedPreferencesUtil.read(MyApp.instance, AppConfig.LOGIN_NAME));
	}

	@Test
	public void loginNeedsBothFieldsAndShowsTheServersRefusal() throws Exception {
		TestServer.reply(AppInterface.Login, "{\"code\":300,\"msg\":\"密码错误\",\"data\":{}}");
		Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Both fields are checked locally, account first then password, so no request is recorded.
		screen.findViewById(R.id.loginBtn).performClick();
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.loginNameEdit)).setText("13800000000");
		screen.findViewById(R.id.loginBtn).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertNull(TestServer.request(AppInterface.Login));

		((EditText) screen.findViewById(R.id.passwordEdit)).setText("wrong");
		screen.findViewById(R.id.loginBtn).performClick();
		TestServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		// A refused login leaves no token in MyApp.
		assertNull(MyApp.u);
	}

	@Test
	public void commissionOpensTheWithdrawalOfType1() throws Exception {
		FragmentActivity screen = openFromUserTab(R.id.Row_deposit, CommissionWithdrawActivity.class,
				AppInterface.CommisionLoad, AppInterface.CommissionInfo);
		// The two endpoints load separately, so both conditions are awaited together.
		TestServer.await(() -> "￥50.00".equals(text(screen, R.id.tv_Cancarry)) && rows(screen, R.id.xlistview) == 2);
		assertEquals("￥80.00", text(screen, R.id.tv_Havemoney));

		// 查看更多 under the list asks for the next page and appends it.
		ListView list = (ListView) screen.findViewById(R.id.xlistview);
		// The last adapter position is the footer, which loads the next page.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		// The second page adds two rows to the first two, giving four; it is requested with
		// pageIndex 1.
		TestServer.await(() -> rows(screen, R.id.xlistview) == 4);
		assertEquals("1", TestServer.request(AppInterface.CommissionInfo).get("pageIndex"));

		screen.findViewById(R.id.Btn_Sub).performClick();
		Intent withdraw = shadowOf(screen).getNextStartedActivity();
		assertEquals(MyWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
		// The commission screen passes KEY_TYPE 1; the earnings screen passes 2.
		assertEquals(1, withdraw.getIntExtra("KEY_TYPE", 0));
	}

	@Test
	public void earningsOpenTheWithdrawalOfType2() throws Exception {
		FragmentActivity screen = openFromUserTab(R.id.Row_earnings, EarningActivity.class,
				AppInterface.loadIncome, AppInterface.EarningInfo);
		TestServer.await(() -> "￥300.00".equals(text(screen, R.id.ear_tv)) && rows(screen, R.id.xlistview) == 2);

		screen.findViewById(R.id.depositBtn).performClick();
		Intent withdraw = shadowOf(screen).getNextStartedActivity();
		assertEquals(MyWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
		assertEquals(2, withdraw.getIntExtra("KEY_TYPE", 0));
	}

	@Test
	public void withdrawalWithAChosenAccountTurnsToTheRecords() throws Exception {
		loggedIn();
		serve(AppInterface.LoadNewMoney);
		serve(AppInterface.BindBank);
		serve(AppInterface.WithdrawInfo);
		// Built directly with KEY_TYPE 1, which is sent as type on the records request.
		Intent intent = new Intent(MyApp.instance, MyWithdrawActivity.class).putExtra("KEY_TYPE", 1);
		MyWithdrawActivity screen = Robolectric.buildActivity(MyWithdrawActivity.class, intent).setup().get();
		TestServer.await(() -> "￥50.00".equals(text(screen, R.id.amount_Txt)) && "工商银行".equals(text(screen, R.id.bankName)));
		assertEquals("1", TestServer.request(AppInterface.WithdrawInfo).get("type"));

		// An empty amount is refused locally before any submit request.
		screen.findViewById(R.id.Btn_Sub).performClick();
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
		assertNull(TestServer.request(AppInterface.CashSubmit));

		screen.findViewById(R.id.ll_bindBankCard).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivity();
		// The account row starts MyBankAccountActivity with KEY_ACTION 1 and expects a result.
		assertEquals(1, pick.getIntExtra("KEY_ACTION", 0));
		serve(AppInterface.BindList);
		Activity bank = Robolectric.buildActivity(MyBankAccountActivity.class, pick).setup().get();
		ListView accounts = (ListView) bank.findViewById(R.id.listView);
		TestServer.await(() -> accounts.getAdapter().getCount() == 2);
		// Tapping the second account in this mode finishes the screen with a result intent.
		shadowOf(accounts).performItemClick(1);
		assertTrue(bank.isFinishing());
		// Separately built activities aren't linked, so the account screen's result is handed to
		// the withdrawal screen by hand.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(bank).getResultIntent());
		assertEquals("支付宝", text(screen, R.id.bankName));

		serve(AppInterface.CashSubmit);
		serve(AppInterface.WithdrawInfo);
		((EditText) screen.findViewById(R.id.EditText_item_con)).setText("20");
		screen.findViewById(R.id.Btn_Sub).performClick();
		TestServer.await(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> sent = TestServer.request(AppInterface.CashSubmit);
		assertEquals("20", sent.get("cashMoney"));
		// bindId 2 is the account picked above, and type is the screen's KEY_TYPE.
		assertEquals("2", sent.get("bindId"));
		assertEquals("1", sent.get("type"));
		// After a successful submit, the pager switches to the records page, index 1.
		assertEquals(1, screen.viewPager.getCurrentItem());
		// The records page then loads again; this waits for that request.
		TestServer.await(() -> TestServer.request(AppInterface.WithdrawInfo) != null);
	}

	@Test
	public void theRecordsTabLoadsAfterTheScreenIsRecreated() throws Exception {
		loggedIn();
		serve(AppInterface.LoadNewMoney);
		serve(AppInterface.BindBank);
		Intent intent = new Intent(MyApp.instance, MyWithdrawActivity.class).putExtra("KEY_TYPE", 2);
		serve(AppInterface.WithdrawInfo);
		ActivityController<MyWithdrawActivity> controller = Robolectric.buildActivity(MyWithdrawActivity.class, intent).setup();
		TestServer.await(() -> rows(controller.get(), R.id.xlistview) == 1);
		// recreate rebuilds the activity, so the instance is fetched from the controller again
		// afterwards.
		controller.recreate();
		MyWithdrawActivity screen = controller.get();
		// Registered before the tab click so the reloaded records get an answer.
		serve(AppInterface.WithdrawInfo);
		screen.findViewById(R.id.tab_record).performClick();
		TestServer.await(() -> TestServer.request(AppInterface.WithdrawInfo) != null && rows(screen, R.id.xlistview) == 1);
		assertEquals("2", TestServer.request(AppInterface.WithdrawInfo).get("type"));
	}

	@Test
	public void balanceRowsOpenTotalsAndRecords() throws Exception {
		Activity balance = openFromUserTab(R.id.ll_account_money, AccountBalanceActivity.class, AppInterface.BalanceList);
		TestServer.await(() -> rows(balance, R.id.xlistview) == 2);
		// Only the start of the totals text is fixed by the sample data.
		assertTrue(text(balance, R.id.totalTxt).startsWith("销售收入：￥100.00"));
		assertEquals(View.GONE, balance.findViewById(R.id.contanierEmpty).getVisibility());

		Activity detail = openFromUserTab(R.id.ll_account_finish, AccountDetailActivity.class, AppInterface.BalanceDetail);
		TestServer.await(() -> rows(detail, R.id.xlistview) == 2);
		assertEquals("销售提现：￥60.00\n佣金提现：￥20.00", text(detail, R.id.totalTxt));
		// The first load asks for page 0.
		assertEquals("0", TestServer.request(AppInterface.BalanceDetail).get("pageIndex"));
	}

	/** Logged in as LoginActivity leaves it, then the row of the user tab opens the screen. */
	private static <T extends Activity> T openFromUserTab(int row, Class<T> type, String... endpoints) throws Exception {
		// Endpoints are served after the row click and before building the target screen, whose
		// loads start in setup; userTab has already served UserMe for the tab itself.
		loggedIn();
		FragmentActivity tab = userTab();
		tab.findViewById(row).performClick();
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		for (String endpoint : endpoints) {
			serve(endpoint);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static FragmentActivity userTab() throws Exception {
		// UserFragment requests the user data as soon as it is added, so its reply is registered
		// first.
		serve(AppInterface.UserMe);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment()).commit();
		// Runs the add right away so the fragment's views can be found immediately.
		host.getSupportFragmentManager().executePendingTransactions();
		return host;
	}

	private static void loggedIn() {
		// Sets up the same session both in shared preferences and in MyApp's static fields;
		// MyApp.user is rebuilt from the written values.
		SharedPreferencesUtil.write(MyApp.instance, AppConfig.UID, "7");
		SharedPreferencesUtil.write(MyApp.instance, AppConfig.U, "u7token");
		MyApp.user = SharedPreferencesUtil.getUser(MyApp.instance);
		MyApp.uid = "7";
		MyApp.u = "u7token";
	}

	/** The endpoint answers its sample reply from stubs/server/data. */
	private static void serve(String endpoint) throws Exception {
		// Uses the text after the last '/', so an endpoint ending in /Login reads
		// stubs/server/data/Login.json. With no '/', lastIndexOf gives -1 and the whole string is
		// used. The path is relative to the working directory.
		String name = endpoint.substring(endpoint.lastIndexOf('/') + 1);
		TestServer.reply(endpoint, new String(Files.readAllBytes(Paths.get("stubs/server/data", name + ".json")), StandardCharsets.UTF_8));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int rows(Activity activity, int id) {
		// Counts only data rows by unwrapping the list's HeaderViewListAdapter, so headers and
		// footers are not counted. A list without that wrapper throws ClassCastException here.
		return ((HeaderViewListAdapter) ((ListView) activity.findViewById(id)).getAdapter()).getWrappedAdapter().getCount();
	}
}
