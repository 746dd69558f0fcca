package com.ixraren.xuetuan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "contact.changed": the contacts changed (they came from the server, or one was removed), so the
 * screen lists them again.
 */
class ContactChangedReceiver extends BroadcastReceiver {
	private final TabHostContactActivity activity;

	ContactChangedReceiver(TabHostContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.onDataChanged();
	}
}
