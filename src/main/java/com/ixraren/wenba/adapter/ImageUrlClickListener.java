/*
 * Each listener holds one picture URL. On click, it starts GalleryActivity with the adapter's
 * whole imageUrls list and that URL's position in it.
 */
package com.ixraren.wenba.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.activity.GalleryActivity;

/**
 * Opens the gallery over the answer's pictures, at the one tapped.
 */
class ImageUrlClickListener implements View.OnClickListener {
    final WenbaReplyAdapter adapter;
    private final String url;

    ImageUrlClickListener(WenbaReplyAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GalleryActivity.class);
        int index = adapter.imageUrls.indexOf(url);
        // A URL not found in the list (indexOf gives -1) opens the gallery at the first picture; a
        // URL listed twice opens at its first occurrence.
        intent.putExtra("cur_Index", index == -1 ? 0 : index);
        intent.putStringArrayListExtra("image_url", adapter.imageUrls);
        adapter.context.startActivity(intent);
    }
}
