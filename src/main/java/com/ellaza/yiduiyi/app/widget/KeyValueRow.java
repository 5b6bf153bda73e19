/*
 * Builds, in code, a horizontal settings row of five children in fixed order: an optional icon, a
 * single-line name that takes the spare width, an optional count, a single-line value and a
 * trailing arrow. init creates and adds the children once, and the public setters only change
 * their text, image or visibility. The icon and the count start GONE, so they appear only after
 * setImg or setNumVisible(true).
 */
package com.ellaza.yiduiyi.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.util.ScreenUtil;

/**
 * 设置项行：图标 + 名称 + 数量 + 值 + 右箭头
 */
public class KeyValueRow extends LinearLayout {

	private ImageView mImg;
	private TextView mKey;
	private TextView mNum;
	private TextView mValue;
	private ImageView mArrow;

	public KeyValueRow(Context context) {
		this(context, null);
	}

	public KeyValueRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// The row is at least 48dp tall and grows only if a child needs more.
		setMinimumHeight(ScreenUtil.getPixel(context, 48));
		int margin = ScreenUtil.getPixel(context, 15);

		mImg = new ImageView(context);
		int imgSize = ScreenUtil.getPixel(context, 22);
		LayoutParams lp = new LayoutParams(imgSize, imgSize);
		lp.leftMargin = margin;
		mImg.setLayoutParams(lp);
		mImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mImg.setVisibility(View.GONE);
		addView(mImg);

		mKey = new TextView(context);
		// Width 0 with weight 1 lets the name absorb all leftover width, which pushes the count,
		// value and arrow against the right edge.
		lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		lp.leftMargin = margin;
		mKey.setLayoutParams(lp);
		mKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mKey.setTextColor(Color.parseColor("#333333"));
		mKey.setSingleLine(true);
		addView(mKey);

		mNum = new TextView(context);
		mNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mNum.setTextColor(Color.parseColor("#F2404B"));
		mNum.setVisibility(View.GONE);
		addView(mNum);

		mValue = new TextView(context);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = ScreenUtil.getPixel(context, 5);
		mValue.setLayoutParams(lp);
		mValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		mValue.setTextColor(Color.parseColor("#999999"));
		mValue.setSingleLine(true);
		addView(mValue);

		mArrow = new ImageView(context);
		int arrowSize = ScreenUtil.getPixel(context, 14);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = ScreenUtil.getPixel(context, 5);
		lp.rightMargin = margin;
		mArrow.setLayoutParams(lp);
		// The arrow copies the row's pressed and selected state, so a state-list drawable given
		// through setArrowRes can react to presses anywhere on the row.
		mArrow.setDuplicateParentStateEnabled(true);
		// 默认箭头 ">"
		Path path = new Path();
		// The path lives in a 10x10 space that PathShape scales to the drawable bounds. The open
		// polyline 3,1 to 7,5 to 3,9 forms a right-pointing chevron.
		path.moveTo(3, 1);
		path.lineTo(7, 5);
		path.lineTo(3, 9);
		ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 10, 10));
		// Stroke style draws the chevron as two lines; a fill would close the open path into a
		// solid triangle.
		arrow.getPaint().setStyle(Paint.Style.STROKE);
		// PathShape scales the canvas before drawing, so this width is in the 10-unit space, i.e.
		// about a tenth of the arrow size.
		arrow.getPaint().setStrokeWidth(1);
		arrow.getPaint().setColor(Color.parseColor("#BBBBBB"));
		// The WRAP_CONTENT ImageView measures against these intrinsic sizes, which fixes the
		// default arrow at 14dp square.
		arrow.setIntrinsicWidth(arrowSize);
		arrow.setIntrinsicHeight(arrowSize);
		mArrow.setImageDrawable(arrow);
		addView(mArrow);
	}

	public void setKey(String key) {
		mKey.setText(key);
	}

	/**
	 * Setting an image is the only way the icon becomes visible; no method hides it again.
	 */
	public void setImg(int resId) {
		mImg.setImageResource(resId);
		mImg.setVisibility(View.VISIBLE);
	}

	public void setValue(String value) {
		mValue.setText(value);
	}

	public void setNum(String num) {
		mNum.setText(num);
	}

	/**
	 * The count stays GONE after setNum until this is called with true.
	 */
	public void setNumVisible(boolean visible) {
		mNum.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 是否显示右箭头
	 */
	public void setArrow(boolean show) {
		mArrow.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * This replaces the drawn chevron with a resource but leaves visibility as it was, so a hidden
	 * arrow stays hidden.
	 */
	public void setArrowRes(int resId) {
		mArrow.setImageResource(resId);
	}
}
