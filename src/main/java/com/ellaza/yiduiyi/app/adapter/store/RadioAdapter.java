/*
 * Draws one centred TextView cell per option of a single filter item. mSelect holds the one chosen
 * position. Every bind paints that cell red and all other cells grey. A tap stores the position,
 * asks the grid to redraw so the old pick turns grey, then hands the option, the filter item and
 * the caller's JSON object to the listener.
 */
package com.ellaza.yiduiyi.app.adapter.store;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.ScreenBean;
import com.ellaza.yiduiyi.app.util.ScreenUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * The choices of one radio filter item. A tap marks that choice as the only selected one and hands
 * it to the listener with its filter item and the item's JSON object.
 */
public class RadioAdapter extends BaseAdapter {
	private Context mContext;
	private ScreenBean mBean;
	/**
	 * Read once from mBean in the constructor.
	 */
	private List<ScreenBean.OptItemsBean> mData;
	/**
	 * Supplied by the caller and passed on untouched with every tap. This adapter never writes to
	 * it.
	 */
	private JSONObject mObject;
	private RadioListener onRadioListener;
	/**
	 * The selected choice; -1 until one is tapped.
	 */
	private int mSelect = -1;

	public RadioAdapter(Context mContext, ScreenBean mBean, JSONObject mObject) {
		this.mContext = mContext;
		this.mBean = mBean;
		this.mData = mBean.getOptItems();
		this.mObject = mObject;
	}

	@Override
	public int getCount() {
		// An item sent without choices shows none.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			tv = new TextView(mContext);
			int pixel = ScreenUtil.getPixel(mContext, 6);
			tv.setPadding(0, pixel, 0, pixel);
			tv.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			tv.setGravity(Gravity.CENTER);
			tv.setBackgroundResource(R.drawable.gray_bg);
			convertView = tv;
		} else {
			tv = (TextView) convertView;
		}
		final ScreenBean.OptItemsBean bean = mData.get(position);
		tv.setText(bean.getSubOptName());
		// Chosen on every bind. After a tap on cell 2 following cell 0, mSelect is 2, so cell 0
		// rebinds grey and cell 2 rebinds red.
		tv.setTextColor(Color.parseColor(position == mSelect ? "#F2404B"
				: "#6A6A6A"));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored before the redraw so the rebinding reads the new pick. Tapping the chosen
				// cell again leaves it chosen, so the pick never goes back to -1.
				mSelect = position;
				notifyDataSetChanged();
				if (onRadioListener != null) {
					onRadioListener.onItem(bean, mBean, mObject);
				}
			}
		});
		return convertView;
	}

	public interface RadioListener {
		void onItem(ScreenBean.OptItemsBean bean, ScreenBean ScrBean,
				JSONObject object);
	}

	public void setOnRadioListener(RadioListener onRadioListener) {
		this.onRadioListener = onRadioListener;
	}
}
