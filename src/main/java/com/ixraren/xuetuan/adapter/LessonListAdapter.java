/*
 * Lists lessons as rows labelled by their place in the list, not by any field of the LessonBean:
 * position 0 shows "第1节", position 2 "第3节". A recycled row is reused as it is, because every row
 * has the same layout.
 */
package com.ixraren.xuetuan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.LessonBean;
import com.ixraren.xuetuan.util.ResourceHelper;

import java.util.ArrayList;

/**
 * The lessons not started yet, one row each ("第N节").
 */
public class LessonListAdapter extends BaseAdapter {

	private final ArrayList<LessonBean> lessons;

	public LessonListAdapter(ArrayList<LessonBean> lessons) {
		this.lessons = lessons;
	}

	@Override
	public int getCount() {
		return lessons.size();
	}

	@Override
	public Object getItem(int position) {
		return lessons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: ResourceHelper.getInflater().inflate(R.layout.dialog_simple_list_item, parent, false));
		row.setText("第" + (position + 1) + "节");
		return row;
	}
}
