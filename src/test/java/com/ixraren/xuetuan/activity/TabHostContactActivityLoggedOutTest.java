/*
 * With no signed-in user, the contacts tab shows its logged-out message instead of the contact
 * list.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class TabHostContactActivityLoggedOutTest {

	@BeforeClass
	public static void server() throws Exception {
		// A null fixture starts the server with nobody signed in.
		Host.startServer(null);
	}

	@Test
	public void showsTheLogoutPage() {
		Host host = new Host();
		host.start(TabHostContactActivity.class, new Intent());
		assertEquals(View.VISIBLE, host.view("logout_page").getVisibility());
		assertEquals("登录后查看你的联系人", ((TextView) host.view("logout_page")).getText().toString());
		// isShown is false when the list or any of its parents is not visible.
		assertFalse(host.view("list").isShown());
	}
}
