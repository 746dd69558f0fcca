package com.ixraren.xuetuan.parser;

import com.ixraren.xuetuan.activity.TabHostIssueActivity;
import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.bean.category.CategoryList;
import com.ixraren.xuetuan.notification.CityManager;
import com.ixraren.xuetuan.net.model.FeedItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads the server's replies.
 */
public class ResponseParser {

	public static ResponseModel.Result parseResult(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		ResponseModel.Result result = new ResponseModel.Result();
		result.status = json.getInt("status");
		result.data = json.optJSONObject("data");
		return result;
	}

	/**
	 * Fills the signed-in user's session from the user data of a reply, and keeps the xuetuan
	 * categories that come with it ("all_xt_cat") in CityManager.
	 */
	public static void handleData(JSONObject data) throws JSONException {
		TupoApp.user.updateFromJson(data);
		JSONArray categories = data.optJSONArray("all_xt_cat");
		if (categories != null) {
			CityManager.getInstance().put("all_xt_cat", CategoryList.fromJson(categories));
		}
	}

	/** The version reply's data ("has_new_version" 1 when a newer version is out); null on a failure status. */
	public static ResponseModel.VersionInfo parseVersionInfo(String body) throws JSONException {
		ResponseModel.Result result = parseResult(body);
		if (result.status != 0) {
			return null;
		}
		ResponseModel.VersionInfo info = new ResponseModel.VersionInfo();
		info.hasNewVersion = result.data.optInt("has_new_version") == 1;
		return info;
	}

	/** Fills the session from a profile reply. */
	public static void parseProfile(String body) throws JSONException {
		handleData(parseResult(body).data);
	}

	/** A page of the user's questions or answers: its number, whether more follow, its rows. */
	public static TabHostIssueActivity.IssuePage parseIssuePage(String body) throws JSONException, ParseException {
		JSONObject data = parseResult(body).data;
		TabHostIssueActivity.IssuePage page = new TabHostIssueActivity.IssuePage();
		page.page = data.getInt("page");
		page.hasMore = data.getBoolean("has_more");
		page.items = new ArrayList<FeedItem>();
		JSONArray items = data.getJSONArray("items");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
		for (int i = 0; i < items.length(); i++) {
			JSONObject json = items.getJSONObject(i);
			FeedItem item = new FeedItem();
			item.id = json.getInt("id");
			item.title = json.getString("title");
			item.text = json.getString("text");
			item.cost = json.getInt("cost");
			item.status = json.getInt("status");
			item.remainingSeconds = json.getLong("timer");
			item.createTime = json.getString("create_time");
			item.time = format.parse(item.createTime).getTime();
			item.comments = new ArrayList<String>();
			JSONArray comments = json.getJSONArray("comments");
			for (int j = 0; j < comments.length(); j++) {
				item.comments.add(comments.getJSONObject(j).getString("text"));
			}
			page.items.add(item);
		}
		return page;
	}
}
