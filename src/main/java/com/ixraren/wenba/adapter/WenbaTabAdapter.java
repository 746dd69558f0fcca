/*
 * Lays out a forum home feed as one list that mixes a grid of recommended items with topic and
 * reply rows and a closing more row. setData flattens a ForumHome into ViewTag rows. getView
 * builds a custom view per row type, passing the topic or reply selector and the stat type, then
 * hands the row over as the view's tag.
 */
package com.ixraren.wenba.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.base.adapter.ViewTag;
import com.ixraren.wenba.model.FeedItem;
import com.ixraren.wenba.model.ForumHome;
import com.ixraren.wenba.view.tab.BannerView;
import com.ixraren.wenba.view.tab.ReplyItemView;
import com.ixraren.wenba.view.tab.TopicItemView;
import com.ixraren.wenba.view.tab.WenbaItemGridView;
import com.ixraren.xuetuan.bean.home.MoreItemBean;
import com.ixraren.xuetuan.listener.TabSelector;
import com.ixraren.xuetuan.widget.home.HomeListMoreView;

import java.util.ArrayList;
import java.util.List;

// 混合适配器，用于交错排列grid和item
public class WenbaTabAdapter extends BaseAdapter {
    /**
     * Row type codes; getViewTypeCount reports five, covering codes 0 to 4.
     */
    private final int typeHeader = 0;
    private final int typeGrid = 1;
    private final int typeTopic = 2;
    private final int typeReply = 3;
    private final int typeMore = 4;
    private final int typeSpare = 5;
    private Context context;
    private List<ViewTag> items;
    private TabSelector topicSelector;
    private TabSelector replySelector;
    private View.OnClickListener clickListener;
    private int statType;

    @Override
    public Object getItem(int position) {
        // Returns the row's ViewTag; a position past the end throws from the list.
        return getItemAt(position);
    }

    public WenbaTabAdapter(Context context) {
        this.context = context;
        items = new ArrayList<ViewTag>();
    }

    /**
     * The selectors go to topic and reply views, onMoreClick into the more row, and stat to the
     * grid, topic and reply views.
     */
    public WenbaTabAdapter(Context context, TabSelector topicSelector,
                           TabSelector replySelector,
                           View.OnClickListener onMoreClick, int stat) {
        this(context);
        this.topicSelector = topicSelector;
        this.replySelector = replySelector;
        this.clickListener = onMoreClick;
        this.statType = stat;
    }

    @Override
    public int getCount() {
        return items.size();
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
        return 5;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // New views are made only when none is recycled; the more view's background is set to
        // transparent once, at creation.
        if (view == null) {
            switch (getItemViewType(position)) {
                case typeHeader:
                    view = new BannerView(context);
                    break;
                case typeGrid:
                    view = new WenbaItemGridView(context);
                    ((WenbaItemGridView) view).setStype(statType);
                    break;
                case typeTopic:
                    view = new TopicItemView(context, topicSelector, statType);
                    break;
                case typeReply:
                    view = new ReplyItemView(context, replySelector, statType);
                    break;
                case typeMore:
                    view = new HomeListMoreView(context);
                    view.setBackgroundColor(Color.TRANSPARENT);
                    break;
            }
        }
        // Every row, whatever its type, gets its whole ViewTag as the tag, replaced on each call
        // so a recycled view shows its new row.
        view.setTag(items.get(position));
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * A null home is ignored. Example: recommended items and three feeds whose topic types are 0,
     * 1, 0 give grid, topic, reply, topic, more, five rows.
     */
    public void setData(ForumHome home) {
        if (home != null) {
            if (items == null) {
                items = new ArrayList<ViewTag>();
            } else {
                items.clear();
            }
            if (home.recommended != null) {
                items.add(new ViewTag(typeGrid, home.recommended));
            }
            if (home.feeds != null) {
                for (int i = 0; i < home.feeds.size(); i++) {
                    FeedItem feed = home.feeds.get(i);
                    // Topic type 0 gives a topic row; any other value gives a reply row.
                    items.add(
                            new ViewTag(feed.topic.type == 0 ? typeTopic : typeReply,
                                    feed));
                }
            }
            // The more row is added only when at least one other row exists, and carries the click
            // handler and the has-feeds flag.
            if (items.size() > 0) {
                items.add(new ViewTag(typeMore, new MoreItemBean(clickListener, home.hasFeeds)));
            }
            notifyDataSetChanged();
        }
    }
}
