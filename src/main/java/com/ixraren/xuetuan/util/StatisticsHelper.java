package com.ixraren.xuetuan.util;

import android.content.Context;

import com.base.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage events. The analytics service is not in the build: an event goes to the debug log.
 */
public class StatisticsHelper {

	/** An event's parameters, to fill and hand to onEvent. */
	public static HashMap<String, String> newParams() {
		return new HashMap<String, String>();
	}

	public static void onEvent(Context context, String event) {
		LogUtil.log("event " + event);
	}

	public static void onEvent(Context context, String event, Map<String, String> params) {
		LogUtil.log("event " + event + " " + params);
	}
}
