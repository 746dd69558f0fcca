/*
 * Displays a recommended activity banner. setTag stores the ActivityItem from a ViewTag in the
 * package-visible data field, starts the frame animation on the anim image and loads the item's
 * image. RecommendClickListener is attached to the whole view and reads that same field on tap.
 */
package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.RelativeLayout;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.home.ActivityItem;
import com.ixraren.xuetuan.image.ImageLoader;

public class RecommendView extends RelativeLayout {
	private ViewHolder holder;
	ActivityItem data;

	public RecommendView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.widget_home_recommend_view, this);
		holder = new ViewHolder(this);
		setOnClickListener(new RecommendClickListener(this));
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
        if (tag instanceof ViewTag) {
            data = (ActivityItem) ((ViewTag) tag).data;
			// The anim image's drawable must be an AnimationDrawable or this cast throws; it is
			// started again on every binding.
			AnimationDrawable mAnimationDrawable = (AnimationDrawable) holder.getImageView(R.id.anim).getDrawable();
			mAnimationDrawable.start();
			ImageLoader.getInstance().display(data.imageUrl, (SimpleDraweeView) holder.findView(R.id.image));
        }
	}
}
