package com.ellaza.yiduiyi.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.activity.MainActivity;
import com.ellaza.yiduiyi.app.activity.location.LocationActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app (README "Start"; not part of the test run): the backend stand-in
 * stubs/server/StubServer.java on 127.0.0.1 with the data folder -Dstart.data (default
 * stubs/server/data), then MainActivity under Robolectric with yiduiyi.server pointing at it. No
 * city is stored yet, so the city picker opens and the first hot city is picked, as a user would;
 * then each tab is opened and what the screen shows is printed once the replies are in.
 *
 *   mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/server/StubServer.java", String.valueOf(port), System.getProperty("start.data", "stubs/server/data"))
				.redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
		System.out.println(out.readLine());
		Thread log = new Thread(() -> out.lines().forEach(line -> System.out.println("  " + line)));
		log.setDaemon(true);
		log.start();
		// before any app class reads AppInterface
		System.setProperty("yiduiyi.server", "http://127.0.0.1:" + port + "/yiduiyi");
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	@Test
	public void start() throws Exception {
		Activity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity picker = Robolectric.buildActivity(LocationActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
		show("选择城市", picker);
		GridView hot = find(picker.getWindow().getDecorView(), GridView.class);
		hot.getAdapter().getView(0, null, hot).performClick();
		Intent next = shadowOf(picker).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		show("首页", main);
		for (int id : new int[] { R.id.tab_seller, R.id.tab_order, R.id.tab_user }) {
			TextView tab = (TextView) main.findViewById(id);
			tab.performClick();
			show(tab.getText().toString(), main);
		}
	}

	/**
	 * Runs the app until its screen has stayed the same for 2.5 s (longer than the 1 s pause some
	 * requests make; at most 20 s), then prints the texts on the screen.
	 */
	private static void show(String title, Activity activity) throws InterruptedException {
		List<String> shown = null;
		long stable = System.currentTimeMillis(), end = stable + 20_000;
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - stable < 2500) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			List<String> now = new ArrayList<>();
			texts(activity.getWindow().getDecorView(), now);
			if (!now.equals(shown)) {
				shown = now;
				stable = System.currentTimeMillis();
			}
			Thread.sleep(50);
		}
		System.out.println("==== " + title + " ====");
		for (String line : shown) {
			System.out.println(line);
		}
	}

	private static void texts(View view, List<String> into) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			into.add(((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
