package com.ixraren.xuetuan.text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Turns a link that the server gives (a banner's, an activity's) into the intent that opens it.
 */
public class IntentRouter {

	private static final IntentRouter instance = new IntentRouter();

	public static IntentRouter getInstance() {
		return instance;
	}

	/** The intent that views the link, or null for no link. */
	public Intent parseIntent(Context context, String link) {
		if (TextUtils.isEmpty(link)) {
			return null;
		}
		return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
	}
}
