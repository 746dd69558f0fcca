package com.base.session;

import com.base.storage.prefs.SharedPrefs;

/**
 * The session token that the server gave; it is kept in the preferences and sent with every
 * request.
 */
public class SessionToken {

	private static final String KEY = "session_token";

	public static String get() {
		return SharedPrefs.getInstance().getString(KEY, "");
	}

	public static void set(String token) {
		SharedPrefs.getInstance().putString(KEY, token);
	}
}
