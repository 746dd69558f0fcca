/*
 * Groups ChannelItems into two sections: items with status 1 go under an open header, and all
 * others go under a closed header after a spacer. setItems flattens them into ViewTags whose type
 * doubles as the list view type, and getView makes each tag's row. Items and spacers are built new
 * on every call, while headers reuse a recycled view.
 */
package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.base.util.Screen;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.home.ChannelItem;
import com.ixraren.xuetuan.util.ResourceHelper;
import com.ixraren.xuetuan.widget.home.XuetuanView;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends BaseAdapter {
    /**
     * Values 0 to 3, matching getViewTypeCount as the list requires.
     */
    private static final int typeItem = 0;
    private static final int typeOpenSection = 1;
    private static final int typeClosedSection = 2;
    private static final int typeSpacer = 3;

    private Context context;
    private List<ViewTag> items;

    public SectionAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<ViewTag>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the view type is the tag type, a recycled view handed back came from a row of
        // the same type.
        return items.get(position).type;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View view = convertView;
    	ViewTag tag = items.get(position);
        switch (tag.type) {
            case typeItem:
                // A new XuetuanView is made on every call, and the recycled view is discarded.
                XuetuanView item = new XuetuanView(context);
                view = item;
                item.setTag(tag);
                item.setType(4);
                break;

            case typeClosedSection:
            case typeOpenSection:
            	// Open and closed headers are separate view types, so a recycled header already
            	// has its text and icon. Only a freshly inflated one needs styling.
            	if (view == null) {
            		view = ResourceHelper.getInflater().inflate(R.layout.list_item_joined_xuetuan_section, parent, false);
            		ViewHolder holder = new ViewHolder(view);
                    // The open header keeps the layout's text and icon; only the closed header is
                    // changed.
                    if (tag.type == typeClosedSection) {
                        holder.getTextView(R.id.section_text)
                                .setText("已关闭学团");
                        holder.getTextView(R.id.section_text)
                                .setTextColor(
                                        ResourceHelper
                                                .getColor(R.color.text_dark_gray));
                        holder.setImage(R.id.section_icon,
                        		R.drawable.section_close);
                    }
                    view.setTag(holder);
            	}
                
                break;

            case typeSpacer:
            	view = new View(context);
            	// A 10 dp tall, full-width strip in the activity background colour that separates
            	// the two sections.
            	AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Screen.dp2px(10));
            	view.setLayoutParams(layoutParams);
            	view.setBackgroundColor(ResourceHelper.getColor(R.color.activity_back_drak));
                break;

            default:
                break;
        }
        return view;
    }

    public void setItems(List<ChannelItem> items) {
        // Null or empty input returns before clearing, so the previous rows stay shown.
        if (items == null || items.size() == 0) {
            return;
        }
        this.items.clear();
        List<ViewTag> openSection = new ArrayList<ViewTag>();
        List<ViewTag> closeSection = new ArrayList<ViewTag>();
        for (int i = 0; i < items.size(); i++) {
            ChannelItem item = items.get(i);
            if (item.status == 1) {
                openSection.add(new ViewTag(typeItem, item));
            } else {
                closeSection.add(new ViewTag(typeItem, item));
            }
        }
        // Open rows come first with their header. For example, statuses 1, 0, 1 give OpenSection,
        // first, third, Spacer, ClosedSection, second, with each section keeping input order.
        if (openSection.size() > 0) {
            this.items.add(new ViewTag(typeOpenSection));
            this.items.addAll(openSection);
        }
        if (closeSection.size() > 0) {
            this.items.add(new ViewTag(typeSpacer));
            this.items.add(new ViewTag(typeClosedSection));
            this.items.addAll(closeSection);
        }
        notifyDataSetChanged();
    }
}
