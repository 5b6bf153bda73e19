/*
 * Shows a points product, chosen by a pid intent extra, together with its comments, and keeps a
 * per-product row in the local cart database. Each onResume runs firstLoad, which clears the
 * running total and calls initDatas. initDatas reloads the product and comments and seeds num and
 * score from any cart row. Each add from the adapter raises totalPrice and num, writes the cart
 * row through refreshCart and redraws the sum with refreshSum. The buy button passes a JSON array
 * of pid and num to the points payment screen.
 */
package com.ellaza.yiduiyi.app.activity.score;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.adapter.score.ScoreProductDetailAdapter;
import com.ellaza.yiduiyi.app.bean.CartItemBean;
import com.ellaza.yiduiyi.app.bean.ScoreProductDetailBean;
import com.ellaza.yiduiyi.app.bean.SellerCommBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.database.CartHandler;
import com.ellaza.yiduiyi.app.database.DBManager;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.TextUtil;
import com.ellaza.yiduiyi.app.widget.xlistview.XListView;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreProductDetailActivity extends BaseActivity {

	
	private XListView xlistview;
	private ScoreProductDetailAdapter mAdapter;
	private ScoreProductDetailBean mData ;
	/**
	 * Intent extra for the product id. It is also forwarded to the evaluation screen.
	 */
	public static final String PID_KEY="PID_KEY";
	private  String pid;
	/**
	 * Refresh state handed to onComplete. firstLoad sets it to the first-refresh value, which also
	 * triggers the start delay in loadData.
	 */
	private int state;
	private TextView submitBtn, sumTxt,cartCountTxt;
	private ImageView cartImg;
	/**
	 * Units of this product in the cart. It is seeded from the cart row, raised by one per add,
	 * and sent as num in the buy payload.
	 */
	private int num = 0;
	/**
	 * Points added since the last resume. The cart's earlier amount is kept apart in score.
	 */
	private float totalPrice;
	private SellerCommBean mComms;
	/**
	 * Points already in the cart at resume, computed as price times num. refreshSum adds
	 * totalPrice to it.
	 */
	private int score;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_product_detail);
		super.initNav("商品详情",true,false);
		// Data loading is left to onResume, so it runs again every time the screen comes back, for
		// example from the cart.
		initView();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		firstLoad(); 
	}
	
	
	@Override
	protected void initView() {
		
		sumTxt = (TextView) findViewById(R.id.TextView_sum);
		submitBtn = (TextView) findViewById(R.id.Btn_submit);
		cartImg = (ImageView) findViewById(R.id.cartImg);
		cartCountTxt = (TextView) findViewById(R.id.TextView_cart_count);
		
		mAdapter = new ScoreProductDetailAdapter(mContext);
		xlistview = (XListView) findViewById(R.id.xlistview);
		xlistview.setAdapter(mAdapter);
		// A detail page has no paging. Pull-to-refresh reloads comments and product.
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				loadCommData();
				loadData();
			}

			@Override
			public void onLoadMore() {
				
			}
		});
		
		mAdapter.setOnScoreProductDetailListener(new ScoreProductDetailAdapter.OnScoreProductDetail() {
			
			@Override
			public void onSubmit(ScoreProductDetailBean.ScoreProductObjBean bean) {
				// A price that does not parse counts as 0 points, but num still goes up by one.
				float temp = TextUtil.toFloat(bean.getPrice(), 0);
				totalPrice += temp;
				num += 1;
				refreshSum();
				// A positive count takes the add-one-unit path in refreshCart.
				refreshCart(bean, 1);
			}
			
			@Override
			public void onComm() {
				//评价
				Intent intent = AppIntent.getScoreEvaluateDetailActivity(mContext);
				//评价信息
				intent.putExtra("KEY_DATA", mComms);
				//商品id
				intent.putExtra(PID_KEY, mData.getObj().getPid());
				//总体评价
				intent.putExtra("KEY_EVALSTAR", String.valueOf(mData.getObj().getEvalStar()));
				
				startActivity(intent);
			}
		});
		
		findViewById(R.id.Btn_cart).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getCartActivity(mContext));
			}
		});
		
	}

	@Override
	protected void initDatas() {
		
		pid=getIntent().getStringExtra(PID_KEY);
		
		loadCommData();
		loadData();
		
		CartHandler cartHandler = DBManager.getInstance(mContext).getCartHandler();
		// Integer.parseInt throws if the pid extra is missing or not numeric.
		CartItemBean item = cartHandler.getCartItem(Integer.parseInt(pid));
		if (item != null) {
			submitBtn.setText("立即购买");
			submitBtn.setBackgroundColor(Color.parseColor("#F00101"));
			//设置积分价格
			score=Integer.parseInt(item.getPrice())*item.getNum();
			sumTxt.setText("合计"+(double)score+"积分");
			cartCountTxt.setText(String.valueOf(item.getNum()));
			cartCountTxt.setVisibility(View.VISIBLE);
			num=item.getNum();
			submitBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(MyApp.uid==null){
						startActivity(AppIntent.getLoginActivity(mContext));
					}else {
						
						// The payload for pid 12 with 3 units is [{"pid":12,"num":3}].
						JSONArray array = new JSONArray();
						JSONObject o = new JSONObject();
						try {
							o.put("pid", Integer.parseInt(pid));
							o.put("num", num);
							array.put(o);
						} catch (JSONException e1) {
						}
						submitCart(array.toString());
					}
				}
			});
		}else {
			submitBtn.setText("请选择商品");
			submitBtn.setBackgroundColor(Color.parseColor("#888888"));
			sumTxt.setText("合计0.00积分");
			cartCountTxt.setVisibility(View.GONE);
			num = 0;
			score = 0;
		}
	}
	
	private void firstLoad(){
		state = AppConfig.ON_FIRST_REFRESH;
		// 已加入的积分已计入购物车合计，重新计算
		totalPrice = 0;
		// Starts the list's refresh indicator before initDatas sends the requests, and onComplete
		// later stops it.
		xlistview.fisrtRefresh();
		initDatas();
	}
	private void loadData(){
		AsyncHttpClientUtil.getInstance(mContext).loadScoreProductView(pid,new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				doRes(s);
			}
			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				onComplete(xlistview, state);
			}
			@Override
			public void sendStartMessage() {
				super.sendStartMessage();
				// Only the first refresh waits one second before the request starts.
				if (state == AppConfig.ON_FIRST_REFRESH) {
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	private void doRes(String s){
		try {
			JSONObject main  = new JSONObject(s);
			if (main.getInt("code") == AppCode.CODE_SUCCESS) {
				String obj = main.getString("data");
				mData = new Gson().fromJson(obj, ScoreProductDetailBean.class);
				mAdapter.setData(mData);
			}
		} catch (JSONException e) {

		}finally{
			// Runs in finally, so the refresh indicator also stops on a parse error or a
			// non-success code.
			onComplete(xlistview, state);
		}
	}
	
	private void loadCommData(){
		AsyncHttpClientUtil.getInstance(mContext).loadScoreProductsComm(pid,"1",0,new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject main  = new JSONObject(s);
					if (main.getInt("code") == AppCode.CODE_SUCCESS) {
						String obj = main.getString("data");
						// Kept so onComm can forward the comments to the evaluation screen.
						mComms = new Gson().fromJson(obj, SellerCommBean.class);
						mAdapter.setScoreProductComm(mComms);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	
	private void refreshSum(){
		if(totalPrice>0){
			// For example, with score 150 and one added unit at 50, totalPrice is 50 and the sum
			// shows 200 scaled to two decimals.
			sumTxt.setText("合计" + TextUtil.getScaleValue(totalPrice+score,2) + "积分");
			submitBtn.setText("立即购买");
			submitBtn.setBackgroundColor(Color.parseColor("#F00101"));
			submitBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(MyApp.uid==null){
						startActivity(AppIntent.getLoginActivity(mContext));
					}else {
						
						JSONArray array = new JSONArray();
						JSONObject o = new JSONObject();
						try {
							o.put("pid", Integer.parseInt(pid));
							o.put("num", num);
							array.put(o);
						} catch (JSONException e1) {
						}
						submitCart(array.toString());
					}
				}
			});
		}else {
			// Reached only while nothing has been added since the last resume.
			submitBtn.setText("请选择商品");
			submitBtn.setBackgroundColor(Color.parseColor("#3E4347"));
			sumTxt.setText("合计" + totalPrice + "积分");
		}
	}
	protected void submitCart(String pitems) {
		Intent intent = AppIntent.getScoreProductPayActivity(mContext);
		intent.putExtra("KEY_PITEMS", pitems);
		startActivity(intent);
	}
	
	/**
	 * The sign of num picks the action, and this num hides the field. A negative value removes one
	 * unit and deletes the row when it reaches zero. Any other value adds one unit and creates a
	 * row with count 1 if none exists.
	 */
	private void refreshCart(ScoreProductDetailBean.ScoreProductObjBean data, int num){
		
		CartHandler cartHandler = DBManager.getInstance(mContext).getCartHandler();
		CartItemBean item = cartHandler.getCartItem(Integer.parseInt(data.getPid()));
		//减少购物车
		if (num < 0) {
			if (item != null) {
				if (item.getNum() - 1 == 0) {
					cartHandler.delCartItem(Integer.parseInt(data.getPid()));
				} else {
					item.setNum(item.getNum() - 1);
					cartHandler.updateCartItem(item);
				}
			}
		} else {
			if (item != null) {
				item.setNum(item.getNum() + 1);
				cartHandler.updateCartItem(item);
			} else {
				item = new CartItemBean();
				item.setId(Integer.parseInt(data.getPid()));
				item.setImg(data.getImg());
				item.setNum(1);
				item.setPrice(data.getPrice());
				item.setTitle(data.getTitle());
				cartHandler.addCartItem(item);
			}
		}
		if (item != null) {
			// The badge shows the unit count left on the cart item bean after the change.
			cartCountTxt.setText(String.valueOf(item.getNum()));
			cartCountTxt.setVisibility(View.VISIBLE);
		} else {
			cartCountTxt.setText(String.valueOf(1));
			cartCountTxt.setVisibility(View.VISIBLE);
		}
	}
	
}
