package com.ixraren.xuetuan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.weike.HomeData.KnowledgeModule.KnowledgeItem.CatalogItem;
import com.ixraren.xuetuan.util.ResourceHelper;

import java.util.ArrayList;

/**
 * A course's catalog, one row a day ("第N天"), today's row marked.
 */
public class CatalogAdapter extends BaseAdapter {

	private final ArrayList<CatalogItem> list;
	private final int today;

	public CatalogAdapter(ArrayList<CatalogItem> list, int today) {
		this.list = list;
		this.today = today;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: ResourceHelper.getInflater().inflate(R.layout.dialog_simple_list_item, parent, false));
		row.setText("第" + (position + 1) + "天");
		row.setActivated(position + 1 == today);
		return row;
	}
}
