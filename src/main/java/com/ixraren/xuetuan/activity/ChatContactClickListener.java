/*
 * Opens ChatKefuActivity from the teacher detail menu with the custom chat contact and then always
 * closes the menu.
 */
package com.ixraren.xuetuan.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.contact.Contact;

class ChatContactClickListener implements View.OnClickListener {
    final TeacherDetailActivity activity;

    ChatContactClickListener(TeacherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Contact contact = Contact.getCustomContactForChat();
        // A null contact opens no chat, but the menu is still dismissed below; otherwise the
        // intent carries source 3 and the contact.
        if (contact != null) {
            Intent i = new Intent(activity, ChatKefuActivity.class);
            i.putExtra("source", 3);
            i.putExtra("contact", contact);
            activity.startActivity(i);
        }
        activity.dismissMenu();
    }
}
