package com.ixraren.xuetuan.util;

import android.content.Context;

import com.ixraren.xuetuan.activity.TupoApp;

/**
 * Reaches the app's resources from code that has no context of its own.
 */
public class ResourceHelper {

	public static Context getContext() {
		return TupoApp.context;
	}

	/** The part of a per-item preference key that names the item. */
	public static String toKeySuffix(String identifier) {
		return "_" + identifier;
	}
}
