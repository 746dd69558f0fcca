package com.ixraren.xuetuan.bean.home;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A banner or activity tile (RecommendView): its picture, and the link a tap follows.
 */
public class ActivityItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String imageUrl;
	public String link;

	public static ActivityItem fromJson(JSONObject json) throws JSONException {
		ActivityItem item = new ActivityItem();
		item.imageUrl = json.optString("image");
		item.link = json.optString("link");
		return item;
	}
}
