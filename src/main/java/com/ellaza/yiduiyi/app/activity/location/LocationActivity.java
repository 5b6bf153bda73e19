/*
 * Shows a city picker filled from the server and saves the chosen city before opening the main
 * screen. initDatas shows a loading dialog and calls loadData. On success, loadData refills mData
 * in place, sends its group keys to the side letter strip and refreshes the pinned-header adapter.
 * Tapping a city in the list or in the adapter's hot grid stores its cid and title in shared
 * preferences and in MyApp's static fields, then starts the main activity with task-clearing
 * flags. Back and the nav button leave only once MyApp.cid is non-empty.
 */
package com.ellaza.yiduiyi.app.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.adapter.location.LocationHotAdapter;
import com.ellaza.yiduiyi.app.adapter.location.LocationListAdapter;
import com.ellaza.yiduiyi.app.bean.AreaBean;
import com.ellaza.yiduiyi.app.bean.CityBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.AnimationUtil;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.ellaza.yiduiyi.app.util.SharedPreferencesUtil;
import com.ellaza.yiduiyi.app.util.TextUtil;
import com.ellaza.yiduiyi.app.widget.LetterListView;
import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * 选择城市
 */
public class LocationActivity extends BaseActivity {
	private List<CityBean> mData;
	private PinnedHeaderListView listView;
	private LocationListAdapter mAdapter;
	private TextView containerTip;
	private LetterListView mLetterListView;
	private boolean isShow = false;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_location);
		initNav("选择城市");
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		TextView cityName = (TextView) findViewById(R.id.cityName);
		cityName.setText(MyApp.city_name);
		containerTip = (TextView) findViewById(R.id.ContainerTip);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) containerTip.getLayoutParams();
		// The tip is a square one fifth of the screen width, for example 216 by 216 px on a 1080
		// px wide screen.
		lp.height = lp.width = ScreenUtil.getScreenWidth(LocationActivity.this) / 5;
		containerTip.setLayoutParams(lp);
		// It stays hidden until a letter on the strip is touched.
		containerTip.setVisibility(View.GONE);
		mLetterListView = (LetterListView) findViewById(R.id.LetterListView);
		mLetterListView.setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(int touchState, String s) {
				// rows before the first city section: the hot header, the hot grid and the
				// "全部城市" header
				int num = 3;
				// A touchState of 1 means a finger is on the strip; any other value clears and
				// hides the tip.
				if (touchState == 1) {
					containerTip.setText(s);
					// isShow makes the show animation run once per touch rather than on every
					// letter change; the else branch hides it once in the same way.
					if (!isShow) {
						isShow = true;
						AnimationUtil.toggleView(containerTip, true);
					}
					// City sections start at adapter section 2, so the entry at mData index i is
					// section i+2. num adds each earlier section's header row and its items, so
					// it ends on the header row of the section whose key matches the letter.
					for (int i = 0; i < mData.size(); i++) {
						String key = mData.get(i).getKey();
						// Matching ignores case, so strip letters and group keys may differ in
						// case. If no key matches, the list position is left unchanged.
						if (key.equalsIgnoreCase(s)) {
							listView.setSelection(num);
							break;
						}
						// Worked example: if section 2 holds 4 cities and the letter matches mData
						// index 1, num is 3 + 1 + 4 = 8.
						num += 1 + mAdapter.getCountForSection(i + 2);
					}
				} else {
					containerTip.setText(null);
					if (isShow) {
						isShow = false;
						AnimationUtil.toggleView(containerTip, false);
					}
				}
			}
		});
		findViewById(R.id.nav_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Leaving without a chosen cid is refused with a toast, so the user stays on this
				// screen.
				if (TextUtil.isEmpty(MyApp.cid)) {

					Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();

				} else {

					Intent intent = AppIntent.getMainActivity(mContext);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}
			}
		});
		// The adapter gets this exact list instance. loadData changes it in place with clear and
		// addAll, so notifyDataSetChanged shows the new rows. Assigning a new list here later
		// would cut the adapter off from the data.
		mData = new ArrayList<CityBean>();
		listView = (PinnedHeaderListView) findViewById(R.id.ListView);
		mAdapter = new LocationListAdapter(mContext, mData);
		listView.setAdapter(mAdapter);
		// 定位
		cityName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Acts only when a cid is already set. It looks up the cid of the area whose title
				// equals MyApp.city_name; if several match the last one wins, and if none match
				// the current cid is kept.
				if (!TextUtil.isEmpty(MyApp.cid)) {
					
					if (mData!=null) {
						
						for (CityBean bean : mData) {
							for (AreaBean ab : bean.getList()) {
								
								if (ab.getTitle().equals(MyApp.city_name)) {
									MyApp.cid = ab.getCid();
								}
							}
						}
					}
					
					SharedPreferencesUtil.write(mContext, AppConfig.CID_KEY, MyApp.cid);
					SharedPreferencesUtil.write(mContext, AppConfig.CITY_NAME, MyApp.city_name);
					
					Intent intent = AppIntent.getMainActivity(mContext);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}
			}
		});
		mAdapter.setOnLocationListListener(new LocationListAdapter.LocationListListener() {
			@Override
			public void onItem(AreaBean bean) {
				SharedPreferencesUtil.write(mContext, AppConfig.CID_KEY, bean.getCid());
				SharedPreferencesUtil.write(mContext, AppConfig.CITY_NAME, bean.getTitle());
				// List taps set MyApp.areaName, while MyApp.city_name is left as it was.
				MyApp.cid = bean.getCid();
				MyApp.areaName = bean.getTitle();
				
				Intent intent = AppIntent.getMainActivity(mContext);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

			@Override
			public LocationHotAdapter.LocationHotListener onHotItem() {
				return new LocationHotAdapter.LocationHotListener() {

					@Override
					public void onItem(AreaBean bean) {
						SharedPreferencesUtil.write(mContext, AppConfig.CID_KEY, bean.getCid());
						SharedPreferencesUtil.write(mContext, AppConfig.CITY_NAME, bean.getTitle());
						MyApp.cid = bean.getCid();
						MyApp.areaName = bean.getTitle();
						
						Intent intent = AppIntent.getMainActivity(mContext);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				};
			}
		});
	}

	@Override
	protected void initDatas() {
		mLoadingDialog = new LoadingDialog(mContext);
		mLoadingDialog.show();
		loadData();
	}

	/**
	 * 获取城市数据
	 */
	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).loadCity(new DefaultAsyncCallback(mContext, mLoadingDialog) {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				try {
					JSONObject json = new JSONObject(t);
					int code = json.getInt("code");
					// Any other code leaves the list and the letter strip as they were, with no
					// message.
					if (code == AppCode.CODE_SUCCESS) {
						JSONObject dataObject = json.getJSONObject("data");
						String items = dataObject.getString("items");
						Type type = new TypeToken<List<CityBean>>() {
						}.getType();
						List<CityBean> temp = new Gson().fromJson(items, type);
						// Refilled in place because the adapter holds this same list (see
						// initView).
						mData.clear();
						mData.addAll(temp);

						List<String> keys = new ArrayList<String>();
						for (CityBean bean : mData) {
							String key = bean.getKey();
							keys.add(key);
						}
						// The first group's key is left off the letter strip. This step assumes
						// items holds at least one group.
						keys.remove(0);
						mLetterListView.updateData(keys.toArray(new String[keys.size()]));

						mAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					// Each JSON call that can throw runs before mData is cleared, so a parse error
					// only logs and keeps the old list.
					e.printStackTrace();
				}

			}
		});
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean onKeyDown = false;
		
		// With no cid, back shows a toast and stays on this screen. Otherwise it starts the main
		// activity and then ends the process with System.exit(0). Either way the event is
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			
			if (TextUtil.isEmpty(MyApp.cid)) {
				Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = AppIntent.getMainActivity(mContext);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				
				System.exit(0);
			}

			onKeyDown = true;

		} else {
			// Keys other than a back press go to the default handling.
			onKeyDown = super.onKeyDown(keyCode, event);
		}
		
		return onKeyDown;
		
	}


}
