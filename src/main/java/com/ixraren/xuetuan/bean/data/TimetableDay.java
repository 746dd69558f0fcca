package com.ixraren.xuetuan.bean.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A day of the user's week: its label ("周一", or "今天" for today), how many courses it has, and
 * whether one of them is going on now.
 */
public class TimetableDay {
	public String day;
	public int courseCount;
	public boolean going;

	public static TimetableDay fromJson(JSONObject json) throws JSONException {
		TimetableDay item = new TimetableDay();
		item.day = json.getString("day");
		item.courseCount = json.optInt("course_num");
		item.going = json.optBoolean("going");
		return item;
	}
}
