/*
 * Shows a previously placed points-exchange order passed in through the intent and lets the user
 * pay for it again with Alipay (payType 1) or WeChat (payType 5). On submit, loadIsType sets type
 * and points, then submitOrder sends them with payType to the server. It reads the returned key
 * and starts the matching payment SDK. The Alipay result returns through mHandler, and the WeChat
 * result is read in onResume from a live WXPayEntryActivity. Both paths end in loadPayCallBack,
 * which reports the state with the stored key and opens the exchange list, so key must be set by a
 * successful submitOrder first.
 */
package com.ellaza.yiduiyi.app.activity.score;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.bean.IntegratePayBean;
import com.ellaza.yiduiyi.app.bean.OrderPointsDetailBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.payutil.AliPayUtil;
import com.ellaza.yiduiyi.app.payutil.PayResult;
import com.ellaza.yiduiyi.app.payutil.UPPayUtil;
import com.ellaza.yiduiyi.app.payutil.WXPayUtil;
import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;
import com.ellaza.yiduiyi.app.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认
 */
public class ScoreProductAgainPayActivity extends BaseActivity {

	/**
	 * Intent extra holding the serialized OrderPointsDetailBean that initDatas reads into mData.
	 */
	public static final String DATA_KEY = "DATA_KEY";

	private LoadingDialog mLoadingDialog;
	private OrderPointsDetailBean mData;
	private TextView  userAddress, userInfo, productPrice,tv_my_score,
			anyMoney, Btn_submit;
	private int type;
	//积分
	private String points;
	/**
	 * Payment channel sent to the server and used to pick the SDK: 1 Alipay, 5 WeChat, 2 UnionPay.
	 * It starts at 1, so the Alipay path runs if the user never taps a channel.
	 */
	private int payType = 1;
	private ImageView alipayImg,wechartImg,choose_iv;
	/**
	 * Key returned by the resubmit call and echoed back in loadPayCallBack. It stays null until
	 * submitOrder succeeds.
	 */
	private String key;
	private LinearLayout ll_payType,ll_score_product_items;
	
	/**
	 * 使用Handler异步线程处理返回结果
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		// msg.obj is the raw result string that AliPayUtil posts to this handler, since mHandler
		// is passed to AliPayUtil.pay.
		public void handleMessage(Message msg) {
			PayResult payResult = new PayResult((String) msg.obj);
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为9000则代表支付成功
			int state = 0;
			if (TextUtils.equals(resultStatus, "9000")) {
				state = 1;
			} else {
				state = 0;
			}
			// A failed payment is reported too, with state 0, and always under channel 1.
			loadPayCallBack(1, state);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_again_pay);
		super.initNav("订单详情");
		// initDatas reads the intent and then calls initView, so views are bound only after
		// setContentView.
		initDatas();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Returning from the WeChat payment screen resumes this activity, which is when its result
		// can be read.
		onWXPayResult();
	}

	
	@Override
	protected void initView() {

		mLoadingDialog = new LoadingDialog(mContext);
		userInfo = (TextView) findViewById(R.id.TextView_userInfo);
		userAddress = (TextView) findViewById(R.id.TextView_userAddress);
		productPrice = (TextView) findViewById(R.id.TextView_item_price);
		tv_my_score = (TextView) findViewById(R.id.tv_my_score);
		anyMoney = (TextView) findViewById(R.id.TextView_item_money);
		Btn_submit = (TextView) findViewById(R.id.Btn_submit);
		choose_iv =  (ImageView) findViewById(R.id.choose_iv);
		alipayImg =  (ImageView) findViewById(R.id.ImageView_online);
		wechartImg =  (ImageView) findViewById(R.id.ImageView_after);
		ll_payType =  (LinearLayout) findViewById(R.id.ll_payType);
		View recommend_Btn = findViewById(R.id.recommend_Btn);
		ll_score_product_items = (LinearLayout) findViewById(R.id.ll_score_product_items);
		// With no order data, rows stay empty and no click listeners are attached, so the buttons
		// do nothing.
		if (mData == null)
			return;
		userInfo.setText(mData.getObj().getUserName() + "         "
				+ mData.getObj().getCellPhone());
		userAddress.setText(mData.getObj().getAddress());
		// Clearing first keeps rows from doubling if initView runs again.
		ll_score_product_items.removeAllViews();
		for (OrderPointsDetailBean.OrderDetailItemsBean item :mData.getItems()) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.view_product_score_item, null);
			TextView title = (TextView) v.findViewById(R.id.TextView_item_title);
			TextView NumTxt = (TextView) v.findViewById(R.id.TextView_item_num);
			TextView productScore = (TextView) v.findViewById(R.id.TextView_item_score);
			title.setText(item.getTitle());
			NumTxt.setText("x"+item.getNum());
			productScore.setText(item.getPrice()+"积分");
			ll_score_product_items.addView(v);
		}
		productPrice.setText("￥" + mData.getObj().getFreight());
		String txtStr="（我的积分：<font color='#F00101'>"+mData.getObj().getMypoints()+"</font>）";
		tv_my_score.setText(Html.fromHtml(txtStr));
		anyMoney.setText("￥" + mData.getObj().getPayPrice());
		// Marks the points option selected when points are charged. For example, "120" selects it
		// and "0" does not. A null or non-numeric value throws here.
		if (Double.parseDouble(mData.getObj().getPayPoints())>0) {
			recommend_Btn.setSelected(true);
		}else {
			recommend_Btn.setSelected(false);
		}
		findViewById(R.id.Btn_online).setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				alipayImg.setImageResource(R.drawable.gender_sel);
				wechartImg.setImageResource(R.drawable.gender_unsel);
				payType=1;
			}
		});
		findViewById(R.id.Btn_after).setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				wechartImg.setImageResource(R.drawable.gender_sel);
				alipayImg.setImageResource(R.drawable.gender_unsel);
				payType=5;
			}
		});
		findViewById(R.id.Btn_submit).setOnClickListener(
				new OnClickListener() {
					public void onClick(View arg0) {
						// loadIsType must run first because it sets type and points, which
						// submitOrder sends.
						loadIsType();
						submitOrder();
					}
				});
	}
	/**
	 * 筛选类型
	 */
	protected void loadIsType() {
		// Picks the order type from the points to pay. For example, "120" gives type 5 and "0"
		// gives type 2.
		if (Double.parseDouble(mData.getObj().getPayPoints())>0) {
			type=5;
		}else {
			type=2;
		}
		points=mData.getObj().getPayPoints();
	}

	@Override
	protected void initDatas() {

		mData = (OrderPointsDetailBean) getIntent().getSerializableExtra(DATA_KEY);
		initView();
	}
	/**
	 * 重新提交积分兑换
	 */
	protected void submitOrder() {
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).submitAgainOrderScore(
				mData.getObj().getOid(), payType, type, points,  new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String paramString) {
						super.onSuccess(paramString);
						try {
							JSONObject main = new JSONObject(paramString);
							if (main.getInt("code") == AppCode.CODE_SUCCESS) {
								JSONObject mainObject = main.getJSONObject("data");
								// This local mData hides the order field and holds the payment
								// response, not the order.
								IntegratePayBean mData = new Gson().fromJson(String.valueOf(mainObject), IntegratePayBean.class);
								key = mData.getObj().getKey();
								// Type 4 shows success and jumps straight to the exchange list.
								// Any other type launches the SDK chosen by payType.
								if(type!=4){
									if(payType==1){
										IntegratePayBean.AliPayObjBean mAliPayObjBean = mData.getAlipayObj();
										AliPayUtil.pay(mAliPayObjBean.getPartner(), mAliPayObjBean.getSeller_id(), mAliPayObjBean.getSubject(), mAliPayObjBean.getBody(), mAliPayObjBean.getTotal_fee(), mAliPayObjBean.getNotify_url(), mAliPayObjBean.getOut_trade_no(), mAliPayObjBean.getRsa_private(), mHandler, (Activity) mContext);						}
									//微信支付
									if(payType==5){
										IntegratePayBean.weChatObjBean mWeChatObjBean = mData.getWeChatObj();
										//package属于关键字
										mWeChatObjBean.setPackageWeChat(mainObject.getJSONObject("weChatObj").getString("package"));
										WXPayUtil.pay(mContext, mWeChatObjBean.getAppid(), mWeChatObjBean.getPartnerid(), mWeChatObjBean.getPrepayid(), mWeChatObjBean.getPackageWeChat(), mWeChatObjBean.getNoncestr(), mWeChatObjBean.getTimestamp(), mWeChatObjBean.getSign());
									}
									if (payType==2) {
										//银联支付
										IntegratePayBean.UnionpayObjBean mUnionpayObjBean = mData.getUnionpayObj();
										UPPayUtil.pay((Activity) mContext, mUnionpayObjBean.getTn());
									}
								}else {
									Toast.makeText(mContext, "支付成功",Toast.LENGTH_SHORT).show();
									Intent intent =AppIntent.getMyExchangeActivity(mContext);
									// CLEAR_TOP with SINGLE_TOP reuses an existing exchange screen
									// and closes the activities above it, including this one.
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
									intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 
									startActivity(intent);
								}
							} else {
								Toast.makeText(mContext, main.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}
	/**
	 *积分支付回调
	 */
	private void loadPayCallBack(final int payType , final int state) {
		// The payType parameter hides the field. Callers pass 1 from the Alipay handler and 5 from
		// onWXPayResult.
		AsyncHttpClientUtil.getInstance(mContext).loadScoreCallBack(payType,key,state,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String paramString) {
						super.onSuccess(paramString);
						// The exchange list opens after the server call succeeds, whether the
						// payment itself passed or failed.
						Toast.makeText(mContext, state==1 ?"支付成功 ！" : "支付失败",
								Toast.LENGTH_SHORT).show();
						Intent intent = AppIntent.getMyExchangeActivity(mContext);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 
						startActivity(intent);
					}

				});
	}
	
	
	/**
	 * Runs on every resume but acts only when WeChat is the chosen channel and WXPayEntryActivity
	 * is still tracked. An errCode of 0 is reported as state 1, anything else as 0.
	 */
	private void onWXPayResult(){
		if(payType==5){
			WXPayEntryActivity ac = (WXPayEntryActivity) mActivityManager.getActivity(WXPayEntryActivity.class);
			if (ac != null) {
				int state =0;
				int code = ac.getErrCode();
				if(code == 0){
					state=1;
				}else {
					state=0;
				}
				loadPayCallBack(5,state);
			}
		}
	
	}

}
