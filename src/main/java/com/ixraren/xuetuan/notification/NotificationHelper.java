/*
 * Builds and posts the app's status-bar notifications for chat messages, @-mentions, multi-group
 * summaries, shared topics and question notices, and cancels them again. Each show method follows
 * the same path. It builds the target Intent, wraps it in a broadcast to SystemBroadcastReceiver
 * and turns that into a PendingIntent. It then builds the Notification with NotificationCompat,
 * sets sound and vibration, and cancels and re-posts under a fixed or per-session id so that a
 * newer notification replaces the older one. One lazily created instance holds the
 * NotificationManager, the default notification ringtone and the sound and vibrate switches read
 * from SharedPrefs.
 */
package com.ixraren.xuetuan.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.base.net.NetworkManager;
import com.ixraren.wenba.model.TopicShare;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.bean.ChatMessage;
import com.ixraren.xuetuan.bean.Notice;
import com.base.storage.prefs.SharedPrefs;
import com.ixraren.xuetuan.receiver.SystemBroadcastReceiver;
import com.ixraren.xuetuan.util.ResourceHelper;
import com.ixraren.xuetuan.util.IntentFactory;
import com.ixraren.xuetuan.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知助手
 * 
 */
public class NotificationHelper {

    private static NotificationHelper instance;
    private NotificationManager notificationManager;
    private Ringtone ringtone;
    /**
     * Only showGroupNotification reads soundEnabled and vibrateEnabled; the other show methods go
     * by their ring and vibrate arguments alone.
     */
    private boolean soundEnabled;
    private boolean vibrateEnabled;

    public final static int GROUP_NOTIFY_ID = 100;
    public final static int QUESTION_NOTIFY_ID = 101;
    public final static int TYPE_GROUP = 0;
    public final static int TYPE_QUESTION = 1;

    /**
     * Double-checked lock so only the first caller builds the instance; TupoApp.instance must
     * already be set, because the constructor gets system services and the ringtone from it.
     */
    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The two switches are read once here and default to false when unset; afterwards they change
     * only through the setters.
     */
    private NotificationHelper() {
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationManager = (NotificationManager) TupoApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        ringtone = RingtoneManager.getRingtone(TupoApp.instance, defaultUri);
        SharedPrefs preferences = SharedPrefs.getInstance();
        soundEnabled = preferences.getBoolean("sound_flag", false);
        vibrateEnabled = preferences.getBoolean("vibrate_flag", false);
    }

    /**
     * A ringtone that is still playing is stopped first, so repeated calls restart the sound
     * instead of being ignored. The lock on the shared Ringtone keeps concurrent callers from
     * interleaving stop and play.
     */
    public void playRingtone() {
        synchronized (ringtone) {
            if (ringtone.isPlaying()) {
                ringtone.stop();
            }
            ringtone.play();
        }
    }

    /**
     * Changes only the in-memory switch; nothing is written back to SharedPrefs here.
     */
    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public void setVibrateEnabled(boolean enabled) {
        vibrateEnabled = enabled;
    }

    /**
     * Short form with sound and vibration on and no uuid extra.
     */
    public void showMessageNotification(ChatMessage message) throws JSONException {
        showMessageNotification(message, true, true);
    }

    public void showMessageNotification(ChatMessage message, boolean ring, boolean vibrate) throws JSONException {
        showMessageNotification(message, ring, vibrate, false);
    }

    /**
     * Same as the four-argument form with isNeedUUID true, so message.extra must be valid JSON or
     * a JSONException reaches the caller.
     */
    public void showMessageNotificationSilent(ChatMessage message, boolean ring, boolean vibrate) throws JSONException {
        showMessageNotification(message, ring, vibrate, true);
    }

    /**
     * Posts under the message's sessionId with no tag, so each session keeps one notification that
     * shows its newest message. For example, an @ message with name A and text hi gives the
     * content "[有人@我][A] hi | 点击查看".
     */
    public void showMessageNotification(ChatMessage message, boolean ring, boolean vibrate, boolean isNeedUUID)
            throws JSONException {
        PendingIntent contentIntent = buildPendingIntent(message, TupoApp.instance, isNeedUUID);
        String msg = message.getLastText();
        // Only type 3 content goes through formatContent. The first builder line below still uses
        // the raw getLastText().
        if (message.msgType == 3) {
            msg = MessageUtil.formatContent(msg);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(message.atMe == 1 ? "[有人@我]" : "").append("[").append(message.name)
          .append("] ").append(msg).append(" | 点击查看");
        Notification notification = new NotificationCompat.Builder(TupoApp.instance)
                .setTicker(message.senderName + ": " + message.getLastText())
                .setContentIntent(contentIntent)
                .setContentTitle(message.senderName).setContentText(sb).setLargeIcon(loadAvatar(message.avatarUrl)).setSmallIcon(R.drawable.icon_logo_little)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true).build();
        applyAlerts(ring, vibrate, notification);
        // Cancel and notify use the same id, so the previous notification for this session is
        // removed before the new one is posted.
        notificationManager.cancel(message.sessionId);
        notificationManager.notify(message.sessionId, notification);
    }

    private PendingIntent buildPendingIntent(ChatMessage message, Context context) throws JSONException {
        return buildPendingIntent(message, context, false);
    }

    /**
     * The request code is sessionId, so each session gets its own PendingIntent.
     * FLAG_UPDATE_CURRENT replaces the extras of an existing one for that session, so a tap opens
     * the latest message rather than a stale one.
     */
    private PendingIntent buildPendingIntent(ChatMessage message, Context context, boolean isNeedUUID)
            throws JSONException {
        Intent intent = IntentFactory.createChatIntent(context, message, true);
        if (isNeedUUID) {
            // optString gives an empty string when extra has no uuid key; malformed JSON throws
            // JSONException out to the caller.
            JSONObject extra = new JSONObject(message.extra);
            intent.putExtra("uuid", extra.optString("uuid"));
        }
        intent.putExtra("notify_type", TYPE_GROUP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The tap fires a broadcast to SystemBroadcastReceiver rather than starting the chat
        // directly; the chat intent travels inside it as the real_intent extra.
        return PendingIntent.getBroadcast(context, message.sessionId, wrapInReceiverIntent(context, intent),
                                          PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Posts under the "at" tag with sessionId, so an @ notification sits beside the plain message
     * notification of the same session instead of replacing it. cancelAtNotification must pass the
     * same tag to remove it.
     */
    public void showAtNotification(ChatMessage message, boolean ring, boolean vibrate) throws JSONException {
        PendingIntent contentIntent = buildPendingIntent(message, TupoApp.instance);
        String msg = "[有人@我]" + message.getLastText() + " | 点击查看";
        SpannableString spannableString = new SpannableString(msg);
        // Indices 0 to 6 cover exactly the six characters of "[有人@我]", which are drawn in red; the
        // prefix text and this end index must change together.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 6,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        Notification notification = new NotificationCompat.Builder(TupoApp.instance)
                .setTicker(message.senderName + ": " + message.getLastText()).setContentIntent(contentIntent)
                .setContentTitle(message.senderName).setContentText(spannableString).setLargeIcon(loadAvatar(message.avatarUrl))
                .setSmallIcon(R.drawable.icon_logo_little)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true).build();
        applyAlerts(ring, vibrate, notification);
        notificationManager.cancel("at", message.sessionId);
        notificationManager.notify("at", message.sessionId, notification);
    }

    /**
     * With one group the tap opens that chat directly; with several it opens the home screen,
     * passing GROUP_NOTIFY_ID to createHomeIntent.
     */
    public void showGroupNotification(ChatMessage message, int groupSize, int messageSize, boolean ring, boolean vibrate)
            throws JSONException {
        Context context = TupoApp.instance;
        Intent intent;
        if (groupSize == 1) {
            intent = IntentFactory.createChatIntent(context, message, true);
        } else {
            intent = IntentFactory.createHomeIntent(context, GROUP_NOTIFY_ID);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notify_type", TYPE_GROUP);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, GROUP_NOTIFY_ID,
                                                                 wrapInReceiverIntent(context, intent),
                                                                 PendingIntent.FLAG_UPDATE_CURRENT);
        StringBuilder sb = new StringBuilder();
        sb.append("共有").append(groupSize).append("个学团发来了");
        // Counts are capped for display: groupSize 3 with messageSize 150 gives "共有3个学团发来了99+条消息",
        // while 42 messages shows "42".
        if (messageSize > 99) {
            sb.append("99+");
        } else {
            sb.append(messageSize);
        }
        sb.append("条消息");

        // Unlike applyAlerts, sound and vibration here each need both the saved switch and the
        // caller's flag. When either is off, that alert is cleared to null.
        Notification notification = new NotificationCompat.Builder(context).setContentIntent(pendingIntent)
                                                                     .setContentTitle(ResourceHelper.getString(R.string.app_name))
                                                                     .setContentText(sb).setSmallIcon(R.drawable.icon_logo_little)
                                                                     .setWhen(System.currentTimeMillis()).setAutoCancel(true).build();
        // 声音提醒
        if (soundEnabled && ring) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        } else {
            notification.sound = null;
        }
        // 震动提醒
        if (vibrateEnabled && vibrate) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        } else {
            notification.vibrate = null;
        }
        // All group summaries share GROUP_NOTIFY_ID, both as request code and notification id, so
        // only one summary is ever shown and each call replaces it.
        notificationManager.cancel(GROUP_NOTIFY_ID);
        notificationManager.notify(GROUP_NOTIFY_ID, notification);
    }

    /**
     * Uses a fixed id, so a new shared-topic notification replaces the previous one. It is tagged
     * TYPE_QUESTION so it can be told apart from chat taps.
     */
    public void showQuestionNotification(TopicShare share, boolean ring, boolean vibrate) throws JSONException {
        Context context = TupoApp.instance;
        Intent intent = IntentFactory.createTopicDetailIntent(context, String.valueOf(share.topicId));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notify_type", TYPE_QUESTION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, QUESTION_NOTIFY_ID,
                                                                 wrapInReceiverIntent(context, intent),
                                                                 PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context).setContentIntent(pendingIntent).setContentTitle(share.title)
                                                                     .setContentText(share.content).setLargeIcon(loadAvatar(share.photoUrl))
                                                                     .setSmallIcon(R.drawable.icon_logo_little)
                                                                     .setWhen(System.currentTimeMillis()).setAutoCancel(true).build();
        applyAlerts(ring, vibrate, notification);
        notificationManager.cancel(QUESTION_NOTIFY_ID);
        notificationManager.notify(QUESTION_NOTIFY_ID, notification);
    }

    /**
     * The explicit component and the fixed action route the tap to SystemBroadcastReceiver; the
     * intent to open is passed unchanged in the real_intent extra.
     */
    private Intent wrapInReceiverIntent(Context packageContext, Intent wrapIntent) {
        Intent receiverIntent = new Intent(packageContext, SystemBroadcastReceiver.class);
        receiverIntent.setAction("com.ixraren.xuetuan.receiver.SystemBroadcastReceiver");
        receiverIntent.putExtra("real_intent", wrapIntent);
        return receiverIntent;
    }

    /**
     * Adds the default sound and vibration when asked. Otherwise it nulls the sound or the
     * vibration pattern so that neither plays. The saved switches are not consulted here.
     */
    private void applyAlerts(boolean ring, boolean vibrate, Notification notification) {
        // 声音提醒
        if (ring) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        } else {
            notification.sound = null;
        }
        // 震动提醒
        if (vibrate) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        } else {
            notification.vibrate = null;
        }
    }

    /**
     * Any exception while loading the image is swallowed and printed only when TupoApp.debug is
     * set. The notification is then built with a null large icon.
     */
    private Bitmap loadAvatar(String imageUrl) {
        Bitmap bitmap = null;
        try {
            bitmap = NetworkManager.getInstance().loadBitmap(imageUrl);
        } catch (Exception e) {
            if (TupoApp.debug) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * The manager is fetched again if the field is null, so cancelling works even if the
     * constructor's lookup failed.
     */
    public void cancelNotification(int notify_id) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) TupoApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancel(notify_id);
    }

    public void cancelAtNotification(int sessionId) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) TupoApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancel("at", sessionId);
    }

    public void cancelGroupNotification() {
        cancelNotification(GROUP_NOTIFY_ID);
    }

    public void cancelAllNotifications() {
        notificationManager.cancelAll();
    }

    /**
     * Only notice types 141 and 140 produce a notification; any other type returns without
     * posting. The question id serves as both request code and notification id, so a newer notice
     * about the same question replaces the older one.
     */
    public void showNoticeNotification(Notice noticeItem) {
        int notifyId;
        String title = null;
        switch (noticeItem.type) {
            case 141:
                Notice.AnswerNotice answerNotice = (Notice.AnswerNotice) noticeItem.data;
                notifyId = answerNotice.questionId;
                title = answerNotice.userName + "回答了我的问题";
                break;
            case 140:
                Notice.QuestionNotice questionNotice = (Notice.QuestionNotice) noticeItem.data;
                notifyId = questionNotice.questionId;
                title = questionNotice.userName + "向我提问";
                break;
            default:
                return;
        }
        final Context context = TupoApp.instance;
        Intent intent = IntentFactory.createQuestionIntent(context, notifyId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, wrapInReceiverIntent(context, intent),
                                                                 PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context).setContentIntent(pendingIntent)
                                                                     .setContentTitle("超级学团").setContentText(title)
                                                                     .setSmallIcon(R.drawable.icon_logo_little)
                                                                     .setWhen(System.currentTimeMillis()).setAutoCancel(true).build();
        // Sound and vibration are always requested here, whatever the saved switches say.
        applyAlerts(true, true, notification);
        notificationManager.cancel(notifyId);
        notificationManager.notify(notifyId, notification);
    }
}
