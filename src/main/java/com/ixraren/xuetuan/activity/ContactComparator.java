package com.ixraren.xuetuan.activity;

import android.content.Context;

import com.ixraren.xuetuan.contact.Contact;

import java.util.Comparator;

/**
 * Contacts by their chat's latest message, the latest first.
 */
public class ContactComparator implements Comparator<Contact> {

	/** The screen that lists the contacts. */
	public ContactComparator(Context context) {
	}

	@Override
	public int compare(Contact a, Contact b) {
		return Long.compare(b.lastChatTime, a.lastChatTime);
	}
}
