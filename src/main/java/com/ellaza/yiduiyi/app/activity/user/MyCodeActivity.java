/*
 * Shows the user's name, head picture and QR code picture from the MyCodeBean passed in as the
 * KEY_DATA extra. No request is made here; ImageLoader fetches the two images.
 */
package com.ellaza.yiduiyi.app.activity.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.bean.MyCodeBean;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的二维码: the MyCodeBean that UserFragment hands over as KEY_DATA.
 */
public class MyCodeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_start_code);
		initNav("我的二维码");
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initDatas() {
		// The extra must be present, since the next line reads the bean directly.
		MyCodeBean bean = (MyCodeBean) getIntent().getSerializableExtra("KEY_DATA");
		((TextView) findViewById(R.id.userName)).setText(bean.getUserName());
		// No display options are passed, so ImageLoader's configured defaults apply.
		ImageLoader.getInstance().displayImage(bean.getLogo(), (ImageView) findViewById(R.id.headImg));
		ImageLoader.getInstance().displayImage(bean.getImg(), (ImageView) findViewById(R.id.codeImg));
	}
}
