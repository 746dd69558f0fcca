package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * A list of items shown as their text, one row of the layout resource a item.
 */
public class SimpleListAdapter extends ArrayAdapter<Object> {

	public SimpleListAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
		super(context, resource, textViewResourceId, objects);
	}
}
