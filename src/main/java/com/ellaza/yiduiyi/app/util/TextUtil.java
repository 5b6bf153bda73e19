/*
 * Static string helpers: an emptiness check, two-decimal money formatting, lenient float parsing,
 * and half-up rounding.
 */
package com.ellaza.yiduiyi.app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 字符串工具
 */
public class TextUtil {

	/**
	 * 是否为空（null或""）
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 格式化金额，保留两位小数，如 25 -> "25.00"
	 */
	public static String fomat(double value) {
		// The "0.00" pattern always gives two decimals and at least one integer digit: 0.5 gives
		// "0.50".
		return new DecimalFormat("0.00").format(value);
	}

	/**
	 * 字符串转float，转换失败时返回默认值
	 */
	public static float toFloat(String str, float defValue) {
		try {
			// Invalid text throws NumberFormatException and null throws NullPointerException; both
			// return defValue.
			return Float.parseFloat(str);
		} catch (Exception e) {
			return defValue;
		}
	}

	/**
	 * 四舍五入保留scale位小数
	 */
	public static double getScaleValue(double value, int scale) {
		// Going through String.valueOf rounds the decimal text: 2.675 with scale 2 gives 2.68,
		// whereas new BigDecimal(2.675) would hold the binary value just below it.
		return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
