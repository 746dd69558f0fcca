package com.ixraren.xuetuan.activity;

import android.view.View;

/**
 * The other button after a share ("留在原地", "返回帖子", "返回团课"): closes the screen back to the
 * one that asked for the share, which stays.
 */
class ResultCancelCallback implements View.OnClickListener {
	private final TabHostContactActivity activity;

	ResultCancelCallback(TabHostContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.goBack();
	}
}
