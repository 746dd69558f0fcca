/*
 * Opens GalleryActivity with the full image list and the position of this view's image in it. When
 * that image is not in the list, the position falls back to 0.
 */
package com.ixraren.wenba.view.topic;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixraren.xuetuan.activity.GalleryActivity;

class TopicImageClickListener implements OnClickListener {
    final TopicImageView owner;

    TopicImageClickListener(TopicImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.images != null) {
            Intent intent = new Intent(owner.context, GalleryActivity.class);
            // indexOf looks up this image's string in the list, so the third entry gives cur_Index
            // 2.
            int index = owner.images.images.indexOf(owner.images.text);
            intent.putExtra("cur_Index", index == -1 ? 0 : index);
            intent.putStringArrayListExtra("image_url", owner.images.images);
            owner.context.startActivity(intent);
        }

    }
}
