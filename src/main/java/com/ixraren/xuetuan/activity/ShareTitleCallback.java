package com.ixraren.xuetuan.activity;

import android.view.View;

import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.params.ApiConfig;

/**
 * Shares the title of the screen's "title" extra, done or not (is_done 1 or 0), to the chat in
 * selectedCid (request 6), and closes the dialog.
 */
class ShareTitleCallback implements View.OnClickListener {
	private final TabHostContactActivity activity;
	private final boolean isDone;

	ShareTitleCallback(TabHostContactActivity activity, boolean isDone) {
		this.activity = activity;
		this.isDone = isDone;
	}

	@Override
	public void onClick(View v) {
		RequestBuilder.create(6, ApiConfig.shareUrl, 2, activity).execute("share_type", "title", "title",
				activity.getIntent().getStringExtra("title"), "is_done", isDone ? 1 : 0, "cid", activity.selectedCid);
		activity.dialog.dismiss();
	}
}
