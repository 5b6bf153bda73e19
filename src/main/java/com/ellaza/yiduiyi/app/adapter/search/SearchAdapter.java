/*
 * Lists search results as rows with a thumbnail, title, price and remarks. Rows are recycled
 * through a ViewHolder stored as the view's tag. Each bind reloads the image through the shared
 * ImageLoader and refills the text from the SearchBean at that position. The adapter has no click
 * handling of its own.
 */
package com.ellaza.yiduiyi.app.adapter.search;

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
import com.ellaza.yiduiyi.app.bean.SearchBean;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class SearchAdapter extends BaseAdapter {

	private List<SearchBean> mData;
	private Context mContext;
	/**
	 * No failure image is set, so the loading drawable covers only loading and empty URIs.
	 */
	private DisplayImageOptions options;

	public SearchAdapter(List<SearchBean> mData, Context mContext) {
		this.mData = mData;
		this.mContext = mContext;
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true)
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
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
							R.layout.view_adapter_search_item2, null);
			vh.img_logo = (ImageView) convertView
					.findViewById(R.id.img_logo);
			LinearLayout.LayoutParams lp;
			// Integer division happens before doubling: with a 1080 screen and getPixel returning
			// 90, (1080 - 90) / 6 = 165, times 2 gives 330 wide and 330 * 5 / 8 = 206 high.
			int w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(
					mContext, 30)) / 6 * 2;
			int h = w * 5 / 8;
			// Reuses the layout's own params, which must be LinearLayout.LayoutParams or the cast
			// fails; only width and height are overwritten, so margins from the layout are kept.
			lp = (LinearLayout.LayoutParams) vh.img_logo.getLayoutParams();
			lp.width = w;
			lp.height = h;
			vh.img_logo.setLayoutParams(lp);
			vh.title_txt = (TextView) convertView.findViewById(R.id.title_txt);
			vh.price_txt = (TextView) convertView.findViewById(R.id.price_txt);
			vh.remarks_txt = (TextView) convertView
					.findViewById(R.id.remarks_txt);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		SearchBean bean = mData.get(position);
		ImageLoader.getInstance().displayImage(bean.getImg(), vh.img_logo,
				options);
		vh.title_txt.setText(bean.getTitle());
		// The price is shown with a currency prefix.
		vh.price_txt.setText("￥" + bean.getPrice());
		vh.remarks_txt.setText(bean.getRemarks());
		return convertView;
	}

	private class ViewHolder {
		ImageView img_logo;
		TextView title_txt;
		TextView price_txt;
		TextView remarks_txt;
	}

}
