/*
 * Exercises each dialog `DialogFactory` builds on a plain `Activity`. Every listener appends a
 * label to `pressed`, so one assert per test checks which listeners fired and in what order.
 * Buttons that have no listener add nothing. The tests also check default texts, that cancel
 * closes, and the listed rows, share grids, check-in days and forum card.
 */
package com.ixraren.xuetuan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.LessonBean;
import com.ixraren.xuetuan.bean.weike.HomeData.KnowledgeModule.KnowledgeItem.CatalogItem;
import com.ixraren.xuetuan.ui.widget.DialogBuilderFactory.DialogBuilderConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {

	private final DialogFactory factory = DialogFactory.getInstance();
	/**
	 * Shared by the listeners within one test; its final value lists every fired listener,
	 * space-separated, in order.
	 */
	private final StringBuilder pressed = new StringBuilder();
	private Host host;
	private Activity screen;

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer(null);
	}

	private Activity open() {
		host = new Host();
		// A new `Host` and activity for each test, so dialogs from earlier calls do not stay on
		// screen.
		return screen = host.start(Activity.class, new Intent());
	}

	private View.OnClickListener press(final String name) {
		return v -> pressed.append(name).append(' ');
	}

	/**
	 * List rows are either a `TextView`, whose text is appended, or a layout whose "catalog_day"
	 * text is appended instead.
	 */
	private final AdapterView.OnItemClickListener row = (parent, view, position, id) ->
			pressed.append(view instanceof TextView ? ((TextView) view).getText()
					: ((TextView) view.findViewById(com.ixraren.xuetuan.R.id.catalog_day)).getText()).append(' ');

	private String text(String id) {
		return ((TextView) host.view(id)).getText().toString();
	}

	/** The confirm variants: default texts, the caller's listeners, cancel closing, left-aligned text, the back key's listener. */
	@Test
	public void confirmDialogsAndThePictureSource() {
		open();
		Dialog dialog = factory.showUploadAvatarDialog(screen, press("upload"));
		assertEquals("提示 确认上传头像 确定 取消", text("title") + " " + text("simple_content") + " " + text("ok") + " " + text("cancel"));
		host.click("ok");
		// "ok" fires the upload listener; "cancel" has no listener of the caller's and only closes
		// the dialog.
		host.click("cancel");
		assertFalse(dialog.isShowing());

		factory.showImageSourceDialog(screen, press("camera"), press("gallery"));
		assertEquals("选择图片的来源 拍照 图库", text("simple_content") + " " + text("ok") + " " + text("cancel"));
		// Here "ok" is the camera listener and "cancel" the gallery one, so both append.
		host.click("ok");
		host.click("cancel");

		factory.showSimpleDialog(screen, "规则", "每天签到得学币", "好的", "算了", null, null);
		// The masked gravity shows the simple dialog's content is left-aligned.
		assertEquals(Gravity.LEFT, ((TextView) host.view("simple_content")).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		host.click("ok");

		dialog = factory.showKeyDialog(screen, null, null, null, null, null, null,
				(d, keyCode, event) -> pressed.append("key").append(keyCode) != null);
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("您确定吗？", text("simple_content"));
		// "key4" comes from `KEYCODE_BACK`, whose value is 4.
		assertEquals("upload camera gallery key4", pressed.toString());
	}

	/** The simple list, the share sheets, the unstarted lessons and a course's catalog hand a tapped row to the listener. */
	@Test
	public void listDialogsHandTheirRowsToTheListener() {
		open();
		factory.showSimpleListDialog(screen, new Object[] { "复制", "举报" }, row);
		host.item("list", 1);

		Dialog dialog = factory.showShareDialog(screen, (parent, view, position, id) -> pressed.append("share" + position + " "));
		// The share sheet offers two targets, and the sheet for text offers three.
		assertEquals(2, ((GridView) host.view("grid")).getCount());
		host.item("grid", 0);
		host.click("cancel");
		assertFalse(dialog.isShowing());
		dialog = factory.showShareTextDialog(screen, null, "一道好题", "求最小值");
		assertEquals(3, ((GridView) host.view("grid")).getCount());
		host.click("cancel");
		assertFalse(dialog.isShowing());

		// Tapping position 1 appends "第2节", the second lesson's label.
		factory.showUnstartLessonDialog(screen, null, new ArrayList<>(Arrays.asList(new LessonBean(), new LessonBean())), row);
		host.item("list", 1);

		// Three empty catalog items; the settle lets the list lay out its rows before position 2
		// is tapped, which appends "第3天".
		factory.showCatalogDialog(screen, new ArrayList<>(Collections.nCopies(3, new CatalogItem())), row, 2);
		host.settle();
		host.item("list", 2);
		assertEquals("举报 share0 第2节 第3天 ", pressed.toString());
	}

	/** Dialogs of a caller's layout (ConfirmDialogView, DialogBuilderFactory, the micro-course pay), then the check-in pair. */
	@Test
	public void layoutDialogsAndTheCheckIn() {
		open();
		factory.showCustomDialog(screen, R.layout.dialog_confirm, "退出学团", "确定退出吗？", "退出", "再想想",
				press("quit"), press("stay"), null, Gravity.CENTER);
		assertEquals("退出学团 确定退出吗？ 退出 再想想", text("title") + " " + text("content") + " " + text("ok") + " " + text("cancel"));
		host.click("ok");
		host.click("cancel");

		Dialog dialog = factory.showConfiguredDialog(screen, R.layout.dialog_confirm, new DialogBuilderConfig());
		// A default `DialogBuilderConfig` still closes the dialog on "ok".
		host.click("ok");
		assertFalse(dialog.isShowing());
		factory.showLayoutDialog(screen, R.layout.dialog_tip, "已提交", "知道了", press("tip"));
		// This tip layout's button has the id "ok_btn", not "ok".
		host.click("ok_btn");
		factory.showContentDialog(screen, R.layout.dialog_notice, "网络不太好", "重试", press("retry"));
		host.click("ok");
		factory.showTwoButtonLayoutDialog(screen, R.layout.dialog_confirm, "删除这条？", "不删", "删除", press("keep"), press("delete"));
		// "cancel" carries the first listener ("keep") and "ok" the second ("delete").
		host.click("cancel");
		host.click("ok");

		dialog = factory.showWeikePayDialogWithCancel(screen, press("consult"), press("pay"), d -> pressed.append("back "), Gravity.BOTTOM);
		assertEquals("选择购买方式 咨询老师 立即购买", text("title") + " " + text("ok") + " " + text("cancel"));
		// The buy button has the id "cancel", so this fires "pay"; "consult" is never pressed, and
		// back fires the cancel listener.
		host.click("cancel");
		dialog.onBackPressed();
		host.settle();

		factory.showCheckInDialog(screen, 9, false, press("signin"));
		// With 9 and false, day 1 shows as signed and days 2 and 3 as unsigned.
		assertEquals("第1天\n已签 第2天\n未签 第3天\n未签", text("day_1") + " " + text("day_2") + " " + text("day_3"));
		host.click("btn_signin_today");
		// The coin count 5 shows as "x5".
		factory.showCheckInSuccessDialog(screen, 5);
		assertEquals("x5", text("gold_num"));
		assertEquals("quit stay tip retry keep delete pay back signin ", pressed.toString());
	}

	/** The forum card shows the forum's name in its name field and the intro in its summary. */
	@Test
	public void theForumDialogShowsTheNameAndTheIntro() {
		open();
		// Only the title, name and intro are shown; the empty string and null arguments do not
		// appear in the checked fields.
		factory.showForumDialog(screen, "分享话题", "发送", "取消", null, null, "", "数学", "函数与几何的讨论");
		assertEquals("分享话题 数学 函数与几何的讨论", text("title") + " " + text("forum_name") + " " + text("forum_summary"));
	}
}
