/*
 * Drives the Wenba user-list screen against a local server started once per class as student-1001.
 * The "type" extra picks the list: 0 gives notices, and 3 and 2 give the student's topics and
 * answers. Server data is shared by both tests, so the answer that the second test adds stays in
 * it for the rest of the class.
 */
package com.ixraren.wenba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** Signed in as the student who asked topic 101. */
@RunWith(RobolectricTestRunner.class)
public class WenbaUserListActivityTest {

	/**
	 * A fresh Host for each test, since JUnit makes a new instance for every test method.
	 */
	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	@Test
	public void noticesAreReadAllAndOpenTheirTopic() throws Exception {
		host.start(WenbaUserListActivity.class, new Intent().putExtra("type", 0));
		assertEquals("[王老师 回答了该话题, 张华 关注你的话题]", host.texts("msg").toString());
		// The header's right button marks the notices read: it must send read_all, and the first
		// notice's stored status must become 1.
		host.click("name_right");
		assertTrue(Host.server.received.toString().contains("read_all"));
		assertEquals(1, Host.server.data.getJSONArray("notices").getJSONObject(0).getInt("status"));
		// Row 0 opens the detail page of its topic, id 101.
		host.item("list", 0);
		assertTrue(host.top() instanceof WenbaTopicDetailActivity);
		assertEquals("101", host.top().getIntent().getStringExtra("id"));
	}

	@Test
	public void myTopicsAndMyAnswers() throws Exception {
		host.start(WenbaUserListActivity.class, new Intent().putExtra("type", 3));
		assertTrue(host.texts("title").toString(), host.texts("title").toString().contains("二次函数在区间上的最值怎么求？"));
		// This student answers topic 102 (as the topic's page would send it).
		Host.server.data.getJSONArray("forum_answers").put(new JSONObject().put("id", 299).put("topic", 102).put("user_id", 1001)
				.put("content", "先列提纲").put("images", new JSONArray()).put("ctime", "2016-05-05 10:00").put("stars", new JSONArray()));
		// Started again after answer 299 was put in the server data, so the type 2 list is built
		// from data that holds it.
		host.start(WenbaUserListActivity.class, new Intent().putExtra("type", 2));
		assertEquals("[我 回复了话题]", host.texts("msg").toString());
		assertEquals("[先列提纲]", host.texts("answer").toString());
		assertEquals(View.GONE, host.view("image_layout").getVisibility()); // an answer row has no picture
	}
}
