/*
 * Shows the signed-in user's week as a grid with one cell per day. onCreate binds the adapter to
 * the days list and calls load. parseResponse turns the body's detail.days array into TimetableDay
 * objects, and onResponse swaps them into that same list and notifies the adapter. If the first
 * load fails, a retry view appears, and its button calls load again.
 */
package com.ixraren.xuetuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.TimetableAdapter;
import com.ixraren.xuetuan.bean.data.TimetableDay;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.params.RequestParams;
import com.ixraren.xuetuan.ui.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我的课表: the signed-in user's week (chcourseUserWeekUrl), a cell a day with its number of
 * courses, today's cell marked, and the mark of a course going on.
 */
public class MyTimetableActivity extends BaseActivity {

	/**
	 * Shared with the adapter, so it is refilled in place and never reassigned.
	 */
	private final ArrayList<TimetableDay> days = new ArrayList<TimetableDay>();
	private TimetableAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_my_timetable);
		((TextView) findViewById(R.id.home_left)).setText(RequestParams.LABEL_MY_TIMETABLE);
		adapter = new TimetableAdapter(days);
		((GridView) findViewById(R.id.grid)).setAdapter(adapter);
		load();
	}

	private void load() {
		RequestBuilder.create(0, ApiConfig.chcourseUserWeekUrl, 1, this).setShowProgress(true).execute();
	}

	@Override
	public Object parseResponse(ResponseData data) {
		try {
			// Any failure, such as a body that isn't JSON or a missing "detail" or "days", ends in
			// null instead of an exception.
			JSONArray list = new JSONObject(data.response.body).getJSONObject("detail").getJSONArray("days");
			ArrayList<TimetableDay> parsed = new ArrayList<TimetableDay>();
			for (int i = 0; i < list.length(); i++) {
				// Days keep the order the server sends them in.
				parsed.add(TimetableDay.fromJson(list.getJSONObject(i)));
			}
			return parsed;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onResponse(ResponseData data) {
		super.onResponse(data);
		// Needs both status 0 and parsed days; the old week is then replaced as a whole, not
		// merged.
		if (data.response.status == 0 && data.response.data != null) {
			days.clear();
			days.addAll((ArrayList<TimetableDay>) data.response.data);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
		super.onRequestError(requestId, code, message, data);
		// The retry view is shown only while dataLoaded is false, so a failed reload leaves the
		// week already on screen.
		if (!dataLoaded) {
			showRetryView();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.home) {
			goBack();
		} else if (id == R.id.retry) {
			// Retry sends the same request again.
			load();
		}
	}
}
