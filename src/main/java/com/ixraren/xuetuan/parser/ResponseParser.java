package com.ixraren.xuetuan.parser;

import com.ixraren.xuetuan.activity.TupoApp;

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

	/** Fills the signed-in user's session from the user data of a reply. */
	public static void handleData(JSONObject data) throws JSONException {
		TupoApp.user.updateFromJson(data);
	}

	/** Fills the session from a profile reply. */
	public static void parseProfile(String body) throws JSONException {
		handleData(parseResult(body).data);
	}
}
