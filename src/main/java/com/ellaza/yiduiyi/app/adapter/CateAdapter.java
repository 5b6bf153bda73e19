/*
 * Binds a list of CateBean to grid cells, each showing a picture loaded by ImageLoader and a
 * title. The list is held by reference, so its owner changes the contents and then calls
 * notifyDataSetChanged. Taps are forwarded to the CateListener set through setOnCateListener, if
 * there is one.
 */
package com.ellaza.yiduiyi.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.CateBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * The home categories: icon and title. A tap hands the category and its position to the listener.
 */
public class CateAdapter extends BaseAdapter {
	private List<CateBean> mData;
	private Context mContext;
	private CateListener onCateListener;
	private DisplayImageOptions options;

	public CateAdapter(Context mContext, List<CateBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
		// Shows the loading drawable while loading, for an empty URL and on failure. Images are
		// scaled exactly to the view, decoded as RGB_565, cached in memory and on disk, and faded
		// in over 300 ms only when they come from the network.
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
		// A new cell is inflated only when there is none to reuse; its views are kept in a
		// ViewHolder tag so recycled cells skip findViewById.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_adapter_cate_item, null);
			vh.img = (ImageView) convertView.findViewById(R.id.img);
			vh.titleTxt = (TextView) convertView.findViewById(R.id.titleTxt);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final CateBean bean = mData.get(position);
		ImageLoader.getInstance().displayImage(bean.getImg(), vh.img, options);
		vh.titleTxt.setText(bean.getTitle());
		// The listener is set on every bind, because a reused cell must report its current bean
		// and position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener, a tap does nothing.
				if (onCateListener != null) {
					onCateListener.onItem(bean, position);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView img;
		TextView titleTxt;
	}

	public interface CateListener {
		void onItem(CateBean bean, int i);
	}

	public void setOnCateListener(CateListener onCateListener) {
		this.onCateListener = onCateListener;
	}
}
