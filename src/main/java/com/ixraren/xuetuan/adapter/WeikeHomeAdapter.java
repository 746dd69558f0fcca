/*
 * Flattens a HomeData into one list of ViewTag rows, each with a type and its payload, and builds
 * the view class that fits each type. setData must run first: it stores the data and rebuilds
 * every row, and toggle relies on that stored data. getView creates a view only when there is no
 * recycled one and then sets the row's ViewTag as its tag.
 */
package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.bean.weike.HomeData;
import com.ixraren.xuetuan.bean.weike.HomeData.KnowledgeModule;
import com.ixraren.xuetuan.params.RequestParams;
import com.ixraren.xuetuan.widget.weike.WeikeHomeHeaderView;
import com.ixraren.xuetuan.widget.weike.WeikeHomeKnowledgeView;
import com.ixraren.xuetuan.widget.weike.WeikeHomeModuleView;
import com.ixraren.xuetuan.widget.weike.WeikeHomeRecommendXuetuanView;
import com.ixraren.xuetuan.widget.weike.WeikeHomeRecommendXuetuanView.RecommendXuetuanData;
import com.ixraren.xuetuan.widget.weike.WeikeHomeSectionView;

/**
 * The weike home's rows: the live room, the training camp's modules (an expanded module with its
 * knowledge items under it) and the recommended xuetuans, each part under its section title.
 */
public class WeikeHomeAdapter extends BaseListAdapter<HomeData> {
	/**
	 * The types must stay within 0 to getViewTypeCount() minus 1, as Android requires for view
	 * types.
	 */
	public static final int TYPE_HEADER = 0;
	public static final int TYPE_SECTION = 1;
	public static final int TYPE_MODULE = 2;
	public static final int TYPE_KNOWLEDGE = 3;
	public static final int TYPE_RECOMMEND = 4;

	private HomeData data;

	public WeikeHomeAdapter(Context context) {
		super(context);
	}

	@Override
	public void setData(HomeData data) {
		this.data = data;
		// Clearing first means that calling setData again, as toggle does, replaces the rows and
		// adds no duplicates.
		items.clear();
		if (data.live != null) {
			items.add(new ViewTag(TYPE_HEADER, data.live));
		}
		if (!data.modules.isEmpty()) {
			items.add(new ViewTag(TYPE_SECTION, RequestParams.LABEL_SUPER_TRAINING_CAMP));
		}
		for (KnowledgeModule module : data.modules) {
			items.add(new ViewTag(TYPE_MODULE, module));
			// Knowledge rows follow only an expanded module. For example, a live room and one
			// expanded module with 3 items give 6 rows: header, section, module and 3 knowledge
			// rows.
			for (int i = 0; module.expanded && i < module.items.size(); i++) {
				items.add(new ViewTag(TYPE_KNOWLEDGE, module.items.get(i)));
			}
		}
		if (!data.xuetuans.isEmpty()) {
			items.add(new ViewTag(TYPE_SECTION, RequestParams.LABEL_RECOMMEND_XUETUAN));
			items.add(new ViewTag(TYPE_RECOMMEND, new RecommendXuetuanData(data.categoryId, data.xuetuans)));
		}
		notifyDataSetChanged();
	}

	/** Expands a collapsed module, or collapses an expanded one. */
	public void toggle(KnowledgeModule module) {
		// The module must be one of data.modules, found by equals; it is replaced with a copy
		// whose flag is flipped, and then all rows are rebuilt.
		int index = data.modules.indexOf(module);
		data.modules.set(index, module.withExpanded(!module.expanded));
		setData(data);
	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			switch (getItemViewType(position)) {
				case TYPE_HEADER:
					view = new WeikeHomeHeaderView(context);
					break;
				case TYPE_SECTION:
					view = new WeikeHomeSectionView(context);
					break;
				case TYPE_MODULE:
					view = new WeikeHomeModuleView(context);
					break;
				case TYPE_KNOWLEDGE:
					view = new WeikeHomeKnowledgeView(context);
					break;
				default:
					view = new WeikeHomeRecommendXuetuanView(context);
					break;
			}
		}
		view.setTag(items.get(position));
		return view;
	}
}
