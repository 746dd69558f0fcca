/*
 * Fills the header from intent extras, then loads the room's playback courses into an adapter that
 * shares the courses list. load sends request 0 with a progress indicator and the channel id from
 * "cid". parseResponse turns detail.courses into LiveCourse objects, and onResponse replaces the
 * list's contents and notifies the adapter. When a request fails before any data has loaded, the
 * retry view appears, and its button calls load again.
 */
package com.ixraren.xuetuan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.LiveRoomCourseAdapter;
import com.ixraren.xuetuan.bean.data.LiveCourse;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.ui.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A live room (extras "cid", "name"; from a home live slot also "index", the slot, "count", its
 * members, and its next course's "course_name" and "time"): the room's name, its next course, and
 * its playback courses (chcoursePlaybackUrl), a tap on one opening its playback.
 */
public class LiveRoomActivity extends BaseActivity {

	/**
	 * The adapter holds this same list, so it is changed in place (clear, addAll) and never
	 * reassigned.
	 */
	private final ArrayList<LiveCourse> courses = new ArrayList<LiveCourse>();
	private LiveRoomCourseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_live_room);
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.home_left)).setText(extras.getString("name"));
		// The next-course line shows only when course_name is non-empty.
		if (!TextUtils.isEmpty(extras.getString("course_name"))) {
			TextView next = (TextView) findViewById(R.id.live_course);
			next.setText(getString(R.string.live_room_next, extras.getString("course_name"), extras.getString("time")));
			next.setVisibility(View.VISIBLE);
		}
		// The member count shows only when the key is present, so a count of 0 passed in is still
		// shown.
		if (extras.containsKey("count")) {
			TextView count = (TextView) findViewById(R.id.live_count);
			count.setText(getString(R.string.live_room_count, extras.getInt("count")));
			count.setVisibility(View.VISIBLE);
		}
		// Without an "index" extra, getInt gives 0.
		adapter = new LiveRoomCourseAdapter(this, courses, extras.getInt("index"));
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		load();
	}

	private void load() {
		RequestBuilder.create(0, ApiConfig.chcoursePlaybackUrl, 1, this)
				.setShowProgress(true)
				.execute("channel_id", getIntent().getStringExtra("cid"));
	}

	@Override
	public Object parseResponse(ResponseData data) {
		try {
			// Any missing key or bad element throws and is caught below, so a partial list is
			// never returned.
			JSONArray list = new JSONObject(data.response.body).getJSONObject("detail").getJSONArray("courses");
			ArrayList<LiveCourse> parsed = new ArrayList<LiveCourse>();
			for (int i = 0; i < list.length(); i++) {
				parsed.add(LiveCourse.fromJson(list.getJSONObject(i)));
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
		// The list is replaced only on status 0 with parsed data; otherwise the previous courses
		// stay.
		if (data.response.status == 0 && data.response.data != null) {
			courses.clear();
			courses.addAll((ArrayList<LiveCourse>) data.response.data);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
		super.onRequestError(requestId, code, message, data);
		// Once data has been shown, a later failure keeps the list instead of switching to the
		// retry view.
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
			// Retry repeats the same request for the same channel.
			load();
		}
	}
}
