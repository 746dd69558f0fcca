/*
 * Opens whatever screen the recommended activity's link resolves to through IntentRouter. It reads
 * the data that RecommendView stored in setTag, so taps before the first binding do nothing. A
 * "home_tab_activity" event is logged on every tap with data, even when the link yields no intent.
 */
package com.ixraren.xuetuan.widget.home;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.text.IntentRouter;
import com.ixraren.xuetuan.util.StatisticsHelper;

class RecommendClickListener implements View.OnClickListener {

	final RecommendView recommendView;

	RecommendClickListener(RecommendView recommendView) {
		this.recommendView = recommendView;
	}

	@Override
	public void onClick(View view) {
		if(recommendView.data != null){
			Intent intent = IntentRouter.getInstance().parseIntent(recommendView.getContext(), recommendView.data.link);
			StatisticsHelper.onEvent(recommendView.getContext(), "home_tab_activity");
			if (intent != null)
				recommendView.getContext().startActivity(intent);
			
		}
	}
}
