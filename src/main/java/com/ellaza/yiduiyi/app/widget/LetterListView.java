/*
 * Vertical index strip for letters. updateData supplies the labels, onDraw splits the height into
 * equal rows and centres one label in each, and onTouchEvent maps the finger's y to the same rows.
 * The listener gets state 1 with the label each time the touched row changes, and state 0 with
 * null when the gesture ends. mChoose remembers the last reported row so repeated moves within one
 * row are not reported.
 */
package com.ellaza.yiduiyi.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条
 */
public class LetterListView extends View {

	/**
	 * 触摸字母变化的回调
	 */
	public interface OnTouchingLetterChangedListener {
		/**
		 * @param touchState 1 正在触摸，0 手指离开
		 * @param s 触摸到的字母，手指离开时为 null
		 */
		void onTouchingLetterChanged(int touchState, String s);
	}

	private String[] mLetters = new String[0];
	/**
	 * This is the row last reported, or -1 when no touch is active, so the first touch of a
	 * gesture always reports.
	 */
	private int mChoose = -1;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchingLetterChangedListener mListener;

	public LetterListView(Context context) {
		this(context, null);
	}

	public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.parseColor("#6A6A6A"));
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		mListener = listener;
	}

	/**
	 * 设置索引字母
	 */
	public void updateData(String[] letters) {
		mLetters = letters;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mLetters.length == 0) {
			return;
		}
		// Each label gets an equal slice of the height, e.g. 600 px for 20 letters gives 30 px
		// rows.
		float itemHeight = (float) getHeight() / mLetters.length;
		for (int i = 0; i < mLetters.length; i++) {
			float x = getWidth() / 2f;
			// Shifting the baseline by half of descent+ascent centres the glyphs on the row
			// centre. Ascent is negative, so with ascent -11 and descent 3 the baseline lands 4 px
			// below the centre.
			float y = itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
			canvas.drawText(mLetters[i], x, y, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (mLetters.length == 0) {
				return true;
			}
			// The row comes from the y proportion: y = 95 on a 600 px strip with 20 letters gives
			// 95/600*20 = 3.16, i.e. row 3. The result is clamped because moves can go above 0 or
			// past the bottom edge.
			int index = (int) (event.getY() / getHeight() * mLetters.length);
			index = Math.max(0, Math.min(mLetters.length - 1, index));
			if (index != mChoose) {
				mChoose = index;
				if (mListener != null) {
					mListener.onTouchingLetterChanged(1, mLetters[index]);
				}
			}
			return true;
		// Any other action, including UP and CANCEL, ends the touch, clears mChoose and reports
		// state 0.
		default:
			mChoose = -1;
			if (mListener != null) {
				mListener.onTouchingLetterChanged(0, null);
			}
			return true;
		}
	}
}
