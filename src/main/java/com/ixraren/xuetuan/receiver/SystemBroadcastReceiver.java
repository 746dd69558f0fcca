package com.ixraren.xuetuan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Gets the tap on one of the app's notifications and opens the screen it is for, which the
 * broadcast carries as its extra "real_intent".
 */
public class SystemBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startActivity((Intent) intent.getParcelableExtra("real_intent"));
	}
}
