package com.ixraren.xuetuan.bean.home;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live channel (a slot of LiveView): its id, name, members and courses, the next one first.
 */
public class LiveChannel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String channelId;
	public String name;
	public int memberCount;
	/** Never null. */
	public ArrayList<LiveCourse> courses;

	public static LiveChannel fromJson(JSONObject json) throws JSONException {
		LiveChannel channel = new LiveChannel();
		channel.channelId = json.getString("channel_id");
		channel.name = json.optString("name");
		channel.memberCount = json.optInt("members_count");
		channel.courses = new ArrayList<LiveCourse>();
		JSONArray courses = json.optJSONArray("courses");
		for (int i = 0; courses != null && i < courses.length(); i++) {
			channel.courses.add(LiveCourse.fromJson(courses.getJSONObject(i)));
		}
		return channel;
	}
}
