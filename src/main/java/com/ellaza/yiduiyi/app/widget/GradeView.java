/*
 * Draws a read-only row of five stars for a score. Each star is painted in the off colour, then
 * painted again in the on colour through a clip rectangle whose width is that star's share of the
 * score. setSelectCnt stores the score and invalidates. onMeasure sizes one square per star from
 * an exact height or a 14dp default, and onDraw reuses one Path that buildStar rebuilds for every
 * star.
 */
package com.ellaza.yiduiyi.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五星评分（只读），按分数点亮星星，不足一颗的部分按比例点亮
 */
public class GradeView extends View {

	private static final int STAR_COUNT = 5;
	private static final int COLOR_ON = Color.parseColor("#FFA500");
	private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

	/**
	 * The score is not clamped here, but each star's fill is clamped to 0..1. A score below 0
	 * therefore lights nothing, and a score above 5 lights all five stars fully.
	 */
	private float selectCnt;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path mStar = new Path();

	public GradeView(Context context) {
		this(context, null);
	}

	public GradeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置分数（0-5）
	 */
	public void setSelectCnt(float selectCnt) {
		this.selectCnt = selectCnt;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The default star side is 14dp, e.g. 28 px at density 2.0. Only an EXACTLY height spec
		// overrides it, minus the vertical padding.
		int size = (int) (14 * density);
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			size = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		}
		// The gap is a fifth of the side in integer division. With a 28 px side the gap is 5 px,
		// giving a content width of 28*5 + 5*4 = 160 px plus horizontal padding.
		int gap = size / 5;
		int w = size * STAR_COUNT + gap * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
		int h = size + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The side is recomputed from the actual height, so a parent that stretches the view also
		// enlarges the stars.
		float size = getHeight() - getPaddingTop() - getPaddingBottom();
		float gap = size / 5;
		for (int i = 0; i < STAR_COUNT; i++) {
			float left = getPaddingLeft() + i * (size + gap);
			float top = getPaddingTop();
			buildStar(left, top, size);
			mPaint.setColor(COLOR_OFF);
			canvas.drawPath(mStar, mPaint);
			// This is the fraction of star i to light. With selectCnt 3.4, stars 0 to 2 get 1,
			// star 3 gets about 0.4, and star 4 gets 0 because -0.6 is clamped.
			float fill = Math.max(0, Math.min(1, selectCnt - i));
			if (fill > 0) {
				// save and restore confine the partial clip to this star, so it does not cut off
				// the next one.
				canvas.save();
				canvas.clipRect(left, top, left + size * fill, top + size);
				mPaint.setColor(COLOR_ON);
				canvas.drawPath(mStar, mPaint);
				canvas.restore();
			}
		}
	}

	private void buildStar(float left, float top, float size) {
		mStar.reset();
		float cx = left + size / 2;
		float cy = top + size / 2;
		float outer = size / 2;
		// The inner vertex radius is 40% of the outer radius, which sets how deep the notches
		// between points are.
		float inner = outer * 0.4f;
		for (int k = 0; k < 10; k++) {
			// Ten vertices alternate between the outer and inner radius, 36 degrees apart. They
			// start at -90 degrees, so the first point sits at the top, because screen y grows
			// downward.
			double angle = Math.PI / 5 * k - Math.PI / 2;
			float r = k % 2 == 0 ? outer : inner;
			float x = cx + (float) (r * Math.cos(angle));
			float y = cy + (float) (r * Math.sin(angle));
			if (k == 0) {
				mStar.moveTo(x, y);
			} else {
				mStar.lineTo(x, y);
			}
		}
		mStar.close();
	}
}
