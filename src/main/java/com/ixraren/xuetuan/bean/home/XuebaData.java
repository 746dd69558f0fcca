/*
 * Holds one tutor's card data, filled only through fromJson from a single JSON object, and is
 * Serializable as a whole.
 */
package com.ixraren.xuetuan.bean.home;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One xueba (a tutor) as a list card shows it (XuebaView).
 */
public class XuebaData implements Serializable {
	private static final long serialVersionUID = 1L;

	public int userId;
	public String avatar;
	public String nickname;
	public String school;
	public String subject;
	/** Never null. */
	public ArrayList<String> labels;

	public static XuebaData fromJson(JSONObject json) throws JSONException {
		XuebaData data = new XuebaData();
		// Unlike the other fields, which fall back to empty or zero, a missing or non-numeric
		// user_id throws JSONException, so no card is built without an id.
		data.userId = json.getInt("user_id");
		data.avatar = json.optString("avatar");
		data.nickname = json.optString("nickname");
		data.school = json.optString("school");
		data.subject = json.optString("subject");
		data.labels = new ArrayList<String>();
		// A missing tags array leaves labels empty, never null.
		JSONArray tags = json.optJSONArray("tags");
		for (int i = 0; tags != null && i < tags.length(); i++) {
			data.labels.add(tags.getString(i));
		}
		return data;
	}
}
