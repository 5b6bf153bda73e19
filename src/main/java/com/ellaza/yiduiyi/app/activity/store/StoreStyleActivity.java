/*
 * Lets the user pick a merchant type from the second-level type list of SLevelActivity, with all
 * types loaded through loadTypeTwo.
 */
package com.ellaza.yiduiyi.app.activity.store;

import android.content.Intent;

import com.ellaza.yiduiyi.app.activity.seclevel.SLevelActivity;
import com.ellaza.yiduiyi.app.bean.TypeTwoBean;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;

/**
 * 商家类型：点选的类型以KEY_DATA返回
 */
public class StoreStyleActivity extends SLevelActivity {

	@Override
	protected String getNavTitle() {
		return "商家类型";
	}

	@Override
	protected void onType(TypeTwoBean bean) {
		// The tapped TypeTwoBean is returned as the KEY_DATA extra of an OK result, and the result
		// is set before finish() so the caller receives it.
		Intent intent = new Intent();
		intent.putExtra("KEY_DATA", bean);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void load(DefaultAsyncCallback callback) {
		// 全部二级分类
		AsyncHttpClientUtil.getInstance(mContext).loadTypeTwo("0", 1, callback);
	}
}
