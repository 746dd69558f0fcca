package com.ixraren.xuetuan.activity;

import android.view.View;

import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.params.ApiConfig;

/**
 * Shares the card of the teacher teacherId to the chat cid (request 5), and closes the dialog.
 */
class ShareTeacherCallback implements View.OnClickListener {
	private final TabHostContactActivity activity;
	private final String cid;
	private final String teacherId;

	ShareTeacherCallback(TabHostContactActivity activity, String cid, String teacherId) {
		this.activity = activity;
		this.cid = cid;
		this.teacherId = teacherId;
	}

	@Override
	public void onClick(View v) {
		RequestBuilder.create(5, ApiConfig.shareUrl, 2, activity)
				.execute("share_type", "teacher", "teacher_id", teacherId, "cid", cid);
		activity.dialog.dismiss();
	}
}
