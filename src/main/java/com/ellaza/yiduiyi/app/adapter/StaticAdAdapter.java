/*
 * Shows each StaticAdBean as one ImageView cell. Every cell is as tall as h, which the constructor
 * works out from the screen width. Images load through the shared ImageLoader with one set of
 * options built in the constructor: a placeholder for an empty URI, during loading and on failure,
 * exact scaling, RGB_565, memory and disk caching and a 300 ms fade-in. A tap passes the bound
 * bean to the listener. The listener is read at tap time, so it may be set after the cells are
 * built.
 */
package com.ellaza.yiduiyi.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.StaticAdBean;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * The home static ads, two pictures a row. A tap hands the ad to the listener.
 */
public class StaticAdAdapter extends BaseAdapter {
	private List<StaticAdBean> mData;
	private Context mContext;
	private StaticAdListener onStaticAdListener;
	private DisplayImageOptions options;
	/**
	 * Cell height in pixels, fixed once in the constructor.
	 */
	private int h;

	public StaticAdAdapter(Context mContext, List<StaticAdBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
		// Half the screen wide, less the 1 dp gap, at a height of half that width. On a 1080 px
		// screen with 3 px gaps: (1080 - 3) / 2 = 538 px wide, 269 px high.
		int w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(
				mContext, 1)) / 2;
		this.h = w / 2;
		// RGB_565 uses 2 bytes a pixel against 4 for ARGB_8888. The fade-in arguments animate only
		// images fetched from the network, not those read from the disk or memory cache.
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
		if (convertView == null) {
			ImageView img = new ImageView(mContext);
			// The cell fills its column's width, and its height is h.
			img.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, h));
			// CENTER_CROP fills the whole cell and cuts off whatever runs past it.
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView = img;
		}
		final StaticAdBean bean = mData.get(position);
		ImageLoader.getInstance().displayImage(bean.getImg(),
				(ImageView) convertView, options);
		// Set on every bind so a recycled cell reports the ad it shows now.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap before any listener is set does nothing.
				if (onStaticAdListener != null) {
					onStaticAdListener.onItem(bean);
				}
			}
		});
		return convertView;
	}

	public interface StaticAdListener {
		void onItem(StaticAdBean bean);
	}

	public void setOnStaticAdListener(StaticAdListener onStaticAdListener) {
		this.onStaticAdListener = onStaticAdListener;
	}
}
