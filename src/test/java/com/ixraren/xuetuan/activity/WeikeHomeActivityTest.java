/*
 * Tests the micro-course home screen against the server data. They cover how the list expands and
 * collapses knowledge modules, how a locked lesson leads through the pay dialog to
 * `PaySelectActivity` and back, and how an order the server marks paid unlocks a lesson for
 * playback. They also check the recommended-xuetuan links at the bottom. Each test gets a fresh
 * `Host`, and the server data is reset before each one because tests change the orders.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.bean.weike.HomeData.KnowledgeModule;
import com.ixraren.xuetuan.bean.weike.HomeData.KnowledgeModule.KnowledgeItem;
import com.ixraren.xuetuan.student.pay.PaySelectActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class WeikeHomeActivityTest {

	/**
	 * JUnit builds a new instance for each test, so every test gets its own `Host`.
	 */
	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	@Before
	public void reset() throws Exception {
		// Restores the data before each test, since one test marks an order paid and it must not
		// leak into the others.
		Host.server.reset();
	}

	/** As the home grid's "list_xueba_weike" item opens it. */
	private void open() {
		// The api extra is a full URL built from the server's base URL, so the screen requests the
		// xueba_weike_home action.
		host.start(WeikeHomeActivity.class, new Intent().putExtra("name", "学霸微课")
				.putExtra("api", Host.server.baseUrl() + "/home?action=xueba_weike_home"));
	}

	/** The list's modules ("[01 函数]"), knowledge items and section titles, in order. */
	private List<String> rows() {
		ListView list = (ListView) host.view("list");
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each adapter item is a `ViewTag`, and its data decides the row kind; rows whose data
			// is none of the three kinds are left out of the result.
			Object data = ((ViewTag) list.getAdapter().getItem(i)).data;
			if (data instanceof KnowledgeModule) {
				rows.add("[" + ((KnowledgeModule) data).index + " " + ((KnowledgeModule) data).title + "]");
			} else if (data instanceof KnowledgeItem) {
				rows.add(((KnowledgeItem) data).name);
			} else if (data instanceof String) {
				rows.add((String) data);
			}
		}
		return rows;
	}

	/** What row position shows, looked up by view id. */
	private View rowView(int position, String id) {
		ListView list = (ListView) host.view("list");
		// Passing a null convert view makes the adapter build a new row, so the result shows the
		// adapter's current state, not whatever view is on screen.
		View row = list.getAdapter().getView(position, null, list);
		// The id is resolved by name in the top activity's package, so callers pass plain names
		// such as "expand_triangle".
		return row.findViewById(host.top().getResources().getIdentifier(id, "id", host.top().getPackageName()));
	}

	/** The catalog dots of the knowledge item at row position: played, its number, or locked. */
	private String dots(int position) {
		// The first child of the row's "weike_flow" holds the dots. Only visible `TextView`s are
		// read, so "已已锁锁" means four dots: two played and two locked.
		ViewGroup flow = (ViewGroup) ((ViewGroup) rowView(position, "weike_flow")).getChildAt(0);
		StringBuilder dots = new StringBuilder();
		for (int i = 0; i < flow.getChildCount(); i++) {
			ViewGroup dot = (ViewGroup) flow.getChildAt(i);
			for (int j = 0; j < dot.getChildCount(); j++) {
				if (dot.getChildAt(j) instanceof TextView && dot.getChildAt(j).getVisibility() == View.VISIBLE) {
					dots.append(((TextView) dot.getChildAt(j)).getText());
				}
			}
		}
		return dots.toString();
	}

	private String text(String id) {
		return ((TextView) host.view(id)).getText().toString();
	}

	@Test
	public void modulesExpandAndCollapse() {
		open();
		assertEquals("学霸微课", text("home_left"));
		assertEquals("126人在线", text("room_num"));
		// At first the function module is open with its two items, and the geometry module is
		// closed.
		assertEquals("[超级训练营, [01 函数], 一次函数, 二次函数, [02 几何], 推荐学团]", rows().toString());
		assertEquals(View.VISIBLE, rowView(2, "expand_triangle").getVisibility());

		// The tap at position 5 opens the geometry module, which adds its one item after it; the
		// function module stays open.
		host.item("list", 5);
		assertEquals("[超级训练营, [01 函数], 一次函数, 二次函数, [02 几何], 三角形全等, 推荐学团]", rows().toString());
		assertEquals(View.VISIBLE, rowView(5, "expand_triangle").getVisibility());
		// The tap at position 2 closes the function module, removing its two items, and the row
		// then has no expand triangle.
		host.item("list", 2);
		assertEquals("[超级训练营, [01 函数], [02 几何], 三角形全等, 推荐学团]", rows().toString());
		assertEquals(View.GONE, rowView(2, "expand_triangle").getVisibility());
	}

	@Test
	public void aLockedLessonShowsThePayDialogAndPayingOpensPaySelect() {
		open();
		// After this tap, the "list" lookups read the lesson catalog, whose first row is the
		// lesson "一次函数的图像".
		host.item("list", 3);
		assertEquals("一次函数的图像", ((TextView) rowView(0, "catalog_title")).getText().toString());
		host.item("list", 2);
		assertEquals("选择购买方式", text("title"));
		// The buy button has the id "cancel", so clicking "cancel" below buys rather than
		// dismisses.
		assertEquals("立即购买", text("cancel"));

		host.click("cancel");
		assertTrue(host.top() instanceof PaySelectActivity);
		assertEquals("中考数学微课", text("pay_name"));
		// The last request is the prebuy for xuetuan 303, the module's course.
		assertEquals("GET /api/v1.2/android/prebuy/xuetuan {xuetuan_id=303}", Host.server.received.get(Host.server.received.size() - 1));
		// Back unpaid: the lessons stay locked.
		host.back();
		assertTrue(host.top() instanceof WeikeHomeActivity);
		// Nothing was paid, so the third and fourth dots still show locks.
		assertEquals("已已锁锁", dots(3));
	}

	@Test
	public void aLessonThatTheServerSaysIsPaidPlays() throws Exception {
		// Order 2 belongs to xuetuan 303; marking it paid before the screen opens is what unlocks
		// its lessons.
		JSONObject order = Host.server.data.getJSONArray("orders").getJSONObject(2);
		assertEquals(303, order.getInt("xuetuan_id"));
		order.put("paid", true);
		open();
		// With the order paid, the third dot shows its number 3 instead of a lock, and the fourth
		// stays locked.
		assertEquals("已已3锁", dots(3));
		host.item("list", 3);
		assertEquals("未播", ((TextView) rowView(2, "catalog_state")).getText().toString());
		assertEquals("未解锁", ((TextView) rowView(3, "catalog_state")).getText().toString());

		// The unplayed, unlocked lesson at catalog position 2 opens playback for detail 7003.
		host.item("list", 2);
		assertTrue(host.top() instanceof CoursePlaybackActivity);
		assertEquals("7003", text("detail_id"));
	}

	@Test
	public void aRecommendedXuetuanOpensItsPageAndMoreOpensTheList() {
		// With no extras, the screen falls back to the home endpoint with the xueba_weike_home
		// action.
		host.start(WeikeHomeActivity.class, new Intent());
		assertEquals("GET /api/v1.2/home {action=xueba_weike_home}", Host.server.received.get(Host.server.received.size() - 1));
		// Scrolls to the end so that the recommended-xuetuan section at the bottom of the list is
		// laid out before it is clicked.
		host.scrollToEnd("list");
		host.click("recommen_xuetuan_1");
		assertTrue(host.top() instanceof XuetuanDetailActivity);
		assertEquals("3001", text("detail_id"));

		host.back();
		host.click("more_xuetuan");
		assertTrue(host.top() instanceof HomeRecommendListActivity);
		assertEquals("学团汇总", text("home_left"));
		assertEquals("GET /api/v1.2/home {action=xuetuan_list, cat_id=1}", Host.server.received.get(Host.server.received.size() - 1));
	}
}
