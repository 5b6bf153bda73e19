/*
 * Lists sellers, each row showing name, star grade, score, remarks, average spend and distance,
 * plus a block of that seller's promotions. Promotion blocks are built by setProItem and cached in
 * mViewMap by position, each carrying its expanded state as a Boolean tag, so scrolling back
 * restores a block and its expansion. Rows are recycled through ViewHolder, so getView moves the
 * cached block into the current row and resyncs the more view's selected state. Tapping more flips
 * expansion, rebuilds the block and replaces the cache entry; notifyDataSetChanged drops all
 * cached blocks.
 */
package com.ellaza.yiduiyi.app.adapter.promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.PromotionListSellBean;
import com.ellaza.yiduiyi.app.util.DistanceUtil;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.ellaza.yiduiyi.app.widget.GradeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PromotionListAdapter extends BaseAdapter {

	private List<PromotionListSellBean> mData;
	private Context mContext;
	/**
	 * Maps position to its promotion block; the block's tag is the Boolean expanded state it was
	 * built with.
	 */
	private Map<Integer, View> mViewMap = new TreeMap<Integer, View>();
	private int itemWidth;

	public PromotionListAdapter(List<PromotionListSellBean> mData,
			Context mContext) {
		super();
		this.mData = mData;
		this.mContext = mContext;
		itemWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil
				.getPixel(mContext, 30)) / 6 * 2;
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

	/**
	 * Cached blocks are keyed by position, so after a data change they may belong to other
	 * sellers; clearing them makes blocks rebuild from the new data.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		mViewMap.clear();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder ht = null;

		PromotionListSellBean bean = mData.get(position);

		if (convertView == null) {
			ht = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_adapter_iproductlist_item, null);
			ht.SnameTxt = (TextView) convertView.findViewById(R.id.SnameTxt);
			ht.gradeView = (GradeView) convertView
					.findViewById(R.id.gradeView);
			ht.ScoreTxt = (TextView) convertView.findViewById(R.id.ScoreTxt);
			ht.RemarksTxt = (TextView) convertView
					.findViewById(R.id.RemarksTxt);
			ht.AverageTxt = (TextView) convertView
					.findViewById(R.id.AverageTxt);
			ht.DistanceTxt = (TextView) convertView
					.findViewById(R.id.DistanceTxt);

			// 商品
			ht.itemView = (LinearLayout) convertView
					.findViewById(R.id.itemView);
			// more
			ht.moreView = convertView.findViewById(R.id.moreView);
			convertView.setTag(ht);
		} else {
			ht = (ViewHolder) convertView.getTag();
		}

		// 设置商家详细信息
		if (bean != null) {

			ht.SnameTxt.setText(bean.getSname());
			ht.gradeView.setSelectCnt(bean.getEvalStar());
			ht.ScoreTxt.setText(bean.getEvalStar() + "分");
			ht.RemarksTxt.setText(bean.getRemarks());
			ht.AverageTxt.setText("人均：￥" + bean.getAverage());
			ht.DistanceTxt.setText(DistanceUtil.getInstance(
					bean.getLongAlt()).getDistance());
		}

		// The more view shows this position's state, kept on its cached block; a recycled row may
		// still show another seller's.
		ht.moreView.setSelected(mViewMap.containsKey(position) && (Boolean) mViewMap.get(position).getTag());
		// An uncached position was just deselected above, so its first block is built collapsed,
		// showing at most three promotions.
		if (!mViewMap.containsKey(position)) {

			// 添加商品
			View view = setProItem(mData.get(position).getPromotionlist(), ht);
			mViewMap.put(position, view);
		}
		View viewItem = mViewMap.get(position);
		// Drops the block of whichever position this row showed before.
		ht.itemView.removeAllViews();

		// a cached view may still be attached to a recycled row
		ViewGroup vp = (ViewGroup) viewItem.getParent();
		// A View can have only one parent and addView throws if it still has one, so the other
		// row's container is emptied first.
		if (vp != null) {
			vp.removeAllViews();
		}
		ht.itemView.addView(viewItem);

		// 设置是否含有更多
		if (mData.get(position).getPromotionlist().size() < 4) {
			ht.moreView.setVisibility(View.GONE);
		} else {
			ht.moreView.setVisibility(View.VISIBLE);
		}

		// Final copy for the listener; position is fixed for this bind.
		final ViewHolder itemHolder = ht;
		ht.moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				itemHolder.itemView.removeAllViews();
				// A tap flips this row's own state.
				boolean isShowMore = !itemHolder.moreView.isSelected();
				itemHolder.moreView.setSelected(isShowMore);

				// Rebuilt with the new state and stored, so the cache and this row agree when the
				// position is shown again.
				View view = setProItem(
						mData.get(position).getPromotionlist(), itemHolder);

				mViewMap.put(position, view);
				itemHolder.itemView.addView(view);
			}
		});

		return convertView;
	}

	public View setProItem(List<PromotionListSellBean.PromotionListItemBean> ItemData,
			ViewHolder holder) {

		LinearLayout proView = new LinearLayout(mContext);
		proView.setOrientation(LinearLayout.VERTICAL);

		// collapsed rows show at most three promotions
		List<PromotionListSellBean.PromotionListItemBean> data = new ArrayList<>();
		// Expansion follows the more view's selected state, so that state must be set before this
		// is called. The block keeps it as its tag.
		proView.setTag(holder.moreView.isSelected());
		if (holder.moreView.isSelected()) {
			data.addAll(ItemData);
		} else {
			// E.g. 5 promotions collapsed: subList(0, 3) copies items 0 to 2 into data.
			if (ItemData.size() > 3) {
				data.addAll(ItemData.subList(0, 3));
			} else {
				data.addAll(ItemData);
			}
		}

		// Each promotion becomes one inflated row with its title, use date and buy-count text,
		// stacked in order.
		for (final PromotionListSellBean.PromotionListItemBean item : data) {

			View view = LayoutInflater.from(mContext).inflate(
					R.layout.view_promotion_item, null);

			TextView titleTxt = (TextView) view.findViewById(R.id.titleTxt);
			titleTxt.setText(item.getTitle());

			TextView timeTxt = (TextView) view.findViewById(R.id.timeTxt);
			timeTxt.setText(item.getUseDate());

			TextView buyNumTxt = (TextView) view.findViewById(R.id.buyNumTxt);
			buyNumTxt.setText(item.getBuyNumStr());

			proView.addView(view);
		}

		return proView;
	}

	/**
	 * Holds a row's child views, stored as the row's tag so recycled rows skip findViewById.
	 */
	private class ViewHolder {

		TextView SnameTxt;
		TextView RemarksTxt;
		TextView AverageTxt;
		TextView ScoreTxt;
		TextView DistanceTxt;
		GradeView gradeView;
		LinearLayout itemView;
		View moreView;
	}
}
