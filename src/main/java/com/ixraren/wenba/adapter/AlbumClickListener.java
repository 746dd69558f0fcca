/*
 * Starts the album picker for a result, then closes the adapter's image-source dialog if one was
 * stored.
 */
package com.ixraren.wenba.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.activity.AlbumSelectorActivity;

class AlbumClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;

    AlbumClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The adapter's context must be an Activity, and the result arrives in its onActivityResult
     * under request code 18.
     */
    @Override
    public void onClick(View v) {
        ((Activity) adapter.context).startActivityForResult(new Intent(adapter.context,
                AlbumSelectorActivity.class), 18);
        if (adapter.dialog != null) {
            adapter.dialog.dismiss();
        }
    }
}
