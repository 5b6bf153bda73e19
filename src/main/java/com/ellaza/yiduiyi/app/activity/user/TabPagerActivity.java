/*
 * Base for the two-page screens. A subclass calls initPages from onCreate, which sets the layout,
 * the title bar, two tab labels and a ViewPager over the given fragments. Tab clicks move the
 * pager, and page changes recolour the tabs and call onPageShown. The fragments array is shared
 * between the pager adapter and subclasses, and holds the instances the pager actually shows.
 */
package com.ellaza.yiduiyi.app.activity.user;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;

/**
 * 两页的屏幕（提现、佣金、收益）：导航栏、两个标签和一个ViewPager。
 */
public class TabPagerActivity extends FragmentActivity {
	/**
	 * WithdrawFragment switches this to page 1 after a successful submission.
	 */
	public ViewPager viewPager;
	protected Fragment[] fragments;
	private TextView[] tabs;

	/**
	 * Call once after super.onCreate. titles needs an entry for each of the two tabs, and pages
	 * gives the fragments in tab order.
	 */
	protected void initPages(String title, String[] titles, Fragment... pages) {
		setContentView(R.layout.layout_screen_withdraw);
		// The varargs array itself is kept, and instantiateItem may replace its entries.
		fragments = pages;
		((TextView) findViewById(R.id.Nav_Title)).setText(title);
		findViewById(R.id.nav_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.nav_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tabs = new TextView[] { (TextView) findViewById(R.id.tab_withdraw), (TextView) findViewById(R.id.tab_record) };
		for (int i = 0; i < tabs.length; i++) {
			final int index = i;
			tabs[i].setText(titles[i]);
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
				// FragmentPagerAdapter only calls getItem when the FragmentManager holds no
				// fragment for this position.
				return fragments[position];
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// After a recreation the pager shows the fragments that the FragmentManager restored.
				fragments[position] = (Fragment) super.instantiateItem(container, position);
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
				onPageShown(position);
			}
		});
		// The starting tab is coloured directly here; onPageShown is only reached through the page
		// listener.
		selectTab(0);
	}

	/**
	 * Called when the user or the code turns to a page.
	 */
	protected void onPageShown(int position) {
	}

	/**
	 * Gives the tab at position the highlight colour and every other tab the plain colour.
	 */
	private void selectTab(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(Color.parseColor(i == position ? "#E8383D" : "#666666"));
		}
	}
}
