/*
 * Opens another student's page as the student fixture. It checks that the profile text is
 * assembled from the server data, and that list rows open a topic detail or that student's forum
 * with the right ids. It also checks that a user id the server does not answer for as a student
 * gives an error toast and a retry button.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixraren.wenba.activity.WenbaForumActivity;
import com.ixraren.wenba.activity.WenbaTopicDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class StudentDetailActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	@Test
	public void aStudentsPageShowsTheProfileAndOpensItsTopicsAndForum() {
		Host host = new Host();
		// The nick name is passed as an extra, and the profile must begin with it.
		host.start(StudentDetailActivity.class, new Intent().putExtra("user_id", "1002").putExtra("nick_name", "张华"));
		String profile = ((TextView) host.view("profile")).getText().toString();
		// The profile is passed as the assertion message so a failure prints the whole text.
		assertTrue(profile, profile.startsWith("张华\n实验中学") && profile.endsWith("辅导老师 2 位 · 学团 3 个"));
		assertEquals("[英语作文的开头怎么写才不俗套, 二次函数在区间上的最值怎么求？]", host.texts("title").toString());

		// Position 2 opens topic 101.
		host.item("list", 2);
		assertTrue(host.top() instanceof WenbaTopicDetailActivity);
		assertEquals("101", host.top().getIntent().getStringExtra("id"));
		// Going back returns to the student page so position 0 can be clicked on the same list.
		host.back();
		// Position 0 opens the forum with id 13.
		host.item("list", 0);
		assertTrue(host.top() instanceof WenbaForumActivity);
		assertEquals("13", host.top().getIntent().getStringExtra("forum_id"));
	}

	@Test
	public void anUnknownStudentIsAnsweredWithAnError() {
		Host host = new Host();
		// User 2001 is not a student the server answers for here, so the page shows the server's
		// error and offers a retry.
		host.start(StudentDetailActivity.class, new Intent().putExtra("user_id", "2001"));
		assertEquals("用户不存在", host.toast());
		assertEquals(View.VISIBLE, host.view("retry").getVisibility());
	}
}
