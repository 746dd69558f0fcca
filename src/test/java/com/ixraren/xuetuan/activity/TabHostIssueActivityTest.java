/*
 * Drives the student's questions tab: a two-page ViewPager of questions and answers sharing one
 * pull list, "issue_list". A fresh screen is opened before each test, and the server is reset
 * after each. Pull-ups must ask for the next page only after a success and must stop when nothing
 * is left. A pull-down reloads page 1. A row opens its question as a post that takes comments.
 * Page sizes traced in the tests are 10 + 10 + 3 questions.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.util.ResourceHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class TabHostIssueActivityTest {

	private Host host;
	private TabHostIssueActivity screen;

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	@Before
	public void open() {
		host = new Host();
		// host.start returns the generic Activity, so it is cast to reach viewPager and
		// pagerAdapter.
		screen = (TabHostIssueActivity) host.start(TabHostIssueActivity.class, new Intent());
	}

	@After
	public void resetData() throws Exception {
		// Reset runs after each test, because open() has already loaded page 1 before a test can
		// change anything.
		Host.server.reset();
	}

	private String text(String id) {
		return ((TextView) host.view(id)).getText().toString();
	}

	private boolean selected(String tab, String line) {
		int blue = ResourceHelper.getColor(R.color.activity_blue);
		// A tab counts as selected only when both its text colour and its underline's background
		// equal activity_blue.
		return ((TextView) host.view(tab)).getCurrentTextColor() == blue
				&& ((ColorDrawable) host.view(line).getBackground()).getColor() == blue;
	}

	@Test
	public void showsTheQuestionsAndSwitchesTabs() {
		assertEquals("对数运算", text("title"));
		// The first row joins status, the countdown's hours, minutes and seconds, the creation
		// time, the cost and the comment count.
		assertEquals("待回答 01 50 00 2026-07-23 18:34:00 15 1",
				text("status") + " " + text("hour_tv") + " " + text("minute_tv") + " " + text("second_tv") + " "
						+ text("create_time") + " " + text("cost") + " " + text("comment"));

		host.click("bt_pager_right");
		assertEquals(1, screen.viewPager.getCurrentItem());
		assertTrue(selected("bt_pager_right", "bottom_line_right") && !selected("bt_pager_left", "bottom_line_left"));

		host.click("bt_pager_left");
		assertEquals(0, screen.viewPager.getCurrentItem());
		assertTrue(selected("bt_pager_left", "bottom_line_left") && !selected("bt_pager_right", "bottom_line_right"));
	}

	@Test
	public void pullsUpThroughThreePagesOfQuestions() {
		// Clearing drops the page-1 request made on open. The two pull-ups then ask for pages 2
		// and 3, giving 10 + 10 + 3 = 23 rows.
		Host.server.received.clear();
		host.pull("issue_list", false);
		host.pull("issue_list", false);
		assertEquals(23, screen.pagerAdapter.getQuestionAdapter().getCount());
		assertEquals("[GET /api/v1.2/group/question/query {page=2}, GET /api/v1.2/group/question/query {page=3}]",
				Host.server.received.toString());

		// A third pull-up sends no request, so the log still holds 2. It shows a toast, ends the
		// refreshing state and keeps 23 rows.
		host.pull("issue_list", false);
		assertEquals("没有更多了", host.toast());
		assertFalse(((PullToRefreshBase<?>) host.view("issue_list")).isRefreshing());
		assertEquals(2, Host.server.received.size());
		assertEquals(23, screen.pagerAdapter.getQuestionAdapter().getCount());
	}

	@Test
	public void aRefusedPullUpAsksForTheSamePageAgain() throws Exception {
		JSONArray users = Host.server.data.getJSONArray("users");
		// With the users emptied, the page-2 request fails. Restoring them lets the next pull
		// succeed.
		Host.server.data.put("users", new JSONArray());
		host.pull("issue_list", false);
		Host.server.data.put("users", users);
		Host.server.received.clear();
		host.pull("issue_list", false);
		// Page 2 is asked for again rather than page 3, so the page number only advances on
		// success. 10 + 10 = 20 rows.
		assertEquals("[GET /api/v1.2/group/question/query {page=2}]", Host.server.received.toString());
		assertEquals(20, screen.pagerAdapter.getQuestionAdapter().getCount());
	}

	@Test
	public void anEmptyAnswersTabShowsTheEmptyLayout() {
		host.click("bt_pager_right");
		assertEquals(0, screen.pagerAdapter.getAnswerAdapter().getCount());
		assertTrue(host.view("empty_layout_student").isShown());
	}

	@Test
	public void pullingUpAnEmptyTabAsksForItsFirstPage() {
		host.click("bt_pager_right");
		Host.server.received.clear();
		// An empty answers tab starts its paging at page 1 on its own endpoint.
		host.pull("issue_list", false);
		assertEquals("[GET /api/v1.2/group/answer/query {page=1}]", Host.server.received.toString());
	}

	@Test
	public void pullingDownShowsTheServersNewQuestions() throws Exception {
		// Page 2 is loaded before the new question is added. A count of 10 after the pull-down
		// shows page 1 replaced the list instead of adding to its 20 rows.
		host.pull("issue_list", false);
		Host.server.data.getJSONArray("questions").put(new JSONObject().put("id", 3026).put("user_id", 1001)
				.put("title", "函数的奇偶性").put("text", "f(-x)=f(x) 说明什么？").put("cost", 5).put("status", 1)
				.put("timer", 7200).put("create_time", "2026-07-24T08:00:00.000").put("comments", new JSONArray()));

		host.pull("issue_list", true);
		assertEquals("函数的奇偶性", text("title"));
		assertEquals(10, screen.pagerAdapter.getQuestionAdapter().getCount());
	}

	@Test
	public void aRowOpensItsQuestionAsAPostThatTakesComments() {
		// Position 1 is the first question row. Its existing comment is followed by the one posted
		// here.
		host.item("issue_list", 1);
		assertTrue(host.top() instanceof TieziDetailActivity);
		assertEquals("对数运算", text("tiezi_title"));
		assertEquals("log2(8) + log2(4) 等于多少？", text("text"));
		host.type("comment_input", "懂了");
		host.click("send");
		assertEquals("[可以先画图看看, 懂了]", host.texts("content").toString());
	}
}
