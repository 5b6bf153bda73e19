/*
 * Tests cover looking up consumption codes. QueryCodeActivity sends the typed code to the query
 * endpoint and, on success, starts ActiveCodeActivity, which lists the codes and activates the
 * selected ones. The first test feeds the started intent into a second built activity to cover
 * both screens. The second checks that blank input is refused without a request, and that a server
 * error's message appears as a toast without leaving the screen.
 */
package com.ellaza.yiduiyi.app.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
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

@RunWith(RobolectricTestRunner.class)
public class QueryCodeActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	@Test
	public void foundCodesAreActivated() throws Exception {
		MyApp.u = "tok";
		// Two codes, ocId 5 and 6, both with status 2, which the list shows with its
		// waiting-to-be-used label.
		TestServer.reply(AppInterface.LoadConsumerQuery, "{\"code\":200,\"data\":{\"title\":\"双人套餐\",\"userName\":\"张三\",\"items\":["
				+ "{\"ocId\":\"5\",\"disCode\":\"81234567\",\"status\":2},{\"ocId\":\"6\",\"disCode\":\"81234568\",\"status\":2}]}}");
		TestServer.reply(AppInterface.loadActiveCode, "{\"code\":200,\"msg\":\"激活成功\"}");
		QueryCodeActivity q = Robolectric.buildActivity(QueryCodeActivity.class).setup().get();
		((EditText) q.findViewById(R.id.codeTxt)).setText("81234568");
		q.findViewById(R.id.searchBtn).performClick();
		// peek does not consume the intent, so getNextStartedActivity below still returns it for
		// building the second screen.
		TestServer.await(() -> shadowOf(q).peekNextStartedActivity() != null);
		assertEquals("81234568", TestServer.request(AppInterface.LoadConsumerQuery).get("disCode"));

		ActiveCodeActivity a = Robolectric.buildActivity(ActiveCodeActivity.class, shadowOf(q).getNextStartedActivity()).setup().get();
		assertEquals("双人套餐", ((TextView) a.findViewById(R.id.merchant_title)).getText().toString());
		ListView codes = (ListView) a.findViewById(R.id.listView);
		// Position 1 is the second code; each row's text is the code, two spaces, then its status
		// label.
		assertEquals("81234568  待消费", codes.getAdapter().getItem(1));
		// Selecting position 1 picks ocId 6. Selected ocIds are sent each followed by a comma,
		// hence "6,".
		codes.performItemClick(null, 1, 1);
		a.findViewById(R.id.merchant_btn).performClick();
		// A successful activation finishes the screen and shows the server's msg as a toast.
		TestServer.await(a::isFinishing);
		assertEquals("6,", TestServer.request(AppInterface.loadActiveCode).get("disCodes"));
		assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyCodeIsRefusedAndAnUnknownOneShowsTheServersMsg() throws Exception {
		TestServer.reply(AppInterface.LoadConsumerQuery, "{\"code\":500,\"msg\":\"消费码不存在\"}");
		QueryCodeActivity q = Robolectric.buildActivity(QueryCodeActivity.class).setup().get();
		EditText code = (EditText) q.findViewById(R.id.codeTxt);
		// Whitespace-only input counts as empty: the refusal toast appears immediately and no
		// query is recorded.
		code.setText("  ");
		q.findViewById(R.id.searchBtn).performClick();
		assertEquals("请输入消费码", ShadowToast.getTextOfLatestToast());
		assertNull(TestServer.request(AppInterface.LoadConsumerQuery));

		code.setText("1");
		q.findViewById(R.id.searchBtn).performClick();
		// A non-200 code keeps the user on the screen and shows the server's msg.
		TestServer.await(() -> "消费码不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(q).getNextStartedActivity());
		assertTrue(!q.isFinishing());
	}
}
