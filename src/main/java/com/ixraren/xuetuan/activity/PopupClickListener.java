/*
 * Runs the action picked in the activity's long-press popup, reading what to do from fields the
 * activity set beforehand. If pendingQuit is set, it quits the channel pendingCid; otherwise it
 * deletes the contact pendingPid. The popup is dismissed first, and replies go back to the
 * activity under request ids 2 and 1.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;

import com.ixraren.xuetuan.bean.UserSession;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.params.ApiConfig;

/**
 * The long-press popup's action: quits the xuetuan pendingCid (request 2), or deletes the person
 * pendingPid from the contacts (request 1).
 */
class PopupClickListener implements View.OnClickListener {
	private final TabHostContactActivity activity;

	PopupClickListener(TabHostContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		if (activity.pendingQuit) {
			RequestBuilder.create(2, ApiConfig.xuetuanUserQuitUrl, 2, activity).setShowProgress(true)
					.execute("channel_id", activity.pendingCid);
		} else {
			// Students and tutors delete through different URLs; every userType other than
			// TYPE_STUDENT uses the tutor one.
			String url = TupoApp.userType == UserSession.TYPE_STUDENT ? ApiConfig.studentContactDeleteUrl
					: ApiConfig.tutorContactDeleteUrl;
			RequestBuilder.create(1, url, 2, activity).setShowProgress(true).execute("pid", activity.pendingPid);
		}
	}
}
