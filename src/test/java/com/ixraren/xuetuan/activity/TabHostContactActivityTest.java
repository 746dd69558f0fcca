/*
 * Drives the contacts tab as the student fixture in two modes. The plain mode shows a sectioned
 * list with search and delete-by-long-press. The share mode is opened with an "action" extra: 8
 * shares a text, 7 shares a teacher card, and an IntentFactory intent shares a picture. In share
 * mode, picking a contact and confirming appends a message to that contact's chat in the server
 * data. The screen closes with result 0, 200 or 201. The rows() helper flattens the list so whole
 * layouts compare as one string. Server data is reset before each test.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ixraren.xuetuan.adapter.ContactAdapter;
import com.ixraren.xuetuan.util.IntentFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class TabHostContactActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	@Before
	public void reset() throws Exception {
		// Deletes and shares change contacts and chats, so data is reset before each test.
		Host.server.reset();
	}

	private static String rows(Host host) {
		ListView list = (ListView) host.view("list");
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			ContactAdapter.ContactItem row = (ContactAdapter.ContactItem) list.getItemAtPosition(i);
			// Items of type 0 are section headers, shown in brackets. Every other item is named by
			// its contact. Commas go between items only.
			rows.append(row.type == 0 ? "[" + row.title + "]" : row.contact.name).append(i + 1 < list.getCount() ? "," : "");
		}
		return rows.toString();
	}

	private static JSONArray messages(String cid) throws Exception {
		JSONArray chats = Host.server.data.getJSONArray("chats");
		// A linear search with no bound. A cid missing from "chats" ends in a JSONException once
		// the index runs past the array.
		for (int i = 0; ; i++) {
			if (chats.getJSONObject(i).getString("cid").equals(cid)) {
				return chats.getJSONObject(i).getJSONArray("messages");
			}
		}
	}

	private static JSONObject last(String cid) throws Exception {
		JSONArray messages = messages(cid);
		// The last message is the one a share appends.
		return messages.getJSONObject(messages.length() - 1);
	}

	@Test
	public void searchesTheContactsAndDeletesOne() throws Exception {
		Host host = new Host();
		host.start(TabHostContactActivity.class, new Intent());
		// Order: two fixed rows, then the group, teacher and classmate sections, each under its
		// header.
		assertEquals("客服,系统消息,[学团],初三数学冲刺团,几何专题团,英语写作团,[老师],陈老师,王老师,[同学],张华", rows(host));

		host.type("input_edit", "王");
		// The search filters by name and drops the section headers.
		assertEquals("王老师", rows(host));
		host.type("input_edit", "赵");
		// With no match, one placeholder header row is left.
		assertEquals("[没有找到匹配的联系人]", rows(host));
		// Clearing the search restores the full list, so position 8 is again 王老师 (0 客服, 1 系统消息, 2
		// [学团], 3–5 groups, 6 [老师], 7 陈老师, 8 王老师).
		host.type("input_edit", "");

		host.longItem("list", 8);
		host.click("popup_action");
		// The delete goes to the server by the teacher's pid 2001. The student's contact list
		// there shrinks to 2 entries.
		assertEquals("POST /api/v1.2/student/contact {action=delete, pid=2001}", Host.server.received.get(Host.server.received.size() - 1));
		assertEquals(2, Host.server.data.getJSONObject("contacts").getJSONArray("1001").length());
		assertEquals("客服,系统消息,[学团],初三数学冲刺团,几何专题团,英语写作团,[老师],陈老师,[同学],张华", rows(host));
	}

	@Test
	public void aShareScreenOpenedAboveLeavesTheListItsOwn() throws Exception {
		Host host = new Host();
		host.start(TabHostContactActivity.class, new Intent());
		// A share screen is opened on top of the normal tab and then closed. The normal tab's
		// search must still filter its own list afterwards.
		host.start(TabHostContactActivity.class, new Intent().putExtra("action", 8).putExtra("text", "明天一起复习"));
		host.back();
		host.type("input_edit", "王");
		assertEquals("王老师", rows(host));
	}

	/** A text and a picture go into the chosen contact's chat; "前往学团" opens that chat with result 200. */
	@Test
	public void sharesATextAndAPictureToAContact() throws Exception {
		Host host = new Host();
		Activity share = host.start(TabHostContactActivity.class, new Intent().putExtra("action", 8).putExtra("text", "明天一起复习"));
		// Share mode starts with a recent-contacts header and lists contacts without sections.
		// Position 1 is 王老师, whose chat is c-1001-2001.
		assertEquals("[最近联系人],王老师,初三数学冲刺团,英语写作团,几何专题团,张华,陈老师", rows(host));
		host.item("list", 1);
		host.click("ok");
		assertEquals("明天一起复习", last("c-1001-2001").getString("text"));
		// Cancel on the follow-up dialog closes the share screen with result 0. host.closed reads
		// "name result code".
		host.click("cancel");
		assertEquals("TabHostContactActivity result 0", host.closed);

		share = host.start(TabHostContactActivity.class,
				IntentFactory.createIntent(RuntimeEnvironment.getApplication(), 3, null, null, null, "file:///p/1.png"));
		host.item("list", 1);
		host.click("ok");
		assertEquals("picture", last("c-1001-2001").getString("type"));
		assertEquals("file:///p/1.png", last("c-1001-2001").getString("picture_url"));
		// The second ok on the follow-up dialog sets result 200 and opens the chat.
		host.click("ok");
		assertEquals(200, shadowOf(share).getResultCode());
		assertTrue(host.top() instanceof ChatActivity);
	}

	@Test
	public void aShareTheServerRefusesClosesWith201() throws Exception {
		Host host = new Host();
		host.start(TabHostContactActivity.class, new Intent().putExtra("action", 8).putExtra("text", "交作业"));
		// Position 3 is 英语写作团. The server refuses the share, so the screen closes with 201 and the
		// chat "3004" keeps its single message.
		host.item("list", 3);
		host.click("ok");
		assertEquals("你已被禁言，不能分享", host.toast());
		assertEquals("TabHostContactActivity result 201", host.closed);
		assertEquals(1, messages("3004").length());
	}

	/** A contact that blacked the user is refused before anything is sent. */
	@Test
	public void aBlackedContactIsRefused() throws Exception {
		Host host = new Host();
		host.start(TabHostContactActivity.class, new Intent().putExtra("action", 8).putExtra("text", "你好"));
		// The log is cleared after the list has loaded, so an empty log proves the refusal came
		// before any request.
		Host.server.received.clear();
		// Position 6 is 陈老师.
		host.item("list", 6);
		assertEquals("对方已屏蔽你，无法分享", host.toast());
		assertTrue(Host.server.received.isEmpty());
	}

	/** A teacher's card goes to the chosen chat with the shared teacher's id. */
	@Test
	public void sharesATeacherToTheChosenChat() throws Exception {
		Host host = new Host();
		host.start(TabHostContactActivity.class, new Intent().putExtra("action", 7).putExtra("user_id", "2002"));
		// Position 2 is 初三数学冲刺团. Its chat "3001" receives the card carrying the shared teacher's
		// id 2002.
		host.item("list", 2);
		host.click("ok");
		assertEquals("2002", last("3001").getString("teacher_id"));
	}
}
