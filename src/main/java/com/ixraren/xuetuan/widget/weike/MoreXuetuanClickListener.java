/*
 * Click handler for the more link: it builds an intent through IntentFactory, adds the owner's
 * current category id as cat_id and starts it from the owner's context.
 */
package com.ixraren.xuetuan.widget.weike;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.util.IntentFactory;

class MoreXuetuanClickListener implements View.OnClickListener {
	final WeikeHomeRecommendXuetuanView owner;

	MoreXuetuanClickListener(WeikeHomeRecommendXuetuanView weikeHomeRecommendXuetuanView) {
		this.owner = weikeHomeRecommendXuetuanView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = IntentFactory.createIntent(owner.context, 0, "学团汇总");
		// owner.data is assigned only in the owner's setTag, so it holds the category of the last
		// bound data.
		intent.putExtra("cat_id", owner.data.categoryId);
		owner.context.startActivity(intent);
	}
}
