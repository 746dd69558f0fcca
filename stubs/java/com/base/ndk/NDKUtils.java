package com.base.ndk;

import android.content.Context;

/**
 * Stand-in for the app's native code behind NDKUtils.check, which is not in the tree: it made the
 * data of the device log (DeviceLogTask). This builds that data as plain text from its arguments,
 * unencrypted: the app's package, the user id and the guest id.
 */
public class NDKUtils {

	public static String check(Context context, String uid, String guestId) {
		return "app=" + context.getPackageName() + "&uid=" + uid + "&guest_id=" + guestId;
	}
}
