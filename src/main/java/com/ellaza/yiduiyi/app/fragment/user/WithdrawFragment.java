/*
 * Lets the user ask to withdraw a typed amount to a chosen bank card. When the activity is
 * created, it reads the type argument, loads the current balance for that type and loads the bound
 * card for the bank row. Picking a card through the bank account screen returns a BindListBean,
 * whose bindId is kept. Submitting sends the amount, that bindId and the type. On success it
 * switches the host's pager to page 1, clears the input and reloads the balance. type and bindId
 * are the state carried from setup and card choice into each submit.
 */
package com.ellaza.yiduiyi.app.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.user.MyWithdrawActivity;
import com.ellaza.yiduiyi.app.bean.BindBankBean;
import com.ellaza.yiduiyi.app.bean.BindListBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.fragment.BaseFragment;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.SharedPreferencesUtil;
import com.ellaza.yiduiyi.app.util.TextUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawFragment extends BaseFragment {
	/**
	 * Request code that onActivityResult checks to know a result came from the bank account
	 * screen.
	 */
	public static final int REQ_BANK_ACCOUNT = 0x00;
	private TextView name_Text, amount_Txt, bankName, bankAccount;
	private EditText EditText_item_con;
	private BindBankBean mData;
	/**
	 * isDef comes from the bind-bank reply and decides what the bank row shows. bindId is set only
	 * when a card is picked in onActivityResult; until then it is null, and cashSubmit sends it as
	 * it stands.
	 */
	private String isDef,bindId;
	private int type;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_fragment_withdraw, null);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must come first, because loadBank, called from initDatas' reply, writes into
		// views that initView looks up.
		initView();
		initDatas();
	}

	protected void initView() {

		name_Text = (TextView) findViewById(R.id.name_Text);
		amount_Txt = (TextView) findViewById(R.id.amount_Txt);
		bankName = (TextView) findViewById(R.id.bankName);
		bankAccount = (TextView) findViewById(R.id.bankAccount);
		EditText_item_con = (EditText) findViewById(R.id.EditText_item_con);

		findViewById(R.id.ll_bindBankCard).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getMyBankAccountActivity(mContext);
				// Opens the bank account screen with KEY_ACTION 1 and waits for its result under
				// REQ_BANK_ACCOUNT.
				intent.putExtra("KEY_ACTION", 1);
				startActivityForResult(intent, REQ_BANK_ACCOUNT);

			}
		});

		// Requires arguments holding an int "type"; Bundle.getInt returns 0 if the key is absent.
		type = getArguments().getInt("type");
		loadNewMoney(type);
		findViewById(R.id.Btn_Sub).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String price = EditText_item_con.getText().toString().trim();
				// Only emptiness is checked here; the trimmed text goes to the server as typed.
				if (TextUtil.isEmpty(price)) {
					Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT).show();
				} else {
					cashSubmit(price);
				}
			}
		});
	}

	protected void cashSubmit(String price) {
		AsyncHttpClientUtil.getInstance(mContext).cashSubmit(price, bindId, type, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					if (object.getInt("code") == AppCode.CODE_SUCCESS) {
						// The cast requires the host activity to be MyWithdrawActivity; page 1 of
						// its viewPager is shown after a successful submit.
						MyWithdrawActivity ma = (MyWithdrawActivity) getActivity();
						ma.viewPager.setCurrentItem(1);
						EditText_item_con.setText("");

						// Reloads the balance with the same type, so the amount shown reflects the
						// withdrawal just made.
						loadNewMoney(type);
					}
					// Shown for every reply that parses, so the server's msg is what reports both
					// success and refusal.
					Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void initDatas() {
		AsyncHttpClientUtil.getInstance(mContext).bindBank(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					if (object.getInt("code") == AppCode.CODE_SUCCESS) {
						String obj = object.getJSONObject("data").getString("obj");
						// isDef sits in data beside obj, and loadBank receives both it and the
						// parsed card.
						isDef = object.getJSONObject("data").getString("isDef");
						mData = new Gson().fromJson(obj, BindBankBean.class);
						loadBank(isDef, mData);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	protected void loadBank(String isDef, BindBankBean mData) {
		// Example: isDef "1" shows the card's bank name and account; "0" or any other number shows
		// the bind prompt in its own color and hides the account line.
		if (Integer.parseInt(isDef) == 1) {
			bankName.setText(mData.getBankName());
			bankAccount.setVisibility(View.VISIBLE);
			bankAccount.setText(mData.getBindAccount());
		} else {
			bankName.setText("请绑定银行卡");
			bankName.setTextColor(Color.parseColor("#DFDFDF"));
			bankAccount.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取最新的余额
	 * 
	 * @param type
	 */
	public void loadNewMoney(int type) {
		AsyncHttpClientUtil.getInstance(mContext).loadNewMoney(type, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					if (object.getInt("code") == AppCode.CODE_SUCCESS) {
						String money = object.getJSONObject("data").getString("money");
						// The name shown is the login name saved in SharedPreferences, refreshed
						// together with the balance.
						name_Text.setText(SharedPreferencesUtil.read(mContext, AppConfig.LOGIN_NAME));
						amount_Txt.setText("￥" + money);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_BANK_ACCOUNT) {
			if (resultCode == Activity.RESULT_OK) {
				// The bank account screen returns the chosen card under KEY_DATA, and its bindId
				// is what cashSubmit will send.
				BindListBean bank = (BindListBean) data.getSerializableExtra("KEY_DATA");
				bankName.setText(bank.getBankName());
				// Resets the color to black, since loadBank may have changed it while showing the
				// bind prompt.
				bankName.setTextColor(Color.parseColor("#000000"));
				bankAccount.setVisibility(View.VISIBLE);
				bankAccount.setText(bank.getBindAccount());
				bindId = bank.getBindId();
			}
		}
	}
}
