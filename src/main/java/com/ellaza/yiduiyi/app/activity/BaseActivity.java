/*
 * Base for the app's screens. It registers each new activity with the shared ActivityManager and
 * offers helpers for the title bar, ending list refreshes, hiding the keyboard and showing an
 * empty view. Subclasses call super.onCreate first, then set their layout, then call initNav or
 * initNav2. Those helpers look up the nav views by id, so the layout must contain them.
 */
package com.ellaza.yiduiyi.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.manager.ActivityManager;
import com.ellaza.yiduiyi.app.util.DateTimeUtil;
import com.ellaza.yiduiyi.app.widget.xlistview.XListView;

/**
 * Activity基类，Activity需要继承自此类
 */
public abstract class BaseActivity extends Activity {
	protected Context mContext;
	/**
	 * A shared single instance; each activity passing through onCreate is added to it.
	 */
	protected ActivityManager mActivityManager = ActivityManager.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext is null until this runs, so subclasses must call super.onCreate before any
		// helper that uses it.
		mContext = this;
		mActivityManager.addActivity(this);
	}
	/**
	 * 初始化控件
	 */
	protected abstract void initView();
	/**
	 * 初始化数据
	 */
	protected abstract void initDatas();
	
	
	
	/**
	 *  初始化头部底部导航
	 *  @param Title 导航title标题
	 */
	protected void initNav(String Title){
		initNav(Title,true,false);
	}
	
	
	/**
	 *  初始化头部底部导航
	 *  @param Title 导航title标题
	 *  @param 是否显示左键，是否显示右键
	 */
	protected void initNav(String Title,boolean isShowleft,boolean isShowRight){
		TextView tv = (TextView)findViewById(R.id.Nav_Title);
		tv.setText(Title);
		
		// INVISIBLE rather than GONE, so a hidden button still keeps its space in the bar.
		findViewById(R.id.nav_left).setVisibility(isShowleft?View.VISIBLE:View.INVISIBLE);
		findViewById(R.id.nav_right).setVisibility(isShowRight?View.VISIBLE:View.INVISIBLE);
		findViewById(R.id.nav_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Toggled on each right-button tap in initNav2 and kept per activity, so it starts false and
	 * then alternates true, false, true.
	 */
	private boolean isClick;
	/**
	 * 初始化头部底部导航
	 */
	protected void initNav2(String Title,boolean isShowleft,boolean isShowRight){
		TextView tv = (TextView)findViewById(R.id.Nav_Title);
		tv.setText(Title);
		
		findViewById(R.id.nav_left).setVisibility(isShowleft?View.VISIBLE:View.INVISIBLE);
		findViewById(R.id.nav_right).setVisibility(isShowRight?View.VISIBLE:View.INVISIBLE);
		findViewById(R.id.nav_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		final TextView rightBtn = (TextView) findViewById(R.id.rightBtn);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isClick = !isClick;
				setRightBtnClick(isClick,rightBtn);
				
			}
		});
	}
	
	/**
	 * Empty hook; subclasses override it to react to the right button's new state.
	 */
	protected void setRightBtnClick(boolean isClick ,TextView tv){
		
	}
	
	/**
	 * 刷新视图
	 * 
	 * @param listview
	 * @param state
	 *            1.下拉刷新，0.更新，其他值.加载更多
	 */
	public void onComplete(XListView listview, int state) {
		// ON_REFRESH ends a pull-down refresh, ON_FIRST_REFRESH calls updateBack, and any other
		// state ends a load-more. Only the two refresh cases stamp the current time.
		if (state == AppConfig.ON_REFRESH) {
			listview.stopRefresh();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else if (state == AppConfig.ON_FIRST_REFRESH) {
			listview.updateBack();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else {
			listview.stopLoadMore();
		}
	}
	
	protected void collapseSoftInputMethod(EditText inputText){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
	}
	
	protected void toggleEmptyView(View emptyContanier,boolean isShow){
		// GONE removes the view from layout, so nothing is left in its place.
		emptyContanier.setVisibility(isShow?View.VISIBLE:View.GONE);
	}
}
