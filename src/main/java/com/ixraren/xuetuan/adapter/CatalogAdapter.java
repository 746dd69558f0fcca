package com.ixraren.xuetuan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.base.adapter.ViewHolder;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.weike.HomeData.KnowledgeModule.KnowledgeItem.CatalogItem;
import com.ixraren.xuetuan.util.ResourceHelper;

import java.util.ArrayList;

/**
 * A knowledge item's catalog, a lesson a day: "第N天", the lesson, whether it is played, can be
 * played or is locked; the row of today (the day the course has reached, 1 the first) is marked.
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
		View view = convertView;
		if (view == null) {
			view = ResourceHelper.getInflater().inflate(R.layout.item_weike_catalog, parent, false);
			view.setTag(new ViewHolder(view));
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		CatalogItem catalog = list.get(position);
		holder.setText(R.id.catalog_day, ResourceHelper.getContext().getString(R.string.weike_catalog_day, position + 1));
		holder.setText(R.id.catalog_title, catalog.title);
		holder.setTextRes(R.id.catalog_state, catalog.played ? R.string.weike_played
				: catalog.unlocked ? R.string.weike_unplayed : R.string.weike_locked);
		view.setBackgroundResource(position + 1 == today ? R.color.weike_catalog_today : R.color.white);
		return view;
	}
}
