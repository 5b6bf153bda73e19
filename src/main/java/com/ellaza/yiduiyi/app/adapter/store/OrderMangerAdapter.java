/*
 * Binds each OrderListBean into a row built from view_adapter_store_order_item, with prices,
 * counts and labels prefixed as plain strings. A ViewHolder kept in the view's tag holds the seven
 * TextViews, so a recycled row only has its text reset. getView uses the order's status as an
 * index into AppConfig.STORE_ORDERDATA. A non-empty row gives the status text in its first entry
 * and the colour in its second.
 */
package com.ellaza.yiduiyi.app.adapter.store;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.OrderListBean;
import com.ellaza.yiduiyi.app.constants.AppConfig;

import java.util.List;

/**
 * 商家订单: order number, status (text and colour from AppConfig.STORE_ORDERDATA), product,
 * buyer, count, date and total.
 */
public class OrderMangerAdapter extends BaseAdapter {
	private List<OrderListBean> mData;
	private Context mContext;

	public OrderMangerAdapter(Context mContext, List<OrderListBean> mData) {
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
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_adapter_store_order_item, null);
			vh.orderNumTxt = (TextView) convertView
					.findViewById(R.id.orderNumTxt);
			vh.stateTxt = (TextView) convertView.findViewById(R.id.stateTxt);
			vh.titleTxt = (TextView) convertView.findViewById(R.id.titleTxt);
			vh.userNameTxt = (TextView) convertView
					.findViewById(R.id.userNameTxt);
			vh.numTxt = (TextView) convertView.findViewById(R.id.numTxt);
			vh.dateTxt = (TextView) convertView.findViewById(R.id.dateTxt);
			vh.priceTxt = (TextView) convertView.findViewById(R.id.priceTxt);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		OrderListBean bean = mData.get(position);
		vh.orderNumTxt.setText("订单号：" + bean.getOrderNum());
		// The status is used directly as the row index, so a status outside the table's rows
		// throws ArrayIndexOutOfBoundsException.
		String[] state = AppConfig.STORE_ORDERDATA[bean.getStatus()];
		// Row 0 is empty: no status shown.
		if (state.length > 0) {
			vh.stateTxt.setText(state[0]);
			// The second entry must be a colour string that Color.parseColor accepts, such as
			// "#RRGGBB", or this throws IllegalArgumentException.
			vh.stateTxt.setTextColor(Color.parseColor(state[1]));
		} else {
			// Cleared so a recycled row doesn't keep the previous order's status. The old colour
			// stays, but it has no text to colour.
			vh.stateTxt.setText("");
		}
		vh.titleTxt.setText(bean.getTitle());
		vh.userNameTxt.setText("买家：" + bean.getUserName());
		// A count of 3 shows as "x3".
		vh.numTxt.setText("x" + bean.getNum());
		vh.dateTxt.setText(bean.getCreateDate());
		// The price string is shown as sent behind the sign, so "25.00" becomes "￥25.00".
		vh.priceTxt.setText("￥" + bean.getTotalPrice());
		return convertView;
	}

	private class ViewHolder {
		TextView orderNumTxt;
		TextView stateTxt;
		TextView titleTxt;
		TextView userNameTxt;
		TextView numTxt;
		TextView dateTxt;
		TextView priceTxt;
	}
}
