/*
 * Drives the forum tab of the launcher as a signed-in student. It covers the forum grid folding
 * and unfolding, the feed's cards opening topics, answers, pictures and user pages, and paging at
 * the feed's end. It also follows the publish button through the full forum list to the publish
 * screen.
 */
package com.ixraren.wenba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.activity.GalleryActivity;
import com.ixraren.xuetuan.activity.StudentDetailActivity;
import com.ixraren.xuetuan.activity.TeacherDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.ixraren.xuetuan.activity.LauncherActivity;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class WenbaTabFragmentTest {

	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	private void open() {
		host.start(LauncherActivity.class, new Intent());
		host.click("tab_wenba");
	}

	/** The names the forum grid shows, in order. */
	private List<String> forums() {
		ViewGroup grid = (ViewGroup) host.view("grid_view");
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Each cell's name view is read straight from the laid-out children, so only cells on
			// screen count.
			out.add(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
		}
		return out;
	}

	/** Taps the view with this id in the feed's row. */
	private void tap(int row, int id) {
		ListView list = (ListView) host.view("list");
		// Child indexes are relative to the first visible row; a row not laid out yet is scrolled
		// into view first.
		if (list.getChildAt(row - list.getFirstVisiblePosition()) == null) {
			list.setSelection(row);
			host.settle();
		}
		list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(id).performClick();
		host.settle();
	}

	private String extra(String name) {
		return host.top().getIntent().getStringExtra(name);
	}

	@Test
	public void theForumGridFoldsAtTenAndTheFeedOpensTopicsAnswersAndPictures() {
		open();
		assertEquals("[数学, 语文, 英语, 物理, 化学, 生物, 历史, 地理, 政治, 更多]", forums().toString());
		// The tenth cell unfolds the grid to all twelve forums plus a fold cell at the end;
		// tapping that cell folds it back to ten.
		host.item("grid_view", 9);
		assertEquals(13, forums().size());
		assertEquals("收起", forums().get(12));
		host.item("grid_view", 12);
		assertEquals(10, forums().size());
		host.item("grid_view", 1);
		assertTrue(host.top() instanceof WenbaForumActivity);
		assertEquals("12", extra("forum_id"));
		host.back();

		// Newest first: an answer (a reply card), then a topic (a topic card).
		assertEquals("回答了话题", host.texts("type").get(0));
		ListView list = (ListView) host.view("list");
		// Builds row 2 from the adapter directly, so its name can be read without scrolling.
		assertEquals("张华", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_name)).getText().toString());
		host.item("list", 2);
		assertTrue(host.top() instanceof WenbaTopicDetailActivity);
		assertEquals("102", extra("id"));
		host.back();
		host.item("list", 1);
		assertTrue(host.top() instanceof WenbaReplyDetailActivity);
		assertEquals("204", extra("id"));
		host.back();

		host.scrollToEnd("list");
		tap(4, R.id.content_image);
		assertTrue(host.top() instanceof GalleryActivity);
		assertTrue(host.top().getIntent().getStringArrayListExtra("image_url").get(0).endsWith("pictures/3.png"));
		host.back();
		// The feed's last page was the first: "more" finds nothing further.
		host.item("list", 7);
		// The more row at position 7 asks for the next page at offset 6.
		assertTrue(Host.server.received.contains("GET /api/v1.2/forum/home {offset=6}"));
		assertEquals("没有更多了", ((TextView) list.getAdapter().getView(7, null, list)).getText().toString());
	}

	@Test
	public void publishListsEveryForumAndOpensThePublishScreenForThePickedOne() {
		open();
		host.click("publish");
		assertTrue(host.top() instanceof WenbaForumListActivity);
		// The full list shows twelve cells, with no fold cell.
		assertEquals(12, forums().size());
		host.item("grid_view", 11);
		assertTrue(host.top() instanceof WenbaPublishActivity);
		assertEquals("闲聊", ((TextView) host.view("forum")).getText().toString());
		host.back();
		assertTrue(host.top() instanceof LauncherActivity);
	}

	@Test
	public void anAvatarOpensATutorsOrAStudentsPage() {
		open();
		// Row 1's avatar belongs to a tutor and opens a teacher page; row 2's belongs to a student
		// and passes the nick name too.
		tap(1, R.id.photo);
		assertTrue(host.top() instanceof TeacherDetailActivity);
		assertEquals("2002", extra("user_id"));
		host.back();
		tap(2, R.id.photo);
		assertTrue(host.top() instanceof StudentDetailActivity);
		assertEquals("1002", extra("user_id"));
		assertEquals("张华", extra("nick_name"));
	}
}
