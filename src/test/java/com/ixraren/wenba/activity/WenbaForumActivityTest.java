/*
 * Opens a forum's page by forum_id and stype against the local server, then checks the forum's
 * name, one of its topic titles, and that the request carried the id.
 */
package com.ixraren.wenba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class WenbaForumActivityTest {

	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer(null);
	}

	@Test
	public void aForumsPageListsItsTopics() {
		host.start(WenbaForumActivity.class, new Intent().putExtra("forum_id", "11").putExtra("stype", 1));
		assertEquals("数学", host.texts("forum_name").get(0));
		assertTrue(host.texts("title").contains("二次函数在区间上的最值怎么求？"));
		// received holds the requests the server got, so the forum id must appear in one of them.
		assertTrue(Host.server.received.toString().contains("forum_id=11"));
	}
}
