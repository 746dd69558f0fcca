package com.ixraren.xuetuan.bean.home;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One xuetuan as a list row shows it (XuetuanView): its name and picture, open or closed, its
 * members, its leader and the time of its next course.
 */
public class ChannelItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String channelId;
	public String name;
	public String avatar;
	/** 1 open, 0 closed. */
	public int status;
	public int memberCount;
	public String leaderName;
	/** What the row shows after the leader's name: the leader's school. */
	public String leaderInfo;
	/** 0 a row (XuetuanView), 1 a card (ChannelCardView). */
	public int showType;
	/** 0 while a course of the xuetuan is on. */
	public int courseStatus;
	public String todayText;
	public String timeText;
	public TimeInfo timeInfo;
	/** Never null. */
	public ArrayList<String> labels;

	/** The next course: type 0 a later day (dateText), 1 today (todayText, todayTime), 2 none. */
	public static class TimeInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		public int type;
		public String dateText;
		public String todayText;
		public String todayTime;
	}

	public static ChannelItem fromJson(JSONObject json) throws JSONException {
		ChannelItem item = new ChannelItem();
		item.channelId = json.getString("channel_id");
		item.name = json.getString("name");
		item.avatar = json.optString("avatar");
		item.status = json.optInt("status");
		item.memberCount = json.optInt("members_count");
		item.leaderName = json.optString("leader_name");
		item.leaderInfo = json.optString("leader_school");
		item.showType = json.optInt("show_type");
		item.courseStatus = json.optInt("course_status", 1);
		item.todayText = json.optString("today_text");
		item.timeText = json.optString("time_text");

		// A xuetuan with no time_info has no next course.
		JSONObject time = json.optJSONObject("time_info");
		item.timeInfo = new TimeInfo();
		item.timeInfo.type = 2;
		if (time != null) {
			item.timeInfo.type = time.getInt("type");
			item.timeInfo.dateText = time.optString("date_text");
			item.timeInfo.todayText = time.optString("today_text");
			item.timeInfo.todayTime = time.optString("today_time");
		}

		item.labels = new ArrayList<String>();
		JSONArray tags = json.optJSONArray("tags");
		for (int i = 0; tags != null && i < tags.length(); i++) {
			item.labels.add(tags.getString(i));
		}
		return item;
	}
}
