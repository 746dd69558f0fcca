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

	/** What the server says of the app's version: whether a newer one is out. */
	public static class VersionInfo {
		public boolean hasNewVersion;
	}
}
