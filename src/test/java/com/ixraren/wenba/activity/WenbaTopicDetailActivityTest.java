/*
 * Opens topic 101 as a signed-in student and checks its header and its content, with an emoji
 * drawn as a picture. It then covers answers whose comments fold behind a toggle, answer paging
 * through the more row, and opening an answer. It ends with starring an answer, both signed in and
 * after logout.
 */
package com.ixraren.wenba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.xuetuan.activity.TupoApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class WenbaTopicDetailActivityTest {

	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	private void open() {
		host.start(WenbaTopicDetailActivity.class, new Intent().putExtra("id", "101"));
	}

	/** The text of the list's row, as the adapter shows it now. */
	private String row(int position) {
		// Builds a fresh view for the position from the adapter, so rows off screen can be read
		// too.
		ListView list = (ListView) host.view("list");
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	@Test
	public void aTopicWithTwoAnswersTheirFoldedCommentsAndMore() {
		open();
		assertEquals("[数学]", host.texts("wenba_name").toString());
		assertEquals("[二次函数在区间上的最值怎么求？]", host.texts("title").toString());
		// The content's texts around its picture, an emoji drawn as a picture.
		assertEquals("[已知 y=x²-4x+3，求它在 [0,3] 上的最大值和最小值。[微笑], 书上的例题在 http://www.learnapp.example/act/xbwk-shuxue7]",
				host.texts("content").toString());
		// One ImageSpan in the first 100 characters: the emoji.
		assertEquals(1, ((Spanned) ((TextView) host.view("content")).getText()).getSpans(0, 100, ImageSpan.class).length);

		host.scrollToEnd("list");
		assertEquals("[王老师, 张华]", host.texts("tx_name").toString());
		assertEquals("[展开更多]", host.texts("tx_more").toString());
		// The folded comment stays hidden until the toggle is tapped; the toggle then shows the
		// fold label.
		assertFalse(host.texts("content").contains("李明:@王老师  那开区间呢？[流泪]"));
		host.click("tx_more");
		assertTrue(host.texts("content").contains("李明:@王老师  那开区间呢？[流泪]"));
		assertEquals("[收起]", host.texts("tx_more").toString());

		host.item("list", 11);
		// Row 11 is the more row; the next page starts at offset 2, past the two answers shown.
		assertTrue(Host.server.received.contains("GET /api/v1.2/forum/topic {id=101, offset=2}"));
		host.scrollToEnd("list");
		assertTrue(host.texts("tx_name").toString().endsWith("张华, 陈老师]"));
		host.item("list", 13);
		assertEquals("没有更多了", row(13));

		// A tap on an answer opens the answer's page.
		host.scrollToEnd("list");
		host.click("tx_name");
		assertTrue(host.top() instanceof WenbaReplyDetailActivity);
		assertEquals("202", host.top().getIntent().getStringExtra("id"));
	}

	@Test
	public void starringAnAnswerSignedInAndLoggedOut() throws Exception {
		open();
		host.scrollToEnd("list");
		host.click("btn_love");
		assertEquals("2", host.texts("tx_love_num").get(0));
		// A first tap adds the user's id to the answer's stars and raises the count to 2; a second
		// tap removes it again.
		assertTrue(Host.server.received.contains("POST /api/v1.2/forum/answer {action=star, id=201}"));
		assertEquals("[1002,1001]", Host.server.data.getJSONArray("forum_answers").getJSONObject(0).getJSONArray("stars").toString());
		host.click("btn_love");
		assertEquals("1", host.texts("tx_love_num").get(0));
		assertEquals("[1002]", Host.server.data.getJSONArray("forum_answers").getJSONObject(0).getJSONArray("stars").toString());

		TupoApp.user.logout();
		int sent = Host.server.received.size();
		// After logout a tap only asks for sign-in: no request goes out, and the count is
		// unchanged.
		host.click("btn_love");
		assertEquals("com.ixraren.xuetuan.activity.LoginActivity", host.notOpened.getComponent().getClassName());
		assertEquals("1", host.texts("tx_love_num").get(0));
		assertEquals(sent, Host.server.received.size());
	}
}
