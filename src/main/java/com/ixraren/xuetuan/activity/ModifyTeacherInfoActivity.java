/*
 * Edits a teacher's signature. The current text arrives as the "sign_text" intent extra, and the
 * save button in the title bar posts the edited text under REQUEST_SIGN. A zero-status reply sets
 * RESULT_CANCELED and closes the screen.
 */
package com.ixraren.xuetuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.ui.BaseActivity;

public class ModifyTeacherInfoActivity extends BaseActivity {

	// RequestCode
	private static final int REQUEST_SIGN = 0;

	private EditText signEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_modify_teacher_info);

		TextView nameRight = (TextView) findViewById(R.id.name_right);
		nameRight.setText(R.string.save);
		nameRight.setVisibility(View.VISIBLE);
		nameRight.setOnClickListener(this);

		findViewById(R.id.home).setOnClickListener(this);
		((TextView) findViewById(R.id.home_left))
				.setText(R.string.title_activity_modify_teacher_info);

		// If the extra is absent, this is null and the EditText shows nothing.
		String sign = getIntent().getStringExtra("sign_text");
		signEdit = (EditText) findViewById(R.id.sign);
		signEdit.setText(sign);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.home) {
			goBack();
		} else if (id == R.id.name_right) {
			saveSign();
		}
	}

	@Override
	public void onResponse(ResponseData resp) {
		super.onResponse(resp);
		// For a non-zero status nothing is done here beyond super.onResponse, so the screen stays
		// open.
		if (resp.response.status == 0) {
			switch (resp.requestId) {
			case REQUEST_SIGN:
				setResult(RESULT_CANCELED);
				goBack();
				break;
			}
		}
	}

	private void saveSign() {
		// The text is sent untrimmed, and an empty string is sent as it is.
		String signText = signEdit.getText().toString();

		RequestBuilder.create(REQUEST_SIGN, ApiConfig.tutorProfileSetInfoUrl, 2, this).execute("sign_text", signText);
	}
}
