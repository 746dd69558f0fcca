package com.ixraren.xuetuan.gold;

import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.params.ApiConfig;

/**
 * Tells the server of what the user did that earns gold.
 */
public class GoldHelper {

	/** Records the gold task taskId (such as entering a xuetuan's chat) for the signed-in user. */
	public static void recordGold(int taskId) {
		RequestBuilder.create(0, ApiConfig.logUrl, 2, null).execute("task_id", taskId);
	}
}
