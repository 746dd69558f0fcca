/*
 * Checks the joined-xuetuan list for user 1001 and for user 1002, both while signed in as
 * student-1001. shown() walks the list's laid-out views depth first and collects section headers
 * and xuetuan names in screen order, so each header is followed by its xuetuans.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class JoinedXuetuanListActivityTest {

	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	private void open(int userId) {
		host.start(JoinedXuetuanListActivity.class, new Intent().putExtra("user_id", userId));
	}

	/** The section titles and xuetuan names the list shows, in order. */
	private List<String> shown() {
		List<String> out = new ArrayList<String>();
		collect(host.view("xuetuan_list"), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Views with no id (getId() is View.NO_ID, -1) get "", so getResourceEntryName is only
		// asked about real ids.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		if (id.equals("section_text") || id.equals("xuetuan_name")) {
			out.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), out);
		}
	}

	private String text(String id) {
		return ((TextView) host.view(id)).getText().toString();
	}

	@Test
	public void theSignedInUsersXuetuansOpenThenClosedAndARowOpensTheXuetuan() {
		open(1001);
		// The title reads 我的学团 when user_id is the signed-in user's, and Ta的学团 for another user.
		assertEquals("我的学团", text("home_left"));
		assertTrue(Host.server.received.contains("GET /api/v1.2/xuetuan {action=byuser, user_id=1001}"));
		assertEquals("[进行中的学团, 初三数学冲刺团, 英语写作团, 已关闭学团, 几何专题团]", shown().toString());

		// Position 0 is the first section header, so position 1 is the first xuetuan, id 3001.
		host.item("xuetuan_list", 1);
		assertTrue(host.top() instanceof XuetuanDetailActivity);
		assertEquals("3001", text("detail_id"));
	}

	@Test
	public void anotherUsersXuetuans() {
		open(1002);
		assertEquals("Ta的学团", text("home_left"));
		assertEquals("[进行中的学团, 初三数学冲刺团, 英语听说团, 已关闭学团, 阅读理解团]", shown().toString());
	}

	@Test
	public void aFailedLoadShowsRetryAndRetryLoadsAgain() throws Exception {
		host.settle();
		Host.server.stop();
		try {
			open(1001);
			assertEquals(View.VISIBLE, host.view("retry").getVisibility());
		} finally {
			// Restarted in finally, so the class-wide server is up for the retry and for later
			// tests.
			Host.server.start();
		}
		host.click("retry");
		assertEquals(View.GONE, host.view("retry").getVisibility());
		// Five entries: two section headers and three names.
		assertEquals(5, shown().size());
	}
}
