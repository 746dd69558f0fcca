package com.ixraren.xuetuan.bean.home;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A course of a live channel: its name, its time, and its status (2 when it is over).
 */
public class LiveCourse implements Serializable {
	private static final long serialVersionUID = 1L;

	public String courseName;
	public String time;
	public int status;

	public static LiveCourse fromJson(JSONObject json) throws JSONException {
		LiveCourse course = new LiveCourse();
		course.courseName = json.optString("course_name");
		course.time = json.optString("time");
		course.status = json.optInt("status");
		return course;
	}
}
