package com.ixraren.xuetuan.parser;

import org.json.JSONObject;

/**
 * The shapes of the server's replies.
 */
public class ResponseModel {

	/** A reply: its "status" (0 for success) and its "data". */
	public static class Result {
		public int status;
		public JSONObject data;
	}
}
