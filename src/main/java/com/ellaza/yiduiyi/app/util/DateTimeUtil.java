/*
 * Formats the current time in a fixed pattern and builds Calendars set to midnight of a given or
 * the current day.
 */
package com.ellaza.yiduiyi.app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateTimeUtil {

	/**
	 * 当前时间，如 "2016-05-20 14:30"
	 */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	/**
	 * 今天零点
	 */
	public static Calendar getCalendar() {
		Calendar cal = Calendar.getInstance();
		// Adds 1 because Calendar months are 0-based while the overload takes 1 to 12.
		return getCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 指定日期零点
	 * @param month 1-12
	 */
	public static Calendar getCalendar(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		// clear() zeroes the hour, minute, second and millisecond, so the result is midnight in
		// the default time zone.
		cal.clear();
		cal.set(year, month - 1, day);
		return cal;
	}
}
