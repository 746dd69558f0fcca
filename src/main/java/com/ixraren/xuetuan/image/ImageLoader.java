package com.ixraren.xuetuan.image;

import android.graphics.drawable.Animatable;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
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

	/** A picture of the app's own. */
	public void display(int drawableId, ImageView view) {
		view.setImageResource(drawableId);
	}

	/**
	 * Mode 0 fits the picture into the view's own size; any other mode gives the view the
	 * picture's proportions once it has loaded (a picture as wide as the view).
	 */
	public void display(final SimpleDraweeView view, int mode, String url) {
		if (mode == 0) {
			view.setImageURI(url);
			return;
		}
		view.setController(Fresco.newDraweeControllerBuilder().setUri(url).setOldController(view.getController())
				.setControllerListener(new BaseControllerListener<ImageInfo>() {
					@Override
					public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
						if (info != null && info.getHeight() > 0) {
							view.setAspectRatio((float) info.getWidth() / info.getHeight());
						}
					}
				}).build());
	}
}
