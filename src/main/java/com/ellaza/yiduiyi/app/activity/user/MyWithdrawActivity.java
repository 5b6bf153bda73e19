package com.ellaza.yiduiyi.app.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ellaza.yiduiyi.app.fragment.user.WithdrawFragment;
import com.ellaza.yiduiyi.app.fragment.user.WithdrawInfoFragment;

/**
 * 提现: page 0 the withdrawal form, page 1 the withdrawal records. KEY_TYPE (1 commission,
 * 2 earnings) is handed to both pages as their "type" argument.
 */
public class MyWithdrawActivity extends TabPagerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = new Bundle();
		args.putInt("type", getIntent().getIntExtra("KEY_TYPE", 0));
		Fragment[] pages = { new WithdrawFragment(), new WithdrawInfoFragment() };
		for (Fragment f : pages) {
			f.setArguments(args);
		}
		initPages("提现", new String[] { "提现", "提现记录" }, pages);
	}

	@Override
	protected void onPageShown(int position) {
		// The records are reloaded each time they are shown, so a new withdrawal appears.
		if (position == 1) {
			((WithdrawInfoFragment) fragments[1]).firstLoad();
		}
	}
}
