/*
 * Shows one kind of row per adapter instance, chosen by the viewType given at construction, over
 * the inherited items list of ViewTag. setItems casts the incoming data to the list class for that
 * viewType and wraps each entry in a ViewTag. getView builds the matching row view and tags it.
 * Page 0 replaces the rows, and any other page appends to them.
 */
package com.ixraren.wenba.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.ViewTag;
import com.ixraren.wenba.model.MoreListData;
import com.ixraren.wenba.model.NotifyList;
import com.ixraren.wenba.model.TopicList;
import com.ixraren.wenba.view.notice.MsgListItemView;
import com.ixraren.wenba.view.tab.TopicItemView;
import com.ixraren.xuetuan.adapter.BaseListAdapter;

import java.util.ArrayList;

public class TypedListAdapter extends BaseListAdapter<Object> {
    public static final int VIEW_TYPE_SIMPLE = 0;
    public static final int VIEW_TYPE_TAB = 1;

    /**
     * Codes 0 and 2 produce message rows; codes 1 and 3 produce topic rows.
     */
    private int viewType;

    public TypedListAdapter(Context context, int viewType) {
        super(context);
        this.viewType = viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            switch (viewType) {
                case VIEW_TYPE_SIMPLE:
                case 2:
                    convertView = new MsgListItemView(context);
                    break;
                case VIEW_TYPE_TAB:
                case 3:
                    // Topic rows here get no TabSelector and stype 0.
                    convertView = new TopicItemView(context, null, 0);
                    break;
            }
        }

        ViewTag item = items.get(position);
        switch (viewType) {
            case VIEW_TYPE_SIMPLE:
            case 2:
                // Message rows are tagged with the bare data object, while topic rows get the
                // whole ViewTag.
                convertView.setTag(item.data);
                break;
            case VIEW_TYPE_TAB:
            case 3:
                convertView.setTag(item);
                break;
        }
        return convertView;
    }

    @Override
    public void setData(Object data) {
        setItems(data, 0);
    }

    public void setItems(Object data, int pg) {

        // For example, setItems(list, 0) clears the rows and refills them, while setItems(list, 1)
        // adds the new entries after the existing ones.
        if (pg == 0) {
            if (items == null) {
                items = new ArrayList<ViewTag>();
            } else {
                items.clear();
            }
        }

        // The data must be a NotifyList for 0, a TopicList for 1 or 3, and a MoreListData for 2;
        // any other class throws ClassCastException. Entries for 3 are stored with type 1.
        switch (viewType) {
            case VIEW_TYPE_SIMPLE:
                NotifyList simpleList = (NotifyList) data;
                for (int i = 0; i < simpleList.items.size(); i++) {
                    items.add(new ViewTag(VIEW_TYPE_SIMPLE, simpleList.items.get(i)));
                }
                break;
            case VIEW_TYPE_TAB:
            case 3:
                TopicList feed = (TopicList) data;
                for (int i = 0; i < feed.topics.size(); i++) {
                    items.add(new ViewTag(VIEW_TYPE_TAB, feed.topics.get(i)));
                }
                break;
            case 2:
                MoreListData answers = (MoreListData) data;
                for (int i = 0; i < answers.items.size(); i++) {
                    items.add(new ViewTag(2, answers.items.get(i)));
                }
                break;
        }
        notifyDataSetChanged();
    }
}
