package com.ixraren.xuetuan.util;

import android.content.Context;
import android.content.Intent;

import com.ixraren.xuetuan.activity.ChatActivity;
import com.ixraren.xuetuan.activity.TieziDetailActivity;
import com.ixraren.xuetuan.bean.ChatMessage;

import org.json.JSONException;
import com.ixraren.xuetuan.activity.HomeRecommendListActivity;
import com.ixraren.xuetuan.activity.TabHostContactActivity;

/**
 * Intents for the app's screens.
 */
public class IntentFactory {

	/** The xuetuan list of a type (HomeRecommendListActivity: 0 by category, 1 the latest), titled name. */
	public static Intent createIntent(Context context, int type, String name) {
		Intent intent = new Intent(context, HomeRecommendListActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("name", name);
		return intent;
	}

	/**
	 * The contact picker in select mode: the contact chosen is sent what action names. For action 3
	 * (a picture) args[3] is the picture's URL.
	 */
	public static Intent createIntent(Context context, int action, String... args) {
		Intent intent = new Intent(context, TabHostContactActivity.class);
		intent.putExtra("action", action);
		switch (action) {
			case 3:
				intent.putExtra("picture_url", args[3]);
				break;
		}
		return intent;
	}

	/**
	 * The chat of a conversation, with its contact (extra "contact"); the same from the messages
	 * list and from a notification (fromNotification).
	 */
	public static Intent createChatIntent(Context context, ChatMessage message, boolean fromNotification)
			throws JSONException {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("contact", message.contact);
		return intent;
	}

	/** The home screen, opened by the notification notifyId. */
	public static Intent createHomeIntent(Context context, int notifyId) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.ixraren.xuetuan.activity.LauncherActivity");
		intent.putExtra("notify_id", notifyId);
		return intent;
	}

	/** A topic's page. */
	public static Intent createTopicDetailIntent(Context context, String topicId) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.ixraren.wenba.activity.WenbaTopicDetailActivity");
		intent.putExtra("id", topicId);
		return intent;
	}

	/** A question's page. */
	public static Intent createQuestionIntent(Context context, int questionId) {
		return new Intent(context, TieziDetailActivity.class).putExtra("tiezi_id", questionId);
	}
}
