/*
 * Shows income totals above a paged XListView of income records. A pull-to-refresh sets pgnum to 0
 * and a load-more increments it. Both go through loadData, which requests that page with load and
 * passes the response data to showPage. state and pgnum are shared between the list listener and
 * the response callback, which uses state to either replace or append rows. Subclasses reuse this
 * flow by overriding getNavTitle, load and showPage and filling rows with addRow.
 */
package com.ellaza.yiduiyi.app.activity.user;

import android.os.Bundle;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.bean.BalanceListBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.widget.xlistview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户余额：收入合计和分页的收入记录（pageIndex从0起）
 */
public class AccountBalanceActivity extends BaseActivity {
	private XListView xListView;
	protected TextView totalTxt;
	/**
	 * Rows of the list; the keys of each map must match the from-array given to the SimpleAdapter
	 * in initDatas.
	 */
	private List<Map<String, String>> mData;
	private SimpleAdapter mAdapter;
	private int state, pgnum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_balance);
		initNav(getNavTitle());
		// initView must come first, because initDatas sets the adapter on the xListView that
		// initView finds.
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		totalTxt = (TextView) findViewById(R.id.totalTxt);
		xListView = (XListView) findViewById(R.id.xlistview);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = AppConfig.ON_REFRESH;
				pgnum = 0;
				loadData();
			}

			@Override
			public void onLoadMore() {
				state = AppConfig.ON_LOAD;
				pgnum++;
				loadData();
			}
		});
	}

	@Override
	protected void initDatas() {
		mData = new ArrayList<Map<String, String>>();
		mAdapter = new SimpleAdapter(mContext, mData, R.layout.view_adapter_commission_info_item,
				new String[] { "typeZh", "createDate", "income" }, new int[] { R.id.typeTxt, R.id.dateTxt, R.id.incomeTxt });
		xListView.setAdapter(mAdapter);
		xListView.fisrtRefresh();
		loadData();
	}

	private void loadData() {
		load(pgnum, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == AppCode.CODE_SUCCESS) {
						// Only a load-more keeps the old rows; any other state, such as a refresh,
						// replaces them.
						if (state != AppConfig.ON_LOAD)
							mData.clear();
						// This is the row count before this page. For example, 20 rows plus a page
						// of 10 gives 30 > 20, which keeps load-more on; a page adding none gives
						// 20 > 20, which is false and turns it off.
						int size = mData.size();
						showPage(json.getString("data"));
						mAdapter.notifyDataSetChanged();
						// An empty page is the last one.
						xListView.setPullLoadEnable(mData.size() > size);
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Runs after an error code and after a parse failure too, so the pull
					// indicator is ended and the empty view follows the current row count.
					onComplete(xListView, state);
					toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
				}
			}
		});
	}

	protected String getNavTitle() {
		return "账户余额";
	}

	protected void load(int pgnum, DefaultAsyncCallback callback) {
		AsyncHttpClientUtil.getInstance(mContext).balanceList(pgnum, callback);
	}

	/**
	 * 合计显示在totalTxt，本页记录加入列表
	 */
	protected void showPage(String data) {
		// Gson maps the data string onto BalanceListBean: obj holds the three totals and items
		// holds the records of this page.
		BalanceListBean bean = new Gson().fromJson(data, BalanceListBean.class);
		BalanceListBean.BalanceBean obj = bean.getObj();
		totalTxt.setText("销售收入：￥" + obj.getSaleTotal() + "\n佣金收入：￥" + obj.getCommisionTotal()
				+ "\n其他收入：￥" + obj.getOtherTotal());
		for (BalanceListBean.BalanceItemsBean item : bean.getItems()) {
			addRow(item.getTypeZh(), item.getCreateDate(), item.getIncome());
		}
	}

	/**
	 * Adds one row under the keys the adapter reads; the list is redrawn only when loadData
	 * notifies the adapter afterwards.
	 */
	protected void addRow(String typeZh, String createDate, String income) {
		Map<String, String> row = new HashMap<String, String>();
		row.put("typeZh", typeZh);
		row.put("createDate", createDate);
		row.put("income", income);
		mData.add(row);
	}
}
