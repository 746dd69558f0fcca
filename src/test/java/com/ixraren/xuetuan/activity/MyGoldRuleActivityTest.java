/*
 * Drives the gold rules screen as the tutor fixture. It checks the check-in header and the
 * expandable rule rows. It checks that a check-in changes the server's credit, history and
 * check-in records once per day. It also checks that stored rules show when the server is down on
 * a later start.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class MyGoldRuleActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("tutor-2001");
	}

	@Before
	public void reset() throws Exception {
		// The check-in test raises credit and adds history, so data is reset before each test.
		Host.server.reset();
	}

	private static String text(Host host, String id) {
		return ((TextView) host.view(id)).getText().toString();
	}

	/** List rows: 0 the list's pull header, 1 the check-in header, 2 the title, 3 the first rule. */
	@Test
	public void listsTheRulesAndOpensAndClosesARule() {
		Host host = new Host();
		host.start(MyGoldRuleActivity.class, new Intent());
		assertEquals("已连续签到2天", text(host, "checkin_days"));
		assertEquals("每日签到", text(host, "rule_title"));

		// Position 3 is the first rule. The first click expands it and shows its description, and
		// a second click on the same row collapses it again.
		host.item("list", 3);
		assertTrue(text(host, "rule_desc").startsWith("每天可签到一次"));
		assertEquals("收起", text(host, "rule_arrow"));
		host.item("list", 3);
		assertEquals("展开", text(host, "rule_arrow"));

		// The header's right button leads to the gold history screen.
		host.click("name_right");
		assertTrue(host.top() instanceof MyGoldDetailActivity);
	}

	@Test
	public void checksInOnceADay() throws Exception {
		Host host = new Host();
		host.start(MyGoldRuleActivity.class, new Intent());

		host.click("btn_signin_today");
		JSONObject tutor = Host.server.data.getJSONArray("users").getJSONObject(0);
		JSONObject mine = Host.server.data.getJSONObject("gold").getJSONObject("users").getJSONObject("2001");
		// One check-in raises the tutor's credit to 130 and puts a 10-gold entry at the head of
		// the history. The streak text goes from 2 to 3 days and the button reports that today is
		// done.
		assertEquals(130, tutor.getInt("credit"));
		assertEquals(10, mine.getJSONArray("history").getJSONObject(0).getInt("gold"));
		assertEquals("已连续签到3天", text(host, "checkin_days"));
		assertEquals("今日已签到", text(host, "btn_signin_today"));

		// A second check-in on the same day is refused with a toast. Credit stays at 130 and the
		// check-in records stay at 8.
		host.click("btn_signin_today");
		assertEquals("今天已经签到过了", host.toast());
		assertEquals(130, tutor.getInt("credit"));
		assertEquals(8, mine.getJSONArray("checkins").length());
	}

	@Test
	public void showsTheStoredRulesFirstAndWhenTheServerIsDown() throws Exception {
		Host host = new Host();
		// The first start runs with the server up so the screen can store the rules. The home
		// button closes it before the offline start.
		host.start(MyGoldRuleActivity.class, new Intent());
		host.click("home");
		Host.server.stop();
		try {
			host.start(MyGoldRuleActivity.class, new Intent());
			// With the server stopped, the second start still shows the stored streak and keeps
			// the retry button hidden.
			assertEquals("已连续签到2天", text(host, "checkin_days"));
			assertEquals(View.GONE, host.view("retry").getVisibility());
		} finally {
			// The server is restarted even on failure, because it is shared by the whole class.
			Host.server.start();
		}
	}
}
