/*
 * The items list is built in one of two ways from the shared contacts map: refresh groups contacts
 * into sections, and refreshRecent gives one flat sorted list. The map is held as passed in, so
 * after changing it the screen must call one of these methods before the rows change. Both methods
 * rebuild the items list completely and notify the list. getView and the pinned-section list rely
 * on two view types: 0 for sections, 1 for every kind of contact.
 */
package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.activity.ContactComparator;
import com.ixraren.xuetuan.contact.Contact;
import com.ixraren.xuetuan.image.ImageLoader;
import com.ixraren.xuetuan.util.ResourceHelper;
import com.ixraren.xuetuan.widget.self.PinnedSectionListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

/**
 * The contact list over a map of contacts that its screen fills: section rows (pinned while
 * scrolling) and contact rows. Outside select mode the service and the system messages come first.
 */
public class ContactAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	/** One row: a section (type 0, its title) or a contact of type 1 to 4 (Contact.type). */
	public static class ContactItem {
		/**
		 * Section rows have type 0 and a null contact; contact rows have a null title.
		 */
		public final int type;
		public final Contact contact;
		public final String title;

		ContactItem(int type, Contact contact, String title) {
			this.type = type;
			this.contact = contact;
			this.title = title;
		}
	}

	private final Context context;
	/**
	 * This is the map passed to the constructor, not a copy.
	 */
	private final HashMap<String, Contact> contacts;
	private final boolean selectMode;
	/**
	 * Cleared and refilled in full by refresh and refreshRecent.
	 */
	private final ArrayList<ContactItem> items = new ArrayList<ContactItem>();

	public ContactAdapter(Context context, HashMap<String, Contact> contacts, boolean selectMode) {
		this.context = context;
		this.contacts = contacts;
		this.selectMode = selectMode;
	}

	/** Every contact of the map by name, under the sections 学团, 老师 and 同学. */
	public void refresh() {
		items.clear();
		if (!selectMode) {
			// The service row (type 2) and the system row (type 3) come from Contact's factory
			// methods, not from the map.
			items.add(new ContactItem(2, Contact.getCustomContactForChat(), null));
			items.add(new ContactItem(3, Contact.getSystemContactForChat(), null));
		}
		// Sections appear in this order: 学团 (type 4), teachers (type 1 with userType 2), then
		// classmates (type 1 with userType 1).
		addSection("学团", 4, 0);
		addSection("老师", 1, 2);
		addSection("同学", 1, 1);
		notifyDataSetChanged();
	}

	private void addSection(String title, int type, int userType) {
		ArrayList<Contact> section = new ArrayList<Contact>();
		for (Contact contact : contacts.values()) {
			// userType is checked only for type 1. A type-4 contact goes under 学团 whatever its
			// userType. Map contacts of type 2 or 3, or of type 1 with another userType, are never
			// listed here.
			if (contact.type == type && (type != 1 || contact.userType == userType)) {
				section.add(contact);
			}
		}
		// An empty section adds no header row either.
		if (section.isEmpty()) {
			return;
		}
		// Sorts names with the rules of the Chinese locale, not by plain string order.
		final Collator collator = Collator.getInstance(Locale.CHINA);
		Collections.sort(section, new Comparator<Contact>() {
			@Override
			public int compare(Contact a, Contact b) {
				return collator.compare(a.name, b.name);
			}
		});
		items.add(new ContactItem(0, null, title));
		for (Contact contact : section) {
			items.add(new ContactItem(contact.type, contact, null));
		}
	}

	/**
	 * The contacts of the map, the latest chat first, under the section 最近联系人 when recent; with
	 * none, a row tells that nothing matched.
	 */
	public void refreshRecent(boolean recent) {
		items.clear();
		ArrayList<Contact> list = new ArrayList<Contact>(contacts.values());
		Collections.sort(list, new ContactComparator(context));
		// With no contacts, the only row is a type-0 row holding the no-match text, so it renders
		// and pins like a section header.
		if (list.isEmpty()) {
			items.add(new ContactItem(0, null, ResourceHelper.getString(R.string.contact_no_match)));
		} else if (recent) {
			items.add(new ContactItem(0, null, ResourceHelper.getString(R.string.contact_recent)));
		}
		for (Contact contact : list) {
			items.add(new ContactItem(contact.type, contact, null));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Contact types 1 to 4 share view type 1 and so recycle each other's rows; sections use
		// type 0.
		return items.get(position).type == 0 ? 0 : 1;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItem item = items.get(position);
		if (item.type == 0) {
			// Because recycling follows the view type, a convertView here is a section view.
			TextView section = (TextView) (convertView != null ? convertView
					: ResourceHelper.getInflater().inflate(R.layout.list_contact_section, parent, false));
			section.setText(item.title);
			return section;
		}
		View row = convertView != null ? convertView
				: ResourceHelper.getInflater().inflate(R.layout.list_contact_item, parent, false);
		ImageView photo = (ImageView) row.findViewById(R.id.photo);
		// Types 2 and 3 use fixed icons; every other contact loads contact.photo.
		if (item.type == 2) {
			photo.setImageResource(R.drawable.icon_msg_kefu_photo);
		} else if (item.type == 3) {
			photo.setImageResource(R.drawable.icon_msg_xitong_photo);
		} else {
			ImageLoader.getInstance().display(item.contact.photo, photo);
		}
		((TextView) row.findViewById(R.id.name)).setText(item.contact.name);
		return row;
	}
}
