/*
 * Lists the user's delivery addresses loaded by loadAddrs. mData holds the AddrBean objects and
 * mTitles holds the display text at the same index, so a tapped position finds its bean. When the
 * screen is started with KEY_ACTION 1, a tap returns that address as KEY_DATA with an OK result;
 * otherwise taps do nothing.
 */
package com.ellaza.yiduiyi.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.bean.AddrBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址；KEY_ACTION为1时点一个地址即以KEY_DATA返回
 */
public class MyAddressActivity extends BaseActivity {

	private List<AddrBean> mData = new ArrayList<AddrBean>();
	private List<String> mTitles = new ArrayList<String>();
	private ArrayAdapter<String> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_points_list);
		initNav("收货地址");
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		// The adapter is built in initView, which runs before initDatas, so it exists when the
		// response arrives.
		mAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mTitles);
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The extra is read on each tap and defaults to 0 when the caller set none.
				if (getIntent().getIntExtra("KEY_ACTION", 0) == 1) {
					Intent data = new Intent();
					data.putExtra("KEY_DATA", mData.get(position));
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
	}

	@Override
	protected void initDatas() {
		AsyncHttpClientUtil.getInstance(mContext).loadAddrs(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// Any other code leaves the list unchanged and shows no message.
					if (json.getInt("code") == AppCode.CODE_SUCCESS) {
						List<AddrBean> temp = new Gson().fromJson(json.getJSONObject("data").getString("items"),
								new TypeToken<List<AddrBean>>() {
								}.getType());
						// Both lists are cleared and refilled together, which keeps their indexes
						// in step.
						mData.clear();
						mData.addAll(temp);
						mTitles.clear();
						for (AddrBean bean : mData) {
							// Each title is the name, two spaces and the phone, then the address
							// on a second line.
							mTitles.add(bean.getUserName() + "  " + bean.getCellPhone() + "\n" + bean.getAddress());
						}
						mAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
