/*
 * Loads the user's commission totals when the host activity is created and shows them, with a
 * button that leads to the withdraw screen. initDatas sends the request. On a success code,
 * data.obj is parsed into mData, and initView then fills each amount field and sets the group
 * colors. initView reads mData, so it must not run before the reply, which is why
 * onActivityCreated calls only initDatas. With any other code or unparsable JSON, the views stay
 * as the layout left them.
 */
package com.ellaza.yiduiyi.app.fragment.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.CommisionBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.fragment.BaseFragment;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommissionFragment extends BaseFragment {

	/**
	 * Null until the commission request succeeds.
	 */
	private CommisionBean mData;
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_fragment_commission, null);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
		initDatas();
	}

	/**
	 * Looks views up again on each call, so it can run once per successful reply.
	 */
	protected void initView() {
		
		TextView tv_Cancarry = (TextView) findViewById(R.id.tv_Cancarry);
		TextView tv_Havemoney = (TextView) findViewById(R.id.tv_Havemoney);
        TextView tv_unpaid = (TextView) findViewById(R.id.tv_unpaid);
        TextView tv_fukuan = (TextView) findViewById(R.id.tv_fukuan);
        TextView tv_paid = (TextView) findViewById(R.id.tv_paid);
        TextView tv_finish = (TextView) findViewById(R.id.tv_finish);
        TextView tv_finishs = (TextView) findViewById(R.id.tv_finishs);
        TextView tv_authstr = (TextView) findViewById(R.id.tv_authstr);
        
        TextView tv_invalid = (TextView) findViewById(R.id.tv_invalid);
        TextView tv_invalids = (TextView) findViewById(R.id.tv_invalids);
        
        // Each amount is the bean's value with the currency sign in front, shown without
        // formatting.
        tv_Cancarry.setText("￥"+mData.getAvailableCommision());
        tv_Havemoney.setText("￥"+mData.getTotalCommision());
        tv_unpaid.setText("￥"+mData.getUnPayCommision());
        tv_paid.setText("￥"+mData.getPayCommision());
        // The paid amount and tv_fukuan are blue, finished and tv_finishs red, invalid and
        // tv_invalids gray; tv_fukuan, tv_finishs and tv_invalids get a color here but no text.
        tv_paid.setTextColor(Color.BLUE);
        tv_fukuan.setTextColor(Color.BLUE);
        tv_finish.setText("￥"+mData.getFinishCommision());
        tv_finish.setTextColor(Color.RED);
        tv_finishs.setTextColor(Color.RED);
        tv_authstr.setText("￥"+mData.getUnAuditCommision());
        tv_invalid.setText("￥"+mData.getInvalidCommision());
        tv_invalid.setTextColor(Color.GRAY);
        tv_invalids.setTextColor(Color.GRAY);
     
       findViewById(R.id.Btn_Sub).setOnClickListener(new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			 Intent intent = AppIntent.getMyWithdrawActivity(mContext);
 			 // Sends KEY_TYPE 1, where the income screen sends 2 to the same activity.
 			 intent.putExtra("KEY_TYPE", 1); 
			 startActivity(intent);
 		}
 	  });
	}

	@Override
	protected void initDatas() {
		
		// Only a success code fills the views; any other code is ignored here, and bad JSON is
		// only logged.
		AsyncHttpClientUtil.getInstance(mContext).commisionLoad(new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == AppCode.CODE_SUCCESS) {
						String obj = json.getJSONObject("data").getString("obj");
						// Parses just the obj string inside data into the bean that initView
						// reads.
						mData = new Gson().fromJson(obj, CommisionBean.class);
						initView();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
