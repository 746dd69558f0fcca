/*
 * Any broadcast it receives, whatever the action, sends message 14 so TribeHandler reloads the
 * tribe's posts.
 */
package com.ixraren.xuetuan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TribeRefreshReceiver extends BroadcastReceiver {
    final TribeDetailsActivity activity;

    TribeRefreshReceiver(TribeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handler.sendEmptyMessage(14);
    }
}
