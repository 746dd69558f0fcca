/*
 * Opens an image picker for TieziDetailActivity and then closes the activity's picker dialog if
 * one is open.
 */
package com.ixraren.xuetuan.activity;

import android.os.Build;
import android.view.View;

import com.ixraren.xuetuan.util.IntentFactory;

/**
 * Passing the same request code the result handler checks is what routes the captured image back.
 */
class AttachGalleryClickListener implements View.OnClickListener {
    final TieziDetailActivity activity;

    AttachGalleryClickListener(TieziDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // API 19 and later get the document picker with request code 16, older versions the
        // gallery intent with code 14, so onActivityResult must handle both codes.
        if (Build.VERSION.SDK_INT >= 19) {
            activity.startActivityForResult(IntentFactory.documentIntentForPost(), 16);
        } else {
            activity.startActivityForResult(IntentFactory.galleryIntentForPost(), 14);
        }
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
