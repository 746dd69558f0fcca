/*
 * Opens XuetuanDetailActivity for the group bound to a child view, passing that group's id as
 * channel_id; each child view installs one of these on itself in init.
 */
package com.ixraren.xuetuan.widget.weike;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.activity.XuetuanDetailActivity;

class RecommendXuetuanClickListener implements View.OnClickListener {
	final WeikeHomeRecommendXuetuanChildView childView;

	RecommendXuetuanClickListener(WeikeHomeRecommendXuetuanChildView weikeHomeRecommendXuetuanChildView) {
		this.childView = weikeHomeRecommendXuetuanChildView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(childView.getContext(), XuetuanDetailActivity.class);
		// childView.xuetuan is assigned in the child view's setTag, so the id comes from the last
		// RecommendXuetuan bound there.
		intent.putExtra("channel_id", childView.xuetuan.id);
		childView.getContext().startActivity(intent);
	}

}
