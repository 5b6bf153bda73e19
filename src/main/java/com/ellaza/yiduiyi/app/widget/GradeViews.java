/*
 * Subclass of GradeView that adds no behaviour; its constructors only pass through, so it measures
 * and draws exactly like its parent.
 */
package com.ellaza.yiduiyi.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商品详情及评论中的五星评分，与GradeView相同
 */
public class GradeViews extends GradeView {

	public GradeViews(Context context) {
		super(context);
	}

	public GradeViews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
