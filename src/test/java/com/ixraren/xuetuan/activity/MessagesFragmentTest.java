/*
 * Checks the message tab's conversation list as student-1001: its order, clearing an unread count
 * through the bubble, opening a chat, and how a cancelled pin changes the order of
 * ConversationAdapter. open() and rows() are static and package-visible so that the tutor test can
 * reuse them. rows() writes each row as its name, plus "(n)" when n is above zero, joined by
 * commas.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.xuetuan.adapter.ConversationAdapter;
import com.ixraren.xuetuan.bean.ChatMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class MessagesFragmentTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	static Host open() {
		Host host = new Host();
		host.start(LauncherActivity.class, new Intent());
		host.click("tab_message");
		return host;
	}

	static String rows(Host host) {
		ListView list = (ListView) host.view("list");
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			ChatMessage row = (ChatMessage) list.getItemAtPosition(i);
			// For example unreadCount 2 gives "name(2)", and 0 adds nothing.
			rows.append(row.name).append(row.unreadCount > 0 ? "(" + row.unreadCount + ")" : "").append(i + 1 < list.getCount() ? "," : "");
		}
		return rows.toString();
	}

	private static JSONObject chat(String cid) throws Exception {
		JSONArray chats = Host.server.data.getJSONArray("chats");
		// The loop has no end test: a cid that is not in chats ends with getJSONObject throwing
		// JSONException once i passes the last index.
		for (int i = 0; ; i++) {
			if (chats.getJSONObject(i).getString("cid").equals(cid)) {
				return chats.getJSONObject(i);
			}
		}
	}

	/** The sticky one first, then the latest first; the unread bubble's tap clears it; a row opens its chat. */
	@Test
	public void listsTheConversationsClearsOneAndOpensOne() throws Exception {
		Host host = open();
		assertEquals("几何专题团,王老师(2),初三数学冲刺团(3),系统消息(1),英语写作团,客服", rows(host));

		host.touch("unread_chat");
		// Touching the bubble sets user 1001's unread count to zero in that conversation's server
		// record.
		assertEquals(0, chat("c-1001-2001").getJSONObject("unread").getInt("1001"));
		assertEquals("几何专题团,王老师,初三数学冲刺团(3),系统消息(1),英语写作团,客服", rows(host));

		// Position 2 is the third row, the group chat 初三数学冲刺团, with two messages.
		host.item("list", 2);
		assertTrue(host.top() instanceof ChatActivity);
		assertEquals("初三数学冲刺团", ((TextView) host.view("home_left")).getText().toString());
		assertEquals(2, ((ListView) host.view("messages")).getCount());
		// a daoxue xuetuan's chat earns gold task 12
		assertEquals("12", Host.server.data.getJSONArray("task_log").getJSONObject(0).getString("task_id"));
	}

	/** A notice conversation (msgType 1000) is pinned; once its pin is cancelled and nothing is unread, it goes back to its time. */
	@Test
	public void aCancelledPinGoesBackToItsTime() {
		Host host = open();
		HashMap<String, ChatMessage> conversations = new HashMap<String, ChatMessage>();
		ChatMessage notice = new ChatMessage();
		notice.conversationId = "n-1";
		notice.msgType = 1000;
		notice.timestamp = 100;
		ChatMessage chat = new ChatMessage();
		chat.conversationId = "c-1";
		chat.timestamp = 200;
		conversations.put(notice.conversationId, notice);
		conversations.put(chat.conversationId, chat);
		// Built straight from a two-entry map, so the order comes from the adapter alone; the
		// notice, at timestamp 100, still sorts ahead of the chat at 200.
		ConversationAdapter adapter = new ConversationAdapter(host.top(), conversations, null);
		assertEquals(notice, adapter.getItem(0));

		// Preference file "tupo" in private mode (0); the key is "cancel_ziding" followed by the
		// conversation id.
		TupoApp.context.getSharedPreferences("tupo", 0).edit().putBoolean("cancel_ziding" + notice.conversationId, true).apply();
		adapter.notifyDataSetChanged();
		assertEquals(chat, adapter.getItem(0));
		// Once unpinned, the notice's sortOrder falls back to its timestamp, 100, which puts the
		// chat at 200 first.
		assertEquals(100, notice.sortOrder);
	}
}
