/*
 * Shows one product's detail page as a single list row: a wide image, title, sales count, price,
 * description, rating stars and the user comments. Product data and comment data arrive separately
 * through setData and setScoreProductComm, in either order. Each setter stores its value and calls
 * notifyDataSetChanged, and getView fills only the parts whose data is present. Taps on the submit
 * button and on the comment area go to the OnScoreProductDetail listener, and the submit call
 * carries the product's inner object.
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
import com.ellaza.yiduiyi.app.bean.ScoreProductDetailBean;
import com.ellaza.yiduiyi.app.bean.SellerCommBean;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.ellaza.yiduiyi.app.widget.GradeViews;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ScoreProductDetailAdapter extends BaseAdapter {
	private Context mContext;
	private ScoreProductDetailBean mData;
	private SellerCommBean mComData;
	/**
	 * Full screen width, read once in the constructor and used as the image width.
	 */
	private int w;
	private OnScoreProductDetail onScoreProductDetailListener;
	private DisplayImageOptions options;

	public ScoreProductDetailAdapter(Context mContext) {
		this.mContext = mContext;
		this.w = ScreenUtil.getScreenWidth(mContext);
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
		// Always one row, because the whole page lives in a single inflated layout.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself because there is no per-row data item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_adapter_score_productdetail_item, null);
			holder.ImgIcon = (ImageView) convertView
					.findViewById(R.id.ImgIcon);
			// The image fills the screen width at a 160:100 ratio, so a 1080-wide screen gives 675
			// high, and it is center-cropped to fill that box.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w,
					w * 100 / 160);
			holder.ImgIcon.setLayoutParams(params);
			holder.ImgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.titleTxt = (TextView) convertView
					.findViewById(R.id.titleTxt);
			holder.numTxt = (TextView) convertView.findViewById(R.id.numTxt);
			holder.priceTxt = (TextView) convertView.findViewById(R.id.priceTxt);
			holder.submitBtn = (TextView) convertView
					.findViewById(R.id.submitBtn);
			holder.contentTxt = (TextView) convertView
					.findViewById(R.id.contentTxt);
			holder.commScoreTxt = (TextView) convertView
					.findViewById(R.id.commScoreTxt);
			holder.numCommTxt = (TextView) convertView
					.findViewById(R.id.numCommTxt);
			holder.ll_onclickComment = (LinearLayout) convertView.findViewById(R.id.ll_onclickComment);
			holder.ll_comment = (LinearLayout) convertView.findViewById(R.id.ll_comment);
			holder.gradeViews = (GradeViews) convertView.findViewById(R.id.gradeViews);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Null until setData is called, so an earlier bind leaves the product fields empty and
		// attaches no submit handler.
		if (mData != null) {
			ImageLoader.getInstance().displayImage(mData.getObj().getImg(),
					holder.ImgIcon, options);
			holder.titleTxt.setText(mData.getObj().getTitle());
			holder.numTxt.setText(mData.getObj().getSaleNum());
			holder.priceTxt.setText(mData.getObj().getPrice());
			holder.contentTxt.setText(mData.getObj().getContent());
			// The same star value is shown as text with a unit suffix and drawn on the GradeViews
			// bar.
			holder.commScoreTxt.setText(mData.getObj().getEvalStar() + "分");
			holder.gradeViews.setSelectCnt(Float.valueOf(mData.getObj().getEvalStar()));
			// The listener reads mData when clicked, not when bound, so a later setData changes
			// what is submitted.
			holder.submitBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (onScoreProductDetailListener != null) {
						onScoreProductDetailListener.onSubmit(mData.getObj());
					}
				}
			});
		}
		if (mComData != null) {
			holder.numCommTxt.setText(mComData.getTotal() + "人评价");
			// Cleared first because getView runs again after each notify; without this, comment
			// rows would pile up on every rebind.
			holder.ll_comment.removeAllViews();
			// Inflates one comment row per item, in the order getItems returns them; an empty item
			// list leaves the area blank while the total count is still shown.
			for (SellerCommBean.SellerItemCommBean bean : mComData.getItems()) {
				View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_comms, null);
				TextView useName = (TextView) view.findViewById(R.id.useName);
				TextView dateTxt = (TextView) view.findViewById(R.id.dateTxt);
				GradeViews gradeViews = (GradeViews) view.findViewById(R.id.gradeView);
				TextView message = (TextView) view.findViewById(R.id.message);
				useName.setText(bean.getUsername());
				dateTxt.setText(bean.getDate());
				gradeViews.setSelectCnt(Float.valueOf(bean.getScore()));
				message.setText(bean.getContent());
				holder.ll_comment.addView(view);
			}
		}
		// Attached on every bind whatever data is present, so the comment area can be tapped
		// before either data set arrives.
		holder.ll_onclickComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onScoreProductDetailListener != null) {
					onScoreProductDetailListener.onComm();
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView ImgIcon;
		TextView titleTxt;
		TextView numTxt;
		TextView priceTxt;
		TextView submitBtn;
		TextView contentTxt;
		TextView commScoreTxt;
		TextView numCommTxt;
		LinearLayout ll_onclickComment,ll_comment;
		GradeViews gradeViews;
	}

	public interface OnScoreProductDetail {
		void onSubmit(ScoreProductDetailBean.ScoreProductObjBean mData);
		void onComm();
	}

	public void setOnScoreProductDetailListener(
			OnScoreProductDetail onScoreProductDetailListener) {
		this.onScoreProductDetailListener = onScoreProductDetailListener;
	}

	/**
	 * Either setter may be called first; each one triggers a full rebind of the single row.
	 */
	public void setData(ScoreProductDetailBean mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}

	public void setScoreProductComm(SellerCommBean temp) {
		this.mComData = temp;
		notifyDataSetChanged();
	}
}
