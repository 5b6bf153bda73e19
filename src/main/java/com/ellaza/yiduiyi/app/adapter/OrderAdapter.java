/*
 * Binds BuyOrderListBean rows, each with a picture, title, count, total price and a status label.
 * The label's look is not stored per order. It is read from the mState table, fetched once from
 * AppConfig in the constructor, using the order's status as the row index. Rows are recycled
 * through a ViewHolder, so every bind sets each view, including the label's visibility.
 */
package com.ellaza.yiduiyi.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.BuyOrderListBean;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * 团购订单: picture, title, count, total and a status label drawn from
 * AppConfig.getOrderGroupState().
 */
public class OrderAdapter extends BaseAdapter {
	private List<BuyOrderListBean> mData;
	private Context mContext;
	private DisplayImageOptions options;
	/**
	 * Rows indexed by status: {border width in dp, fill colour, border colour, text colour, text}.
	 */
	private Object[][] mState;

	public OrderAdapter(Context mContext, List<BuyOrderListBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
		this.mState = AppConfig.getOrderGroupState();
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(R.drawable.image_loading).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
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
		// A row is inflated only when none is recycled; the ViewHolder tag saves the lookups for
		// reused rows.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_adapter_order_item, null);
			vh.img = (ImageView) convertView.findViewById(R.id.img);
			vh.titleTxt = (TextView) convertView.findViewById(R.id.titleTxt);
			vh.numTxt = (TextView) convertView.findViewById(R.id.numTxt);
			vh.priceTxt = (TextView) convertView.findViewById(R.id.priceTxt);
			vh.stateTxt = (TextView) convertView.findViewById(R.id.stateTxt);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		BuyOrderListBean bean = mData.get(position);
		ImageLoader.getInstance().displayImage(bean.getImg(), vh.img, options);
		vh.titleTxt.setText(bean.getTitle());
		vh.numTxt.setText("数量：" + bean.getNum());
		vh.priceTxt.setText("总价：￥" + bean.getTotalPrice());
		// getStatus() must be a valid index into mState; for example, status 3 needs at least four
		// rows, or the lookup throws.
		Object[] state = mState[bean.getStatus()];
		// Row 0 is empty: no label.
		if (state.length > 0) {
			// A new rounded drawable is built on each bind, with 3 dp corners, a fill from
			// state[1] and a border state[0] dp wide in the colour state[2]. For example, with
			// state[0] as 1, the border is one dp converted to pixels.
			GradientDrawable drawable = new GradientDrawable();
			drawable.setCornerRadius(ScreenUtil.getPixel(mContext, 3));
			// These casts require an Integer in slot 0, colour strings that Color.parseColor
			// accepts in slots 1 to 3, and a String in slot 4.
			drawable.setColor(Color.parseColor((String) state[1]));
			drawable.setStroke(ScreenUtil.getPixel(mContext, (Integer) state[0]),
					Color.parseColor((String) state[2]));
			vh.stateTxt.setBackgroundDrawable(drawable);
			vh.stateTxt.setTextColor(Color.parseColor((String) state[3]));
			vh.stateTxt.setText((String) state[4]);
			vh.stateTxt.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the label's space, so rows without a label line up
			// with the others. Setting it here also hides a label left on a recycled row.
			vh.stateTxt.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView img;
		TextView titleTxt;
		TextView numTxt;
		TextView priceTxt;
		TextView stateTxt;
	}
}
