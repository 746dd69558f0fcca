package com.ixraren.xuetuan.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.contact.Contact;
import com.ixraren.xuetuan.db.ContactDao;

class ChatContactClickListener implements View.OnClickListener {
    final TeacherDetailActivity activity;

    ChatContactClickListener(TeacherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a service contact no chat opens, but the menu is dismissed in either case.
        Contact contact = ContactDao.getInstance().getServiceContact();
        if (contact != null) {
            Intent i = new Intent(activity, ChatActivity.class);
            i.putExtra("source", 3);
            i.putExtra("contact", contact);
            activity.startActivity(i);
        }
        activity.dismissMenu();
    }
}
