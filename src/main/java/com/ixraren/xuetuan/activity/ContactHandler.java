package com.ixraren.xuetuan.activity;

import android.os.Handler;
import android.os.Message;

import com.ixraren.xuetuan.contact.Contact;
import com.ixraren.xuetuan.db.ContactDao;

/**
 * Message 1 lists the contacts again after a change; message 2 lists those whose name holds the
 * search text (all of them again for an empty text).
 */
class ContactHandler extends Handler {
	private final TabHostContactActivity activity;

	ContactHandler(TabHostContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String key = activity.searchEdit.getText().toString().trim();
		if (msg.what == 1 || (msg.what == 2 && key.isEmpty())) {
			activity.onDataChanged();
		} else if (msg.what == 2) {
			activity.contacts.clear();
			for (Contact contact : ContactDao.getInstance().getContacts().values()) {
				if (contact.name.contains(key)) {
					activity.contacts.put(contact.cid, contact);
				}
			}
			activity.adapter.refreshRecent(false);
		}
	}
}
