/*
 * Builds the gold screen list from one GoldDetail: a header row, then one row per detail item,
 * then a "more" row. Each row is a ViewTag whose type getView uses to create a GoldHeaderView,
 * GoldItemView or HomeListMoreView when there is no view to reuse. getView then binds a row only
 * by setting its ViewTag as the view's tag.
 */
package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.bean.GoldDetail;
import com.ixraren.xuetuan.bean.home.MoreItemBean;
import com.ixraren.xuetuan.widget.gold.GoldHeaderView;
import com.ixraren.xuetuan.widget.gold.GoldItemView;
import com.ixraren.xuetuan.widget.home.HomeListMoreView;

public class GoldHomeAdapter extends BaseListAdapter<GoldDetail> {
	private final int VIEW_TYPE_GOLD = 0;
	private final int VIEW_TYPE_ITEM = 1;
	private final int VIEW_TYPE_MORE = 2;
	private final int VIEW_TYPE_SPACER = 3;
	private View.OnClickListener clickListener;

	public GoldHomeAdapter(Context context, View.OnClickListener clickListener) {
		super(context);
		this.clickListener = clickListener;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			switch (getItemViewType(position)) {
			case VIEW_TYPE_ITEM:
				view = new GoldItemView(context);
				break;
			case VIEW_TYPE_GOLD:
				view = new GoldHeaderView(context);
				break;
			case VIEW_TYPE_MORE:
				view = new HomeListMoreView(context);
				break;
			}
		}
		// 初始化数据
		view.setTag(items.get(position));
		return view;
	}

	@Override
	public void setData(GoldDetail data) {
		// A null GoldDetail leaves the current rows in place and does not refresh.
		if (null != data) {
			items.clear();
			items.add(new ViewTag(VIEW_TYPE_GOLD, data));
			// With two detail items this gives four rows: header, item, item and more. When items
			// is null there is only the header, with no more row.
			if(data.items != null){
				final int visible = data.items.size();
				for(int i=0; i<visible; i++){
					items.add(new ViewTag(VIEW_TYPE_ITEM, data.items.get(i)));
				}
				// The more row carries the click listener from the constructor and the detail's
				// moreUrl.
				items.add(new ViewTag(VIEW_TYPE_MORE, new MoreItemBean(clickListener, data.moreUrl)));
			}
			// 刷新列表
			notifyDataSetChanged();
		}
	}

}
