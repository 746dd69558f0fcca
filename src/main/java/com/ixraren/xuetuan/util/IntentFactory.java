package com.ixraren.xuetuan.util;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.ixraren.xuetuan.activity.ChatActivity;
import com.ixraren.xuetuan.activity.TieziDetailActivity;
import com.ixraren.xuetuan.bean.ChatMessage;

import org.json.JSONException;
import com.ixraren.xuetuan.activity.HomeRecommendListActivity;
import com.ixraren.xuetuan.activity.TabHostContactActivity;
import com.ixraren.xuetuan.activity.LauncherActivity;
import com.ixraren.wenba.activity.WenbaTopicDetailActivity;

import com.ixraren.wenba.activity.WenbaForumActivity;
import com.ixraren.xuetuan.activity.StudentDetailActivity;
import com.ixraren.xuetuan.activity.TeacherDetailActivity;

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
	 * (a picture) args[3] is the picture's URL; for action 7 (a teacher) args are the teacher's id,
	 * name, photo and rank, the card's title, picture and text.
	 */
	public static Intent createIntent(Context context, int action, String... args) {
		Intent intent = new Intent(context, TabHostContactActivity.class);
		intent.putExtra("action", action);
		switch (action) {
			case 3:
				intent.putExtra("picture_url", args[3]);
				break;
			case 7:
				intent.putExtra("user_id", args[0]);
				intent.putExtra("content_title", args[1]);
				intent.putExtra("content_photo", args[2]);
				intent.putExtra("content_desc", args[3]);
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
		Intent intent = new Intent(context, LauncherActivity.class);
		intent.putExtra("notify_id", notifyId);
		return intent;
	}

	/** A topic's page. */
	public static Intent createTopicDetailIntent(Context context, String topicId) {
		Intent intent = new Intent(context, WenbaTopicDetailActivity.class);
		intent.putExtra("id", topicId);
		return intent;
	}

	/** A section's list: the forum key, opened from position (the forum page's stype). */
	public static Intent createSectionIntent(Context context, int position, String key) {
		return newIntent(context, key, position);
	}

	/** A question's page. */
	public static Intent createQuestionIntent(Context context, int questionId) {
		return new Intent(context, TieziDetailActivity.class).putExtra("tiezi_id", questionId);
	}

	/** The camera app: the picture comes back small, as the result's "data" Bitmap. */
	public static Intent captureIntent() {
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	}

	/** A picture for a post from the documents (API 19 and up); the result's data is its Uri. */
	public static Intent documentIntentForPost() {
		return new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
	}

	/** A picture for a post from the gallery; the result's data is its Uri. */
	public static Intent galleryIntentForPost() {
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
