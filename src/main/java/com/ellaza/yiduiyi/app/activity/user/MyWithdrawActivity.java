package com.ellaza.yiduiyi.app.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.fragment.user.WithdrawFragment;
import com.ellaza.yiduiyi.app.fragment.user.WithdrawInfoFragment;

/**
 * 提现: page 0 the withdrawal form, page 1 the withdrawal records. KEY_TYPE (1 commission,
 * 2 earnings) is handed to both pages as their "type" argument.
 */
public class MyWithdrawActivity extends FragmentActivity {
	/**
	 * WithdrawFragment switches this to page 1 after a successful submission.
	 */
	public ViewPager viewPager;
	private Fragment[] fragments;
	private TextView[] tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_screen_withdraw);
		initNav("提现");

		Bundle args = new Bundle();
		args.putInt("type", getIntent().getIntExtra("KEY_TYPE", 0));
		fragments = new Fragment[] { new WithdrawFragment(), new WithdrawInfoFragment() };
		for (Fragment f : fragments) {
			f.setArguments(args);
		}

		tabs = new TextView[] { (TextView) findViewById(R.id.tab_withdraw), (TextView) findViewById(R.id.tab_record) };
		for (int i = 0; i < tabs.length; i++) {
			final int index = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
		}

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
				// The records are reloaded each time they are shown, so a new withdrawal appears.
				if (position == 1) {
					((WithdrawInfoFragment) fragments[1]).firstLoad();
				}
			}
		});
		selectTab(0);
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(Color.parseColor(i == position ? "#E8383D" : "#666666"));
		}
	}

	private void initNav(String title) {
		((TextView) findViewById(R.id.Nav_Title)).setText(title);
		findViewById(R.id.nav_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.nav_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
