/*
 * Lists the bank accounts bound to the user, loaded by loadBindList, as bank name and account
 * number. mData and mTitles are filled at matching indexes, so a list position maps to its
 * BindListBean. Only when the screen is started with KEY_ACTION 1 is a click listener attached,
 * which returns the tapped account as KEY_DATA with an OK result.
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
import com.ellaza.yiduiyi.app.bean.BindListBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行账号：已绑定的账户。KEY_ACTION为1时点选一个账户，以KEY_DATA返回。
 */
public class MyBankAccountActivity extends BaseActivity {
	private List<BindListBean> mData;
	private List<String> mTitles;
	private ArrayAdapter<String> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_screen_slevel);
		initNav("银行账号");
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		// The lists and adapter are created here because initDatas, called afterwards, fills them
		// from its response.
		mData = new ArrayList<BindListBean>();
		mTitles = new ArrayList<String>();
		mAdapter = new ArrayAdapter<String>(mContext, R.layout.layout_screen_slevel_item, mTitles);
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(mAdapter);
		// The extra is read once. Without it, or with any other value, rows cannot be picked.
		if (getIntent().getIntExtra("KEY_ACTION", 0) == 1) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent data = new Intent();
					data.putExtra("KEY_DATA", mData.get(position));
					setResult(RESULT_OK, data);
					finish();
				}
			});
		}
	}

	@Override
	protected void initDatas() {
		AsyncHttpClientUtil.getInstance(mContext).loadBindList(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// Any other code leaves the previous list as it was, without a message.
					if (json.getInt("code") == AppCode.CODE_SUCCESS) {
						String items = json.getJSONObject("data").getString("items");
						// The TypeToken keeps the element type, so Gson returns BindListBean
						// objects instead of generic maps.
						Type type = new TypeToken<List<BindListBean>>() {
						}.getType();
						List<BindListBean> temp = new Gson().fromJson(items, type);
						mData.clear();
						mData.addAll(temp);
						mTitles.clear();
						for (BindListBean bean : mData) {
							// For example, the bank name and the account are joined by two spaces
							// on one line.
							mTitles.add(bean.getBankName() + "  " + bean.getBindAccount());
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
