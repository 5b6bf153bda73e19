/*
 * Sets up process-wide services when the app starts and keeps session and location values in
 * public static fields that other code reads directly. onCreate stores the instance and starts
 * crash reporting and the image loader. It then loads the saved user, client id and area from
 * shared preferences, and finally starts location updates, the map SDK and push. The location
 * callback overwrites Latitude, Longitude and city_name on each fix, so readers see 0.0 and null
 * until the first fix arrives.
 */
package com.ellaza.yiduiyi.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.ellaza.yiduiyi.app.bean.UserBean;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.ellaza.yiduiyi.app.util.SharedPreferencesUtil;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.IOException;

/**
 * 自定义的Application
 * 
 */
public class MyApp extends Application {
	
	/**
	 * Written by the location callback below; they stay 0.0 (and city_name null) until a non-null
	 * fix is received.
	 */
	public static double Latitude;
	public static double Longitude;
	public static String city_name;
	
	/**
	 * Set at the very start of onCreate so later code can reach the application object without
	 * being handed a Context.
	 */
	public static MyApp instance;
	public static String u;
	public static String uid;
	public static UserBean user;
	public static String cid;
	public static final String CACHEFILE = "com/ellaza/yiduiyi/img/cache";
	public static String areaid;
	public static String areaName;
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;		
		initDebugPlugin();
		initImageLoader();
		// uid and u are copied out of the stored user once here; reassigning user later does not
		// update these two fields.
		user = SharedPreferencesUtil.getUser(this);
		uid = user.getUid();
		u = user.getU();
		cid = SharedPreferencesUtil.read(this, AppConfig.CID_KEY);
		areaid = SharedPreferencesUtil.read(this, AppConfig.AREAID_KEY);
		areaName = SharedPreferencesUtil.read(this, AppConfig.AREA_NAME);
		BDLocation();
		SDKInitializer.initialize(getApplicationContext());
		BDPush();
	}

	private void initDebugPlugin() {
		Context context = getApplicationContext();
		// 初始化Bugly
		CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", BuildConfig.DEBUG);
	}
	
	public String getVersionName() throws Exception{  
	    PackageManager packageManager = getPackageManager();  
	    PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);  
	    String version = packInfo.versionName;  
	    return version;  
	} 
	
	/**
	 * 初始化图片加载器
	 */
	private void initImageLoader(){
		
		// The screen size caps the size of decoded bitmaps kept in memory, through
		// memoryCacheExtraOptions below.
		int w = ScreenUtil.getScreenWidth(getApplicationContext());
		int h = ScreenUtil.getScreenHeight(getApplicationContext());
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), CACHEFILE);
		// The disk cache in cacheDir keeps to the size, file count and names set below; should it
		// not open, the builder makes its own with the same settings in its default folder.
		DiskCache diskCache = null;
		try {
			// The limit is 50 * 1024 * 1024 = 52,428,800 bytes or 100 files, and file names are
			// MD5 hashes of the image URI.
			diskCache = new LruDiscCache(cacheDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 100);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Two loader threads run at one below normal priority. LIFO order starts the most recently
		// requested image first, such as rows just scrolled into view. Only one size of each image
		// is held in memory, and weak references let cached bitmaps be reclaimed under memory
		// pressure.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCacheExtraOptions(w, h)
				.threadPoolSize(2)
		        .threadPriority(Thread.NORM_PRIORITY - 1)
		        .denyCacheImageMultipleSizesInMemory()
		        .memoryCache(new WeakMemoryCache())
		        .memoryCacheSize(10 * 1024 * 1024)  // 10Mb
				.diskCacheSize(50 * 1024 * 1024) 
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		        .tasksProcessingOrder(QueueProcessingType.LIFO)
		        .diskCacheFileCount(100)
		        .diskCache(diskCache)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}
	/**
	 * 启动百度定位
	 */
	private void BDLocation(){
		// The client is kept only in this local variable; fixes come back through the registered
		// listener after start().
		LocationClient mLocationClient = new LocationClient(this);     //声明LocationClient类
		BDLocationCallBack locationCallBack = new BDLocationCallBack();
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
		option.setOpenGps(true);//可选，默认false,设置是否使用gps
		option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(locationCallBack);    //注册监听函数
		mLocationClient.start();
	}
	
	/**
	 * 百度定位的回调接口
	 */
	private class BDLocationCallBack implements BDLocationListener{
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored, so the static fields keep the last known values.
			if (location != null) {
				city_name = location.getCity();
				Longitude = location.getLongitude();
				Latitude = location.getLatitude();
				Log.d("tag", "经度 ： " + location.getLongitude());
				Log.d("tag", "纬度 ： " + location.getLatitude());
				Log.d("tag", "城市 ： " + location.getCity());
				
				Log.d("tag", " ---------------------- ");
			}
		}
	}
	
	/**
	 * 百度推送
	 */
	private void BDPush() {
		// Registers the app with the push service under the given API key.
		PushManager.startWork(getApplicationContext(),
				0, "YOUR_BAIDU_PUSH_API_KEY");
	}
}
