/*
 * Drives the phone-binding screen under Robolectric against the local test server. The first test
 * sends a code, runs the resend countdown on the paused main looper, binds, and then checks the
 * request and the result handed back. The second test checks that empty fields are refused before
 * any request and that a refusal keeps the screen open.
 */
package com.ellaza.yiduiyi.app.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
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

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BinDingActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		// Started once for the class; each test registers its own replies before acting.
		TestServer.start();
	}

	@Test
	public void bindPhoneReturnsTheNumber() throws Exception {
		// The binding request must echo this token as "u".
		MyApp.u = "tok";
		TestServer.reply(AppInterface.SendSMS, "{\"code\":200}");
		TestServer.reply(AppInterface.BinDing, "{\"code\":200,\"msg\":\"绑定成功\",\"data\":{\"obj\":{\"cellPhone\":\"13800000000\"}}}");
		BinDingActivity a = Robolectric.buildActivity(BinDingActivity.class).setup().get();
		((EditText) a.findViewById(R.id.EditText_phone)).setText("13800000000");
		TextView send = (TextView) a.findViewById(R.id.Btn_acode);
		send.performClick();
		// The reply comes back asynchronously, so the test waits for the success toast instead of
		// asserting right after the click.
		TestServer.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals("13800000000", TestServer.request(AppInterface.SendSMS).get("mobile"));
		// "3" is the type this screen sends with a code request for binding.
		assertEquals("3", TestServer.request(AppInterface.SendSMS).get("type"));
		assertFalse(send.isEnabled());
		assertEquals("90秒后重发", send.getText().toString());
		// about 90 s, each tick scheduled a second after the last one ran
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(85));
		// 85 s falls short of the countdown, so the button must still be disabled.
		assertFalse(send.isEnabled());
		// 95 s in all passes the 90 ticks even with the drift, so the button is enabled again and
		// shows its label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(send.isEnabled());
		assertEquals("发送验证码", send.getText().toString());

		((EditText) a.findViewById(R.id.EditText_acode)).setText("4321");
		a.findViewById(R.id.Btn_OK).performClick();
		// Finishing marks the bind reply as handled; only then are the request and the result
		// read.
		TestServer.await(a::isFinishing);
		Map<String, String> sent = TestServer.request(AppInterface.BinDing);
		assertEquals("4321", sent.get("inpcode"));
		assertEquals("13800000000", sent.get("cellPhone"));
		assertEquals("tok", sent.get("u"));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("13800000000", shadowOf(a).getResultIntent().getStringExtra(BinDingActivity.PHONE_RESULT));
	}

	@Test
	public void bothFieldsRequiredAndARefusalShowsTheServersMsg() throws Exception {
		TestServer.reply(AppInterface.BinDing, "{\"code\":500,\"msg\":\"验证码错误\"}");
		BinDingActivity a = Robolectric.buildActivity(BinDingActivity.class).setup().get();
		a.findViewById(R.id.Btn_OK).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.EditText_phone)).setText("13800000000");
		a.findViewById(R.id.Btn_OK).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// Neither empty-field case may reach the server.
		assertNull(TestServer.request(AppInterface.BinDing));

		((EditText) a.findViewById(R.id.EditText_acode)).setText("1");
		a.findViewById(R.id.Btn_OK).performClick();
		TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refusal only shows the server's msg; the screen stays open.
		assertFalse(a.isFinishing());
	}
}
