package com.ellaza.yiduiyi.app.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.adapter.user.CommissionInfoAdapter;
import com.ellaza.yiduiyi.app.bean.CommissionInfoBean;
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
 * 提现记录. The "type" argument is sent with every withdrawInfo request.
 */
public class WithdrawInfoFragment extends BaseFragment {

	private XListView xListView;
	private CommissionInfoAdapter mAdapter;
	private List<CommissionInfoBean> mData;
	private int state, pgnum, type;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_fragment_commission_info, null);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		type = getArguments().getInt("type");
		initView();
		initDatas();
		firstLoad();
	}

	protected void initView() {
		xListView = (XListView) findViewById(R.id.xlistview);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnum = 0;
				loadData();
			}

			@Override
			public void onLoadMore() {
				state = 2;
				pgnum++;
				loadData();
			}
		});
	}

	@Override
	protected void initDatas() {
		mData = new ArrayList<CommissionInfoBean>();
		mAdapter = new CommissionInfoAdapter(mContext, mData);
		xListView.setAdapter(mAdapter);
	}

	/**
	 * Reloads page 0; the host calls it whenever this page is shown.
	 */
	public void firstLoad() {
		pgnum = 0;
		state = 0;
		mData.clear();
		mAdapter.notifyDataSetChanged();
		xListView.fisrtRefresh();
		loadData();
	}

	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).withdrawInfo(pgnum, type, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						String items = json.getJSONObject("data").getString("items");
						Type typeOfT = new TypeToken<List<CommissionInfoBean>>() {}.getType();
						List<CommissionInfoBean> temp = new Gson().fromJson(items, typeOfT);
						if (state != 2)
							mData.clear();
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					onComplete(xListView, state);
					AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
				}
			}
		});
	}
}
