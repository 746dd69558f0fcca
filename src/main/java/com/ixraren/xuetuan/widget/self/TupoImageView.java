package com.ixraren.xuetuan.widget.self;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's picture view: a Fresco view that loads the picture of a URL (ImageLoader) with the
 * look its hierarchy gives.
 */
public class TupoImageView extends SimpleDraweeView {

	public TupoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
