/*
 * Handles a tap on a grid cell: the trailing add tile opens the camera-or-album chooser, and any
 * other cell opens the gallery at that image.
 */
package com.ixraren.wenba.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.activity.GalleryActivity;
import com.ixraren.xuetuan.util.DialogFactory;

class ImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    private final int position;

    ImageClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With an empty list the only cell is the add tile at position 0; otherwise the add tile
        // sits at position images.size(), for example position 3 when three images are shown.
        if (adapter.images.size() == 0 || position == adapter.images.size()) {
            /*
             * Open dialog to show options pick photo or open camera
             */
            adapter.dialog = DialogFactory.getInstance().showImageSourceDialog(
                    adapter.context, adapter.cameraClickListener, adapter.albumClickListener);
        } else {
            // The gallery gets the whole path list and the tapped index, so it opens on that image
            // with editing off.
            Intent intent = new Intent(adapter.context, GalleryActivity.class);
            intent.putExtra("show_type", 0);
            intent.putExtra("cur_Index", position);
            intent.putExtra("edit_image", false);
            intent.putStringArrayListExtra("image_url", adapter.images);
            adapter.context.startActivity(intent);
        }
    }
}
