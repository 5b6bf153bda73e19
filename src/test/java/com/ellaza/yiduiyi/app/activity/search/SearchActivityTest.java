/*
 * Tests the search screen: typed words, hot words and history entries all search, and results page
 * through a footer. History lists newest first without duplicates and can be cleared, an empty
 * word is refused before any request, and a server error shows its msg. Each test starts from a
 * screen opened with both hot words rendered, and each search is checked by waiting for the
 * request and the result rows.
 */
package com.ellaza.yiduiyi.app.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	/**
	 * pageSize 2 with two items is a full page, so the footer can load another.
	 */
	private static final String RESULTS = "{\"code\":200,\"data\":{\"pageSize\":2,\"items\":["
			+ "{\"img\":\"\",\"title\":\"老街火锅\",\"price\":\"88\",\"remarks\":\"\"},{\"img\":\"\",\"title\":\"小火锅\",\"price\":\"30\",\"remarks\":\"\"}]}}";

	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	private static SearchActivity open() throws Exception {
		TestServer.reply(AppInterface.HotSearch, "{\"code\":200,\"data\":{\"items\":[\"火锅\",\"奶茶\"]}}");
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		GridView hot = (GridView) activity.findViewById(R.id.hotGrid);
		// Both hot words rendered means the hot-word reply was applied.
		TestServer.await(() -> hot.getChildCount() == 2);
		return activity;
	}

	private static List<String> history(SearchActivity activity) {
		// Runs pending main-looper work so the history list is laid out before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.historyList);
		List<String> words = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			words.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return words;
	}

	private static ListView searched(SearchActivity activity, String word) throws Exception {
		ListView results = (ListView) activity.findViewById(R.id.xlistview);
		// Four children are the two results plus an extra entry before and after them.
		TestServer.await(() -> TestServer.request(AppInterface.Search) != null && results.getChildCount() == 4);
		assertEquals(word, TestServer.request(AppInterface.Search).get("keywords"));
		return results;
	}

	@Test
	public void typedWordShowsItsResultsPageByPage() throws Exception {
		MyApp.cid = "1";
		TestServer.reply(AppInterface.Search, RESULTS);
		SearchActivity activity = open();
		((EditText) activity.findViewById(R.id.searchEdit)).setText("火锅");
		activity.findViewById(R.id.searchBtn).performClick();
		ListView results = searched(activity, "火锅");
		assertEquals("0", TestServer.request(AppInterface.Search).get("pageIndex"));
		assertEquals("1", TestServer.request(AppInterface.Search).get("cid"));
		// Child 0 is the leading extra entry, so child 1 is the first result.
		assertEquals("老街火锅", ((TextView) results.getChildAt(1).findViewById(R.id.title_txt)).getText().toString());

		// a full page: the footer loads the next one and appends it
		TestServer.reply(AppInterface.Search, RESULTS);
		// Child 3 is the trailing footer after the two results.
		results.getChildAt(3).performClick();
		// Two pages of two results plus the two extra entries give 6.
		TestServer.await(() -> results.getAdapter().getCount() == 6);
		assertEquals("1", TestServer.request(AppInterface.Search).get("pageIndex"));
	}

	@Test
	public void hotWordAndHistorySearchAgainNewestFirstAndClear() throws Exception {
		// Each pass opens a fresh screen and taps hot word i: "火锅" first, then "奶茶".
		for (int i = 0; i < 2; i++) {
			TestServer.reply(AppInterface.Search, RESULTS);
			SearchActivity activity = open();
			((GridView) activity.findViewById(R.id.hotGrid)).getChildAt(i).performClick();
			searched(activity, i == 0 ? "火锅" : "奶茶");
		}
		SearchActivity activity = open();
		// The latest search is listed first.
		assertEquals(Arrays.asList("奶茶", "火锅"), history(activity));
		TestServer.reply(AppInterface.Search, RESULTS);
		((ListView) activity.findViewById(R.id.historyList)).getChildAt(1).performClick();
		searched(activity, "火锅");

		// the repeated word moves to the top, once
		activity = open();
		// Searching "火锅" again moves it to the top without adding a second entry.
		assertEquals(Arrays.asList("火锅", "奶茶"), history(activity));
		activity.findViewById(R.id.clearBtn).performClick();
		// Clearing empties the stored history, so a reread finds no rows.
		assertEquals(Arrays.asList(), history(activity));
	}

	@Test
	public void emptyWordIsRefusedAndAServerErrorShowsItsMsg() throws Exception {
		TestServer.reply(AppInterface.Search, "{\"code\":500,\"msg\":\"关键词无效\"}");
		SearchActivity activity = open();
		activity.findViewById(R.id.searchBtn).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		// The empty word never reaches the server.
		assertNull(TestServer.request(AppInterface.Search));

		((EditText) activity.findViewById(R.id.searchEdit)).setText("火锅");
		activity.findViewById(R.id.searchBtn).performClick();
		TestServer.await(() -> "关键词无效".equals(ShadowToast.getTextOfLatestToast()));
	}
}
