/*
 * Shows saved search terms as padded text rows and reports a tapped term to the listener. The list
 * starts empty and is filled from SearchHandler only when notifyDataSetChanged is called. That
 * call reloads the history, drops cached views and then lets the base class redraw. Each
 * position's view is built once and kept in a map until the next reload.
 */
package com.ellaza.yiduiyi.app.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.database.SearchHandler;
import com.ellaza.yiduiyi.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHistoryAdapter extends BaseAdapter {
	private SearchHandler mHandler;
	private Context mContext;
	private List<String> mData;
	private SearchHistoryListener onSearchHistoryListener;
	private int padding;
	private Map<Integer, View> map = new HashMap<Integer, View>();
	public SearchHistoryAdapter(SearchHandler mHandler, Context mContext) {
		this.mHandler = mHandler;
		this.mContext = mContext;
		// Empty until the first notifyDataSetChanged, which the caller must invoke to load the
		// history.
		mData = new ArrayList<String>();
		padding = ScreenUtil.getPixel(mContext, 10);
	}

	@Override
	public void notifyDataSetChanged() {
		// The history is fetched before anything is cleared; clearing the view map keeps cached
		// rows from showing old terms after the reload.
		List<String> temp = mHandler.getSearchHistory();
		map.clear();
		mData.clear();
		mData.addAll(temp);
		super.notifyDataSetChanged();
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
			// Left, top and bottom padding of getPixel(mContext, 10), with no right padding.
			tv.setPadding(padding, padding, 0, padding);
			tv.setText(info);
			convertView = tv;
			map.put(position, convertView);
		}
		// Set on each bind so the captured term matches the current data.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onSearchHistoryListener != null) {
					onSearchHistoryListener.onClick(info);
				}
			}
		});
		return convertView;
	}

	public interface SearchHistoryListener {
		void onClick(String content);
	}

	public void setOnSearchHistoryListener(
			SearchHistoryListener onSearchHistoryListener) {
		this.onSearchHistoryListener = onSearchHistoryListener;
	}
}
