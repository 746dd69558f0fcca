/*
 * Starts the app with no stored account and checks the uid check at startup. It sends one POST to
 * checkuid with no parameters, and the server's refusal logs the session out, which also empties
 * the stored profile.
 */
package com.ixraren.xuetuan.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.base.storage.prefs.SharedPrefs;
import com.ixraren.xuetuan.activity.TupoApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTaskTest {

	@BeforeClass
	public static void server() throws Exception {
		// Null starts the server with no logged-in account, so no token is stored.
		Host.startServer(null);
	}

	@Test
	public void withNoStoredTokenTheServerRefusesAndTheSessionLogsOut() {
		new Host().settle();

		// The list holds exactly one request, so checkuid is the only call made at startup here.
		assertEquals("[POST /api/v1.2/checkuid {}]", Host.server.received.toString());
		assertFalse(TupoApp.user.isLoggedIn());
		// logout() clears the stored profile.
		assertEquals("", SharedPrefs.getInstance().getString("selfInfo", null));
	}
}
