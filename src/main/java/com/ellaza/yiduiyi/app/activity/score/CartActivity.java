/*
 * Shows the cart rows stored in the local database and writes each plus or minus tap straight back
 * to it. The list is reloaded from the database in onResume rather than in onCreate. Checkout
 * turns the rows into a JSON array for ScoreProductPayActivity.
 */
package com.ellaza.yiduiyi.app.activity.score;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.adapter.score.CartListAdapter;
import com.ellaza.yiduiyi.app.bean.CartItemBean;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.database.CartHandler;
import com.ellaza.yiduiyi.app.database.DBManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车：加减即写数据库，减到0删除该行；结算把数量大于0的商品交给下单页
 */
public class CartActivity extends BaseActivity {

	private List<CartItemBean> mData = new ArrayList<CartItemBean>();
	private CartListAdapter mAdapter;
	private CartHandler mCartHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_points_list);
		initNav("购物车");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 每次回到购物车都重读数据库，下单支付后已清空的商品不再显示
		initDatas();
	}

	@Override
	protected void initView() {
		mCartHandler = DBManager.getInstance(mContext).getCartHandler();
		mAdapter = new CartListAdapter(mContext, mData);
		mAdapter.setOnCartItemClickListener(new CartListAdapter.OnCartItemClickListener() {
			@Override
			public void onAdd(int position, CartItemBean item) {
				// The item may not have a row yet, so it is inserted when absent and updated
				// otherwise.
				if (mCartHandler.isExist(item.getId())) {
					mCartHandler.updateCartItem(item);
				} else {
					mCartHandler.addCartItem(item);
				}
			}

			@Override
			public void onMinus(int position, CartItemBean item) {
				// A row whose count reaches 0 is deleted from the database but stays in mData
				// until the next reload.
				if (item.getNum() == 0) {
					mCartHandler.delCartItem(item.getId());
				} else {
					mCartHandler.updateCartItem(item);
				}
			}
		});
		((ListView) findViewById(R.id.listView)).setAdapter(mAdapter);
		View submitBtn = findViewById(R.id.Btn_submit);
		submitBtn.setVisibility(View.VISIBLE);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitCart();
			}
		});
	}

	@Override
	protected void initDatas() {
		mData.clear();
		// onCreate has already run initView, so mCartHandler is set by the time onResume reaches
		// this point.
		mData.addAll(mCartHandler.getCart());
		mAdapter.notifyDataSetChanged();
	}

	private void submitCart() {
		JSONArray array = new JSONArray();
		try {
			for (CartItemBean item : mData) {
				// Rows at 0 are skipped: two items with counts 2 and 0 produce an array holding a
				// single object with that first item's pid and num 2.
				if (item.getNum() > 0) {
					JSONObject o = new JSONObject();
					o.put("pid", item.getId());
					o.put("num", item.getNum());
					array.put(o);
				}
			}
		} catch (JSONException e) {
		}
		Intent intent = AppIntent.getScoreProductPayActivity(mContext);
		intent.putExtra(ScoreProductPayActivity.KEY_PITEMS, array.toString());
		startActivity(intent);
	}
}
