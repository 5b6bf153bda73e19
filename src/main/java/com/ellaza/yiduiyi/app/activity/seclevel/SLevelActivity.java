/*
 * Lists the categories fetched through load in a plain ArrayAdapter of titles and opens the
 * product list of the one tapped. mData holds the parsed categories and mTitles holds their titles
 * in the same order, so a list position indexes both. Subclasses change the request by overriding
 * load, and may override getNavTitle and onType to change the title and the tap action.
 */
package com.ellaza.yiduiyi.app.activity.seclevel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.bean.TypeTwoBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppIntent;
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
 * 二级分类
 */
public class SLevelActivity extends BaseActivity {
	public static final String KEY_TID = "KEY_TID";
	public static final String KEY_TITLE = "KEY_TITLE";

	private List<TypeTwoBean> mData;
	private List<String> mTitles;
	private ArrayAdapter<String> mAdapter;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_screen_slevel);
		// getNavTitle is called from onCreate before initView, so an override must not rely on
		// fields set in initView or initDatas.
		initNav(getNavTitle());
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		mData = new ArrayList<TypeTwoBean>();
		mTitles = new ArrayList<String>();
		mAdapter = new ArrayAdapter<String>(mContext, R.layout.layout_screen_slevel_item, mTitles);
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is valid for mData because mTitles is rebuilt from mData, in the same
				// order, after every successful load.
				onType(mData.get(position));
			}
		});
	}

	@Override
	protected void initDatas() {
		mLoadingDialog = new LoadingDialog(mContext);
		mLoadingDialog.show();
		// The loading dialog is shown first and handed to the callback together with the context.
		load(new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// On any other code, or on a JSONException, both lists keep their previous
					// contents.
					if (json.getInt("code") == AppCode.CODE_SUCCESS) {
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

	protected String getNavTitle() {
		return getIntent().getStringExtra(KEY_TITLE);
	}

	/**
	 * 点选的分类打开其商品列表
	 */
	protected void onType(TypeTwoBean bean) {
		Intent intent = AppIntent.getIProductListActivity(mContext);
		// The category's tid and title are passed under the same keys this screen reads, KEY_TID
		// and KEY_TITLE.
		intent.putExtra("KEY_TID", bean.getTid());
		intent.putExtra("KEY_TITLE", bean.getTitle());
		startActivity(intent);
	}

	/**
	 * 二级分类：父分类KEY_TID下的分类
	 */
	protected void load(DefaultAsyncCallback callback) {
		// A missing KEY_TID becomes 0, so the request is sent with "0".
		String tid = String.valueOf(getIntent().getIntExtra(KEY_TID, 0));
		AsyncHttpClientUtil.getInstance(mContext).loadTypeTwo(tid, 0, callback);
	}
}
