/*
 * Builds, in code, a title-less dialog that shows a spinner above an optional white message on a
 * rounded panel. setMessage both sets the text and shows or hides it.
 */
package com.ellaza.yiduiyi.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.util.ScreenUtil;

/**
 * 加载中对话框：转圈 + 可选的提示文字
 */
public class LoadingDialog extends Dialog {

	private TextView mMessageTxt;

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside do not close the dialog, but the back key still can, because cancelable
		// is left at its default.
		setCanceledOnTouchOutside(false);

		int pad = ScreenUtil.getPixel(context, 20);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		content.setPadding(pad, pad, pad, pad);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.parseColor("#CC000000"));
		bg.setCornerRadius(ScreenUtil.getPixel(context, 8));
		content.setBackgroundDrawable(bg);

		content.addView(new ProgressBar(context));

		mMessageTxt = new TextView(context);
		mMessageTxt.setTextColor(Color.WHITE);
		mMessageTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// The top padding of half the outer padding separates the text from the spinner. It takes
		// space only while the text is visible, since GONE views take none.
		mMessageTxt.setPadding(0, pad / 2, 0, 0);
		mMessageTxt.setVisibility(View.GONE);
		content.addView(mMessageTxt);

		setContentView(content);
		// A transparent window background lets only the rounded panel show, without the default
		// dialog frame behind it.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * 设置提示文字，为空时不显示
	 */
	public void setMessage(String message) {
		mMessageTxt.setText(message);
		// A null or empty message hides the view, leaving the panel with just the spinner.
		mMessageTxt.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
