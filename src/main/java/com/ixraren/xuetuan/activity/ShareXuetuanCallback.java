package com.ixraren.xuetuan.activity;

import android.view.View;

import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.params.ApiConfig;

/**
 * Shares the xuetuan xuetuanId to the chat in selectedCid (request 6), and closes the dialog.
 */
class ShareXuetuanCallback implements View.OnClickListener {
	private final TabHostContactActivity activity;
	private final String xuetuanId;

	ShareXuetuanCallback(TabHostContactActivity activity, String xuetuanId) {
		this.activity = activity;
		this.xuetuanId = xuetuanId;
	}

	@Override
	public void onClick(View v) {
		RequestBuilder.create(6, ApiConfig.shareUrl, 2, activity)
				.execute("share_type", "xuetuan", "xuetuan_id", xuetuanId, "cid", activity.selectedCid);
		activity.dialog.dismiss();
	}
}
