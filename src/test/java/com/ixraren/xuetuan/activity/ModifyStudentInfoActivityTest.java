/*
 * Edits the signed-in student's profile and password as student-1001, then checks the screen, the
 * server's stored user and the app's in-memory user. Each test opens a fresh screen in @Before and
 * resets the server data in @After. Saving and password changes write to the shared server record
 * that student() reads at users index 1.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class ModifyStudentInfoActivityTest {

	private Host host;

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	@Before
	public void open() {
		host = new Host();
		host.start(ModifyStudentInfoActivity.class, new Intent());
	}

	/** The next test's app starts from the data as the file has it. */
	@After
	public void resetData() throws Exception {
		Host.server.reset();
	}

	private String texts(String... ids) {
		StringBuilder out = new StringBuilder();
		for (String id : ids) {
			// Joins the texts of the views with single spaces, in the order given.
			out.append(out.length() > 0 ? " " : "").append(((TextView) host.view(id)).getText());
		}
		return out.toString();
	}

	private static JSONObject student() throws Exception {
		return Host.server.data.getJSONArray("users").getJSONObject(1);
	}

	/**
	 * Opens the password form through the password row, fills in the old, new and repeated
	 * passwords, and confirms.
	 */
	private void changePassword(String old, String password, String repeat) {
		host.click("password");
		host.type("edt_oldpwd", old);
		host.type("edt_newpwd", password);
		host.type("edt_renewpwd", repeat);
		host.click("confirm");
	}

	@Test
	public void opensWithTheSignedInStudentsInfo() {
		assertEquals("13800000001 女生 李 明 小明 好好学习 北京 初三 第一中学", texts("user_name_mobile", "sex",
				"last_name", "first_name", "nickname", "signature", "place", "grade", "school"));
		// The shown-name choice starts on the nickname radio button.
		assertTrue(((RadioButton) host.view("shownikename")).isChecked());

		// The phone row can't be edited here; tapping it only shows a toast.
		host.click("user_name_mobile");
		assertEquals("请去网站修改，O(∩_∩)O哈哈~", host.toast());
	}

	@Test
	public void savesNicknameSexProvinceGradeAndShownName() throws Exception {
		final List<String> received = new ArrayList<String>();
		TupoApp.broadcastManager.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent.getAction());
			}
		}, new IntentFilter("grade.changed"));

		host.type("nickname", "明明");
		host.click("sex");
		// Option picks map to stored codes: sex option 0 is 男生, stored as 0; place option 18 is
		// 广东, stored as province 44 with city 0; and grade option 9 is 高一, stored as 10.
		host.item("options", 0);
		host.click("place");
		host.item("options", 18);
		host.click("grade");
		host.item("options", 9);
		// Switches the shown name away from the nickname, which is saved as showname 0.
		host.click("showname");
		assertEquals("男生 广东 高一", texts("sex", "place", "grade"));
		host.click("name_right");

		assertEquals("明明 0 44 0 10 0", student().getString("nickname") + " " + student().getInt("sex") + " "
				+ student().getInt("province") + " " + student().getInt("city") + " " + student().getInt("grade")
				+ " " + student().getInt("showname"));
		assertEquals("明明 0 44 10 0", TupoApp.user.student.nickname + " " + TupoApp.user.student.sex + " "
				+ TupoApp.user.student.province + " " + TupoApp.user.student.grade + " " + TupoApp.user.student.showName);
		// The grade change is broadcast once through the app's broadcastManager.
		assertEquals("[grade.changed]", received.toString());
		// The screen closes after a successful save.
		assertNull(host.top());
	}

	@Test
	public void aNicknameAnotherUserHasIsRefusedWithTheServersMessage() throws Exception {
		host.type("nickname", "小华");
		host.click("name_right");

		// The server's message is toasted, nothing is stored and the screen stays open.
		assertEquals("昵称已被使用", host.toast());
		assertEquals("小明", student().getString("nickname"));
		assertNotNull(host.top());
	}

	@Test
	public void showingAnEmptyNicknameIsRefusedWithoutARequest() {
		host.type("nickname", "");
		host.click("name_right");

		assertEquals("请将昵称信息填写完整！", host.toast());
		// The check runs before any request, so no edit action is sent.
		assertFalse(Host.server.received.toString().contains("action=edit"));
	}

	@Test
	public void eachPasswordMistakeGivesItsToastWithoutARequest() {
		// Each row holds the old, new and repeated password and the expected toast. The checks
		// fire in this order, and "12345" is 5 characters, one short of the 6 minimum.
		String[][] tries = {{"", "", "", "请输入旧密码"}, {"secret1", "", "", "请输入新密码"},
				{"secret1", "12345", "12345", "新密码不能少于6位"}, {"secret1", "123456", "654321", "两次输入的新密码不一致"}};
		for (String[] t : tries) {
			changePassword(t[0], t[1], t[2]);
			assertEquals(t[3], host.toast());
		}
		// None of the four tries sends a request carrying newpwd.
		assertFalse(Host.server.received.toString().contains("newpwd"));
	}

	@Test
	public void changesThePasswordOnlyWithTheRightOldOne() throws Exception {
		changePassword("wrong1", "newpass1", "newpass1");
		assertEquals("旧密码错误", host.toast());
		// A wrong old password is refused, and secret1 stays stored.
		assertEquals("secret1", student().getString("password"));

		changePassword("secret1", "newpass1", "newpass1");
		assertEquals("密码修改成功", host.toast());
		assertEquals("newpass1", student().getString("password"));
	}
}
