package com.ixraren.xuetuan.bean.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A playback course of a live room: its name, its teacher (name and school), when it started, and
 * how often it was shared and liked.
 */
public class LiveCourse {
	public int courseId;
	public String name;
	public String leaderName;
	public String leaderInfo;
	public int shareCount;
	public int likeCount;
	public String startTime;

	public static LiveCourse fromJson(JSONObject json) throws JSONException {
		LiveCourse course = new LiveCourse();
		course.courseId = json.getInt("course_id");
		course.name = json.optString("name");
		course.leaderName = json.optString("leader_name");
		course.leaderInfo = json.optString("leader_info");
		course.shareCount = json.optInt("share_count");
		course.likeCount = json.optInt("like_count");
		course.startTime = json.optString("start_time");
		return course;
	}
}
