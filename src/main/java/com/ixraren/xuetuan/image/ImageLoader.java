package com.ixraren.xuetuan.image;

import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows pictures from their URLs, through Fresco: the image views it fills are Fresco's
 * SimpleDraweeViews, which load and cache the picture themselves.
 */
public class ImageLoader {

	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance() {
		return instance;
	}

	public void display(String url, ImageView view) {
		((SimpleDraweeView) view).setImageURI(url);
	}
}
