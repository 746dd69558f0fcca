/*
 * Reloads TribeDetailsActivity's posts when message 14 arrives, as sent by TribeRefreshReceiver;
 * other messages are ignored.
 */
package com.ixraren.xuetuan.activity;

import android.os.Handler;
import android.os.Message;

class TribeHandler extends Handler {
    final TribeDetailsActivity activity;

    TribeHandler(TribeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 14:
                activity.loadPosts(2, true);
                break;
        }
    }
}
