/*
 * Shows the shop handed over as KEY_DATA with its three order counts, each of which opens
 * OrderMangerActivity on its own tab. It also links to the consume-code query and product release
 * screens. initView reads the bean and wires the buttons, and initDatas then fills the views from
 * that bean, so the two must run in that order.
 */
package com.ellaza.yiduiyi.app.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.bean.ShopBean;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的店铺: the shop that UserFragment hands over as KEY_DATA, its order counts (each opens
 * OrderMangerActivity on its tab), consume-code check and product publishing.
 */
public class StoreMainActivity extends BaseActivity {
	private ShopBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_start_store);
		initNav("我的店铺");
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		// KEY_DATA must be present; initDatas reads the bean without a null check.
		bean = (ShopBean) getIntent().getSerializableExtra("KEY_DATA");
		// OrderMangerActivity tabs: 1 待付款, 2 待消费, 3 已消费
		orderTab(R.id.notPayTxt, 1);
		orderTab(R.id.notConsumeTxt, 2);
		orderTab(R.id.completeTxt, 3);
		findViewById(R.id.queryCodeBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, QueryCodeActivity.class));
			}
		});
		findViewById(R.id.releaseBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, ReleaseShopAactivity.class));
			}
		});
	}

	/**
	 * The final payType is captured by the listener and sent as OrderMangerActivity.PAYTYPE_KEY.
	 */
	private void orderTab(int id, final int payType) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, OrderMangerActivity.class);
				intent.putExtra(OrderMangerActivity.PAYTYPE_KEY, payType);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initDatas() {
		ImageLoader.getInstance().displayImage(bean.getLogo(), (ImageView) findViewById(R.id.logoImg));
		((TextView) findViewById(R.id.titleTxt)).setText(bean.getTitle());
		((TextView) findViewById(R.id.auditTxt)).setText("审核状态：" + bean.getAuditStatus());
		((TextView) findViewById(R.id.notPayTxt)).setText("待付款\n" + bean.getNotPayNum());
		((TextView) findViewById(R.id.notConsumeTxt)).setText("待消费\n" + bean.getNotConsumeNum());
		((TextView) findViewById(R.id.completeTxt)).setText("已消费\n" + bean.getCompleteNum());
	}
}
