/*
 * Drives a forum post's detail screen as the student fixture. It covers comment paging, where the
 * mode switches off pull-up once all comments are in, and commenting with emoji, with an uploaded
 * picture, with a floor reply and within the 200-character limit. It also covers reporting the
 * post and the login prompt when logged out. The lastReply.floor field shows how many comments are
 * on screen. Server data is reset before each test.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class TieziDetailActivityTest {

	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	@Before
	public void reset() throws Exception {
		// Comments, uploads and reports change the data, so it is reset before each test.
		Host.server.reset();
	}

	private TieziDetailActivity open(int postId) {
		return (TieziDetailActivity) host.start(TieziDetailActivity.class, new Intent().putExtra("tiezi_id", postId));
	}

	private String text(String id) {
		return ((TextView) host.view(id)).getText().toString();
	}

	private static JSONObject post(int id) throws Exception {
		JSONArray posts = Host.server.data.getJSONArray("posts");
		// Maps post id to array index (5001 → 0), so it relies on the posts being stored in id
		// order.
		return posts.getJSONObject(id - 5001);
	}

	private static String lastReceived() {
		return Host.server.received.get(Host.server.received.size() - 1);
	}

	@Test
	public void showsThePostAndPagesItsComments() {
		TieziDetailActivity screen = open(5001);
		assertEquals("三角函数的诱导公式怎么记？", text("tiezi_title"));
		assertEquals("小明  12条评论", text("tiezi_author"));
		// Post 5001 has 12 comments. The first page shows floors 1 to 10.
		assertEquals(10, screen.lastReply.floor);

		host.scrollToEnd("reply_list");
		// The next page is asked for after the last shown floor, comment_offset_id=10, and brings
		// floors 11 and 12.
		assertEquals("GET /api/v1.2/buluo/comment {method=list, post_id=5001, comment_offset_id=10, sort=2}", lastReceived());
		assertEquals(12, screen.lastReply.floor);
		// all loaded: no more pulling up
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, screen.refreshListView.getMode());

		// A pull-down reloads the first page, so floor 10 is last again and pull-up is enabled.
		host.pull("reply_list", true);
		assertEquals(10, screen.lastReply.floor);
		assertEquals(PullToRefreshBase.Mode.BOTH, screen.refreshListView.getMode());
	}

	@Test
	public void commentsWithAnEmojiAndWithAPicture() throws Exception {
		TieziDetailActivity screen = open(5002);
		host.type("comment_input", "好方法");
		host.click("emoji");
		// Emoji index 2 is put in and then deleted before index 0 is chosen, so only emojis[0]
		// follows the text.
		host.item("emoji_grid", 2);
		host.item("emoji_grid", com.ixraren.xuetuan.util.EmojiTable.emojis.length); // the delete key takes the emoji out whole
		host.item("emoji_grid", 0);
		host.click("send");
		// Comment index 1 is the new one, after the post's single existing comment.
		assertEquals("好方法" + com.ixraren.xuetuan.util.EmojiTable.emojis[0], post(5002).getJSONArray("comments").getJSONObject(1).getString("content"));
		assertEquals("评论成功", host.toast());
		// the last page is loaded: the comment shows at once
		assertEquals(2, screen.lastReply.floor);

		host.click("attach");
		host.click("cancel"); // the album
		File picture = new File("stubs/data/pictures/1.png");
		// host.result hands back the picked file's URI. The server's first upload has the file's
		// exact byte count.
		host.result("file://" + picture.getAbsolutePath());
		JSONObject upload = Host.server.data.getJSONArray("uploads").getJSONObject(0);
		assertEquals(picture.length(), upload.getLong("bytes"));
		host.type("comment_input", "看图");
		host.click("send");
		// The next comment carries the upload's url as its picture. It shows as floor 3, and the
		// input is emptied after sending.
		assertEquals(upload.getString("url"), post(5002).getJSONArray("comments").getJSONObject(2).getString("pic_url"));
		assertEquals(3, screen.lastReply.floor);
		assertEquals("", text("comment_input"));
	}

	@Test
	public void aCommentStopsAt200CharactersWithAWarning() {
		open(5002);
		// Builds 201 copies of one character. The input keeps 200 and warns once.
		host.type("comment_input", new String(new char[201]).replace('\0', '数'));
		assertEquals(200, text("comment_input").length());
		assertEquals("评论最多200字", host.toast());
	}

	@Test
	public void aFloorReplyAnswersThatFloor() throws Exception {
		TieziDetailActivity screen = open(5001);
		host.click("reply_floor");
		// Replying to floor 1 prefills the input with a prefix that the typed text keeps.
		assertEquals("回复1楼: ", text("comment_input"));
		host.type("comment_input", "回复1楼: 谢谢");
		host.click("send");
		JSONObject comment = post(5001).getJSONArray("comments").getJSONObject(12);
		// Comment index 12 is the 13th, so the reply is stored after the 12 existing ones with
		// reply_to "1". replyId is cleared after sending.
		assertEquals("1", comment.getString("reply_to"));
		assertNull(screen.replyId);
		// more pages to load: the comment comes with them
		assertEquals(10, screen.lastReply.floor);
	}

	@Test
	public void reportsThePost() throws Exception {
		open(5001);
		// The header button opens a menu. The first ok picks report, and the second confirms it.
		host.click("name_right");
		host.click("ok");
		assertEquals("向星火管管举报这篇帖子?", text("title"));
		host.click("ok");
		assertEquals("POST /api/v1.2/buluo/post {id=5001, method=reportspam}", lastReceived());
		// The report is stored under the student's id 1001.
		assertEquals(1001, post(5001).getJSONArray("reports").getInt(0));
		assertEquals("举报成功", host.toast());
	}

	@Test
	public void loggedOutTheCommentBoxOpensLogin() {
		open(5001);
		// Logging out after the page loads makes a touch on the comment box ask for the login
		// screen. That intent is read from notOpened.
		TupoApp.user.logout();
		host.touch("comment_input");
		assertEquals("com.ixraren.xuetuan.activity.LoginActivity", host.notOpened.getComponent().getClassName());
	}
}
