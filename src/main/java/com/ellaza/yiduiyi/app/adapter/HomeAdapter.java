/*
 * Feeds a list with exactly three fixed rows built in code, each wrapping its own inner adapter: a
 * ViewPager over mAdData, a four-column grid over mCateData and a two-column grid over
 * mStaticAdData. The inner adapters hold the same list objects that the update methods clear and
 * refill, so an update only has to notify them. Taps reach the HomeAdapterLisener: carousel taps
 * through onImgRoll, the other two through the listeners it returns. The image options here serve
 * only the carousel pages.
 */
package com.ellaza.yiduiyi.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.AdBean;
import com.ellaza.yiduiyi.app.bean.CateBean;
import com.ellaza.yiduiyi.app.bean.StaticAdBean;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.ellaza.yiduiyi.app.widget.abslistview.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The home list has three rows: the carousel (row 0), the category grid (row 1) and the static ads
 * (row 2). Each part is filled by its update method; the rows are built once and kept.
 */
public class HomeAdapter extends BaseAdapter {
	private Context mContext;
	private List<AdBean> mAdData = new ArrayList<AdBean>();
	private List<CateBean> mCateData = new ArrayList<CateBean>();
	private List<StaticAdBean> mStaticAdData = new ArrayList<StaticAdBean>();
	private CateAdapter mCateAdapter;
	private StaticAdAdapter mStaticAdAdapter;
	private ImgRollAdapter mImgRollAdapter;
	private HomeAdapterLisener onHomeAdapterLisener;
	private DisplayImageOptions options;
	/**
	 * Cache of the three row views, indexed by position. getCount returns its length, so the row
	 * count never depends on the data.
	 */
	private View[] mViews = new View[3];
	/**
	 * Screen width in pixels, read once and used for the carousel height.
	 */
	private int w;

	public HomeAdapter(Context mContext) {
		this.mContext = mContext;
		this.w = ScreenUtil.getScreenWidth(mContext);
		mCateAdapter = new CateAdapter(mContext, mCateData);
		mStaticAdAdapter = new StaticAdAdapter(mContext, mStaticAdData);
		mImgRollAdapter = new ImgRollAdapter();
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
		return mViews.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored. A built row is returned from mViews each time, so each row keeps
		// its state, such as the carousel page.
		if (mViews[position] == null) {
			if (position == 0) {
				// 轮播图: full width, 2/5 of it high, e.g. 1080 x 432 px.
				ViewPager viewPager = new ViewPager(mContext);
				viewPager.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, w * 2 / 5));
				viewPager.setAdapter(mImgRollAdapter);
				mViews[position] = viewPager;
			} else if (position == 1) {
				// 分类
				NoScrollGridView gridView = new NoScrollGridView(mContext);
				gridView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				gridView.setBackgroundColor(Color.WHITE);
				// Four categories per line; for example, 10 categories make three lines.
				gridView.setNumColumns(4);
				gridView.setAdapter(mCateAdapter);
				mViews[position] = gridView;
			} else {
				// 静态广告, parted by 1 dp gaps of the grey background
				NoScrollGridView gridView = new NoScrollGridView(mContext);
				gridView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				// One dp in pixels. For example, if it is 3, the grid gets 30 px of top padding
				// and 3 px gaps.
				int pixel = ScreenUtil.getPixel(mContext, 1);
				gridView.setPadding(0, pixel * 10, 0, 0);
				gridView.setBackgroundColor(Color.parseColor("#EEEEEE"));
				gridView.setHorizontalSpacing(pixel);
				gridView.setVerticalSpacing(pixel);
				gridView.setNumColumns(2);
				gridView.setAdapter(mStaticAdAdapter);
				mViews[position] = gridView;
			}
		}
		return mViews[position];
	}

	/**
	 * The outer adapter is not notified here, because the carousel row keeps its fixed height
	 * whatever the number of ads.
	 */
	public void updateImgRoll(List<AdBean> temp) {
		mAdData.clear();
		mAdData.addAll(temp);
		mImgRollAdapter.notifyDataSetChanged();
	}

	public void updateCate(List<CateBean> temp) {
		mCateData.clear();
		mCateData.addAll(temp);
		mCateAdapter.notifyDataSetChanged();
		// The outer list is notified as well, so it lays out the grid row again for its new item
		// count.
		notifyDataSetChanged();
	}

	public void updateStaticAd(List<StaticAdBean> temp) {
		mStaticAdData.clear();
		mStaticAdData.addAll(temp);
		mStaticAdAdapter.notifyDataSetChanged();
		notifyDataSetChanged();
	}

	/**
	 * The category and static ad listeners are asked for here, once.
	 */
	public void setOnHomeAdapterLisener(HomeAdapterLisener onHomeAdapterLisener) {
		// The listener must not be null, because onCate and onStaticAd are called on it at once.
		// onImgRoll, by contrast, is looked up on every carousel tap.
		this.onHomeAdapterLisener = onHomeAdapterLisener;
		mCateAdapter.setOnCateListener(onHomeAdapterLisener.onCate());
		mStaticAdAdapter.setOnStaticAdListener(onHomeAdapterLisener.onStaticAd());
	}

	public interface HomeAdapterLisener {
		void onImgRoll(AdBean bean);

		CateAdapter.CateListener onCate();

		StaticAdAdapter.StaticAdListener onStaticAd();
	}

	/**
	 * One picture page per carousel ad; a tap hands the ad to the listener.
	 */
	private class ImgRollAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// One page per ad; with no ads, the carousel shows no pages.
			return mAdData.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The key returned by instantiateItem is the ImageView itself, so an identity check
			// matches a page to its view.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Pages are rebuilt after each update, since a position may hold another ad now.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final AdBean bean = mAdData.get(position);
			ImageView img = new ImageView(mContext);
			// CENTER_CROP fills the fixed-height row and cuts off whatever does not fit its shape.
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(bean.getImg(), img, options);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onHomeAdapterLisener != null) {
						onHomeAdapterLisener.onImgRoll(bean);
					}
				}
			});
			// The page must be added to the container here; destroyItem removes it again.
			container.addView(img);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
