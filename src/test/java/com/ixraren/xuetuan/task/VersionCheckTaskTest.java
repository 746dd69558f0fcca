/*
 * Checks the version check the launcher runs against the server's "app_version" data. The
 * installed version code is 1. A higher server version sends a local "new.version" broadcast, and
 * an equal one sends none and leaves `hasNewVersion` false.
 */
package com.ixraren.xuetuan.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixraren.xuetuan.activity.LauncherActivity;
import com.ixraren.xuetuan.activity.TupoApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTaskTest {

	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer(null);
	}

	@Before
	public void data() throws Exception {
		Host.server.reset();
	}

	/** The "new.version" broadcasts sent while the launcher opens. */
	private List<String> openLauncher() {
		// Runs pending startup work before registering, so the receiver only records broadcasts
		// sent while the launcher starts.
		host.settle();
		final List<String> received = new ArrayList<String>();
		TupoApp.broadcastManager.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent.getAction());
			}
		}, new IntentFilter("new.version"));
		host.start(LauncherActivity.class, new Intent());
		return received;
	}

	@Test
	public void aNewerVersionOnTheServerSendsNewVersion() {
		assertEquals("[new.version]", openLauncher().toString());
		// The installed version code is 1, and the server's data holds a higher one by default,
		// hence the broadcast.
		assertEquals(1, TupoApp.versionCode);
		// The request sends the installed version and the app package.
		assertTrue(Host.server.received.contains("POST /api/v1.2/app_version {version=1, app=com.ixraren.course.senior.three}"));
	}

	@Test
	public void theSameVersionSendsNothing() throws Exception {
		// Setting the server's code equal to the installed 1 means no update.
		Host.server.data.getJSONObject("app_version").put("version_code", 1);
		assertEquals("[]", openLauncher().toString());
		assertFalse(TupoApp.versionInfo.hasNewVersion);
	}
}
