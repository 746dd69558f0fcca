/*
 * Stores each signed-in user's conversations as rows keyed by owner and cid. The raw JSON of each
 * conversation is kept in body, and the unread count sits in its own column. save writes the
 * pulled conversations, getConversations reads them back as ChatMessage objects, and
 * setUnreadCount and remove change single rows. Every query and write is scoped to
 * TupoApp.currentUserId, so switching user switches the visible rows.
 */
package com.ixraren.xuetuan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.bean.ChatMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The conversations the chat pulls brought, per signed-in user, in SQLite: each with its latest
 * message and the user's unread count.
 */
public class ConversationDb extends SQLiteOpenHelper {

	private static ConversationDb instance;

	private final Context context;

	private ConversationDb(Context context) {
		super(context, "conversations.db", null, 1);
		this.context = context;
	}

	public static synchronized ConversationDb instance() {
		// one for the app's context: a new app (as in each test) gets its own
		if (instance == null || instance.context != TupoApp.context) {
			instance = new ConversationDb(TupoApp.context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Keeping unread apart from body lets setUnreadCount change the count without rewriting
		// the stored JSON.
		db.execSQL("CREATE TABLE conversation (owner TEXT, cid TEXT, unread INTEGER, body TEXT, PRIMARY KEY (owner, cid))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Keeps the pulled conversations, each replacing what was kept for its cid. */
	public void save(JSONArray chats) throws JSONException {
		SQLiteDatabase db = getWritableDatabase();
		// There is no transaction around the loop, so a JSONException on a later entry leaves the
		// earlier rows already saved.
		for (int i = 0; i < chats.length(); i++) {
			JSONObject chat = chats.getJSONObject(i);
			ContentValues values = new ContentValues();
			values.put("owner", TupoApp.currentUserId);
			values.put("cid", chat.getString("cid"));
			// A conversation without an unread key is stored with 0.
			values.put("unread", chat.optInt("unread"));
			values.put("body", chat.toString());
			// REPLACE overwrites the whole row for the same owner and cid, so a new pull also
			// resets any count set locally.
			db.insertWithOnConflict("conversation", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	/** The signed-in user's conversations by cid. */
	public HashMap<String, ChatMessage> getConversations() {
		HashMap<String, ChatMessage> conversations = new HashMap<String, ChatMessage>();
		Cursor cursor = getReadableDatabase().query("conversation", new String[] { "unread", "body" }, "owner = ?",
				new String[] { TupoApp.currentUserId }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				ChatMessage message = ChatMessage.fromJson(new JSONObject(cursor.getString(1)));
				// The column wins over anything in body, because setUnreadCount updates only the
				// column.
				message.unreadCount = cursor.getInt(0);
				conversations.put(message.conversationId, message);
			}
		} catch (JSONException e) {
			// Any stored body that no longer parses fails the whole read rather than being
			// skipped.
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return conversations;
	}

	public void setUnreadCount(String cid, int count) {
		ContentValues values = new ContentValues();
		values.put("unread", count);
		// If no row exists for this user and cid, nothing is written, so a count cannot be set
		// before save has stored the conversation.
		getWritableDatabase().update("conversation", values, "owner = ? AND cid = ?", new String[] { TupoApp.currentUserId, cid });
	}

	public void remove(String cid) {
		getWritableDatabase().delete("conversation", "owner = ? AND cid = ?", new String[] { TupoApp.currentUserId, cid });
	}
}
