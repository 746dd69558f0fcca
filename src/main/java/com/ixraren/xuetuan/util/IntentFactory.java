package com.ixraren.xuetuan.util;

import android.content.Context;
import android.content.Intent;

import com.ixraren.wenba.activity.WenbaForumActivity;
import com.ixraren.xuetuan.activity.StudentDetailActivity;
import com.ixraren.xuetuan.activity.TeacherDetailActivity;

/**
 * Intents for the app's screens.
 */
public class IntentFactory {

	/**
	 * The contact picker in select mode: the contact chosen is sent what action names. For action 3
	 * (a picture) args[3] is the picture's URL.
	 */
	public static Intent createIntent(Context context, int action, String... args) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.ixraren.xuetuan.activity.TabHostContactActivity");
		intent.putExtra("action", action);
		switch (action) {
			case 3:
				intent.putExtra("picture_url", args[3]);
				break;
		}
		return intent;
	}

	/** A user's page: a tutor's (userType 2) or a student's. */
	public static void openUser(Context context, int userType, String userId, String name) {
		Intent intent;
		if (userType == 2) {
			intent = new Intent(context, TeacherDetailActivity.class);
		} else {
			intent = new Intent(context, StudentDetailActivity.class);
			intent.putExtra("nick_name", name);
		}
		intent.putExtra("user_id", userId);
		context.startActivity(intent);
	}

	/** A forum's page; stype is where it was opened from. */
	public static Intent newIntent(Context context, String forumId, int stype) {
		Intent intent = new Intent(context, WenbaForumActivity.class);
		intent.putExtra("forum_id", forumId);
		intent.putExtra("stype", stype);
		return intent;
	}

	/** The sign-in screen; source names the screen that asks for it. */
	public static Intent loginIntent(Context context, String source) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.ixraren.xuetuan.activity.LoginActivity");
		intent.putExtra("source", source);
		return intent;
	}
}
