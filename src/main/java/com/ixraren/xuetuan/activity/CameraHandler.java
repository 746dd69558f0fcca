/*
 * Runs camera UI steps for TakePicForQuestionActivity from messages that other code sends to
 * activity.handler: 0 after a picture is saved, 1 when focus succeeds, 2 to hide the focus view.
 */
package com.ixraren.xuetuan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixraren.xuetuan.R;

class CameraHandler extends Handler {
    final TakePicForQuestionActivity activity;

    CameraHandler(TakePicForQuestionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.onPictureSaved();
                break;
            // Message 1 swaps in the focus-finished image and schedules message 2 two seconds
            // later, so with AutoFocusCallbackListener's delay the view hides about 3000 ms after
            // focus succeeds.
            case 1:
                activity.focusView.setImageResource(R.drawable.layerlist_auto_focus_finish);
                // Removing a pending message 2 restarts the two-second countdown instead of hiding
                // the view early.
                activity.handler.removeMessages(2);
                activity.handler.sendEmptyMessageDelayed(2, 2000);
                break;
            case 2:
                activity.focusView.setVisibility(View.GONE);
                break;
        }
    }
}
