/*
 * Every method goes through one private SharedPreferences file; strings are read and written by
 * key, and getUser assembles a UserBean from fixed keys.
 */
package com.ellaza.yiduiyi.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellaza.yiduiyi.app.bean.UserBean;
import com.ellaza.yiduiyi.app.constants.AppConfig;

/**
 * 本地配置存储（文件名 AppConfig.CONFIG_TXT）
 */
public class SharedPreferencesUtil {

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(AppConfig.CONFIG_TXT, Context.MODE_PRIVATE);
	}

	/**
	 * 读取，未保存时返回 ""
	 */
	public static String read(Context context, String key) {
		// The "" default means a stored empty string and a missing key look the same.
		return getPreferences(context).getString(key, "");
	}

	/**
	 * 保存
	 */
	public static void write(Context context, String key, String value) {
		// commit writes synchronously, blocking until the file is saved.
		getPreferences(context).edit().putString(key, value).commit();
	}

	/**
	 * 已保存的登录用户，未登录时各字段为 null
	 */
	public static UserBean getUser(Context context) {
		SharedPreferences sp = getPreferences(context);
		UserBean user = new UserBean();
		// Unlike read, the user fields default to null, so an unset key stays distinguishable from
		// "".
		user.setUid(sp.getString(AppConfig.UID, null));
		user.setU(sp.getString(AppConfig.U, null));
		user.setUserName(sp.getString(AppConfig.USER_NAME, null));
		user.setLoginName(sp.getString(AppConfig.LOGIN_NAME, null));
		user.setPassword(sp.getString(AppConfig.PASSWORD, null));
		user.setCellPhone(sp.getString(AppConfig.CELL_PHONE, null));
		user.setEmail(sp.getString(AppConfig.EMAIL, null));
		user.setLogo(sp.getString(AppConfig.HEAD_ICON, null));
		user.setInviteCode(sp.getString(AppConfig.INVITECODE, null));
		return user;
	}
}
