/*
 * Reuses the second-level category screen, but fills it with every category instead of only those
 * under KEY_TID.
 */
package com.ellaza.yiduiyi.app.activity.seclevel;

import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;

/**
 * 全部分类
 */
public class MoreSLevelActivity extends SLevelActivity {

	@Override
	protected void load(DefaultAsyncCallback callback) {
		AsyncHttpClientUtil.getInstance(mContext).loadAllType(callback);
	}
}
