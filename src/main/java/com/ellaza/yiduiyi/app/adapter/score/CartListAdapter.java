/*
 * Binds a list of cart items to rows that show an image, title, price and a quantity with plus and
 * minus controls. getView reuses inflated rows through a ViewHolder kept in the view's tag, then
 * refills every field from the CartItemBean at that position. Clicking plus or minus changes that
 * bean's count in place and redraws the list through notifyDataSetChanged. It then tells the
 * registered OnCartItemClickListener, if any, which position and item changed. The adapter keeps
 * the caller's list reference, so count changes are visible to whoever owns that list.
 */
package com.ellaza.yiduiyi.app.adapter.score;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.CartItemBean;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class CartListAdapter extends BaseAdapter {
	/**
	 * Kept as passed in; getCount and getView read it on each call, so it must be non-null.
	 */
	private List<CartItemBean> mData;
	private Context mContext;
	private OnCartItemClickListener mListener;
	/**
	 * Shared image options: the loading drawable is shown while loading, for an empty URI and on
	 * failure; images are cached in memory and on disk, decoded as RGB_565 and faded in over 300
	 * ms.
	 */
	private DisplayImageOptions options;

	public CartListAdapter(Context mContext, List<CartItemBean> mData) {
		this.mData = mData;
		this.mContext = mContext;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_cart_list_item, null);
			vh = new ViewHolder();
			vh.img = (ImageView) convertView
					.findViewById(R.id.ImageView_item_img);
			// The image is a fifth of the screen width at a 16:10 ratio; a 1080-pixel-wide screen
			// gives 216 by 135.
			int w = ScreenUtil.getScreenWidth(mContext) / 5;
			int h = w * 10 / 16;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
			vh.img.setLayoutParams(lp);
			vh.titleTxt = (TextView) convertView
					.findViewById(R.id.TextView_item_title);
			vh.priceTxt = (TextView) convertView
					.findViewById(R.id.TextView_item_price);
			vh.numTxt = (TextView) convertView
					.findViewById(R.id.TextView_item_num);
			vh.addBtn = convertView.findViewById(R.id.ImageView_item_add);
			vh.minusBtn = convertView.findViewById(R.id.ImageView_item_minus);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Final so the click listeners below can capture it; they are replaced on every bind, so a
		// recycled row always acts on its current item.
		final CartItemBean item = mData.get(position);
		ImageLoader.getInstance().displayImage(item.getImg(), vh.img, options);
		vh.titleTxt.setText(item.getTitle());
		vh.priceTxt.setText(item.getPrice() + "积分");
		// With a count of zero, both the minus control and the count are hidden, so the count
		// cannot be lowered below zero from this row.
		vh.minusBtn.setVisibility(item.getNum() == 0 ? View.GONE
				: View.VISIBLE);
		vh.numTxt.setVisibility(item.getNum() == 0 ? View.GONE : View.VISIBLE);
		vh.numTxt.setText(String.valueOf(item.getNum()));
		vh.minusBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count is changed on the shared bean before notifying, so the listener
				// receives the item with its new value.
				item.setNum(item.getNum() - 1);
				notifyDataSetChanged();
				if (mListener != null) {
					mListener.onMinus(position, item);
				}
			}
		});
		vh.addBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				item.setNum(item.getNum() + 1);
				notifyDataSetChanged();
				if (mListener != null) {
					mListener.onAdd(position, item);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView img;
		TextView titleTxt;
		TextView priceTxt;
		TextView numTxt;
		View addBtn;
		View minusBtn;
	}

	/**
	 * May stay unset; clicks still update counts and redraw but report to no one.
	 */
	public void setOnCartItemClickListener(OnCartItemClickListener listener) {
		this.mListener = listener;
	}

	public interface OnCartItemClickListener {

		public void onAdd(int position, CartItemBean item);

		public void onMinus(int position, CartItemBean item);
	}
}
