package com.ellaza.yiduiyi.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.util.TextUtil;

/**
 * 主界面: the four tabs of AppConfig.MAIN_TAB_FRAGMENTS. Without a chosen city the city picker
 * opens first; it starts this screen again once a city is picked.
 */
public class MainActivity extends FragmentActivity {
	private TextView[] tabs;
	private Fragment current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (TextUtil.isEmpty(MyApp.cid)) {
			startActivity(AppIntent.getLocationActivity(this));
			finish();
			return;
		}
		setContentView(R.layout.layout_screen_main);
		tabs = new TextView[] { (TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_seller),
				(TextView) findViewById(R.id.tab_order), (TextView) findViewById(R.id.tab_user) };
		for (int i = 0; i < tabs.length; i++) {
			final int index = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTab(index);
				}
			});
		}
		showTab(0);
	}

	/**
	 * A tab's fragment is added the first time it is chosen and afterwards only shown or hidden.
	 */
	private void showTab(int index) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		String tag = AppConfig.MAIN_TAB_FRAGMENTS[index].getName();
		Fragment f = fm.findFragmentByTag(tag);
		if (current != null && current != f) {
			ft.hide(current);
		}
		if (f == null) {
			f = Fragment.instantiate(this, tag);
			ft.add(R.id.main_container, f, tag);
		} else {
			ft.show(f);
		}
		ft.commit();
		current = f;
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(Color.parseColor(i == index ? "#E8383D" : "#666666"));
		}
	}
}
