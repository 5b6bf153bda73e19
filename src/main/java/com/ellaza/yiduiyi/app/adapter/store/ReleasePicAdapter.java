package com.ellaza.yiduiyi.app.adapter.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * Shows the uploaded product pictures (their server URLs), each with a delete button that hands
 * the URL to the listener; removing it from the list is left to the caller.
 */
public class ReleasePicAdapter extends BaseAdapter {
	private List<String> mData;
	private Context mContext;
	private ReleasePicListener onReleasePicListener;
	private DisplayImageOptions options;

	public ReleasePicAdapter(Context mContext, List<String> mData) {
		this.mContext = mContext;
		this.mData = mData;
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
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_adapter_release_pic_item, null);
			// Inflated without a parent, so the cell gets its height here: 100 dp, as wide as the
			// 100 dp column the screen sets.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, ScreenUtil.getPixel(
							mContext, 100)));
			vh.img = (ImageView) convertView.findViewById(R.id.img);
			vh.deleteBtn = convertView.findViewById(R.id.delete_btn);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final String path = mData.get(position);
		ImageLoader.getInstance().displayImage(path, vh.img, options);
		// Set on every bind so a recycled cell deletes the picture it shows now.
		vh.deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onReleasePicListener != null) {
					onReleasePicListener.onItem(path);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView img;
		View deleteBtn;
	}

	public interface ReleasePicListener {
		void onItem(String path);
	}

	public void setOnReleasePicListener(ReleasePicListener onReleasePicListener) {
		this.onReleasePicListener = onReleasePicListener;
	}
}
