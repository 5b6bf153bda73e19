/*
 * Shows a paged list of earning records, using the same layout, adapter and bean type as the
 * commission list, fetched with the earningInfo request. Each resume finds the XListView, builds a
 * fresh empty list and adapter, and starts a first load at page 0. Refresh and load-more only set
 * state and pgnum and call loadData. Its callback reads state on arrival to decide between
 * replacing and appending. The empty view is toggled from mData after every reply that reaches
 * onSuccess, whether or not it parses.
 */
package com.ellaza.yiduiyi.app.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.adapter.user.CommissionInfoAdapter;
import com.ellaza.yiduiyi.app.bean.CommissionInfoBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.fragment.BaseFragment;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.AnimationUtil;
import com.ellaza.yiduiyi.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益明细
 */
public class EarningInfoFragment extends BaseFragment {
	private XListView xListView;
	private CommissionInfoAdapter mAdapter;
	private List<CommissionInfoBean> mData;
	/**
	 * state is one of the AppConfig ON_ constants for the request in flight, and pgnum is the page
	 * sent with it, starting from 0.
	 */
	private int state,pgnum;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_fragment_commission_info, null);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();	
		initView();
		// Order matters: initDatas sets the adapter on the xListView found by initView, and
		// firstLoad needs both mData and mAdapter.
		initDatas();
		firstLoad();
	}

	protected void initView() {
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
				// Example: with page 0 shown, load-more asks for page 1; if that fails, pgnum goes
				// back to 0 and the next load-more asks for page 1 again.
				pgnum++;
				loadData();
			}
		});
		
	}

	@Override
	protected void initDatas() {
		mData = new ArrayList<CommissionInfoBean>();
		mAdapter = new CommissionInfoAdapter(mContext,mData);
		xListView.setAdapter(mAdapter);
	}

	private void firstLoad() {
		pgnum = 0;
		state = AppConfig.ON_FIRST_REFRESH;
		// Clears what the last resume showed, so the screen starts empty while page 0 loads.
		mData.clear();
		mAdapter.notifyDataSetChanged();
		xListView.fisrtRefresh();
		loadData();
	}

	
	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).earningInfo(pgnum, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == AppCode.CODE_SUCCESS) {
						String items = json.getJSONObject("data").getString("items");
						Type type = new TypeToken<List<CommissionInfoBean>>() {}.getType();
						List<CommissionInfoBean> temp = new Gson().fromJson(items, type);
						// A first load and a refresh both replace the list, and only load-more
						// appends.
						if (state != AppConfig.ON_LOAD)
							mData.clear();
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
					} else if (state == AppConfig.ON_LOAD) {
						// A failed load-more asks for the same page again next time.
						pgnum--;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Reached on success, on an error code and on bad JSON, so the list always
					// leaves its refreshing or loading state.
					onComplete(xListView, state);
					AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
				}
			}

			@Override
			public void onFail(int code, String msg) {
				// A failed request ends the list's loading state too, and a failed load-more gives
				// its page back.
				if (state == AppConfig.ON_LOAD)
					pgnum--;
				onComplete(xListView, state);
			}
		});
	}
}
