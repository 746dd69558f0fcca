package com.ixraren.xuetuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.ui.BaseActivity;

/**
 * A student's page, as plain as it comes: the user it was opened for (extras user_id, nick_name).
 */
public class StudentDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_item_detail);
		((TextView) findViewById(R.id.detail_id)).setText(getIntent().getStringExtra("nick_name") + " "
				+ getIntent().getStringExtra("user_id"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.home) {
			goBack();
		}
	}
}
