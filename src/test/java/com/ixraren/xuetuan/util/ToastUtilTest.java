/*
 * Checks `ToastUtil`'s toasts and `TitleBarShadow`. Toasts and tips are centred, and each new one
 * cancels the one before. A timed toast is a plain text toast that is cancelled once its time has
 * passed. The title-bar shadow is laid out right under the bar of a chat screen and matches its
 * width.
 */
package com.ixraren.xuetuan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.activity.ChatActivity;
import com.ixraren.xuetuan.contact.Contact;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	/** Centred toasts and the OK and fail tips replace each other; a timed toast after a tip is a text toast of its own. */
	@Test
	public void showsEachToastCentred() {
		Host host = new Host();
		host.start(Activity.class, new Intent());
		ToastUtil.showToastById(R.string.app_name);
		// The `app_name` string resolves to "学团", so the toast shows the resource's text.
		assertEquals("学团", host.toast());
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
		ToastUtil.showSuccessTip("已保存");
		// Kept so the test can check that the later timed toast cancels it.
		Toast tip = ShadowToast.getLatestToast();
		assertEquals("已保存", host.toast());
		ToastUtil.showToastFor("正在上传", 500);
		assertTrue(shadowOf(tip).isCancelled());
		// A null view means a plain text toast, unlike the tip's own layout.
		assertNull(ShadowToast.getLatestToast().getView());
		assertEquals("正在上传", host.toast());
		// Settling lets the 500 ms pass, after which the timed toast is cancelled.
		host.settle();
		assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
		ToastUtil.showFailTipById(R.string.app_name);
		assertEquals("学团", host.toast());
	}

	/** The shadow lies along the bottom edge of a screen's title bar. */
	@Test
	public void titleBarShadowSitsUnderTheTitleBar() {
		Host host = new Host();
		// A chat screen is used for its title bar; the custom contact is enough to open it.
		Activity chat = host.start(ChatActivity.class, new Intent().putExtra("contact", Contact.getCustomContactForChat()));
		TitleBarShadow.addTitleBarShadow(chat);
		host.settle();
		// The bar is the parent of the "home" button.
		View bar = (View) host.view("home").getParent();
		int[] barAt = new int[2];
		int[] shadowAt = new int[2];
		bar.getLocationInWindow(barAt);
		host.view("titlebar_shadow").getLocationInWindow(shadowAt);
		// The shadow's top equals the bar's top plus its height, so it sits right on the bar's
		// bottom edge.
		assertEquals(barAt[1] + bar.getHeight(), shadowAt[1]);
		assertEquals(bar.getWidth(), host.view("titlebar_shadow").getWidth());
	}
}
