package com.ixraren.xuetuan.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.db.ContactDao;

/**
 * "前往学团" after a share: opens the chat shared to, and closes the screen with result 200, which
 * closes the screen that asked for the share too.
 */
class ResultBackCallback implements View.OnClickListener {
	private final TabHostContactActivity activity;

	ResultBackCallback(TabHostContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		Intent chat = new Intent(activity, ChatActivity.class);
		chat.putExtra("contact", ContactDao.getInstance().getContacts().get(activity.selectedCid));
		activity.startActivity(chat);
		activity.setResult(200);
		activity.goBack();
	}
}
