package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.base.adapter.ViewTag;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are ViewTags: setData turns the data into rows, each row's type is its
 * view type.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<ViewTag> items = new ArrayList<ViewTag>();

	public BaseListAdapter(Context context) {
		this.context = context;
	}

	public abstract void setData(T data);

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
	public int getItemViewType(int position) {
		return items.get(position).type;
	}
}
