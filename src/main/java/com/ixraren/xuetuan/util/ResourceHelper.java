package com.ixraren.xuetuan.util;

import android.content.Context;
import android.view.LayoutInflater;

import com.ixraren.xuetuan.activity.TupoApp;

/**
 * Reaches the app's resources from code that has no context of its own.
 */
public class ResourceHelper {

	public static Context getContext() {
		return TupoApp.context;
	}

	public static LayoutInflater getInflater() {
		return LayoutInflater.from(TupoApp.context);
	}

	/** An amount in fen, as yuan: 2990 is "¥29.90". */
	public static String formatMoney(int fen) {
		return String.format(java.util.Locale.US, "¥%.2f", fen / 100.0);
	}

	/** The part of a per-item preference key that names the item. */
	public static String toKeySuffix(String identifier) {
		return "_" + identifier;
	}
}
