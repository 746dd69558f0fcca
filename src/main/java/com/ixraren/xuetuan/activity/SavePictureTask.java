/*
 * Saves a captured picture off the camera callback thread and then resumes the camera preview.
 */
package com.ixraren.xuetuan.activity;

import com.base.util.HashUtil;

class SavePictureTask implements Runnable {
    final PictureTakenCallback callback;
    private final byte[] data;

    SavePictureTask(PictureTakenCallback callback, byte[] data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // The file is named after the hashed capture time
        final String fileName = HashUtil.hash(String.valueOf(System.currentTimeMillis()));

        // The file must be written before handlePicture reads it by name, and the handler is told
        // with message 0 only once both steps finish.
        callback.activity.savePicture(data, fileName);
        callback.activity.handlePicture(fileName, 0);

        callback.activity.handler.sendEmptyMessage(0);
        // Android stops the preview after a picture is taken, so restarting it here resumes the
        // live view.
        callback.activity.camera.startPreview();
    }
}
