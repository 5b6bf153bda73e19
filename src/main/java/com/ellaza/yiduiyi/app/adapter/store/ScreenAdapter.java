package com.ellaza.yiduiyi.app.adapter.store;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.ScreenBean;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.ellaza.yiduiyi.app.widget.abslistview.NoScrollGridView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter panel: one row per filter item. optType 1 shows the choices as a radio grid, 2 a text
 * field and 3 a date picked through the listener. Each row owns one JSON object that goes to the
 * listener with every pick, for the caller to fill with the item's key and value.
 */
public class ScreenAdapter extends BaseAdapter {
	private List<ScreenBean> mData;
	private Context mContext;
	private ScreenListener onScreenListener;
	/**
	 * Rows are built once per position, so typed text, the radio pick and the row's JSON object
	 * survive scrolling. Cleared when the filter items are reloaded.
	 */
	private Map<Integer, View> map = new HashMap<Integer, View>();

	public ScreenAdapter(Context mContext, List<ScreenBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
	}

	@Override
	public void notifyDataSetChanged() {
		map.clear();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (map.containsKey(position)) {
			return map.get(position);
		}
		final ScreenBean bean = mData.get(position);
		final JSONObject object = new JSONObject();
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.view_adapter_screen_item, null);
		TextView nameTxt = (TextView) convertView.findViewById(R.id.nameTxt);
		nameTxt.setText(bean.getOptName());
		if (bean.getOptType() == 1) {
			// 单选
			LinearLayout radioView = (LinearLayout) convertView
					.findViewById(R.id.radioView);
			NoScrollGridView gridView = new NoScrollGridView(mContext);
			int pixel = ScreenUtil.getPixel(mContext, 8);
			gridView.setHorizontalSpacing(pixel);
			gridView.setVerticalSpacing(pixel);
			gridView.setNumColumns(3);
			RadioAdapter mAdapter = new RadioAdapter(mContext, bean, object);
			gridView.setAdapter(mAdapter);
			// Read when the row is built, so setOnScreenListener must come before the items.
			mAdapter.setOnRadioListener(onScreenListener.onRadioImte());
			radioView.addView(gridView);
			radioView.setVisibility(View.VISIBLE);
		} else if (bean.getOptType() == 2) {
			// 文本
			EditText editTxt = (EditText) convertView.findViewById(R.id.editTxt);
			editTxt.setVisibility(View.VISIBLE);
			editTxt.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					onScreenListener.onEditItem(bean, s.toString().trim(),
							object);
				}
			});
		} else if (bean.getOptType() == 3) {
			// 时间
			final TextView dateTxt = (TextView) convertView
					.findViewById(R.id.dateTxt);
			dateTxt.setVisibility(View.VISIBLE);
			dateTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The caller shows the chosen date in dateTxt.
					onScreenListener.onTimeItem(bean, dateTxt, object);
				}
			});
		}
		map.put(position, convertView);
		return convertView;
	}

	public interface ScreenListener {
		RadioAdapter.RadioListener onRadioImte();

		void onEditItem(ScreenBean bean, String s, JSONObject object);

		void onTimeItem(ScreenBean bean, TextView tv, JSONObject object);
	}

	public void setOnScreenListener(ScreenListener onScreenListener) {
		this.onScreenListener = onScreenListener;
	}
}
