/*
 * Loads the address passed as KEY_URL in an embedded WebView and, each time a page finishes
 * loading, puts that page's title into the navigation bar, which starts out empty.
 */
package com.ellaza.yiduiyi.app.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;

/**
 * 网页：打开KEY_URL给出的地址，标题取网页的标题
 */
public class InnerWebActivity extends BaseActivity {
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_merchant_web);
		initNav("");
		initView();
		initDatas();
	}

	@Override
	protected void initView() {
		mWebView = (WebView) findViewById(R.id.merchant_web);
		// 链接在本页内打开
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				((TextView) findViewById(R.id.Nav_Title)).setText(view.getTitle());
			}
		});
	}

	@Override
	protected void initDatas() {
		// Must run after initView, since mWebView is only assigned there.
		mWebView.loadUrl(getIntent().getStringExtra("KEY_URL"));
	}
}
