/*
 * Opens the gallery screen at the first image with all of the row topic's image URLs when the
 * reply row's thumbnail is tapped. A row without data ignores the tap.
 */
package com.ixraren.wenba.view.tab;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.activity.GalleryActivity;

class ReplyGalleryClickListener implements View.OnClickListener {
    final ReplyItemView view;

    ReplyGalleryClickListener(ReplyItemView view) {
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        if (view.data != null) {
            Intent intent = new Intent(view.context, GalleryActivity.class);
            intent.putExtra("cur_Index", 0);
            intent.putStringArrayListExtra("image_url", view.data.topic.images);
            view.context.startActivity(intent);
        }
    }
}
