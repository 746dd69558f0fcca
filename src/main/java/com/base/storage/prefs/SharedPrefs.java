package com.base.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixraren.xuetuan.activity.TupoApp;

/**
 * The app's preferences.
 */
public class SharedPrefs {

	private final SharedPreferences prefs;

	private SharedPrefs(Context context) {
		prefs = context.getSharedPreferences("tupo", Context.MODE_PRIVATE);
	}

	/** The framework keeps one SharedPreferences per name, so a wrapper holds no state of its own. */
	public static SharedPrefs getInstance() {
		return new SharedPrefs(TupoApp.context);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}

	public void put(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}
}
