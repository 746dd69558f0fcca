/*
 * Backs the home quality list. setData turns a QualityListBean into a sub-tab header row, one row
 * per item with dividers between them, and a closing more row. getView builds or reuses a widget
 * per row type, attaches the row's ViewTag, and pushes the stored subject onto each item row every
 * time it is drawn.
 */
package com.ixraren.xuetuan.home.tab.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.bean.home.HomeListItemBean;
import com.ixraren.xuetuan.bean.home.MoreItemBean;
import com.ixraren.xuetuan.bean.home.QualityListBean;
import com.ixraren.xuetuan.home.tab.BaseHomeListAdapter;
import com.ixraren.xuetuan.widget.home.HomeDividerView;
import com.ixraren.xuetuan.widget.home.HomeListMoreView;
import com.ixraren.xuetuan.widget.home.HomeSubTabView;
import com.ixraren.xuetuan.widget.home.XuetuanView;

public class QualityListAdapter extends BaseHomeListAdapter<HomeListItemBean> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_DIVIDER = 1;

    private static final int TYPE_MORE = 2;
    private static final int TYPE_SUB_TAB = 3;

    private static final int TYPE_COUNT = 4;

    private OnClickListener moreListener;
    private String subject;

    public QualityListAdapter(Context context, OnClickListener moreListener) {
        super(context);
        this.moreListener = moreListener;
    }

    /**
     * There are four view types, 0 to 3. TYPE_COUNT is the count, not a type.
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
                case TYPE_ITEM:
                    // Item rows are a XuetuanView left at whatever type it has by default; no
                    // setType call is made, unlike in SubjectListAdapter.
                    view = new XuetuanView(context);
                    break;
                case TYPE_DIVIDER:
                    view = new HomeDividerView(context);
                    break;
                case TYPE_MORE:
                    view = new HomeListMoreView(context);
                    break;
                case TYPE_SUB_TAB:
                    view = new HomeSubTabView(context);
                    break;
            }
        }
        // The subject is reapplied on every bind, so recycled item rows show the subject last
        // passed to setSubject.
        if (type == TYPE_ITEM) {
            ((XuetuanView) view).setSubject(subject);
        }
        view.setTag(items.get(position));
        return view;
    }

    @Override
    public void setData(HomeListItemBean listBean) {
        // A null listBean returns without touching items or notifying, so the previous rows stay
        // on screen.
        if (listBean != null) {
            items.clear();
            items.add(new ViewTag(TYPE_SUB_TAB, header));
            QualityListBean qualityListBean = (QualityListBean) listBean;
            if (qualityListBean != null && qualityListBean.items != null) {
                int size = qualityListBean.items.size();
                for (int i = 0; i < size; i++) {
                    items.add(new ViewTag(TYPE_ITEM, qualityListBean.items.get(i)));
                    // Dividers go only between items. For example, two items give header, i0,
                    // divider, i1, more: five rows.
                    if (i != size - 1) {
                        items.add(new ViewTag(TYPE_DIVIDER));
                    }
                }
            }
            // Because the header was just added, this is true on every non-null call, so the more
            // row appears even when items is null or empty.
            if (items.size() > 0) {
                items.add(new ViewTag(TYPE_MORE, new MoreItemBean(moreListener, listBean.moreLink)));
            }
            notifyDataSetChanged();
        }
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
