package com.ixraren.xuetuan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.base.session.SessionToken;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.ui.BaseActivity;

/**
 * Shows the page at extra "url" (the credit mall) with the session cookie, under a title bar in
 * the colours of extras "navColor" (bar) and "titleColor" (title).
 */
public class CreditActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_credit);

		findViewById(R.id.title_bar).setBackgroundColor(Color.parseColor(getIntent().getStringExtra("navColor")));
		((TextView) findViewById(R.id.home_left)).setTextColor(Color.parseColor(getIntent().getStringExtra("titleColor")));

		String url = getIntent().getStringExtra("url");
		CookieManager.getInstance().setCookie(url, "sid=" + SessionToken.get());
		WebView web = (WebView) findViewById(R.id.web);
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.home) {
			goBack();
		}
	}
}
