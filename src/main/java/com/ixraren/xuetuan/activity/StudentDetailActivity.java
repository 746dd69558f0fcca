/*
 * Loads one student's public info by the user_id extra and renders it. onCreate puts a section
 * view as the list header above the wenba entries, then calls load. parseResponse reads the body's
 * "info" object, tags the section with a KeyPosition made from its "forum" value, and builds a
 * UserProfile. onResponse fills the profile text and gives profile.extraInfo to the adapter. A
 * failed request or an unparseable body shows a retry view, whose button loads again.
 */
package com.ixraren.xuetuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.wenba.adapter.WenbaListAdapter;
import com.ixraren.wenba.view.StuTeaDetailSectionView;
import com.ixraren.wenba.view.data.KeyPosition;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.UserProfile;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.notification.GradeManager;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.ui.BaseActivity;

import org.json.JSONObject;

/**
 * A student's page (extras user_id, nick_name): the public profile and the student's wenba
 * activity; a row opens its topic, the section header the forum the student last asked in.
 */
public class StudentDetailActivity extends BaseActivity {

	private String userId;
	private WenbaListAdapter adapter;
	private StuTeaDetailSectionView section;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_student_detail);
		((TextView) findViewById(R.id.home_left)).setText(getIntent().getStringExtra("nick_name"));
		userId = getIntent().getStringExtra("user_id");
		ListView list = (ListView) findViewById(R.id.list);
		section = new StuTeaDetailSectionView(this);
		// Added before setAdapter, which older ListView versions require; passing false keeps the
		// header from being selectable as a row.
		list.addHeaderView(section, null, false);
		adapter = new WenbaListAdapter(this);
		list.setAdapter(adapter);
		load();
	}

	private void load() {
		RequestBuilder.create(1, ApiConfig.studentPubInfoUrl, 1, this).setShowProgress(true).execute("user_id", userId);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.home) {
			goBack();
		} else if (v.getId() == R.id.retry) {
			load();
		}
	}

	@Override
	public Object parseResponse(ResponseData data) {
		try {
			JSONObject json = new JSONObject(data.response.body).getJSONObject("info");
			// The forum name rides on the section view as its tag, with position 1.
			section.setTag(new KeyPosition(json.optString("forum"), 1));
			return UserProfile.fromJson(json);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void onResponse(ResponseData data) {
		super.onResponse(data);
		UserProfile profile = (UserProfile) data.response.data;
		// A null profile means parsing failed, so the page offers a retry instead of filling
		// fields.
		if (profile == null) {
			showRetryView();
			return;
		}
		((TextView) findViewById(R.id.profile)).setText(getString(R.string.student_profile, profile.name,
				profile.school, GradeManager.getInstance().getGradeName(profile.grade), profile.signText,
				profile.tutorCount, profile.xuetuanCount));
		// The rows below the header come from the profile's extraInfo.
		adapter.setData(profile.extraInfo);
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
		// Every request error, whatever the code, leads to the retry view.
		showRetryView();
	}
}
