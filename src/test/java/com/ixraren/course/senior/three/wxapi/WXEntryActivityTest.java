/*
 * Starts WXEntryActivity with an empty intent against a local server with no one signed in, and
 * expects no activity left on top, so the activity finishes on its own.
 */
package com.ixraren.course.senior.three.wxapi;

import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer(null);
	}

	@Test
	public void takesTheCallbackAndCloses() {
		Host host = new Host();
		host.start(WXEntryActivity.class, new Intent());
		assertNull(host.top());
	}
}
