/*
 * Drives the home "more" list signed in as student-1001: type 0 lists a category's xuetuans under
 * a tab bar of stored categories, and type 1 lists the latest xuebas. rows() and bar() read the
 * list adapter and the category grid, and lastRequest() reads the last entry the server logged,
 * written as "METHOD path {params}". The last test stops the shared server and restarts it in
 * finally, so later tests still have one.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.bean.home.ChannelItem;
import com.ixraren.xuetuan.bean.home.XuebaData;
import com.ixraren.xuetuan.notification.CityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class HomeRecommendListActivityTest {

	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	private void open(int type, int catId) {
		host.start(HomeRecommendListActivity.class, new Intent().putExtra("type", type).putExtra("name", "学团").putExtra("cat_id", catId));
	}

	/** The names of the list's xuetuans or xuebas, in order. */
	private List<String> rows() {
		// "list" is a pull-to-refresh wrapper; the rows are in its inner ListView.
		ListView list = (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView) host.view("list")).getRefreshableView();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Only ViewTag items wrapping a ChannelItem or XuebaData give a name; any other item
			// adds nothing.
			Object data = item instanceof ViewTag ? ((ViewTag) item).data : null;
			if (data instanceof ChannelItem) {
				names.add(((ChannelItem) data).name);
			} else if (data instanceof XuebaData) {
				names.add(((XuebaData) data).nickname);
			}
		}
		return names;
	}

	/** The bar's categories, the marked one in brackets. */
	private String bar() {
		GridView bar = (GridView) host.view("home_sub_tab");
		StringBuilder out = new StringBuilder();
		// With no adapter the loop runs zero times, giving "".
		for (int i = 0; bar.getAdapter() != null && i < bar.getAdapter().getCount(); i++) {
			TextView cell = (TextView) bar.getAdapter().getView(i, null, bar);
			out.append(cell.isActivated() ? "[" + cell.getText() + "]" : cell.getText()).append(' ');
		}
		return out.toString().trim();
	}

	private String text(String id) {
		return ((TextView) host.view(id)).getText().toString();
	}

	private String lastRequest() {
		return Host.server.received.get(Host.server.received.size() - 1);
	}

	@Test
	public void subjectListShowsTheCachedCategoriesAndSwitchesBetweenThem() {
		open(0, 1);
		assertEquals("学团", text("home_left"));
		assertEquals("[数学] 英语 物理", bar());
		assertEquals("[初三数学冲刺团, 几何专题团, 函数入门团]", rows().toString());

		// Picking position 1 asks for cat_id 2, hides the bar and marks 英语 both in the subject
		// label and in the bar.
		host.item("home_sub_tab", 1);
		assertEquals("GET /api/v1.2/home {action=xuetuan_list, cat_id=2}", lastRequest());
		assertEquals(View.GONE, host.view("home_sub_tab").getVisibility());
		assertEquals("英语", text("select_subject_text"));
		assertEquals("数学 [英语] 物理", bar());
		assertEquals("[英语听说团, 英语写作团, 阅读理解团]", rows().toString());
	}

	@Test
	public void scrollingDownHidesTheBarShowOneBringsItBackAndAPullReloads() {
		open(0, 0);
		// Scrolling down hides the bar; cat_id 0 labels the subject 全部.
		host.scrollToEnd("list");
		assertEquals(View.GONE, host.view("home_sub_tab").getVisibility());
		assertEquals("全部", text("select_subject_text"));

		host.click("show_one");
		assertEquals(View.VISIBLE, host.view("home_sub_tab").getVisibility());
		assertEquals(View.GONE, host.view("show_one").getVisibility());

		int before = Host.server.received.size();
		// A pull refresh sends exactly one more request, for the same cat_id 0.
		host.pull("list", true);
		assertEquals(before + 1, Host.server.received.size());
		assertEquals("GET /api/v1.2/home {action=xuetuan_list, cat_id=0}", lastRequest());
	}

	@Test
	public void aCategoryWithNoXuetuansShowsAnEmptyList() {
		open(0, 3);
		assertEquals("物理", text("select_subject_text"));
		assertEquals("[]", rows().toString());
		// An empty category still counts as a load that worked, so retry stays hidden.
		assertEquals(View.GONE, host.view("retry").getVisibility());
	}

	@Test
	public void withNoCategoriesStoredTheScreenStillOpens() {
		host.settle();
		// Clears the stored categories after settle() has let queued work run; the screen then
		// shows no bar and 全部, yet still loads the xuetuans of cat_id 2.
		CityManager.getInstance().put("all_xt_cat", null);
		open(0, 2);
		assertEquals("", bar());
		assertEquals("全部", text("select_subject_text"));
		assertEquals("[英语听说团, 英语写作团, 阅读理解团]", rows().toString());
	}

	@Test
	public void latestListShowsTheXuebasNewestFirstAndARowOpensTheTeacher() {
		open(1, 0);
		// Type 1 asks for xueba_list with no cat_id and builds no bar.
		assertEquals("GET /api/v1.2/home {action=xueba_list}", lastRequest());
		assertEquals("", bar());
		assertEquals("[陈老师, 王老师]", rows().toString());

		host.item("list", 1);
		assertTrue(host.top() instanceof TeacherDetailActivity);
		assertTrue(text("profile").startsWith("陈老师"));
	}

	@Test
	public void aFailedFirstLoadShowsRetryAndRetryLoadsAgain() throws Exception {
		host.settle();
		Host.server.stop();
		try {
			open(0, 1);
			assertEquals(View.VISIBLE, host.view("retry").getVisibility());
		} finally {
			// Restarted in finally, so a failed assertion can't leave the class-wide server
			// stopped for the retry and for later tests.
			Host.server.start();
		}
		host.click("retry");
		assertEquals(View.GONE, host.view("retry").getVisibility());
		assertEquals("[初三数学冲刺团, 几何专题团, 函数入门团]", rows().toString());
	}
}
