/*
 * Flattens one MixedListData into a single list of typed ViewTag rows: an optional header, then
 * one row per topic, then a trailing more row. It builds the matching row view for each type.
 * setData rebuilds the list and refreshes it, and getView creates a view only when none is
 * recycled, then tags it with the row's ViewTag. The TabSelector, stype and click listener given
 * to the second constructor go to the topic rows and the more row.
 */
package com.ixraren.wenba.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.base.adapter.ViewTag;
import com.ixraren.wenba.model.MixedListData;
import com.ixraren.wenba.view.HeaderItemView;
import com.ixraren.wenba.view.tab.TopicItemView;
import com.ixraren.xuetuan.bean.home.MoreItemBean;
import com.ixraren.xuetuan.listener.TabSelector;
import com.ixraren.xuetuan.widget.home.HomeListMoreView;

import java.util.ArrayList;
import java.util.List;

public class MixedListAdapter extends BaseAdapter {
    private Context context;
    private List<ViewTag> items;
    private TabSelector tabSelector;
    private View.OnClickListener clickListener;
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_MORE = 2;
    private final int TYPE_FOOTER = 3;
    private int stype = 0;

    /**
     * With this constructor tabSelector and clickListener stay null and stype stays 0.
     */
    public MixedListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<ViewTag>();
    }

    /**
     * This delegates to the one-argument constructor first, so the item list exists before the
     * extra fields are set.
     */
    public MixedListAdapter(Context context, TabSelector tabSelector, View.OnClickListener clickListener, int stype) {
        this(context);
        this.tabSelector = tabSelector;
        this.clickListener = clickListener;
        this.stype = stype;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public ViewTag getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        //0 for header bar and 1 for active list item 2 for more button
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row type comes from the ViewTag at this position; the list recycles views by the
            // type getItemViewType reports, so a reused view already matches.
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_FOOTER:
                    break;
                case TYPE_HEADER:
                    convertView = new HeaderItemView(context);
                    break;
                case TYPE_ITEM:
                    // Topic rows share the adapter's tabSelector and stype.
                    convertView = new TopicItemView(context, tabSelector, stype);
                    break;
                case TYPE_MORE:
                    convertView = new HomeListMoreView(context);
                    convertView.setBackgroundColor(Color.TRANSPARENT);
                    break;
            }
        }
        // The whole ViewTag, both type and data, is set again as the tag on every bind, including
        // for recycled views.
        convertView.setTag(items.get(position));
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    public void setData(MixedListData d) {
        // A null argument leaves the current rows untouched.
        if (d == null) {
            return;
        }

        if (items == null) {
            items = new ArrayList<ViewTag>();
        } else {
            items.clear();
        }
        if (d.header != null) {
            items.add(new ViewTag(TYPE_HEADER, d.header));
        }

        if (d.topics != null) {
            for (int i = 0; i < d.topics.size(); i++) {
                items.add(new ViewTag(TYPE_ITEM, d.topics.get(i)));
            }
        }

        // The more row is added only when something precedes it. For example, a header and two
        // topics give four rows ending in the more row, while no header and no topics give an
        // empty list.
        if (items.size() > 0) {
            items.add(new ViewTag(TYPE_MORE, new MoreItemBean(clickListener, d.hasMore)));
        }
        this.notifyDataSetChanged();
    }
}
