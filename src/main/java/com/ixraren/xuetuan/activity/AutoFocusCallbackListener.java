/*
 * Receives camera autofocus results for TakePicForQuestionActivity and, on success, schedules the
 * focus-finished indicator through the activity's CameraHandler.
 */
package com.ixraren.xuetuan.activity;

import android.hardware.Camera;

class AutoFocusCallbackListener implements Camera.AutoFocusCallback {
    final TakePicForQuestionActivity activity;

    AutoFocusCallbackListener(TakePicForQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            camera.cancelAutoFocus();
            // Clearing any pending message 1 first means several quick successes show the
            // indicator once, 1000 ms after the latest one.
            activity.handler.removeMessages(1);
            activity.handler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}
