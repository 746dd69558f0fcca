/*
 * Launches the camera capture intent from TieziDetailActivity with request code 10, so the
 * activity's result handling must expect that code, then closes the activity's picker dialog if
 * one is open.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;

import com.ixraren.xuetuan.util.IntentFactory;

class AttachCameraClickListener implements View.OnClickListener {
    final TieziDetailActivity activity;

    AttachCameraClickListener(TieziDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(IntentFactory.captureIntent(), 10);
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
