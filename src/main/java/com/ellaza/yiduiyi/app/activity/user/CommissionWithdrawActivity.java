/*
 * Builds the two-tab commission screen by handing TabPagerActivity the title, both tab labels and
 * the two fragments in tab order.
 */
package com.ellaza.yiduiyi.app.activity.user;

import android.os.Bundle;

import com.ellaza.yiduiyi.app.fragment.user.CommissionInfoFragment;
import com.ellaza.yiduiyi.app.fragment.user.MyCommissionFragment;

/**
 * 佣金提现：我的佣金、佣金明细
 */
public class CommissionWithdrawActivity extends TabPagerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPages("佣金提现", new String[] { "我的佣金", "佣金明细" }, new MyCommissionFragment(), new CommissionInfoFragment());
	}
}
