package com.ixraren.xuetuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixraren.xuetuan.AppResources;
import com.ixraren.xuetuan.params.RequestParams;
import com.ixraren.xuetuan.ui.BaseActivity;

/**
 * A post, as the screen that opens it hands it over: its title and text.
 */
public class TieziDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, AppResources.ResourceLayout.activity_tiezi_detail);
		((TextView) findViewById(AppResources.ResourceId.home_left)).setText(AppResources.ResourceString.title_activity_tiezi_detail);
		((TextView) findViewById(AppResources.ResourceId.tiezi_title)).setText(getIntent().getStringExtra(RequestParams.TIEZI_TITLE));
		((TextView) findViewById(AppResources.ResourceId.text)).setText(getIntent().getStringExtra(RequestParams.TEXT));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AppResources.ResourceId.home) {
			goBack();
		}
	}
}
