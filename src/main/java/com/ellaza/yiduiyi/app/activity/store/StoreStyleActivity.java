package com.ellaza.yiduiyi.app.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.bean.TypeTwoBean;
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
 * 商家类型：点选的类型以KEY_DATA返回
 */
public class StoreStyleActivity extends BaseActivity {
	private List<TypeTwoBean> mData;
	private List<String> mTitles;
	private ArrayAdapter<String> mAdapter;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_merchant_list);
		initNav("商家类型");
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		mData = new ArrayList<TypeTwoBean>();
		mTitles = new ArrayList<String>();
		mAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mTitles);
		ListView listView = (ListView) findViewById(R.id.merchant_list);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("KEY_DATA", mData.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	protected void initDatas() {
		mLoadingDialog = new LoadingDialog(mContext);
		mLoadingDialog.show();
		// 全部二级分类
		AsyncHttpClientUtil.getInstance(mContext).loadTypeTwo("0", 1, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						String items = json.getJSONObject("data").getString("items");
						Type type = new TypeToken<List<TypeTwoBean>>() {
						}.getType();
						List<TypeTwoBean> temp = new Gson().fromJson(items, type);
						mData.clear();
						mData.addAll(temp);
						mTitles.clear();
						for (TypeTwoBean bean : mData) {
							mTitles.add(bean.getTitle());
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
