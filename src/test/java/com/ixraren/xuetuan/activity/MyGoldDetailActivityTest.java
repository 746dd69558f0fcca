/*
 * Drives the gold history screen against the shared server as the tutor fixture. The tests cover
 * appending page 2 when the list's end is reached, reloading page 1 on a pull-down, and recovering
 * through the retry button after a failed first load. Each test starts from reset server data.
 * Each one reads the request log, the server's JSON and the list's rows.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class MyGoldDetailActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("tutor-2001");
	}

	@Before
	public void reset() throws Exception {
		// The tests edit the history array and stop and restart the server, so data is reset
		// before each test to keep them independent.
		Host.server.reset();
	}

	/** Rows of the history list: its header, the items and the more row. */
	private static int rows(Host host) {
		ListView list = ((PullToRefreshListView) host.view("list")).getRefreshableView();
		// The adapter count includes the ListView's own header and footer views, so subtracting
		// them leaves only the rows the screen put in.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void reachingTheLastRowAppendsTheNextPage() {
		Host host = new Host();
		host.start(MyGoldDetailActivity.class, new Intent());
		assertEquals("120", ((TextView) host.view("gold_total")).getText().toString());
		// The first page gives 10 history items.
		assertEquals(1 + 10 + 1, rows(host));

		host.scrollToEnd("list");
		assertEquals("GET /api/v1.2/profile {action=creditdetail, page=2}", last());
		// Page 2 brings 4 more items, and 10 + 4 = 14 shows it was appended after page 1 rather
		// than replacing it.
		assertEquals(1 + 14 + 1, rows(host));
	}

	@Test
	public void pullingDownLoadsPageOneAgain() throws Exception {
		Host host = new Host();
		host.start(MyGoldDetailActivity.class, new Intent());
		JSONArray history = Host.server.data.getJSONObject("gold").getJSONObject("users").getJSONObject("2001")
				.getJSONArray("history");
		// Entry 0 is replaced on the server after the first load, so the top title can only show
		// the new entry if page 1 was fetched again.
		history.put(0, new JSONObject().put("title", "获得好评").put("gold", 15).put("time", "2024-05-20 09:00"));

		host.pull("list", true);
		assertEquals("GET /api/v1.2/profile {action=creditdetail, page=1}", last());
		assertEquals("获得好评", ((TextView) host.view("gold_title")).getText().toString());
	}

	@Test
	public void retriesAfterAFailedFirstLoad() throws Exception {
		Host host = new Host();
		// Stopping the server before start makes the first load fail. The finally block restarts
		// it, so a failed assertion cannot leave the shared server down for other tests.
		Host.server.stop();
		try {
			host.start(MyGoldDetailActivity.class, new Intent());
			assertEquals(View.VISIBLE, host.view("retry").getVisibility());
		} finally {
			Host.server.start();
		}
		// The server is back up, so retry hides itself and loads the full first page.
		host.click("retry");
		assertEquals(View.GONE, host.view("retry").getVisibility());
		assertEquals(1 + 10 + 1, rows(host));
	}

	/**
	 * Returns the latest logged request in "METHOD path {params}" form. With an empty log, get(-1)
	 * throws IndexOutOfBoundsException.
	 */
	private static String last() {
		return Host.server.received.get(Host.server.received.size() - 1);
	}
}
