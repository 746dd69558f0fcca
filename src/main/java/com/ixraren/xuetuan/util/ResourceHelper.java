package com.ixraren.xuetuan.util;

import android.content.Context;
import android.view.LayoutInflater;

import com.base.net.NetworkManager;
import com.ixraren.xuetuan.activity.TupoApp;

import java.io.IOException;

/**
 * Reaches the app's resources from code that has no context of its own.
 */
public class ResourceHelper {

	public static Context getContext() {
		return TupoApp.context;
	}

	public static String getString(int id) {
		return getContext().getString(id);
	}

	public static int getColor(int id) {
		return getContext().getResources().getColor(id);
	}

	public static LayoutInflater getInflater() {
		return LayoutInflater.from(getContext());
	}

	/** The text of a file that the app ships in its assets. */
	public static String readAsset(String name) throws IOException {
		return NetworkManager.read(getContext().getAssets().open(name));
	}

	/** The part of a per-item preference key that names the item. */
	public static String toKeySuffix(String identifier) {
		return "_" + identifier;
	}
}
