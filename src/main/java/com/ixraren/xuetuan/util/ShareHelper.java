package com.ixraren.xuetuan.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a text to another app on the device (target: its package), through the system's share
 * screen.
 */
public class ShareHelper {

	public static void share(Activity activity, String content, String target) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, content);
		send.setPackage(target);
		activity.startActivity(Intent.createChooser(send, "分享到"));
	}
}
