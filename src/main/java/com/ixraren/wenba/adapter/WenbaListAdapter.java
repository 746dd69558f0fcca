/*
 * Lists forum feed entries followed by an optional more row, keeping them as typed ViewTag rows in
 * the inherited items list. setData rebuilds the rows from a ForumFeedList and refreshes them.
 * getView creates a StuTeaDetailItemView or a HomeListMoreView according to the row type and tags
 * it.
 */
package com.ixraren.wenba.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.ViewTag;
import com.ixraren.wenba.model.ForumFeedList;
import com.ixraren.wenba.view.StuTeaDetailItemView;
import com.ixraren.xuetuan.adapter.BaseListAdapter;
import com.ixraren.xuetuan.bean.home.MoreItemBean;
import com.ixraren.xuetuan.widget.home.HomeListMoreView;

public class WenbaListAdapter extends BaseListAdapter<ForumFeedList> {
    /**
     * Only the two-argument constructor sets this; without it no more row is ever added.
     */
    private View.OnClickListener moreClickListener;
    private Context context;

    private final int TYPE_ITEM = 0;
    private final int TYPE_MORE = 1;
    private final int TYPE_HEADER = 2;

    public WenbaListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public WenbaListAdapter(Context context, View.OnClickListener listener) {
        this(context);
        this.moreClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewTag viewTag = items.get(position);
        if (convertView == null) {
            switch (viewTag.type) {
                case TYPE_ITEM:
                    convertView = new StuTeaDetailItemView(context);
                    break;
                case TYPE_MORE:
                    convertView = new HomeListMoreView(context);
                    break;
            }
        }
        if (viewTag.type == TYPE_MORE) {
            // The more row is tagged with its whole ViewTag, while feed rows get the feed object
            // alone.
            convertView.setTag(viewTag);
        } else {
            convertView.setTag(viewTag.data);
        }

        return convertView;
    }

    @Override
    public void setData(ForumFeedList data) {
        // A null argument leaves the current rows untouched.
        if (data == null) {
            return;
        }

        items.clear();
        for (int i = 0, len = data.feeds.size(); i < len; i++) {
            items.add(new ViewTag(TYPE_ITEM, data.feeds.get(i)));
        }
        // For example, 5 feeds with a listener give 6 rows ending in the more row; with no feeds
        // or no listener there is no more row.
        if (items.size() > 0 && moreClickListener != null) {
            items.add(new ViewTag(TYPE_MORE, new MoreItemBean(moreClickListener, data.hasMore)));
        }
        this.notifyDataSetChanged();
    }
}
