/*
 * Builds the two-tab earnings screen by handing TabPagerActivity the title, both tab labels and
 * the two fragments in tab order.
 */
package com.ellaza.yiduiyi.app.activity.user;

import android.os.Bundle;

import com.ellaza.yiduiyi.app.fragment.user.EarningChildEarFragment;
import com.ellaza.yiduiyi.app.fragment.user.EarningInfoFragment;

/**
 * 我的收益：收益、收益明细
 */
public class EarningActivity extends TabPagerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPages("我的收益", new String[] { "我的收益", "收益明细" }, new EarningChildEarFragment(), new EarningInfoFragment());
	}
}
