/*
 * Reads the width, height and density from the context's display metrics and converts dp to
 * pixels.
 */
package com.ellaza.yiduiyi.app.util;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtil {

	/**
	 * 屏幕宽度（px）
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 屏幕高度（px）
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 屏幕密度
	 */
	public static float getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * dp转px
	 */
	public static int getPixel(Context context, int dp) {
		// Adding 0.5 rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.
		return (int) (dp * getScreenDensity(context) + 0.5f);
	}
}
