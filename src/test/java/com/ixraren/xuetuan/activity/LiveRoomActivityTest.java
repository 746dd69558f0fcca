/*
 * Opens the live room, signed in as student-1001, with the two sets of extras its callers send: a
 * home live slot's full bundle, and the discover grid's id and name only. courses() reads the
 * names of the LiveCourse items in the playback list.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.xuetuan.bean.data.LiveCourse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	/** The playback courses listed, in order. */
	private List<String> courses() {
		ListView list = (ListView) host.view("list");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every adapter item must be a LiveCourse, or the cast fails.
			names.add(((LiveCourse) list.getAdapter().getItem(i)).name);
		}
		return names;
	}

	private String text(String id) {
		return ((TextView) host.view(id)).getText().toString();
	}

	/** As a home live slot opens it, with the bundle LiveClickListener builds. */
	@Test
	public void aRoomListsItsTwoPlaybackCoursesAndOneOpens() {
		Bundle bundle = new Bundle();
		bundle.putInt("index", 0);
		bundle.putString("cid", "4001");
		bundle.putString("name", "刷题档");
		bundle.putInt("count", 2);
		bundle.putString("time", "今晚 19:30");
		bundle.putString("course_name", "中考数学压轴题");
		host.start(LiveRoomActivity.class, new Intent().putExtras(bundle));
		assertEquals("刷题档", text("home_left"));
		// course_name and time are joined with one space.
		assertEquals("中考数学压轴题 今晚 19:30", text("live_course"));
		// cid is sent on as channel_id in the playback request.
		assertEquals("GET /api/v1.2/chcourse {action=playback, channel_id=4001}", Host.server.received.get(Host.server.received.size() - 1));
		assertEquals("[二次函数与几何综合, 几何辅助线五法]", courses().toString());
		assertEquals("王老师  |  北京师范大学", text("xuetuan_leader_msg"));

		// Opens the playback screen of the second course, which shows id 6003.
		host.item("list", 1);
		assertTrue(host.top() instanceof CoursePlaybackActivity);
		assertEquals("6003", text("detail_id"));
	}

	/** As the discover grid's open channel item opens it: the room's id and name only. */
	@Test
	public void fromTheGridTheRoomShowsNoNextCourse() {
		host.start(LiveRoomActivity.class, new Intent().putExtra("cid", "4002").putExtra("name", "大讲堂"));
		assertEquals("大讲堂", text("home_left"));
		// Without time, course_name and count, the next-course and count lines are hidden, but the
		// playback courses of cid 4002 still load.
		assertEquals(View.GONE, host.view("live_course").getVisibility());
		assertEquals(View.GONE, host.view("live_count").getVisibility());
		assertEquals("[英语阅读方法]", courses().toString());
	}
}
