/*
 * Feeds a pinned-header list of cities. Section 0 is one row holding a three-column grid of hot
 * cities, section 1 is a bare header, and each later section shows one CityBean's areas under its
 * key. Sections from 2 on map to mData by subtracting defSection, so the list has two more
 * sections than there are CityBeans. The hot grid is filled from the first CityBean's list and
 * takes its click callback from the listener's onHotItem, while plain rows report taps through
 * onItem. Header and row views are built anew on every call, and passed-in views are never reused.
 */
package com.ellaza.yiduiyi.app.adapter.location;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.bean.AreaBean;
import com.ellaza.yiduiyi.app.bean.CityBean;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.ellaza.yiduiyi.app.widget.abslistview.NoScrollGridView;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class LocationListAdapter extends SectionedBaseAdapter {
	private List<CityBean> mData;
	/**
	 * Number of fixed sections ahead of the city data; subtracting it from a section gives the
	 * mData index, e.g. section 4 reads mData.get(2).
	 */
	private int defSection = 2;
	private Context mContext;

	public LocationListAdapter(Context context, List<CityBean> data) {
		super();
		mContext = context;
		mData = data;

	}

	@Override
	public int getCountForSection(int section) {
		// section 0 holds the hot-city grid, section 1 is only a header
		if (section == 0) {
			return 1;
		}
		if (section == 1) {
			return 0;
		}

		List<AreaBean> list = mData.get(section - defSection).getList();
		return list == null ? 0 : list.size();

	}

	@Override
	public Object getItem(int section, int position) {
		// Valid only for sections from 2 on; the fixed sections have no entry in mData.
		return mData.get(section - defSection).getList().get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		return position;
	}

	@Override
	public int getSectionCount() {
		// With three CityBeans this returns 5: the two fixed sections plus sections 2 to 4.
		return mData.size() + defSection;
	}

	@Override
	public View getSectionHeaderView(int section, View view, ViewGroup parent) {

		view = new TextView(mContext);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		int pixel = ScreenUtil.getPixel(mContext, 5);
		view.setPadding(pixel * 2, pixel, 0, pixel);
		view.setBackgroundColor(Color.parseColor("#EEEEEE"));
		((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		((TextView) view).setTextColor(Color.parseColor("#6A6A6A"));
		if (section == 0) {
			((TextView) view).setText("热门城市");
		} else if (section == 1) {
			((TextView) view).setText("全部城市");
		} else {
			((TextView) view).setText(mData.get(section - defSection).getKey());
		}

		return view;
	}

	@Override
	public View getItemView(int section, int position, View view,
			ViewGroup parent) {
		if (section == 0) {
			view = new NoScrollGridView(mContext);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			int hor = ScreenUtil.getPixel(mContext, 15);
			int ver = ScreenUtil.getPixel(mContext, 10);
			view.setPadding(hor, ver, hor, hor);
			((NoScrollGridView) view).setHorizontalSpacing(hor);
			((NoScrollGridView) view).setVerticalSpacing(ver);
			((NoScrollGridView) view).setNumColumns(3);

			// With no data the grid gets no adapter. Otherwise the listener must already be set,
			// since onHotItem is called here while the row is built.
			if (mData.size() != 0) {
				LocationHotAdapter mAdapter = new LocationHotAdapter(mData
						.get(0).getList(), mContext);
				((NoScrollGridView) view).setAdapter(mAdapter);
				mAdapter.setOnLocationHotListener(onLocationListListener
						.onHotItem());
			}

		} else {
			view = new TextView(mContext);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			int pixel = ScreenUtil.getPixel(mContext, 10);
			int pixel2 = ScreenUtil.getPixel(mContext, 6);
			view.setPadding(pixel, pixel2, 0, pixel2);
			view.setBackgroundResource(android.R.color.white);
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			final AreaBean bean = mData.get(section - defSection).getList()
					.get(position);
			((TextView) view).setText(bean.getTitle());
			// Each row captures its own bean, so a tap reports the area shown in that row.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onLocationListListener.onItem(bean);
				}
			});
		}
		return view;
	}

	private LocationListListener onLocationListListener;

	public void setOnLocationListListener(
			LocationListListener onLocationListListener) {
		this.onLocationListListener = onLocationListListener;
	}

	/**
	 * onHotItem supplies the listener handed to the hot-city grid adapter; onItem receives the
	 * area from a tapped plain row.
	 */
	public interface LocationListListener {
		public LocationHotAdapter.LocationHotListener onHotItem();

		public void onItem(AreaBean bean);

	}

}
