/*
 * Shows the cities fetched from the server in a list. When the adapter reports a tapped area, it
 * returns that AreaBean to the caller under KEY_LOCATION with RESULT_OK and closes. The list is
 * filled once, in initDatas. The adapter holds the same mData list, so refilling that list in
 * place and notifying the adapter redraws it.
 */
package com.ellaza.yiduiyi.app.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.adapter.location.LocationListAdapter2;
import com.ellaza.yiduiyi.app.bean.AreaBean;
import com.ellaza.yiduiyi.app.bean.CityBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市：点选的城市以KEY_LOCATION返回
 */
public class LocatioinListActivity extends BaseActivity {
	private List<CityBean> mData;
	private LocationListAdapter2 mAdapter;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_screen_slevel);
		initNav("选择城市");
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		mData = new ArrayList<CityBean>();
		mAdapter = new LocationListAdapter2(mContext, mData);
		mAdapter.setOnLocationListListener(new LocationListAdapter2.LocationListListener() {
			@Override
			public void onItem(AreaBean bean) {
				Intent intent = new Intent();
				intent.putExtra("KEY_LOCATION", bean);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		((ListView) findViewById(R.id.listView)).setAdapter(mAdapter);
	}

	@Override
	protected void initDatas() {
		mLoadingDialog = new LoadingDialog(mContext);
		// The dialog is shown before the request starts and is passed into the callback together
		// with the context.
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).loadCity(new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// Any other code, or JSON without data.items, leaves the list as it was; the
					// JSONException is only printed.
					if (json.getInt("code") == AppCode.CODE_SUCCESS) {
						String items = json.getJSONObject("data").getString("items");
						Type type = new TypeToken<List<CityBean>>() {
						}.getType();
						// Gson needs the TypeToken to know the element type of the list, because
						// generic types are erased at runtime.
						List<CityBean> temp = new Gson().fromJson(items, type);
						mData.clear();
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
