/*
 * Builds, in code, a title-less update prompt: a fixed title, a message set by setMessageTxt, a
 * divider and two buttons of equal width. The constructor ends with setBtnClick(null, null), so
 * both buttons only dismiss until a caller supplies listeners. isConstraint hides the cancel
 * button and makes the dialog non-cancelable for a forced update.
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
import android.widget.TextView;

import com.ellaza.yiduiyi.app.util.ScreenUtil;

/**
 * 版本更新对话框：更新内容 + “以后再说”/“立即更新”，强制更新时只有“立即更新”且不能取消
 */
public class UpdateDialog extends Dialog {

	private TextView mMessageTxt;
	private TextView mCancelBtn;
	private TextView mOkBtn;

	public UpdateDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = ScreenUtil.getPixel(context, 15);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		// The minimum width is four fifths of the screen width, e.g. 864 px on a 1080 px wide
		// screen.
		content.setMinimumWidth(ScreenUtil.getScreenWidth(context) * 4 / 5);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(ScreenUtil.getPixel(context, 6));
		content.setBackgroundDrawable(bg);

		TextView title = new TextView(context);
		title.setText("发现新版本");
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		title.setTextColor(Color.parseColor("#333333"));
		title.setGravity(Gravity.CENTER);
		title.setPadding(pad, pad, pad, 0);
		content.addView(title);

		mMessageTxt = new TextView(context);
		mMessageTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mMessageTxt.setTextColor(Color.parseColor("#666666"));
		mMessageTxt.setPadding(pad, pad, pad, pad);
		content.addView(mMessageTxt);

		View line = new View(context);
		line.setBackgroundColor(Color.parseColor("#DDDDDD"));
		content.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

		LinearLayout btns = new LinearLayout(context);
		btns.setOrientation(LinearLayout.HORIZONTAL);
		int btnHeight = ScreenUtil.getPixel(context, 45);

		mCancelBtn = new TextView(context);
		mCancelBtn.setText("以后再说");
		mCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mCancelBtn.setTextColor(Color.parseColor("#666666"));
		mCancelBtn.setGravity(Gravity.CENTER);
		// Both buttons use width 0 with weight 1, which splits the row in half. Once the cancel
		// button is GONE, the OK button takes the whole row.
		btns.addView(mCancelBtn, new LinearLayout.LayoutParams(0, btnHeight, 1));

		mOkBtn = new TextView(context);
		mOkBtn.setText("立即更新");
		mOkBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mOkBtn.setTextColor(Color.parseColor("#F00101"));
		mOkBtn.setGravity(Gravity.CENTER);
		btns.addView(mOkBtn, new LinearLayout.LayoutParams(0, btnHeight, 1));
		content.addView(btns);

		setContentView(content);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// These dismiss-only handlers make the buttons usable even if setBtnClick is never called.
		setBtnClick(null, null);
	}

	/**
	 * 设置按钮事件，为 null 时点击只关闭对话框
	 * @param cancelListener “以后再说”
	 * @param okListener “立即更新”
	 */
	public void setBtnClick(View.OnClickListener cancelListener, View.OnClickListener okListener) {
		// A fresh dismiss listener is made on each call and used for whichever argument is null.
		View.OnClickListener dismiss = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		// A supplied listener replaces dismissing entirely, so it must call dismiss itself if the
		// dialog should close.
		mCancelBtn.setOnClickListener(cancelListener != null ? cancelListener : dismiss);
		mOkBtn.setOnClickListener(okListener != null ? okListener : dismiss);
	}

	public void setMessageTxt(String message) {
		mMessageTxt.setText(message);
	}

	/**
	 * 是否强制更新：强制时隐藏“以后再说”，返回键和点击外部不能关闭
	 */
	public void isConstraint(boolean constraint) {
		// A forced update hides the cancel button, which leaves the OK button as the only way
		// forward.
		mCancelBtn.setVisibility(constraint ? View.GONE : View.VISIBLE);
		// setCancelable(false) blocks the back key and also outside touches, since Dialog checks
		// cancelable before honouring an outside touch.
		setCancelable(!constraint);
	}
}
