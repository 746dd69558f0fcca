package com.ixraren.xuetuan.parser;

import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.bean.category.CategoryList;
import com.ixraren.xuetuan.notification.CityManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
}
