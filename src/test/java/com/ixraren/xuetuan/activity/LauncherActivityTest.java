/*
 * Drives the launcher signed in as student-1001 through its home tab, the list and subject tabs,
 * the discover tab and the tabs that open other screens. rows() flattens every row of the list on
 * show into its visible, non-empty texts. It expands nested grids and lists through their adapters
 * and brackets activated texts, so one string compares a whole screen. Requests are checked
 * through the last entry in the server's log.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	private void open() {
		host.start(LauncherActivity.class, new Intent());
	}

	/** The texts of the shown list's rows, all of them in order, the marked sub tab in brackets. */
	private List<String> rows() {
		View view = host.view("list");
		// Some tabs put a pull-to-refresh wrapper under this id and others a plain ListView, so
		// both are accepted.
		ListView list = view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
		List<String> out = new ArrayList<String>();
		// Starts after the header views; each row is built fresh by the adapter, so rows that are
		// off screen count too.
		for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
			collect(list.getAdapter().getView(i, null, list), out);
		}
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A view that is not visible drops its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// A date that the server counts from today reads as "M月D日".
			String text = ((TextView) view).getText().toString().replaceAll("\\d+月\\d+日", "M月D日");
			out.add(view.isActivated() ? "[" + text + "]" : text);
		}
		if (view instanceof AdapterView) {
			// The items of nested adapter views are built through their adapters, since their
			// children may not be laid out.
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				collect(adapter.getView(i, null, (ViewGroup) view), out);
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), out);
		}
	}

	private String text(String id) {
		return ((TextView) host.view(id)).getText().toString();
	}

	private String lastRequest() {
		return Host.server.received.get(Host.server.received.size() - 1);
	}

	@Test
	public void opensOnTheHomeTabWithTheRecommendList() {
		open();
		assertTrue(Host.server.received.contains("GET /api/v1.2/home {action=recommend_v2, grade=9}"));
		assertTrue(host.view("tab_home").isSelected());
		assertEquals("推荐", text("home_title"));
		assertEquals("[直播课, 刷题档, 今晚 19:30, 2, 大讲堂, 昨天 20:00, 1, 推荐学霸, 更多, "
				+ "王老师 | 北京师范大学, 数学, 函数, 几何, 陈老师 | 华东师范大学, 英语, 口语, 阅读, 推荐学团, 更多, 上课中, 2, 初三数学冲刺团, 中考, 每周三次, "
				+ "王老师 | 北京师范大学, M月D日 20:00, 1, 英语听说团, 口语, 陈老师 | 华东师范大学, 查看更多]", rows().toString());
	}

	@Test
	public void theListTabsAndTheSubTabsPickTheListAndItsSubject() {
		open();
		host.click("list_xueba");
		assertEquals("GET /api/v1.2/home {action=recommend_xueba, grade=9, cat_id=0}", lastRequest());
		assertEquals("[数学, 英语, 物理, 王老师 | 北京师范大学, 数学, 函数, 几何, "
				+ "陈老师 | 华东师范大学, 英语, 口语, 阅读, 查看更多]", rows().toString());

		// Sub tab position p asks for cat_id p + 1: position 1 gives cat_id 2 (英语) here, and
		// position 0 gives cat_id 1 in the "more" test.
		host.item("HomeSubTabView", 1);
		assertEquals("GET /api/v1.2/home {action=recommend_xueba, grade=9, cat_id=2}", lastRequest());
		assertEquals("英语", text("home_title"));
		assertEquals("[数学, [英语], 物理, 陈老师 | 华东师范大学, 英语, 口语, 阅读, 查看更多]", rows().toString());

		// The subject stays picked in the other lists.
		host.click("list_quality");
		assertEquals("GET /api/v1.2/home {action=recommend_xuetuan, grade=9, cat_id=2}", lastRequest());
		assertEquals("[数学, [英语], 物理, 今天, 21:00, 1, 英语写作团, 陈老师 | 华东师范大学, "
				+ "M月D日 20:00, 1, 英语听说团, 口语, 陈老师 | 华东师范大学, 查看更多]", rows().toString());
		host.click("list_xuetuan");
		assertEquals("GET /api/v1.2/home {action=xuetuan_list, grade=9, cat_id=2}", lastRequest());
		assertTrue(rows().contains("阅读理解团"));
	}

	@Test
	public void aLiveSlotOpensTheLiveRoomWithItsChannel() {
		open();
		host.click("live_left");
		assertTrue(host.top() instanceof LiveRoomActivity);
		// The slot passes cid, name, next course, time, count and its slot index 0.
		assertEquals("Bundle[{course_name=中考数学压轴题, cid=4001, name=刷题档, time=今晚 19:30, count=2, index=0}]",
				host.top().getIntent().getExtras().toString());
		host.back();

		// A channel whose next course is over (status 2) sends no time or course name.
		host.click("live_right");
		assertEquals("Bundle[{cid=4002, name=大讲堂, count=1, index=1}]", host.top().getIntent().getExtras().toString());
	}

	@Test
	public void theBannerOpensItsLink() {
		open();
		host.item("list", 1);
		// The banner at position 1 sends a VIEW intent for its link, which host.notOpened keeps.
		assertEquals(Intent.ACTION_VIEW, host.notOpened.getAction());
		assertEquals("http://www.learnapp.example/act/xbwk-shuxue7", host.notOpened.getDataString());
	}

	@Test
	public void aMoreOpensTheHomeListOfItsKind() {
		open();
		// The xueba section's "more": the latest xuebas.
		host.item("list", 4);
		assertTrue(host.top() instanceof HomeRecommendListActivity);
		assertEquals("GET /api/v1.2/home {action=xueba_list}", lastRequest());
		host.back();

		// The "more" row of a subject's xuetuans: all the xuetuans of the subject.
		host.click("list_xuetuan");
		host.item("HomeSubTabView", 0);
		// Scrolls to the end so that position 7, the subject's "more" row, can be tapped.
		host.scrollToEnd("list");
		host.item("list", 7);
		assertTrue(host.top() instanceof HomeRecommendListActivity);
		assertEquals("GET /api/v1.2/home {action=xuetuan_list, cat_id=1}", lastRequest());
	}

	/** The live section's header, drawn in a view recycled from the xueba section's, takes no "more" tap. */
	@Test
	public void aRecycledSectionWithoutMoreOpensNothing() {
		open();
		ListView list = ((PullToRefreshListView) host.view("list")).getRefreshableView();
		// Builds the xueba header, whose "more" can be tapped, then hands it in as the convertView
		// for position 2, the live header.
		View xuebaSection = list.getAdapter().getView(4, null, list);
		// The reused view must drop the "more" handler; settle() lets any start it caused run, so
		// top() would show it.
		list.getAdapter().getView(2, xuebaSection, list).performClick();
		host.settle();
		assertTrue(host.top() instanceof LauncherActivity);
	}

	@Test
	public void aXuebaOpensTheTeacherAndAXuetuanTheXuetuan() {
		open();
		// Position 5 is the first xueba row.
		host.item("list", 5);
		assertTrue(host.top() instanceof TeacherDetailActivity);
		assertTrue(text("profile").startsWith("王老师"));
		host.back();

		host.scrollToEnd("list");
		// Position 9, reached after scrolling, is a xuetuan row with id 3001.
		host.item("list", 9);
		assertTrue(host.top() instanceof XuetuanDetailActivity);
		assertEquals("3001", text("detail_id"));
	}

	@Test
	public void theDiscoverTabShowsItsSections() {
		open();
		host.click("tab_discover");
		assertEquals("GET /api/v1.2/xuetuan/discovery {}", lastRequest());
		assertTrue(host.view("tab_discover").isSelected());
		String rows = rows().toString();
		// Only the start and the end of the discover list are compared.
		assertTrue(rows, rows.startsWith("[学霸微课, 公开课, 热门活动, 精选帖子, 陈老师, 回答了话题, 英语, "));
		assertTrue(rows, rows.endsWith("推荐学团, 查看更多, M月D日 18:30, 0, 函数入门团, 初二, "
				+ "王老师 | 北京师范大学, 英语听说团, 陈老师 · 1 名团员, 推荐学霸, 查看更多, 陈老师 | 华东师范大学, 英语, 口语, 阅读]"));
	}

	@Test
	public void aGridItemOpensTheScreenOfItsType() {
		open();
		host.click("tab_discover");
		host.item("HomeGridView", 0);
		assertTrue(host.top() instanceof WeikeHomeActivity);
		assertEquals("学霸微课", host.top().getIntent().getStringExtra("name"));
		// The grid passes its API as a full URL; only its path and query are checked.
		assertTrue(host.top().getIntent().getStringExtra("api").endsWith("/api/v1.2/home?action=xueba_weike_home"));
		host.back();

		host.item("HomeGridView", 1);
		assertTrue(host.top() instanceof LiveRoomActivity);
		// The open-channel item passes only cid and name, unlike a home live slot.
		assertEquals("Bundle[{cid=4001, name=刷题档}]", host.top().getIntent().getExtras().toString());
	}

	@Test
	public void theContactsAndMyQuestionsTabsOpenTheirScreens() {
		open();
		host.click("tab_contact");
		assertTrue(host.top() instanceof TabHostContactActivity);
		host.back();
		host.click("tab_issue");
		assertTrue(host.top() instanceof TabHostIssueActivity);
		host.back();
		// Contacts and my-questions open their own activities, and on return the home tab stays
		// selected.
		assertTrue(host.view("tab_home").isSelected());
	}

	@Test
	public void aFailedLoadShowsRetryAndRetryLoadsTheList() throws Exception {
		host.settle();
		Host.server.stop();
		try {
			open();
			assertEquals(View.VISIBLE, host.view("retry").getVisibility());
		} finally {
			// Restarted in finally, so the shared server stays up whatever the assertion did.
			Host.server.start();
		}
		host.click("retry");
		assertEquals(View.GONE, host.view("retry").getVisibility());
		assertTrue(rows().contains("刷题档"));
	}
}
