package com.ixraren.xuetuan.bean.weike;

import com.ixraren.xuetuan.bean.home.LiveChannel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The weike home: the live room on top, the knowledge modules with their items and each item's
 * catalog, and the recommended xuetuans of a category.
 */
public class HomeData {

	/** Null when the reply names no live room. */
	public LiveChannel live;
	public ArrayList<KnowledgeModule> modules = new ArrayList<KnowledgeModule>();
	/** The category of the recommended xuetuans, which their "more" lists. */
	public int categoryId;
	public ArrayList<RecommendXuetuan> xuetuans = new ArrayList<RecommendXuetuan>();

	public static HomeData fromJson(JSONObject json) throws JSONException {
		HomeData data = new HomeData();
		if (json.optJSONObject("live") != null) {
			data.live = LiveChannel.fromJson(json.getJSONObject("live"));
		}
		JSONArray modules = json.optJSONArray("modules");
		for (int i = 0; modules != null && i < modules.length(); i++) {
			data.modules.add(KnowledgeModule.fromJson(modules.getJSONObject(i)));
		}
		JSONObject recommend = json.optJSONObject("recommend");
		if (recommend != null) {
			data.categoryId = recommend.optInt("cat_id");
			JSONArray xuetuans = recommend.optJSONArray("xuetuans");
			for (int i = 0; xuetuans != null && i < xuetuans.length(); i++) {
				data.xuetuans.add(RecommendXuetuan.fromJson(xuetuans.getJSONObject(i)));
			}
		}
		return data;
	}

	/** A module of knowledge items, with the share of its lessons the user has played (ratio, 0 to 1). */
	public static class KnowledgeModule implements Cloneable {
		public String title;
		/** Its number as shown, such as "01". */
		public String index;
		public String background;
		public float ratio;
		/** Whether its items show under it. */
		public boolean expanded;
		public ArrayList<KnowledgeItem> items = new ArrayList<KnowledgeItem>();

		static KnowledgeModule fromJson(JSONObject json) throws JSONException {
			KnowledgeModule module = new KnowledgeModule();
			module.title = json.optString("title");
			module.index = json.optString("index");
			module.background = json.optString("background");
			module.ratio = (float) json.optDouble("ratio", 0);
			module.expanded = json.optBoolean("expanded");
			JSONArray items = json.optJSONArray("items");
			for (int i = 0; items != null && i < items.length(); i++) {
				KnowledgeItem item = KnowledgeItem.fromJson(items.getJSONObject(i));
				item.index = i;
				item.total = items.length();
				module.items.add(item);
			}
			return module;
		}

		/**
		 * This module, expanded or not, as a new object: a module row binds again only for another
		 * object than the one it shows.
		 */
		public KnowledgeModule withExpanded(boolean expanded) {
			try {
				KnowledgeModule copy = (KnowledgeModule) clone();
				copy.expanded = expanded;
				return copy;
			} catch (CloneNotSupportedException e) {
				throw new AssertionError(e);
			}
		}

		/**
		 * A knowledge item: a course of daily lessons (its catalog), sold with the xuetuan
		 * xuetuanId. today is the day of the course it has reached, 1 for the first lesson.
		 */
		public static class KnowledgeItem {
			public String name;
			public String photo;
			public String time;
			public int xuetuanId;
			public int today;
			/** Its place in its module, of total items. */
			public int index;
			public int total;
			public ArrayList<CatalogItem> catalogs = new ArrayList<CatalogItem>();

			static KnowledgeItem fromJson(JSONObject json) throws JSONException {
				KnowledgeItem item = new KnowledgeItem();
				item.name = json.optString("name");
				item.photo = json.optString("photo");
				item.time = json.optString("time");
				item.xuetuanId = json.optInt("xuetuan_id");
				item.today = json.optInt("today");
				JSONArray catalogs = json.optJSONArray("catalogs");
				for (int i = 0; catalogs != null && i < catalogs.length(); i++) {
					item.catalogs.add(CatalogItem.fromJson(catalogs.getJSONObject(i)));
				}
				return item;
			}

			/**
			 * One lesson of a knowledge item: unlocked when it can be played now, paid when the user
			 * has paid for its course, played when the user has played it.
			 */
			public static class CatalogItem {
				public int courseId;
				public String title;
				public boolean unlocked;
				public boolean paid;
				public boolean played;

				static CatalogItem fromJson(JSONObject json) throws JSONException {
					CatalogItem catalog = new CatalogItem();
					catalog.courseId = json.optInt("course_id");
					catalog.title = json.optString("title");
					catalog.unlocked = json.optBoolean("unlocked");
					catalog.paid = json.optBoolean("paid");
					catalog.played = json.optBoolean("played");
					return catalog;
				}
			}
		}
	}

	/** A recommended xuetuan: its price in yuan, 0 when it is free. */
	public static class RecommendXuetuan {
		public String id;
		public String name;
		public String photo;
		public int price;

		static RecommendXuetuan fromJson(JSONObject json) throws JSONException {
			RecommendXuetuan xuetuan = new RecommendXuetuan();
			xuetuan.id = json.getString("channel_id");
			xuetuan.name = json.optString("name");
			xuetuan.photo = json.optString("avatar");
			xuetuan.price = json.optInt("price");
			return xuetuan;
		}
	}
}
