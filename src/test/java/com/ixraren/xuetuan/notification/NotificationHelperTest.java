/*
 * Checks each kind of notification `NotificationHelper` posts. These are a chat message, an
 * @-mention, a group summary, a shared topic and an answer notice. For each it reads title and
 * text, icon, sound and vibration defaults, then fires the notification's content intent and
 * checks which screen the resulting start intent names. Stored sound and vibration settings are
 * written before any notification is shown.
 */
package com.ixraren.xuetuan.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.wenba.model.TopicShare;
import com.ixraren.xuetuan.activity.ChatActivity;
import com.ixraren.xuetuan.activity.TieziDetailActivity;
import com.ixraren.xuetuan.bean.ChatMessage;
import com.ixraren.xuetuan.bean.Notice;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	/** The tap: the broadcast to SystemBroadcastReceiver, which starts the screen it carries. */
	private static Intent tap(Notification notification) throws Exception {
		// Sending the `PendingIntent` only queues the broadcast; idling the main looper runs the
		// receiver, after which its activity start can be read from the application shadow.
		notification.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String text(Notification notification) {
		// Joins title and text with " / ", so one assert checks both.
		return notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	/**
	 * A chat message, an @-mention, a group summary, a shared topic and an answer notice, each posted
	 * and tapped; the stored settings (sound on, vibration off) hold for the group summary only.
	 */
	@Test
	public void eachNotificationIsPostedAndItsTapOpensItsScreen() throws Exception {
		Host host = new Host();
		host.settle();
		RuntimeEnvironment.getApplication().getSharedPreferences("tupo", Context.MODE_PRIVATE).edit()
				.putBoolean("sound_flag", true).putBoolean("vibrate_flag", false).commit();
		NotificationHelper helper = NotificationHelper.getInstance();
		ShadowNotificationManager manager = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
		// A local file URI lets the avatar load without the network, which is what makes the large
		// icon present.
		String picture = new File("stubs/data/pictures/1.png").toURI().toString();

		ChatMessage message = ChatMessage.fromJson(new JSONObject("{cid:'3001',contact:{type:4,cid:'3001',name:'初三数学冲刺团'},"
				+ "last:{type:'text',text:'@小明 今晚七点上课'},at_me:1}"));
		message.sessionId = 3001;
		message.senderName = "王老师";
		message.avatarUrl = picture;
		helper.showMessageNotification(message);
		// The chat notification is posted under the session id, 3001.
		Notification chat = manager.getNotification(3001);
		assertEquals("王老师 / [有人@我][初三数学冲刺团] @小明 今晚七点上课 | 点击查看", text(chat));
		assertNotNull(chat.extras.get(Notification.EXTRA_LARGE_ICON));
		// The chat notification uses both sound and vibration defaults even though the stored
		// vibrate flag is false.
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, chat.defaults);
		Intent intent = tap(chat);
		assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
		host.start(ChatActivity.class, intent);
		assertEquals("初三数学冲刺团", ((TextView) host.view("home_left")).getText().toString());
		assertEquals("王老师: @小明 今晚七点上课", ((ListView) host.view("messages")).getItemAtPosition(1));

		helper.showAtNotification(message, false, false);
		// The @-mention uses the tag "at" with the same id 3001, so it does not replace the chat
		// notification, since tag and id together identify a notification.
		Notification at = manager.getNotification("at", 3001);
		assertEquals("王老师 / [有人@我]@小明 今晚七点上课 | 点击查看", text(at));
		// Passing false for sound leaves the notification without one.
		assertNull(at.sound);
		assertEquals(ChatActivity.class.getName(), tap(at).getComponent().getClassName());

		helper.showGroupNotification(message, 3, 150, true, true);
		Notification group = manager.getNotification(NotificationHelper.GROUP_NOTIFY_ID);
		// Three groups and 150 messages show as "99+", so counts above 99 are capped in the text.
		assertEquals("学团 / 共有3个学团发来了99+条消息", text(group));
		assertEquals(Notification.DEFAULT_SOUND, group.defaults);
		intent = tap(group);
		assertEquals("com.ixraren.xuetuan.activity.LauncherActivity", intent.getComponent().getClassName());
		// The summary's tap goes to `LauncherActivity`, and the intent carries notify_id 100.
		assertEquals(100, intent.getIntExtra("notify_id", 0));

		TopicShare share = TopicShare.fromJson(new JSONObject("{title:'一道函数题',content:'求最小值',topic_id:501}"));
		share.photoUrl = picture;
		helper.showQuestionNotification(share, true, false);
		Notification topic = manager.getNotification(NotificationHelper.QUESTION_NOTIFY_ID);
		assertEquals("一道函数题 / 求最小值", text(topic));
		assertNotNull(topic.extras.get(Notification.EXTRA_LARGE_ICON));
		intent = tap(topic);
		assertEquals("com.ixraren.wenba.activity.WenbaTopicDetailActivity", intent.getComponent().getClassName());
		// The topic id 501 arrives as the string "501" under "id".
		assertEquals("501", intent.getStringExtra("id"));

		Notice notice = new Notice();
		notice.type = 141;
		Notice.AnswerNotice answer = new Notice.AnswerNotice();
		answer.questionId = 77;
		answer.userName = "王老师";
		notice.data = answer;
		helper.showNoticeNotification(notice);
		// The answer notice is posted under its question id, 77, and its tap opens that post via
		// "tiezi_id".
		intent = tap(manager.getNotification(77));
		assertEquals("超级学团 / 王老师回答了我的问题", text(manager.getNotification(77)));
		assertEquals(TieziDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(77, intent.getIntExtra("tiezi_id", 0));
	}
}
