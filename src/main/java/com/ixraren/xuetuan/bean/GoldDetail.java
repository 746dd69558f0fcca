package com.ixraren.xuetuan.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's gold history, with the user's gold in total.
 */
public class GoldDetail {

	public int page;
	public int total;
	public String moreUrl;
	public List<GoldItem> items = new ArrayList<GoldItem>();

	public static GoldDetail parse(JSONObject json) throws JSONException {
		GoldDetail detail = new GoldDetail();
		detail.page = json.optInt("page");
		detail.total = json.optInt("total");
		detail.moreUrl = json.optString("more_url", null);
		JSONArray items = json.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			GoldItem goldItem = new GoldItem();
			goldItem.title = item.optString("title");
			goldItem.gold = item.optInt("gold");
			goldItem.time = item.optString("time");
			detail.items.add(goldItem);
		}
		return detail;
	}

	/** One change of the user's gold: what it was for, how much (negative when spent), when. */
	public static class GoldItem {
		public String title;
		public int gold;
		public String time;
	}
}
