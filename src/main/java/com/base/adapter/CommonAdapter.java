package com.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items: a row is the layout getLayoutId names, its views kept in a
 * ViewHolder, and bindView fills it.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<T> data;

	public CommonAdapter(Context context, List<T> data) {
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	public abstract int getLayoutId(int position);

	public abstract View bindView(int position, View view, ViewHolder holder, int type);

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(getLayoutId(position), parent, false);
			view.setTag(new ViewHolder(view));
		}
		return bindView(position, view, (ViewHolder) view.getTag(), getItemViewType(position));
	}
}
