/*
 * Shows an order found by a code query, passed in as DATA_KEY, with one checkable row per consume
 * code, and activates the checked codes in one request. The ids of the checked rows are joined
 * into one string and sent. The server's msg is shown as a toast, and the screen closes only on a
 * success code.
 */
package com.ellaza.yiduiyi.app.activity.store;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.bean.QueryCodeBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活消费码：显示查到的订单和它的消费码，勾选的消费码一起激活
 */
public class ActiveCodeActivity extends BaseActivity {
	private QueryCodeBean mData;
	private ListView mListView;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_merchant_active);
		initNav("激活消费码");
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		// DATA_KEY must be present; its title, user name and items are read right away.
		mData = (QueryCodeBean) getIntent().getSerializableExtra("DATA_KEY");
		((TextView) findViewById(R.id.merchant_title)).setText(mData.getTitle());
		((TextView) findViewById(R.id.merchant_user)).setText("买家：" + mData.getUserName());
		List<String> codes = new ArrayList<String>();
		for (QueryCodeBean.CodeItemBean item : mData.getItems()) {
			// 状态与订单状态相同：2待消费，3已消费
			String[] state = AppConfig.STORE_ORDERDATA[item.getStatus()];
			codes.add(item.getDisCode() + (state.length > 0 ? "  " + state[0] : ""));
		}
		mListView = (ListView) findViewById(R.id.listView);
		mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		mListView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_multiple_choice, codes));
		findViewById(R.id.merchant_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String ocIds = "";
				SparseBooleanArray checked = mListView.getCheckedItemPositions();
				// Rows were added in item order, so checked position i matches item i.
				for (int i = 0; i < mData.getItems().size(); i++) {
					if (checked.get(i)) {
						// Each checked id is followed by a comma: ids 12 and 15 give "12,15,".
						// With nothing checked, an empty string is sent.
						ocIds += mData.getItems().get(i).getOcId() + ",";
					}
				}
				loadActive(ocIds);
			}
		});
	}

	@Override
	protected void initDatas() {
		// The dialog is only shown on a button tap, which cannot come before onCreate has created
		// the dialog here.
		mLoadingDialog = new LoadingDialog(mContext);
	}

	private void loadActive(String ocIds) {
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).loadActiveCode(ocIds, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
					if (object.getInt("code") == AppCode.CODE_SUCCESS) {
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
