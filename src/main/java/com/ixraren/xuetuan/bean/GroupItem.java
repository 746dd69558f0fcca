package com.ixraren.xuetuan.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A xuetuan that a user is in, as a list of groups holds it.
 */
public class GroupItem {

	public String channelId;

	public static GroupItem fromJson(JSONObject json) throws JSONException {
		GroupItem group = new GroupItem();
		group.channelId = json.getString("channel_id");
		return group;
	}
}
