/*
 * Binds a phone number. The user requests an SMS code, which starts a 90-second countdown on the
 * button, then submits the number and the code. On success the server's cellPhone value is
 * returned to the caller under PHONE_RESULT with RESULT_OK, and the activity finishes. onCreate
 * calls initDatas, which binds the views and then calls initView to attach the listeners, because
 * initView reads those views. acodeHandler ticks the countdown once a second and is cleared when a
 * code request is refused and in onDestroy.
 */
package com.ellaza.yiduiyi.app.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.TextUtil;
import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机activity
 */
public class BinDingActivity extends BaseActivity {
	/**
	 * The result extra key the caller reads the bound number from.
	 */
	public static final String PHONE_RESULT = "PHONE_RESULT";
	private EditText phone, et_acode;
	private ImageView delete1, delete2;
	private TextView acode, ok;
	private String phoneNum, acodeNum;
	/**
	 * Seconds left on the countdown; startAcodeAnim sets it and acodeHandler decrements it.
	 */
	private int acodeIndex;

	private LoadingDialog mLoadingDialog;

	@Override
	@SuppressLint("ResourceAsColor")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_binding);
		initNav("绑定手机");
		// initView is not called here because initDatas calls it only after the views are found.
		initDatas();
	}

	@Override
	protected void initView() {
		// These values are read once during setup, before anything can be typed; the click
		// handlers read the fields fresh each time.
		phoneNum = phone.getText().toString().trim();
		acodeNum = et_acode.getText().toString().trim();
		delete1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phone.setText(null);
			}
		});
		delete2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et_acode.setText(null);
			}
		});
		acode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The countdown starts before the request is sent; a refused number resets the button.
				if (TextUtil.isEmpty(phone.getText().toString().trim())) {
					Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				startAcodeAnim();
				loadAcode(phone.getText().toString().trim());
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TextUtil.isEmpty(phone.getText().toString().trim())) {
					Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtil.isEmpty(et_acode.getText().toString().trim())) {
					Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
					return;
				}
				loadBinDing(phone.getText().toString().trim(), et_acode.getText().toString().trim());
			}
		});
	}

	@Override
	protected void initDatas() {
		mLoadingDialog = new LoadingDialog(mContext);
		phone = (EditText) findViewById(R.id.EditText_phone);
		et_acode = (EditText) findViewById(R.id.EditText_acode);
		delete1 = (ImageView) findViewById(R.id.Btn_delPhone);
		delete2 = (ImageView) findViewById(R.id.Btn_delAcode);
		acode = (TextView) findViewById(R.id.Btn_acode);
		ok = (TextView) findViewById(R.id.Btn_OK);
		initView();
	}

	/**
	 * 绑定手机请求
	 * 
	 * @param cellPhone
	 * @param inpcode
	 */
	private void loadBinDing(String cellPhone, String inpcode) {
		// The code goes before the phone number in this call.
		AsyncHttpClientUtil.getInstance(mContext).binDing(inpcode, cellPhone,
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject json = new JSONObject(t);
							if (json.getInt("code") == AppCode.CODE_SUCCESS) {
								// data and obj arrive as strings holding nested JSON. The number
								// returned to the caller comes from obj.cellPhone, not from the
								// text field.
								JSONObject data = new JSONObject(json.getString("data"));
								JSONObject obj = new JSONObject(data.getString("obj"));
								Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
								Intent intent = new Intent();
								intent.putExtra(PHONE_RESULT, obj.getString("cellPhone"));
								setResult(RESULT_OK, intent);
								finish();
							} else {
								Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取验证码
	 * 
	 * @param phone
	 */
	private void loadAcode(String phone) {
		AsyncHttpClientUtil.getInstance(mContext).sendSMS(3, phone, null,
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject json = new JSONObject(t);
							if (json.getInt("code") == AppCode.CODE_SUCCESS) {
								Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
							} else {
								// A refused request stops the pending tick and resets the button
								// at once, without waiting for the countdown to end.
								acodeHandler.removeMessages(0);
								acode.setText("发送验证码");
								acode.setEnabled(true);
								Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取验证码倒计时
	 */
	private Handler acodeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Trace from 90: the text shows 90 and the index drops to 89, repeating every 1000 ms.
			// On the tick that shows 1 the index reaches 0, so the button is reset right away;
			// counts 90 to 2 are each seen for about a second.
			acode.setText(acodeIndex + "秒后重发");
			acodeIndex--;
			if (acodeIndex > 0) {
				acodeHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				acode.setText("发送验证码");
				acode.setEnabled(true);
			}
		};
	};

	@Override
	protected void onDestroy() {
		// Dropping the pending tick keeps the handler from touching the button after the activity
		// is destroyed.
		acodeHandler.removeMessages(0);
		super.onDestroy();
	}

	/**
	 * 获取验证码倒计时开启动画
	 */
	private void startAcodeAnim() {
		acodeIndex = 90;
		// Disabling the button prevents a second countdown from starting while one is running.
		acode.setEnabled(false);
		// Zero delay shows the first count right away rather than after a second.
		acodeHandler.sendEmptyMessageDelayed(0, 0);
	}
}
