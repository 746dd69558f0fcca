/*
 * Backs the home recommend list. setData lays out rows in a fixed order: an optional banner row,
 * then live, xueba and xuetuan sections each headed by a section row, then a more row. getView
 * builds or reuses a widget per row type. The last RecommendBean is kept, so getView can give each
 * xueba or xuetuan row its index within its own list. The section more listeners are copied into
 * SectionData when setData runs, so setMoreListeners must come before setData for them to reach
 * the headers.
 */
package com.ixraren.xuetuan.home.tab.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.home.HomeListItemBean;
import com.ixraren.xuetuan.bean.home.MoreItemBean;
import com.ixraren.xuetuan.bean.home.RecommendBean;
import com.ixraren.xuetuan.bean.home.SectionData;
import com.ixraren.xuetuan.home.tab.BaseHomeListAdapter;
import com.ixraren.xuetuan.widget.home.HomeDividerView;
import com.ixraren.xuetuan.widget.home.HomeListMoreView;
import com.ixraren.xuetuan.widget.home.LiveView;
import com.ixraren.xuetuan.widget.home.RecommendView;
import com.ixraren.xuetuan.widget.home.SectionView;
import com.ixraren.xuetuan.widget.home.XuebaView;
import com.ixraren.xuetuan.widget.home.XuetuanView;

public class RecommendListAdapter extends BaseHomeListAdapter<HomeListItemBean> {
    private static final int TYPE_RECOMMEND = 0;
    private static final int TYPE_SECTION = 1;
    private static final int TYPE_LIVE = 2;
    private static final int TYPE_XUEBA = 3;
    private static final int TYPE_XUETUAN = 4;
    private static final int TYPE_DIVIDER = 5;
    private static final int TYPE_MORE = 6;
    private static final int TYPE_COUNT = 7;

    /**
     * moreListener serves the final more row. The xuetuan and xueba listeners are read only in
     * setData, where they go into the section headers.
     */
    private OnClickListener moreListener, xuetuanMoreListener, xuebaMoreListener;
    /**
     * Written by setData and read by getView for xueba and xuetuan rows, so those rows can only be
     * drawn after setData has stored a bean.
     */
    private RecommendBean recommendBean;

    public RecommendListAdapter(Context context, OnClickListener moreListener) {
        super(context);
        this.moreListener = moreListener;
    }

    /**
     * There are seven view types, 0 to 6. TYPE_COUNT is the count, not a type.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = convertView;
        if (view == null) {
            switch (type) {
                case TYPE_RECOMMEND:
                    view = new RecommendView(context);
                    break;
                case TYPE_SECTION:
                    view = new SectionView(context);
                    break;
                case TYPE_LIVE:
                    view = new LiveView(context);
                    break;
                case TYPE_XUEBA:
                    // The type is set only when the widget is built; a recycled XuebaView keeps it
                    // because recycling happens per view type.
                    view = new XuebaView(context);
                    ((XuebaView) view).setType(XuebaView.TYPE_RECOMMEND);
                    break;
                case TYPE_XUETUAN:
                    view = new XuetuanView(context);
                    ((XuetuanView) view).setType(1);
                    break;
                case TYPE_DIVIDER:
                    view = new HomeDividerView(context);
                    break;
                case TYPE_MORE:
                    view = new HomeListMoreView(context);
                    break;
            }
        }
        // The position given to each view counts within xuebaList or xuetuanList, not within the
        // adapter. With a banner, live entries and two xueba entries, the rows are banner,
        // section, live, section, x0, divider, x1, so x1 at adapter position 6 gets 1. indexOf
        // matches by equals, so equal entries all get the first match's index.
        ViewTag tag = items.get(position);
        switch (type) {
            case TYPE_XUEBA:
                ((XuebaView) view).setPosition(recommendBean.xuebaList.indexOf(tag.data));
                break;
            case TYPE_XUETUAN:
                ((XuetuanView) view).setPosition(recommendBean.xuetuanList.indexOf(tag.data));
                break;
        }
        view.setTag(tag);
        return view;
    }

    @Override
    public void setData(HomeListItemBean listBean) {
        // A null listBean leaves items and recommendBean as they were and sends no refresh.
        if (listBean != null) {
            items.clear();
            recommendBean = (RecommendBean) listBean;
            // Only the first banner entry gets a row, even when the banner list holds more.
            if (recommendBean.banner != null && recommendBean.banner.size() > 0) {
                items.add(new ViewTag(TYPE_RECOMMEND, recommendBean.banner.get(0)));
            }
            if (recommendBean.liveList.size() != 0) {
                items.add(new ViewTag(TYPE_SECTION, new SectionData(
                        R.string.home_recommend_section_live, false)));
                // The whole live list goes into a single row rather than one row per entry.
                items.add(new ViewTag(TYPE_LIVE, recommendBean.liveList));
            }
            // The listener captured here is whatever xuebaMoreListener holds at this moment; a
            // later setMoreListeners call does not reach this header until setData runs again.
            if (recommendBean.xuebaList != null && recommendBean.xuebaList.size() > 0) {
                items.add(new ViewTag(
                        TYPE_SECTION,
                        new SectionData(R.string.home_recommend_section_xueba, true,
                                xuebaMoreListener)));
                int size = recommendBean.xuebaList.size();
                for (int i = 0; i < size; i++) {
                    items.add(new ViewTag(TYPE_XUEBA, recommendBean.xuebaList.get(i)));
                    if (i != size - 1) {
                        items.add(new ViewTag(TYPE_DIVIDER));
                    }
                }
            }
            // Dividers sit only between xuetuan entries. For example, three entries add section,
            // t0, divider, t1, divider, t2.
            int size = recommendBean.xuetuanList.size();
            if (size > 0) {
                items.add(new ViewTag(TYPE_SECTION, new SectionData(
                        R.string.home_recommend_section_xuetuan, true,
                        xuetuanMoreListener)));
                for (int i = 0; i < size; i++) {
                    items.add(new ViewTag(TYPE_XUETUAN, recommendBean.xuetuanList.get(i)));
                    if (i != size - 1) {
                        items.add(new ViewTag(TYPE_DIVIDER));
                    }
                }
            }
            // This adapter has no header row, so with no banner and all lists empty, items stays
            // empty and no more row is added.
            if (items.size() > 0) {
                items.add(new ViewTag(TYPE_MORE, new MoreItemBean(moreListener, listBean.moreLink)));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Only stores the two listeners. Section headers built earlier keep the listeners captured at
     * their last setData.
     */
    public void setMoreListeners(OnClickListener xuebaMoreListener, OnClickListener xuetuanMoreListener) {
        this.xuebaMoreListener = xuebaMoreListener;
        this.xuetuanMoreListener = xuetuanMoreListener;
    }
}
