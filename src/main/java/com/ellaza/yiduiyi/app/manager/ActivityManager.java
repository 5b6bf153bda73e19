/*
 * Keeps a lazily created, process-wide stack of activities registered through addActivity. Each
 * activity stays held until removeActivity is called with it, and getActivity looks one up by its
 * class.
 */
package com.ellaza.yiduiyi.app.manager;

import java.util.Stack;

import android.app.Activity;

/**
 * Activity管理：记录创建过的Activity，按类查找
 */
public class ActivityManager {

	private static ActivityManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityManager() {
	}

	public static synchronized ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	/**
	 * 添加Activity
	 * 
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 移除Activity
	 */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 获取指定类的Activity，有多个时取最后添加的
	 * 
	 * @param cls
	 * @return 没有时返回null
	 */
	public Activity getActivity(Class<?> cls) {
		// Searches from the top, so the most recently added match wins; equals on the class means
		// a subclass instance does not match.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			if (activity.getClass().equals(cls)) {
				return activity;
			}
		}
		return null;
	}
}
