/*
 * Feeds a pinned-header list where each CityBean is one section, titled by its key and listing its
 * areas as text rows, with section indexes matching mData indexes directly. Header and row views
 * are styled only when first created and reused afterwards, so each call only rebinds the text
 * and, for rows, the click listener. Taps report the row's AreaBean to the listener's onItem.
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

import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class LocationListAdapter2 extends SectionedBaseAdapter {
	private List<CityBean> mData;
	private Context mContext;

	public LocationListAdapter2(Context context, List<CityBean> data) {
		super();
		mContext = context;
		mData = data;

	}

	@Override
	public int getCountForSection(int section) {

		// A CityBean with a null list gives an empty section.
		List<AreaBean> list = mData.get(section).getList();
		return list == null ? 0 : list.size();

	}

	@Override
	public Object getItem(int section, int position) {
		return mData.get(section).getList().get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		return position;
	}

	@Override
	public int getSectionCount() {
		return mData.size();
	}

	@Override
	public View getSectionHeaderView(int section, View view, ViewGroup parent) {
		// Styling runs only for a new view; a recycled header already carries it and only gets new
		// text.
		if (view == null) {
			view = new TextView(mContext);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			int pixel = ScreenUtil.getPixel(mContext, 5);
			view.setPadding(pixel * 2, pixel, 0, pixel);
			view.setBackgroundColor(Color.parseColor("#EEEEEE"));
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			((TextView) view).setTextColor(Color.parseColor("#6A6A6A"));
		}

		((TextView) view).setText(mData.get(section).getKey());
		return view;
	}

	@Override
	public View getItemView(int section, int position, View view,
			ViewGroup parent) {
		if (view == null) {
			view = new TextView(mContext);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			int pixel = ScreenUtil.getPixel(mContext, 10);
			int pixel2 = ScreenUtil.getPixel(mContext, 6);
			view.setPadding(pixel, pixel2, 0, pixel2);
			view.setBackgroundResource(android.R.color.white);
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		}

		// The listener is replaced on every bind so a recycled row reports the bean it now shows,
		// not the one it showed before.
		final AreaBean bean = mData.get(section).getList().get(position);
		((TextView) view).setText(bean.getTitle());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLocationListListener.onItem(bean);
			}
		});
		return view;
	}

	/**
	 * Must be set before any row is tapped, since onClick calls it without a check.
	 */
	private LocationListListener onLocationListListener;

	public void setOnLocationListListener(
			LocationListListener onLocationListListener) {
		this.onLocationListListener = onLocationListListener;
	}

	public interface LocationListListener {
		public void onItem(AreaBean bean);

	}

}
