/*
 * Static view helpers sharing a 300 ms duration: a fade in or out, an empty-view toggle without
 * animation, and a tab indicator slide.
 */
package com.ellaza.yiduiyi.app.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 视图动画工具
 */
public class AnimationUtil {

	private static final int DURATION = 300;

	/**
	 * 淡入显示或淡出隐藏
	 */
	public static void toggleView(View view, boolean isShow) {
		Animation anim = isShow ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
		anim.setDuration(DURATION);
		view.startAnimation(anim);
		view.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * 显示或隐藏空数据视图
	 */
	public static void toggleEmptyView(View emptyView, boolean isShow) {
		emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * 选项卡指示条从第from个平移到第to个，指示条宽度为屏幕宽度的1/count
	 */
	public static void startIndicatorAnim(int from, int to, int count, Context context, View indicator) {
		// Each tab slot is a screen width divided by count, for example 1080 px / 4 = 270 px per
		// slot.
		int w = ScreenUtil.getScreenWidth(context) / count;
		// With w = 270, moving from tab 1 to tab 3 translates from 270 px to 810 px.
		TranslateAnimation anim = new TranslateAnimation(from * w, to * w, 0, 0);
		anim.setDuration(DURATION);
		// fillAfter keeps the indicator drawn at its end position, since a view animation does not
		// move the view's layout.
		anim.setFillAfter(true);
		indicator.startAnimation(anim);
	}
}
