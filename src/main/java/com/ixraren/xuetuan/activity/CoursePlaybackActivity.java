package com.ixraren.xuetuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.ui.BaseActivity;

/**
 * A course's playback, as plain as it comes: the course it was opened for (extra course_id). The
 * video player is not in the build.
 */
public class CoursePlaybackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_item_detail);
		((TextView) findViewById(R.id.detail_id)).setText(String.valueOf(getIntent().getIntExtra("course_id", 0)));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.home) {
			goBack();
		}
	}
}
