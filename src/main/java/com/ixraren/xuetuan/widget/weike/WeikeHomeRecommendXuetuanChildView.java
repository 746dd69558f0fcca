/*
 * One tile of the recommended-group row. Every constructor inflates the layout and registers
 * RecommendXuetuanClickListener on the view itself; setTag with a RecommendXuetuan shows its
 * photo, name and price. The listener reads the xuetuan field at click time, so a click opens
 * whatever group was bound last.
 */
package com.ixraren.xuetuan.widget.weike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.base.adapter.ViewHolder;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.weike.HomeData.RecommendXuetuan;
import com.ixraren.xuetuan.image.ImageLoader;

public class WeikeHomeRecommendXuetuanChildView extends FrameLayout {
	private ViewHolder mViewHolder;

	public WeikeHomeRecommendXuetuanChildView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * This four-argument FrameLayout constructor exists only from API level 21.
	 */
	public WeikeHomeRecommendXuetuanChildView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public WeikeHomeRecommendXuetuanChildView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public WeikeHomeRecommendXuetuanChildView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.weike_home_recommend_xuetuan_child_view, this);

		mViewHolder = new ViewHolder(this);
		setOnClickListener(new RecommendXuetuanClickListener(this));
	}

	/**
	 * Package-private so RecommendXuetuanClickListener can read it; null until the first
	 * RecommendXuetuan tag.
	 */
	RecommendXuetuan xuetuan;

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (tag != null && tag instanceof RecommendXuetuan) {
			RecommendXuetuan xt = (RecommendXuetuan) tag;
			// Identity check: setting the same object again skips the image load and text updates.
			if (xt == xuetuan) {
				return;
			}

			xuetuan = xt;
			ImageLoader.getInstance().display(xuetuan.photo, mViewHolder.getImageView(R.id.recommend_xuetuan_photo));
			mViewHolder.setText(R.id.recommend_xuetuan_name, xuetuan.name);
			// The price is shown through String.valueOf, so a price of 0 yields "0", though that
			// block is then hidden.
			mViewHolder.setText(R.id.recommend_xuetuan_price, String.valueOf(xuetuan.price));
			// the price block is hidden for free groups
			mViewHolder.setVisibility(R.id.ll_pay, xuetuan.price == 0 ? View.GONE : View.VISIBLE);
		}
	}
}
