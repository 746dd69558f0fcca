/*
 * Receives the picture bytes from the camera and moves saving to a new thread, so the file work
 * does not run inside the camera callback.
 */
package com.ixraren.xuetuan.activity;

import android.hardware.Camera;

class PictureTakenCallback implements Camera.PictureCallback {
    final TakePicForQuestionActivity activity;

    PictureTakenCallback(TakePicForQuestionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        new Thread(new SavePictureTask(this, data)).start();
    }
}
