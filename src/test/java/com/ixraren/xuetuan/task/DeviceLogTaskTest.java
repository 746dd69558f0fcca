/*
 * Checks that opening the launcher sends a device log at most once a day. The log records the
 * phone's device id, or the Android id when the phone-state permission is withheld. The last send
 * time is stored under "dlogt" and compared with the current time.
 */
package com.ixraren.xuetuan.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.base.storage.prefs.SharedPrefs;
import com.ixraren.xuetuan.activity.LauncherActivity;
import com.ixraren.xuetuan.activity.TupoApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class DeviceLogTaskTest {

	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	@Before
	public void data() throws Exception {
		// Clears "device_logs" before each test, so counts start at zero.
		Host.server.reset();
	}

	private void openLauncher() {
		host.start(LauncherActivity.class, new Intent());
	}

	@Test
	public void theLauncherSendsTheDeviceLogOnceADay() throws Exception {
		shadowOf((TelephonyManager) TupoApp.instance.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		openLauncher();
		// The data field holds the app package, the uid and a null guest_id.
		assertEquals("[{\"device_id\":\"860000000000001\",\"data\":\"app=com.ixraren.course.senior.three&uid=1001&guest_id=null\"}]",
				Host.server.data.getJSONArray("device_logs").toString());

		// A second start within the day adds nothing; the count stays 1.
		openLauncher();
		assertEquals(1, Host.server.data.getJSONArray("device_logs").length());

		// A day after the last one, the next start sends it again.
		SharedPrefs.getInstance().putLong("dlogt", System.currentTimeMillis() - 86400001L);
		openLauncher();
		assertEquals(2, Host.server.data.getJSONArray("device_logs").length());
	}

	@Test
	public void withTheDeviceIdWithheldTheAndroidIdIsSent() throws Exception {
		// Without the read-phone-state permission, the device id cannot be read, and the task
		// sends the Android id set on the next line.
		shadowOf((TelephonyManager) TupoApp.instance.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		Settings.Secure.putString(TupoApp.instance.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		openLauncher();
		assertEquals("a1b2c3d4", Host.server.data.getJSONArray("device_logs").getJSONObject(0).getString("device_id"));
	}
}
