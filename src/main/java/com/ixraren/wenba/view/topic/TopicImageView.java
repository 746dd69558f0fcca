/*
 * Displays a single image in a topic. setTag starts the loading animation and loads the image
 * named by the data's text, and a click opens the gallery at that image. The bound ImageTextData
 * is kept in images for the click listener.
 */
package com.ixraren.wenba.view.topic;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixraren.wenba.view.BaseItemView;
import com.ixraren.wenba.view.data.ImageTextData;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.image.ImageLoader;

public class TopicImageView extends BaseItemView {


    public TopicImageView(Context context) {
        super(context);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        viewFinder.findView(R.id.image).setOnClickListener(new TopicImageClickListener(this));
    }

    ImageTextData images;

    @Override
    public void setTag(Object o) {
        super.setTag(o);
        if (o == null)
            return;
        if (o instanceof ImageTextData) {
            ImageTextData temp = (ImageTextData) o;
            // ImageTextData does not override equals, so this only skips rebinding the same
            // instance. images starts null, so the first bind always proceeds.
            if (temp.equals(images))
                return;
            images = temp;
            // The anim view's drawable must be an AnimationDrawable, or this cast throws.
            AnimationDrawable anim = (AnimationDrawable) viewFinder.getImageView(R.id.anim).getDrawable();
            anim.start();
            // text holds this image's URL. Mode 3 shows it at its own proportions.
            ImageLoader.getInstance().display((SimpleDraweeView) viewFinder.findView(R.id.image), 3, images.text.toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.wenba_topic_list_item_image;
    }
}
