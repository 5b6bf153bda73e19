/*
 * Shows the reviews of one points product in an XListView. The first page normally arrives
 * ready-made as KEY_DATA from the product detail screen; only when it is missing is page 0
 * requested here. Pull-to-refresh reloads page 0 and load-more fetches the next page index. Both
 * replies pass through showComms, which uses state to decide between replacing and appending.
 */
package com.ellaza.yiduiyi.app.activity.score;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.bean.SellerCommBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.widget.GradeViews;
import com.ellaza.yiduiyi.app.widget.xlistview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分商品评价：先显示详情页带来的第0页评价，上拉加载后面的页
 */
public class ScoreEvaluateDetailActivity extends BaseActivity {

	private XListView xlistview;
	private TextView numCommTxt;
	/**
	 * Shared with the adapter below, which reads it on every getCount and getView call.
	 */
	private List<SellerCommBean.SellerItemCommBean> mData = new ArrayList<SellerCommBean.SellerItemCommBean>();
	private BaseAdapter mAdapter;
	private String pid;
	/**
	 * Index of the last page shown. The page passed in as KEY_DATA counts as page 0, so the first
	 * load-more asks for page 1.
	 */
	private int pageIndex = 0;
	private int state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_points_evaluate);
		initNav("商品评价");
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		numCommTxt = (TextView) findViewById(R.id.numCommTxt);
		xlistview = (XListView) findViewById(R.id.xlistview);
		mAdapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return mData.size();
			}

			@Override
			public Object getItem(int position) {
				return mData.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_comms, null);
				SellerCommBean.SellerItemCommBean bean = mData.get(position);
				((TextView) view.findViewById(R.id.useName)).setText(bean.getUsername());
				((TextView) view.findViewById(R.id.dateTxt)).setText(bean.getDate());
				((GradeViews) view.findViewById(R.id.gradeView)).setSelectCnt(bean.getScore());
				((TextView) view.findViewById(R.id.message)).setText(bean.getContent());
				return view;
			}
		};
		xlistview.setAdapter(mAdapter);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = AppConfig.ON_REFRESH;
				pageIndex = 0;
				loadData();
			}

			@Override
			public void onLoadMore() {
				state = AppConfig.ON_LOAD;
				pageIndex++;
				loadData();
			}
		});
	}

	@Override
	protected void initDatas() {
		// pid must be read before any loadData call, including the one just below when KEY_DATA is
		// absent.
		pid = getIntent().getStringExtra(ScoreProductDetailActivity.PID_KEY);
		((TextView) findViewById(R.id.commScoreTxt)).setText(getIntent().getStringExtra("KEY_EVALSTAR") + "分");
		SellerCommBean bean = (SellerCommBean) getIntent().getSerializableExtra("KEY_DATA");
		// On entry mData is empty, so whether showComms clears or appends, the result is the same
		// list.
		if (bean != null) {
			showComms(bean);
		} else {
			loadData();
		}
	}

	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).loadScoreProductsComm(pid, "1", pageIndex, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject main = new JSONObject(s);
					if (main.getInt("code") == AppCode.CODE_SUCCESS) {
						showComms(new Gson().fromJson(main.getString("data"), SellerCommBean.class));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Called after parsing whatever the outcome, and in onFail as well, so the list's
				// refresh or load ends either way.
				onComplete(xlistview, state);
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				onComplete(xlistview, state);
			}
		});
	}

	private void showComms(SellerCommBean bean) {
		// 只有加载更多时追加
		if (state != AppConfig.ON_LOAD) {
			mData.clear();
		}
		mData.addAll(bean.getItems());
		// The count shows the server's total, not the number of rows loaded.
		numCommTxt.setText(bean.getTotal() + "人评价");
		// total must be a numeric string. Load-more stays on while fewer rows are held than that
		// total: a total of "25" with 20 rows keeps it on, and 25 rows turn it off.
		xlistview.setPullLoadEnable(mData.size() < Integer.parseInt(bean.getTotal()));
		mAdapter.notifyDataSetChanged();
	}
}
