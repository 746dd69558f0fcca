/*
 * Exercises an answer's page while logged out: its header fields, comments loaded three at a time,
 * the title link back to its topic, a star tap that only asks for sign-in, and copying the text
 * from a long-press popup.
 */
package com.ixraren.wenba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** Logged out. */
@RunWith(RobolectricTestRunner.class)
public class WenbaReplyDetailActivityTest {

	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer(null);
	}

	private void open() {
		host.start(WenbaReplyDetailActivity.class, new Intent().putExtra("id", "201"));
	}

	private String text(String id) {
		return ((TextView) host.view(id)).getText().toString();
	}

	@Test
	public void anAnswerAndItsCommentsAPageAtATime() {
		open();
		assertEquals("二次函数在区间上的最值怎么求？", text("title"));
		assertEquals("北京师范大学", text("school"));
		assertTrue(text("content").startsWith("先配方"));
		assertEquals("1", text("star_num"));
		host.scrollToEnd("list");
		// The count says four, while only the first three comments show until more is tapped.
		assertEquals("4", text("comment_num"));
		assertEquals("[懂了，谢谢老师！, 端点也要算哦, 对，闭区间两个端点都要比较。]", host.texts("comment").toString());
		host.click("more");
		// The next page starts at offset 3, the number of comments already shown.
		assertTrue(Host.server.received.contains("GET /api/v1.2/forum/answer {id=201, offset=3}"));
		host.scrollToEnd("list");
		assertTrue(host.texts("comment").contains("那开区间呢？[流泪]"));
		host.click("more");
		assertEquals("没有更多了", text("more"));

		ListView list = (ListView) host.view("list");
		// Back at the top, so the title row is laid out and can be tapped.
		list.setSelection(0);
		host.settle();
		host.click("title");
		assertTrue(host.top() instanceof WenbaTopicDetailActivity);
		assertEquals("101", host.top().getIntent().getStringExtra("id"));
	}

	@Test
	public void starringLoggedOutAsksToSignIn() {
		open();
		int sent = Host.server.received.size();
		host.click("ll_bg");
		// notOpened holds the intent the host did not launch; the login screen is asked for with a
		// source naming this page.
		assertEquals("com.ixraren.xuetuan.activity.LoginActivity", host.notOpened.getComponent().getClassName());
		assertEquals("问吧-回答详情", host.notOpened.getStringExtra("source"));
		assertEquals("1", text("star_num"));
		// No request goes out, and the star count stays at 1.
		assertEquals(sent, Host.server.received.size());
	}

	@Test
	public void aLongPressOnTheTextOffersToCopyIt() {
		open();
		host.longClick("content");
		assertTrue(host.dump().contains("popup\n  TextView #popup_action \"复制\""));
		host.clickPopup();
		ClipboardManager clipboard = (ClipboardManager) host.top().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text("content"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertTrue(!host.dump().contains("popup"));
	}
}
