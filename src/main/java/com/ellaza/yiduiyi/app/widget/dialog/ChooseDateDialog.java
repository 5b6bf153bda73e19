/*
 * Title-less dialog around a DatePicker inflated from a layout. Cancel only dismisses; submit
 * dismisses and then passes the picked date to the listener set through
 * setOnChooseDateDialogListener, if one is set.
 */
package com.ellaza.yiduiyi.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import com.ellaza.yiduiyi.app.R;

import java.util.Locale;

/**
 * 选择日期对话框，确定后回调 "yyyy-MM-dd"
 */
public class ChooseDateDialog extends Dialog {

	public interface ChooseDateDialogListener {
		void onSubmitClick(String Date);
	}

	private ChooseDateDialogListener mListener;

	public ChooseDateDialog(Context context) {
		super(context);
		// requestWindowFeature has to run before setContentView, so it is the first step.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_widget_choose_date);
		final DatePicker datePicker = (DatePicker) findViewById(R.id.widget_datePicker);
		findViewById(R.id.widget_date_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.widget_date_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (mListener != null) {
					// getMonth is zero-based, hence the +1, and %02d pads: month index 2 and day 7
					// come out as 03 and 07. Locale.US keeps the digits ASCII whatever the device
					// locale is.
					mListener.onSubmitClick(String.format(Locale.US, "%d-%02d-%02d", datePicker.getYear(),
							datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
				}
			}
		});
	}

	public void setOnChooseDateDialogListener(ChooseDateDialogListener listener) {
		mListener = listener;
	}
}
