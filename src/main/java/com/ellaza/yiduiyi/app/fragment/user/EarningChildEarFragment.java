/*
 * Fetches the user's income summary when the host activity is created and fills four text views
 * with it, with a button that opens the withdraw screen. initDatas creates a loading dialog, shows
 * it and sends the request. On a success code, data.obj is parsed into mData, and only then is
 * initView called. initView reads mData, so it cannot run while mData is still null. A non-success
 * code shows the server's msg, and unparsable JSON shows a fixed failure toast.
 */
package com.ellaza.yiduiyi.app.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.IncomeBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.fragment.BaseFragment;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class EarningChildEarFragment extends BaseFragment {
  
    /**
     * Null until the income request succeeds; it is set just before initView runs.
     */
    private IncomeBean mData;
    private LoadingDialog mLoadingDialog;
      
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_earning_ear, null);   
    }
    
    
    public void onActivityCreated(Bundle savedInstanceState) {   
        super.onActivityCreated(savedInstanceState);   
        initDatas();
    }     
    @Override
    protected void initView() {
    	TextView ear_tv = (TextView) findViewById(R.id.ear_tv);
    	// Every amount is shown as the bean's value prefixed with the currency sign, with no
    	// formatting of its own.
    	ear_tv.setText("￥"+mData.getTotalIncome());
    	TextView ear_now_tv = (TextView) findViewById(R.id.ear_now_tv);
    	ear_now_tv.setText("今日收益：￥"+mData.getTodyIncome());
    	TextView may_deposit_tv = (TextView) findViewById(R.id.may_deposit_tv);
    	may_deposit_tv.setText("可提现：￥"+mData.getAvailableWithdraw());
    	TextView alre_deposit_tv = (TextView) findViewById(R.id.alre_deposit_tv);
    	alre_deposit_tv.setText("已提现：￥"+mData.getTotalWithdraw());
    	findViewById(R.id.depositBtn).setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				 Intent intent = AppIntent.getMyWithdrawActivity(mContext);
				 // Sends KEY_TYPE 2 to the withdraw activity, where the commission screen sends 1.
				 intent.putExtra("KEY_TYPE", 2);
				 startActivity(intent);
			}
		});
    }  
	@Override
	protected void initDatas() {
		mLoadingDialog = new LoadingDialog(mContext);
		loadIncome();
	}

	private void loadIncome() {
		mLoadingDialog.show();
		// The same dialog shown above is also handed to DefaultAsyncCallback.
		AsyncHttpClientUtil.getInstance(mContext).loadIncome(new DefaultAsyncCallback(mContext,mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					if (object.getInt("code") == AppCode.CODE_SUCCESS) {
						String obj = object.getJSONObject("data").getString("obj");
						// Each success builds a new bean and redraws every field from it.
						mData = new Gson().fromJson(obj, IncomeBean.class);
						initView();
					}else {
						Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
					}					
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(mContext, "收益加载失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
    
}
