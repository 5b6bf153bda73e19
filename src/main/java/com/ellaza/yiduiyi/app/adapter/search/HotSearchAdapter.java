/*
 * Shows hot search terms as grid cells, each a centered gray TextView sized for four columns. Each
 * position's cell view is built once and kept in a map, so later binds return that same view
 * instead of using convertView. A tap passes the cell's term to the listener.
 */
package com.ellaza.yiduiyi.app.adapter.search;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.util.ScreenUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSearchAdapter extends BaseAdapter {
	private List<String> mData;
	private Context mContext;
	private HotSearchLisListener onHotSearchLisListener;
	private int w ;
	/**
	 * Views keyed by position; entries are never removed, so the text set when a view is first
	 * built stays with that position.
	 */
	private Map<Integer, View> map = new HashMap<Integer, View>();
	public HotSearchAdapter(List<String> mData, Context mContext) {
		this.mData = mData;
		this.mContext = mContext;
		// Four cells and five gaps of getPixel(mContext, 3) share the width; with a 1080 screen
		// and a gap of 9, each cell is (1080 - 45) / 4 = 258 wide and 258 * 100 / 325 = 79 high.
		this.w = (ScreenUtil.getScreenWidth(mContext)
				- ScreenUtil.getPixel(mContext, 3) * 5) / 4;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final String info = mData.get(position);
		if (map.containsKey(position)) {
			convertView = map.get(position);
		}else {
			TextView tv = new TextView(mContext);
			tv.setTextColor(Color.parseColor("#949494"));
			tv.setLayoutParams(new AbsListView.LayoutParams(w, w * 100
					/ 325));
			tv.setGravity(Gravity.CENTER);
			tv.setText(info);
			tv.setBackgroundResource(R.drawable.gray_bg);
			convertView = tv;
			map.put(position, convertView);
		}
		// Reattached on each bind so the listener captures the term currently at this position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onHotSearchLisListener != null) {
					onHotSearchLisListener.onClick(info);
				}
			}
		});
		return convertView;
	}

	public interface HotSearchLisListener {
		void onClick(String content);
	}

	public void setOnHotSearchLisListener(
			HotSearchLisListener onHotSearchLisListener) {
		this.onHotSearchLisListener = onHotSearchLisListener;
	}
}
