/*
 * Lets the user search by typing, by tapping a hot word or by tapping a history entry; all three
 * paths end in search. Until the first search, the hot-word grid and the history list are shown.
 * search hides that panel, shows the results list and loads page 0 for the chosen keywords.
 * Refresh and load-more reuse the stored keywords with a reset or incremented page index. doRes
 * merges each reply into mData according to state, replacing the list unless more is being loaded.
 */
package com.ellaza.yiduiyi.app.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.adapter.search.HotSearchAdapter;
import com.ellaza.yiduiyi.app.adapter.search.SearchAdapter;
import com.ellaza.yiduiyi.app.adapter.search.SearchHistoryAdapter;
import com.ellaza.yiduiyi.app.bean.SearchBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.database.DBManager;
import com.ellaza.yiduiyi.app.database.SearchHandler;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.TextUtil;
import com.ellaza.yiduiyi.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索: hot words and the search history until a search is made, then the paged results.
 */
public class SearchActivity extends BaseActivity {
	private EditText searchEdit;
	private XListView xListView;
	private List<String> mHotData;
	private HotSearchAdapter mHotAdapter;
	private SearchHandler mSearchHandler;
	private SearchHistoryAdapter mHistoryAdapter;
	private List<SearchBean> mData;
	private SearchAdapter mAdapter;
	/**
	 * The word of the most recent search. Every later page request reuses it, so it is set before
	 * the first loadData.
	 */
	private String keywords;
	/**
	 * state tells doRes whether to replace or append; pgnm is the zero-based page index.
	 */
	private int state, pgnm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_browse_search);
		initNav("搜索");
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed so that a text of only spaces is rejected as empty by search.
				search(searchEdit.getText().toString().trim());
			}
		});

		mHotData = new ArrayList<String>();
		mHotAdapter = new HotSearchAdapter(mHotData, mContext);
		mHotAdapter.setOnHotSearchLisListener(new HotSearchAdapter.HotSearchLisListener() {
			@Override
			public void onClick(String content) {
				search(content);
			}
		});
		((GridView) findViewById(R.id.hotGrid)).setAdapter(mHotAdapter);

		mSearchHandler = DBManager.getInstance(mContext).getSearchHandler();
		// The history adapter is built on the handler itself, so each change made through the
		// handler is followed by notifyDataSetChanged rather than by handing the adapter a new
		// list.
		mHistoryAdapter = new SearchHistoryAdapter(mSearchHandler, mContext);
		mHistoryAdapter.setOnSearchHistoryListener(new SearchHistoryAdapter.SearchHistoryListener() {
			@Override
			public void onClick(String content) {
				search(content);
			}
		});
		((ListView) findViewById(R.id.historyList)).setAdapter(mHistoryAdapter);
		mHistoryAdapter.notifyDataSetChanged();
		findViewById(R.id.clearBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears every stored search word, then redraws the empty history.
				mSearchHandler.DelAll();
				mHistoryAdapter.notifyDataSetChanged();
			}
		});

		mData = new ArrayList<SearchBean>();
		mAdapter = new SearchAdapter(mData, mContext);
		xListView = (XListView) findViewById(R.id.xlistview);
		xListView.setAdapter(mAdapter);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = AppConfig.ON_REFRESH;
				pgnm = 0;
				loadData();
			}

			@Override
			public void onLoadMore() {
				state = AppConfig.ON_LOAD;
				pgnm++;
				loadData();
			}
		});
	}

	@Override
	protected void initDatas() {
		// Hot words are fetched once, when the screen opens; if the reply is a failure or carries
		// another code, the grid stays empty.
		AsyncHttpClientUtil.getInstance(mContext).HotSearch(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == AppCode.CODE_SUCCESS) {
						String items = json.getJSONObject("data").getString("items");
						List<String> temp = new Gson().fromJson(items, new TypeToken<List<String>>() {
						}.getType());
						mHotData.clear();
						mHotData.addAll(temp);
						mHotAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Keeps the word in the history (newest first) and shows the first page of its results.
	 */
	private void search(String word) {
		if (TextUtil.isEmpty(word)) {
			// An empty word changes nothing: no history entry is added and no request is sent.
			Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			return;
		}
		keywords = word;
		// Putting the word into the box keeps the box in sync when the search came from a hot word
		// or a history tap.
		searchEdit.setText(word);
		collapseSoftInputMethod(searchEdit);
		mSearchHandler.AddSearchHistory(word);
		mHistoryAdapter.notifyDataSetChanged();
		findViewById(R.id.searchPanel).setVisibility(View.GONE);
		xListView.setVisibility(View.VISIBLE);
		state = AppConfig.ON_FIRST_REFRESH;
		pgnm = 0;
		// The old results are cleared before the request, so they never show under the new word.
		mData.clear();
		mAdapter.notifyDataSetChanged();
		xListView.fisrtRefresh();
		loadData();
	}

	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).Search(keywords, pgnm, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				doRes(s);
				onComplete(xListView, state);
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				onComplete(xListView, state);
			}
		});
	}

	private void doRes(String s) {
		try {
			JSONObject json = new JSONObject(s);
			if (json.getInt("code") == AppCode.CODE_SUCCESS) {
				JSONObject data = json.getJSONObject("data");
				List<SearchBean> temp = new Gson().fromJson(data.getString("items"), new TypeToken<List<SearchBean>>() {
				}.getType());
				// Only load-more appends; a new search or a refresh replaces the rows.
				if (state != AppConfig.ON_LOAD) {
					mData.clear();
				}
				mData.addAll(temp);
				// A page as long as pageSize may be followed by another, so load-more stays on; a
				// shorter page, for example 4 of 10, ends it.
				xListView.setPullLoadEnable(temp.size() >= data.getInt("pageSize"));
				mAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
