/*
 * Hosts a four-column grid of home entries filled from a ViewTag. Binding happens through setTag:
 * the list in the tag replaces the items field, the private adapter reads that field on every
 * getCount and getView, and GridItemClickListener turns taps into navigation. Each cell shows an
 * item's name and its icon loaded by ImageLoader.
 */
package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.base.util.Screen;
import com.ixraren.wenba.view.WenbaGridview;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.DiscoverData;
import com.ixraren.xuetuan.bean.DiscoverData.DiscoverItem;
import com.ixraren.xuetuan.image.ImageLoader;
import com.ixraren.xuetuan.util.ResourceHelper;

import java.util.ArrayList;

public class HomeGridView extends RelativeLayout {
	private WenbaGridview grid;
	private GridAdapter adapter;
	private ArrayList<DiscoverItem> items;
	
	public HomeGridView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		grid = new WenbaGridview(context);
		this.addView(grid,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		grid.setNumColumns(4);
		// 22 dp serves as both the horizontal padding and the row spacing, while the top and
		// bottom padding are 20 dp and 18 dp.
		int s = Screen.dp2px(22);
		grid.setPadding(s, Screen.dp2px(20), s, Screen.dp2px(18));
		grid.setVerticalSpacing(s);
		grid.setGravity(Gravity.CENTER);
		// A transparent selector keeps the grid from drawing a highlight behind pressed cells.
		grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		grid.setOnItemClickListener(new GridItemClickListener(this,context));
	}

	/**
	 * This override is the data entry point, and a tag that is not a ViewTag is ignored. The first
	 * non-null list creates and attaches the adapter; later lists only need notifyDataSetChanged,
	 * because the adapter always reads the current items field.
	 */
	@Override
	public void setTag(Object tag) {
		 if (tag instanceof ViewTag) {
			@SuppressWarnings("unchecked")
			ArrayList<DiscoverData.DiscoverItem> list = (ArrayList<DiscoverData.DiscoverItem>) ((ViewTag) tag).data;
			this.items = list;
			if (this.items != null) {
				if (this.adapter == null) {
					adapter = new GridAdapter();
					grid.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	private class GridAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public DiscoverItem getItemAt(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so an id names a slot rather than a particular item across
			// data changes.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			// Recycled cells keep their ViewHolder in the view tag, so inflation and view lookups
			// happen only for new cells.
			if (view == null) {
				view = ResourceHelper.getInflater().inflate(R.layout.item_home_head_grid, parent, false);
				holder = new ViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			DiscoverItem item = getItemAt(position);
			holder.setText(R.id.name, item.name);
			ImageLoader.getInstance().display(item.icon, holder.getImageView(R.id.photo));
			return view;
		}

	}
}
