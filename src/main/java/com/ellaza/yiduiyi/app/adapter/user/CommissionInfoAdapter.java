/*
 * Fills rows built from view_adapter_commission_info_item with a record's type label, date and
 * income. The strings are shown exactly as the bean holds them. A ViewHolder kept in the view's
 * tag keeps the three TextViews, so a recycled row is only given new text.
 */
package com.ellaza.yiduiyi.app.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.CommissionInfoBean;

import java.util.List;

/**
 * One commission or earning record a row: its kind, date and amount.
 */
public class CommissionInfoAdapter extends BaseAdapter {
	/**
	 * Held by reference and sized on each getCount call. It must be non-null, and the caller edits
	 * it and then calls notifyDataSetChanged.
	 */
	private List<CommissionInfoBean> mData;
	private Context mContext;

	public CommissionInfoAdapter(Context mContext, List<CommissionInfoBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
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
		ViewHolder vh;
		// A new row is inflated only when no recycled view comes in.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_adapter_commission_info_item, null);
			vh.typeTxt = (TextView) convertView.findViewById(R.id.typeTxt);
			vh.dateTxt = (TextView) convertView.findViewById(R.id.dateTxt);
			vh.incomeTxt = (TextView) convertView.findViewById(R.id.incomeTxt);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		CommissionInfoBean bean = mData.get(position);
		vh.typeTxt.setText(bean.getTypeZh());
		vh.dateTxt.setText(bean.getCreateDate());
		// No currency sign or formatting is added to the income string.
		vh.incomeTxt.setText(bean.getIncome());
		return convertView;
	}

	/**
	 * Holds the three TextViews looked up once when the row is inflated.
	 */
	private class ViewHolder {
		TextView typeTxt;
		TextView dateTxt;
		TextView incomeTxt;
	}
}
