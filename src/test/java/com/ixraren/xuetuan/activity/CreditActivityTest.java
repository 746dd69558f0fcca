/*
 * Checks, signed in as tutor-2001, that the gift button on the gold-detail screen opens the credit
 * page, whose web view shows the mall heading with the user's 120 gold and whose title bar is
 * painted #40c3d6.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("tutor-2001");
	}

	@Test
	public void theGiftButtonShowsTheMallPageWithTheUsersGold() {
		Host host = new Host();
		host.start(MyGoldDetailActivity.class, new Intent());
		host.click("btn_gift");

		assertTrue(host.top() instanceof CreditActivity);
		assertEquals("学币商城 王老师，你有 120 学币", host.page("web"));
		// The cast fails unless the title bar's background is a plain ColorDrawable.
		assertEquals(Color.parseColor("#40c3d6"), ((ColorDrawable) host.view("title_bar").getBackground()).getColor());
	}
}
