/*
 * Drives the tribe detail screen through `Host` end to end. It opens tribe 401, pulls the list up
 * for the next page, then adds a post to the server's data and broadcasts "tribe.refresh" so the
 * list reloads from page one. Finally it taps the new post and checks that its detail screen
 * opens. The server is started once for the class, for the account "student-1001", before any test
 * runs.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class TribeDetailsActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	/**
	 * Reads the row's item from the inner `ListView` of the pull-to-refresh list and casts it to a
	 * `Map`, so the adapter must hold maps keyed by "title".
	 */
	private static String title(Host host, int position) {
		return (String) ((Map<?, ?>) ((PullToRefreshListView) host.view("post_list")).getRefreshableView()
				.getItemAtPosition(position)).get("title");
	}

	@Test
	public void pagesThePostsAndRefreshesOnTheBroadcast() throws Exception {
		Host host = new Host();
		TribeDetailsActivity screen = (TribeDetailsActivity) host.start(TribeDetailsActivity.class, new Intent().putExtra("tribe_id", 401));
		assertEquals("数学部落", ((TextView) host.view("home_left")).getText().toString());
		assertEquals("三角函数的诱导公式怎么记？", title(host, 1));
		// Pulling with false loads the next page; the asserts that follow show page 2 is also the
		// last one, since `hasMore` turns false.
		host.pull("post_list", false);
		assertEquals(2, screen.pageInfo.page);
		assertFalse(screen.pageInfo.hasMore);
		assertEquals("一道数列求和题", title(host, 12));

		JSONArray posts = Host.server.data.getJSONArray("posts");
		// The copy is made by serialising post 1 and parsing it again, so changing id, title and
		// reply time leaves the original post untouched.
		posts.put(new JSONObject(posts.getJSONObject(1).toString()).put("id", 5013).put("title", "新帖")
				.put("reply_time", "2026-07-31T09:00:00"));
		// The broadcast resets paging, so `page` drops back to 1 and the new post is expected at
		// position 1.
		host.broadcast("tribe.refresh");
		assertEquals(1, screen.pageInfo.page);
		assertEquals("新帖", title(host, 1));

		host.item("post_list", 1);
		assertTrue(host.top() instanceof TieziDetailActivity);
		assertEquals("新帖", ((TextView) host.view("tiezi_title")).getText().toString());
	}
}
