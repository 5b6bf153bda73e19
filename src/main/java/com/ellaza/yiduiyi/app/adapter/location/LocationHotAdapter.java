package com.ellaza.yiduiyi.app.adapter.location;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.AreaBean;
import com.ellaza.yiduiyi.app.util.ScreenUtil;

import java.util.List;

/**
 * A grid of area names (hot cities on the city screen, areas on the home screen). A tap hands the
 * area to the listener.
 */
public class LocationHotAdapter extends BaseAdapter {
	private List<AreaBean> mData;
	private Context mContext;
	private LocationHotListener onLocationHotListener;

	public LocationHotAdapter(List<AreaBean> mData, Context mContext) {
		this.mData = mData;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// A city sent without areas gives an empty grid.
		return mData == null ? 0 : mData.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			TextView tv = new TextView(mContext);
			tv.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			int pixel = ScreenUtil.getPixel(mContext, 8);
			tv.setPadding(0, pixel, 0, pixel);
			tv.setGravity(Gravity.CENTER);
			tv.setSingleLine(true);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv.setTextColor(Color.parseColor("#333333"));
			tv.setBackgroundResource(R.drawable.gray_bg);
			convertView = tv;
		}
		final AreaBean bean = mData.get(position);
		((TextView) convertView).setText(bean.getTitle());
		// Set on every bind so a recycled cell reports the area it shows now.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onLocationHotListener != null) {
					onLocationHotListener.onItem(bean);
				}
			}
		});
		return convertView;
	}

	public interface LocationHotListener {
		void onItem(AreaBean bean);
	}

	public void setOnLocationHotListener(
			LocationHotListener onLocationHotListener) {
		this.onLocationHotListener = onLocationHotListener;
	}
}
