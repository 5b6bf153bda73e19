/*
 * Signs the user in. The button checks that both fields are filled, then login sends them while
 * the loading dialog shows. On a success code, the user from the response is given the typed name
 * and password, written to shared preferences and set on MyApp, and the screen closes. An error
 * code shows the server message and keeps the screen open.
 */
package com.ellaza.yiduiyi.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.bean.UserBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.SharedPreferencesUtil;
import com.ellaza.yiduiyi.app.util.TextUtil;
import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：保存用户并设置MyApp.user、uid、u
 */
public class LoginActivity extends BaseActivity {
	private EditText loginNameEdit, passwordEdit;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_login);
		initNav("登录");
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		loginNameEdit = (EditText) findViewById(R.id.loginNameEdit);
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		findViewById(R.id.loginBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The login name is trimmed but the password is taken as typed, so spaces in a
				// password are kept.
				String loginName = loginNameEdit.getText().toString().trim();
				String password = passwordEdit.getText().toString();
				if (TextUtil.isEmpty(loginName)) {
					Toast.makeText(mContext, "请输入账号", Toast.LENGTH_SHORT).show();
				} else if (TextUtil.isEmpty(password)) {
					Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
				} else {
					login(loginName, password);
				}
			}
		});
	}

	@Override
	protected void initDatas() {
		// Created after initView, which is harmless because the button listener only uses it once
		// clicked.
		mLoadingDialog = new LoadingDialog(mContext);
	}

	private void login(final String loginName, final String password) {
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).login(loginName, password, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					if (object.getInt("code") == AppCode.CODE_SUCCESS) {
						String obj = object.getJSONObject("data").getString("obj");
						UserBean user = new Gson().fromJson(obj, UserBean.class);
						// The login name and password come from this screen's input, not from the
						// response, and are set before saveUser so they are stored too.
						user.setLoginName(loginName);
						user.setPassword(password);
						// Preferences are written first, so the stored copy exists before the
						// in-memory MyApp fields are set and the screen finishes.
						saveUser(user);
						MyApp.user = user;
						MyApp.uid = user.getUid();
						MyApp.u = user.getU();
						finish();
					} else {
						Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A malformed response is only logged, and the screen stays open.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Writes each user field under its own AppConfig key through SharedPreferencesUtil; the logo
	 * goes under HEAD_ICON.
	 */
	private void saveUser(UserBean user) {
		SharedPreferencesUtil.write(mContext, AppConfig.UID, user.getUid());
		SharedPreferencesUtil.write(mContext, AppConfig.U, user.getU());
		SharedPreferencesUtil.write(mContext, AppConfig.USER_NAME, user.getUserName());
		SharedPreferencesUtil.write(mContext, AppConfig.LOGIN_NAME, user.getLoginName());
		SharedPreferencesUtil.write(mContext, AppConfig.PASSWORD, user.getPassword());
		SharedPreferencesUtil.write(mContext, AppConfig.CELL_PHONE, user.getCellPhone());
		SharedPreferencesUtil.write(mContext, AppConfig.EMAIL, user.getEmail());
		SharedPreferencesUtil.write(mContext, AppConfig.HEAD_ICON, user.getLogo());
		SharedPreferencesUtil.write(mContext, AppConfig.INVITECODE, user.getInviteCode());
	}
}
