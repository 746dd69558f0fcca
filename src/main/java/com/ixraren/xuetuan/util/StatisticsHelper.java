package com.ixraren.xuetuan.util;

import android.content.Context;
import android.util.Log;

import com.ixraren.xuetuan.activity.TupoApp;

import java.util.Map;

/**
 * Usage events. The analytics service is not in the build: an event goes to the debug log.
 */
public class StatisticsHelper {

	public static void onEvent(Context context, String event, Map<String, String> params) {
		if (TupoApp.debug) {
			Log.d("xuetuan", "event " + event + " " + params);
		}
	}
}
