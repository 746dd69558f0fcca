/*
 * Starts camera capture for a result, delivered to the Activity context under request code 10,
 * then closes the adapter's stored image-source dialog.
 */
package com.ixraren.wenba.adapter;

import android.app.Activity;
import android.view.View;

import com.ixraren.xuetuan.util.IntentFactory;

class PickPhotoListener implements View.OnClickListener {
    final ImageGridAdapter adapter;

    PickPhotoListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ((Activity) adapter.context).startActivityForResult(IntentFactory.captureIntent(), 10);
        if (adapter.dialog != null) {
            adapter.dialog.dismiss();
        }
    }
}
