package com.base.util;

import android.util.Log;

import com.ixraren.xuetuan.activity.TupoApp;

/**
 * The app's debug log: written only in a debug build.
 */
public class LogUtil {

	public static void log(String msg) {
		if (TupoApp.debug) {
			Log.d("xuetuan", msg);
		}
	}
}
