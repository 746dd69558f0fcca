package com.ixraren.xuetuan.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The gold rules page: the user's run of daily check-ins and the ways to earn gold.
 */
public class GoldRule {

	/** Days checked in one after another, up to today if checked in today, else up to yesterday. */
	public int days;
	public boolean signInToday;
	public List<GoldRuleItem> items = new ArrayList<GoldRuleItem>();

	public static GoldRule parse(JSONObject json) throws JSONException {
		GoldRule rule = new GoldRule();
		rule.days = json.optInt("checkin_days");
		rule.signInToday = json.optBoolean("checkin_today");
		JSONArray rules = json.optJSONArray("rules");
		for (int i = 0; rules != null && i < rules.length(); i++) {
			rule.items.add(GoldRuleItem.parse(rules.getJSONObject(i)));
		}
		return rule;
	}

	/**
	 * One way to earn gold; a rule with a description can be expanded to show it.
	 */
	public static class GoldRuleItem {
		public int id;
		public String title;
		public String gold;
		public String desc;
		public boolean expandable;
		public boolean expanded;

		public static GoldRuleItem parse(JSONObject json) {
			GoldRuleItem item = new GoldRuleItem();
			item.id = json.optInt("id");
			item.title = json.optString("title");
			item.gold = json.optString("gold");
			item.desc = json.optString("desc");
			item.expandable = item.desc.length() > 0;
			return item;
		}
	}
}
