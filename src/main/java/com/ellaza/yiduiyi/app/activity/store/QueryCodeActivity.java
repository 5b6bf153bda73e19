/*
 * Looks up a group-buy consumption code typed by the user and opens the activation screen with the
 * result. initDatas creates the loading dialog after initView wires the button, and the dialog is
 * shown before each query and handed to the callback. A success code makes Gson parse data into
 * QueryCodeBean, which travels in the intent under "DATA_KEY"; other codes show the server's
 * message.
 */
package com.ellaza.yiduiyi.app.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.bean.QueryCodeBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.TextUtil;
import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryCodeActivity extends BaseActivity {
    private LoadingDialog mLoadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_store_active);
        initNav("团购激活");
        initView();
        initDatas();
    }
    @Override
    protected void initView() {
        final EditText codeTxt=(EditText)findViewById(R.id.codeTxt);
        findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are trimmed before the empty check, so input of only
                // spaces counts as empty and no request is sent.
                String code=codeTxt.getText().toString().trim();
                if (TextUtil.isEmpty(code)) {
                    Toast.makeText(mContext, "请输入消费码", Toast.LENGTH_SHORT).show();
                }else {
                    loadConsumerQuery(code);
                }
            }
        });
    }
    @Override
    protected void initDatas() {
        mLoadingDialog=new LoadingDialog(mContext);
    }

    private void loadConsumerQuery(String disCode) {
        mLoadingDialog.show();
        AsyncHttpClientUtil.getInstance(mContext).LoadConsumerQuery(disCode, new DefaultAsyncCallback(mContext,mLoadingDialog) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject object=new JSONObject(s);
                    if (object.getInt("code")==AppCode.CODE_SUCCESS) {
                        String data = object.getString("data");
                        QueryCodeBean bean = new Gson().fromJson(data, QueryCodeBean.class);
                        Intent intent = AppIntent.getActiveCodeActivity(mContext);
                        // Passing the bean through putExtra requires QueryCodeBean to be
                        // Serializable or Parcelable.
                        intent.putExtra("DATA_KEY", bean);
                        startActivity(intent);
                    }else{
                        Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, so no screen opens and no message
                    // appears.
                    e.printStackTrace();
                }
            }
        });
    }
}
