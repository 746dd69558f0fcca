/*
 * Turns a ChannelPage or a CourseListBean into a flat list of ViewTags, one per row, and hands
 * each row widget its tag through setTag, which is how those widgets receive their data. loadItems
 * replaces the inherited items list and notifies the list. getView builds a widget for the row's
 * type only when no recycled view is given, so a recycled view must already be of the row's type.
 */
package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.bean.ChannelPage;
import com.ixraren.xuetuan.bean.home.ChannelItem;
import com.ixraren.xuetuan.bean.data.CourseListBean;
import com.ixraren.xuetuan.bean.data.SubTabData;
import com.ixraren.xuetuan.widget.card.ChannelCardView;
import com.ixraren.xuetuan.widget.home.HomeDividerView;
import com.ixraren.xuetuan.widget.home.HomeSubTabView;
import com.ixraren.xuetuan.widget.home.XuebaView;
import com.ixraren.xuetuan.widget.home.XuetuanView;

public class HomeFeedAdapter extends BaseListAdapter {
    /**
     * Row view types 0 to 4, also compared against ChannelItem.showType. Because they are constant
     * variables, they can serve as switch case labels.
     */
    private final int viewTypeXuetuan = 0;
    private final int viewTypeChannelCard = 1;
    private final int viewTypeXueba = 2;
    private final int viewTypeDivider = 3;
    private final int viewTypeSubTab = 4;

    public HomeFeedAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // One more than the highest type value, because the list expects view types from 0 up to
        // this count minus one.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case viewTypeXuetuan:
                    XuetuanView xuetuanView = new XuetuanView(context);
                    view = xuetuanView;
                    xuetuanView.setType(3);
                    break;
                case viewTypeChannelCard:
                    view = new ChannelCardView(context);
                    break;
                case viewTypeXueba:
                    XuebaView xuebaView = new XuebaView(context);
                    view = xuebaView;
                    xuebaView.setType(XuebaView.TYPE_RECOMMEND_LIST);
                    break;
                case viewTypeDivider:
                    view = new HomeDividerView(context);
                    break;
                case viewTypeSubTab:
                    view = new HomeSubTabView(context);
                    break;
                default:
                    break;
            }
        }
        view.setTag(items.get(position));
        return view;
    }

    @Override
    public void setData(Object data) {
        // setData never adds a sub-tab row.
        loadItems(data, null);
    }

    public void loadItems(Object data, SubTabData subTab) {
        // A null argument leaves the current rows in place and skips the notify. Any other type
        // not handled below clears the rows and notifies with an empty list.
        if (data != null) {
            items.clear();
            if (data instanceof ChannelPage) {
                ChannelPage page = (ChannelPage) data;

                // When a sub-tab is given, its row is always the first row.
                if (subTab != null) {
                    items.add(new ViewTag(viewTypeSubTab, subTab));
                }
                int itemCount = page.channels.size();
                for (int i = 0; i < itemCount; i++) {
                    ChannelItem channelItem = page.channels.get(i);
                    // Only showType 0 and 1 produce a content row, but every channel gets a
                    // divider. For example, showTypes 0, 7, 1 give Xuetuan, Divider, Divider,
                    // ChannelCard, Divider.
                    switch (channelItem.showType) {
                        case viewTypeXuetuan:
                            items.add(new ViewTag(viewTypeXuetuan, channelItem));
                            break;
                        case viewTypeChannelCard:
                            items.add(new ViewTag(viewTypeChannelCard, channelItem));
                            break;
                    }

                    items.add(new ViewTag(viewTypeDivider));
                }
            } else if (data instanceof CourseListBean) {
                CourseListBean courseListBean = (CourseListBean) data;
                if (courseListBean.courses != null) {
                    int itemCount = courseListBean.courses.size();
                    for (int i = 0; i < itemCount; i++) {
                        items.add(new ViewTag(viewTypeXueba, courseListBean.courses.get(i)));
                        // Dividers go only between courses, so three courses give course, divider,
                        // course, divider, course.
                        if (i != itemCount - 1) {
                            items.add(new ViewTag(viewTypeDivider));
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }
}
