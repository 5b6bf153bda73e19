/*
 * Loads a points-exchange order summary from the server for the item string passed in the intent,
 * shows its items, freight and points balance, and lets the user pick an address, whether to spend
 * points, and a payment channel. The chain is onCreate, then initDatas, then LoadData; views and
 * listeners are set up only in initView, which runs after that request succeeds and fills mData.
 * loadIfData turns the points toggle into type and points, and submitOrder sends these with the
 * address and payType. The Alipay result comes through mHandler and the WeChat result is checked
 * in onResume, and both are reported through loadPayCallBack with the key saved from the submit
 * response.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.bean.AddrBean;
import com.ellaza.yiduiyi.app.bean.IntegratePayBean;
import com.ellaza.yiduiyi.app.bean.ScoreSubmitCartBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.database.DBManager;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.payutil.AliPayUtil;
import com.ellaza.yiduiyi.app.payutil.PayResult;
import com.ellaza.yiduiyi.app.payutil.UPPayUtil;
import com.ellaza.yiduiyi.app.payutil.WXPayUtil;
import com.ellaza.yiduiyi.app.util.TextUtil;
import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;
import com.ellaza.yiduiyi.app.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreProductPayActivity extends BaseActivity {

	/**
	 * Intent extra holding the item string; it is sent to the server both when loading the summary
	 * and when submitting.
	 */
	public static final String KEY_PITEMS = "KEY_PITEMS";
	private LoadingDialog mLoadingDialog;
	private ImageView alipayImg;
	private ImageView wechartImg;
	private String pitems;
	private ScoreSubmitCartBean mData;
	private TextView userInfo;
	private TextView userAddress;
	private TextView productPrice;
	private TextView productScore;
	private TextView anyMoney;
	private TextView NumTxt;
	/**
	 * Request code for the address picker; onActivityResult accepts only this code together with
	 * RESULT_OK.
	 */
	public static final int REQ_ADDRESS = 0;
	// 地址id
	private String aId;
	private ImageView choose_iv;
	private TextView tv_my_score;
	// 支付方式
	private int type;

	private TextView title;
	private TextView Btn_submit;
	/**
	 * Parsed from the server's total price in initView; loadIfData compares the points balance
	 * against it.
	 */
	private Double TotalPrice;
	private int ComSum;
	private int BuyNum = 1;
	private int OBuyNum = -1;
	// 推荐币抵扣
	private Double points;
	// 三方回调Key
	private String key;

	/**
	 * 支付方式
	 */
	private int payType = 1;
	/**
	 * Hidden only when points cover the whole total and freight is zero, because no payment
	 * channel is then needed.
	 */
	private LinearLayout ll_payType;
	private LinearLayout ll_score_product_items;

	/**
	 * Receives the Alipay result string, since submitOrder passes this handler to AliPayUtil;
	 * status "9000" maps to 1, anything else maps to 0.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			PayResult payResult = new PayResult((String) msg.obj);
			String resultStatus = payResult.getResultStatus();
			int payStatus = 0;
			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				payStatus = 1;
			}
			// Channel 1 is the same value payType uses for Alipay.
			loadPayCallBack(1, payStatus);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_product_pay);
		initNav("提交订单");
		// This only starts the request; initView runs later, from LoadData's callback.
		initDatas();
	}

	@Override
	protected void initDatas() {
		pitems = getIntent().getStringExtra(KEY_PITEMS);
		LoadData();
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void initView() {
		mLoadingDialog = new LoadingDialog(mContext);
		userInfo = (TextView) findViewById(R.id.TextView_userInfo);
		userAddress = (TextView) findViewById(R.id.TextView_userAddress);
		productPrice = (TextView) findViewById(R.id.TextView_item_price);
		tv_my_score = (TextView) findViewById(R.id.tv_my_score);
		anyMoney = (TextView) findViewById(R.id.TextView_item_money);
		Btn_submit = (TextView) findViewById(R.id.Btn_submit);
		choose_iv = (ImageView) findViewById(R.id.choose_iv);

		alipayImg = (ImageView) findViewById(R.id.ImageView_online);
		wechartImg = (ImageView) findViewById(R.id.ImageView_after);
		ll_payType = (LinearLayout) findViewById(R.id.ll_payType);
		ll_score_product_items = (LinearLayout) findViewById(R.id.ll_score_product_items);
		final View recommend_Btn = findViewById(R.id.recommend_Btn);
		// If the parsed data is null, no rows or prices are shown and only the click listeners are
		// attached.
		if (mData != null) {
			// Clears earlier rows so that another initView call does not duplicate the item list.
			ll_score_product_items.removeAllViews();
			for (ScoreSubmitCartBean.ProductListBean bean : mData.getPlist()) {
				View v = LayoutInflater.from(mContext).inflate(R.layout.view_product_score_item, null);
				TextView title = (TextView) v.findViewById(R.id.TextView_item_title);
				TextView NumTxt = (TextView) v.findViewById(R.id.TextView_item_num);
				TextView productScore = (TextView) v.findViewById(R.id.TextView_item_score);
				title.setText(bean.getTitle());
				NumTxt.setText("x" + bean.getNum());
				productScore.setText(bean.getPrice() + "积分");
				ll_score_product_items.addView(v);
			}
			TotalPrice = Double.valueOf(mData.getObj().getTotalPrice());
			productPrice.setText("￥" + mData.getObj().getFreight());
			String txtStr = "（我的积分：<font color='#F00101'>" + mData.getObj().getMypoints() + "</font>）";
			tv_my_score.setText(Html.fromHtml(txtStr));
			// An empty aid means the server returned no default address; aId then stays unset and
			// submitting shows the prompt instead.
			if (!mData.getObj().getAid().equals("")) {
				userAddress.setVisibility(View.VISIBLE);
				aId = mData.getObj().getAid();
				userInfo.setText(mData.getObj().getUserName() + "         " + mData.getObj().getCellPhone());
				userAddress.setText(mData.getObj().getAddress());
			} else {
				userInfo.setText("请选择地址");
				userAddress.setVisibility(View.GONE);
			}
			// Applies the toggle's current state so that type, points and the amount due are set
			// before any click.
			loadIfData(recommend_Btn);
			// With a zero balance no listener is attached, so the points toggle cannot change.
			if (Double.parseDouble(mData.getObj().getMypoints()) != 0) {
				recommend_Btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						recommend_Btn.setSelected(!recommend_Btn.isSelected());
						loadIfData(recommend_Btn);
					}

				});
			}
		}

		findViewById(R.id.Btn_defaultAddress).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getMyAddressActivity(mContext);
				intent.putExtra("KEY_ACTION", 1);
				// The picked address comes back in onActivityResult under REQ_ADDRESS.
				startActivityForResult(intent, REQ_ADDRESS);
			}
		});
		findViewById(R.id.Btn_online).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alipayImg.setImageResource(R.drawable.gender_sel);
				wechartImg.setImageResource(R.drawable.gender_unsel);
				// payType 1 is Alipay and 5 is WeChat; submitOrder also has a UnionPay branch for
				// 2, but no button here sets it.
				payType = 1;
			}
		});
		findViewById(R.id.Btn_after).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wechartImg.setImageResource(R.drawable.gender_sel);
				alipayImg.setImageResource(R.drawable.gender_unsel);
				payType = 5;
			}
		});
		findViewById(R.id.Btn_submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(aId)) {
					Toast.makeText(mContext, "请选择地址", Toast.LENGTH_SHORT).show();
				} else {
					// Recomputes type and points right before sending, so the request matches the
					// toggle's current state.
					loadIfData(recommend_Btn);
					submitOrder();
				}
			}
		});
	}

	/**
	 * 提交订单
	 */
	protected void submitOrder() {
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).submitOrderScore(aId, pitems, payType, type, points,
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject object = new JSONObject(s);
							if (object.getInt("code") == AppCode.CODE_SUCCESS) {
								JSONObject items = object.getJSONObject("data");

								IntegratePayBean bean = new Gson().fromJson(items.toString(), IntegratePayBean.class);
								// Kept for loadPayCallBack, which reports the third-party result
								// against this order.
								key = bean.getObj().getKey();
								// type 4 means points cover everything, so no payment app is
								// launched and the exchange list opens at once.
								if (type != 4) {
									if (payType == 1) {
										IntegratePayBean.AliPayObjBean aliBean = bean.getAlipayObj();
										AliPayUtil.pay(aliBean.getPartner(),
												aliBean.getSeller_id(),
												aliBean.getSubject(), aliBean.getBody(), aliBean.getTotal_fee(),
												aliBean.getNotify_url(),
												aliBean.getOut_trade_no(), aliBean.getRsa_private(), mHandler,
												(Activity) mContext);
									}
									if (payType == 5) {
										IntegratePayBean.weChatObjBean chatBean = bean.getWeChatObj();
										// Copied straight from the raw weChatObj JSON, since
										// package is a Java keyword and cannot be a plain field
										// name.
										chatBean.setPackageWeChat(items.getJSONObject("weChatObj").getString("package"));
										WXPayUtil.pay(mContext, chatBean.getAppid(), chatBean.getPartnerid(),
												chatBean.getPrepayid(), chatBean.getPackageWeChat(),
												chatBean.getNoncestr(),
												chatBean.getTimestamp(), chatBean.getSign());
									}

									if (payType == 2) {
										IntegratePayBean.UnionpayObjBean unionpayObjBean = bean.getUnionpayObj();
										UPPayUtil.pay((Activity) mContext, unionpayObjBean.getTn());
									}
								} else {
									Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
									Intent intent = AppIntent.getMyExchangeActivity(mContext);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									startActivity(intent);
								}
								// The cart is cleared on every successful submission, before any
								// payment outcome is known.
								DBManager.getInstance(mContext).getCartHandler().clearCart();
							} else {
								// A non-success code only shows the server message; no payment
								// starts and the cart is kept.
								Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * 支付结果回调
	 * 
	 * @param payTypeOf
	 *            支付类型（1,支付宝; 5，微信）
	 * @param status
	 *            支付结果 1为支付成功
	 */
	private void loadPayCallBack(int payTypeOf, final int status) {
		// On a successful report it shows the result, opens the exchange list with CLEAR_TOP and
		// SINGLE_TOP, and finishes this screen whether the payment succeeded or failed.
		AsyncHttpClientUtil.getInstance(mContext).loadScoreCallBack(payTypeOf, key, status,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						Toast.makeText(mContext, status == 1 ? "支付成功 ！" : "支付失败", Toast.LENGTH_SHORT).show();
						Intent intent = AppIntent.getMyExchangeActivity(mContext);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						finish();
					}
				});
	}

	/**
	 * Example with total 100 and freight 0: selected with 30 points gives type 5, points 30 and 70
	 * due; selected with 150 points gives type 4, points 100 and 0 due. With freight 10 and 150
	 * points it gives type 5, points 100 and 10 due. Unselected gives type 2, points 0 and 110
	 * due.
	 */
	private void loadIfData(View recommend_Btn) {
		if (recommend_Btn.isSelected()) {
			// Only zero freight allows paying fully with points; any freight forces a payment
			// channel, with points capped at the total.
			if (Double.parseDouble(mData.getObj().getFreight())==0) {
				if (Double.parseDouble(mData.getObj().getMypoints()) < TotalPrice) {
					ll_payType.setVisibility(View.VISIBLE);
					type = 5;
					points = Double.parseDouble(mData.getObj().getMypoints());
				} else {
					ll_payType.setVisibility(View.GONE);
					type = 4;
					points = TotalPrice;
				}				
			} else {
				ll_payType.setVisibility(View.VISIBLE);
				type = 5;
				if (Double.parseDouble(mData.getObj().getMypoints()) < TotalPrice) {
					points = Double.parseDouble(mData.getObj().getMypoints());
				} else {
					points = TotalPrice;
				}
			}
			
		} else {
			ll_payType.setVisibility(View.VISIBLE);
			type = 2;
			points = 0d;
		}
		// The amount due is the total minus the points used, plus freight, formatted by TextUtil.
		String anyPrices = TextUtil.fomat(TotalPrice - points + Double.parseDouble(mData.getObj().getFreight()));
		anyMoney.setText("￥" + anyPrices);
	}

	// 加载订单数据
	private void LoadData() {
		// A non-success code or a JSON error leaves mData null and initView never runs.
		AsyncHttpClientUtil.getInstance(mContext).loadSubmitCart(pitems, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject res = new JSONObject(s);
					if (res.getInt("code") == AppCode.CODE_SUCCESS) {
						String data = res.getString("data");
						mData = new Gson().fromJson(data, ScoreSubmitCartBean.class);
						initView();
					}
				} catch (JSONException e) {
					/* do nothing */
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_ADDRESS && resultCode == RESULT_OK) {
			// Replaces the shown address, and aId takes the picked address's id as a string.
			AddrBean d = (AddrBean) data.getSerializableExtra("KEY_DATA");
			userInfo.setText(d.getUserName() + "         " + d.getCellPhone());
			userAddress.setText(d.getAddress());
			userAddress.setVisibility(View.VISIBLE);
			aId = d.getAid() + "";
		}
	}

	@Override
	protected void onResume() {
		/**
		 * 微信支付成功之后，页面跳转回设置订单的页面
		 */
		super.onResume();
		// Runs on every resume, including the first one and the return from the WeChat app.
		onWXPayResult();

	}

	/**
	 * 微信支付回调
	 */
	private void onWXPayResult() {
		// Acts only when WeChat is the chosen channel and the WeChat entry activity is still
		// tracked by mActivityManager; errCode 0 maps to status 1.
		if (payType == 5) {
			WXPayEntryActivity ac = (WXPayEntryActivity) mActivityManager.getActivity(WXPayEntryActivity.class);
			if (ac != null) {
				int payStatus = 0;
				if (ac.getErrCode() == 0) {
					payStatus = 1;
				}
				loadPayCallBack(5, payStatus);
			}
		}
	}

}
