/*
 * Lists the sellers of one category, with their promotions, page by page in an XListView, sorted
 * by one of the codes in AppConfig.SORTDATA. A row of sort buttons is built from that table;
 * choosing one stores its code in sort and starts again from page 0 through firstLoad.
 * Pull-to-refresh resets pgnm to 0 and load-more increments it. Every request goes through
 * loadData, and doRes merges the reply into mData according to state, which must be set before
 * loadData is called.
 */
package com.ellaza.yiduiyi.app.activity.promotion;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.adapter.promotion.PromotionListAdapter;
import com.ellaza.yiduiyi.app.bean.PromotionListSellBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.AnimationUtil;
import com.ellaza.yiduiyi.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包商家列表: the sellers of a category (KEY_TID, titled KEY_TITLE) with their promotions, sorted
 * by a code of AppConfig.SORTDATA.
 */
public class PromotionListActivity extends BaseActivity {
	private XListView xListView;
	private PromotionListAdapter mAdapter;
	private List<PromotionListSellBean> mData;
	/**
	 * state records which kind of request is in flight (first load, refresh or load more). pgnm is
	 * the zero-based page index. tid is the category from KEY_TID, and is 0 when that extra is
	 * absent.
	 */
	private int state, pgnm, tid;
	/**
	 * Starts on the first sort code, so the first request and the first highlight both use
	 * SORTDATA[0][0].
	 */
	private String sort = AppConfig.SORTDATA[0][0];
	private TextView sortBtns[];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_screen_seller);
		initNav(getIntent().getStringExtra("KEY_TITLE"));
		tid = getIntent().getIntExtra("KEY_TID", 0);
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		LinearLayout sortBar = (LinearLayout) findViewById(R.id.sortBar);
		sortBtns = new TextView[AppConfig.SORTDATA.length];
		for (int i = 0; i < AppConfig.SORTDATA.length; i++) {
			final String code = AppConfig.SORTDATA[i][0];
			TextView tv = new TextView(mContext);
			tv.setText(AppConfig.SORTDATA[i][1]);
			tv.setGravity(Gravity.CENTER);
			// Zero width with weight 1 gives each button an equal share of the bar.
			tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sort = code;
					selectSort();
					firstLoad();
				}
			});
			sortBtns[i] = tv;
			sortBar.addView(tv);
		}
		selectSort();

		xListView = (XListView) findViewById(R.id.xlistview);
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

	private void selectSort() {
		for (int i = 0; i < sortBtns.length; i++) {
			// Highlights the button whose code equals sort and greys out the rest.
			sortBtns[i].setTextColor(Color.parseColor(AppConfig.SORTDATA[i][0].equals(sort) ? "#E8383D" : "#666666"));
		}
	}

	@Override
	protected void initDatas() {
		mData = new ArrayList<PromotionListSellBean>();
		mAdapter = new PromotionListAdapter(mData, mContext);
		xListView.setAdapter(mAdapter);
		firstLoad();
	}

	private void firstLoad() {
		pgnm = 0;
		state = AppConfig.ON_FIRST_REFRESH;
		// Clearing before the request empties the list at once, so a new sort never shows the
		// previous order's rows while the reply is pending.
		mData.clear();
		mAdapter.notifyDataSetChanged();
		xListView.fisrtRefresh();
		loadData();
	}

	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).promotionSellerList(tid, sort, pgnm, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				doRes(s);
				onComplete(xListView, state);
				// Runs after doRes, so the empty view reflects the merged list; on failure it
				// reflects whatever rows remain.
				AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				onComplete(xListView, state);
				AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
			}
		});
	}

	private void doRes(String s) {
		try {
			JSONObject json = new JSONObject(s);
			if (json.getInt("code") == AppCode.CODE_SUCCESS) {
				JSONObject data = json.getJSONObject("data");
				List<PromotionListSellBean> temp = new Gson().fromJson(data.getString("items"),
						new TypeToken<List<PromotionListSellBean>>() {
						}.getType());
				// Only load-more appends; a first load or a refresh replaces the list.
				if (state != AppConfig.ON_LOAD) {
					mData.clear();
				}
				mData.addAll(temp);
				// A full page suggests more may follow: with pageSize 10, a reply of 10 items
				// keeps load-more on, while 7 items turn it off.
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
