/*
 * Flattens a DiscoverData into one list of typed rows for the home screen. setData adds each
 * non-empty section in a fixed order: a grid header, then hot activities, featured posts,
 * recommended channels and recommended users, each section after the first opening with a title
 * row. getView creates the widget for a row's type when there is nothing to reuse, then binds it
 * by setting the row's item as its tag. Because the list holds every row type, setData must run
 * before rows can be bound.
 */
package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.ViewTag;
import com.base.util.Screen;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.DiscoverData;
import com.ixraren.xuetuan.bean.home.ChannelItem;
import com.ixraren.xuetuan.bean.home.SectionTitleData;
import com.ixraren.xuetuan.bean.home.XuebaData;
import com.ixraren.wenba.model.FeedItem;
import com.ixraren.wenba.view.tab.ReplyItemView;
import com.ixraren.wenba.view.tab.TopicItemView;
import com.ixraren.xuetuan.listener.TabSelector;
import com.ixraren.xuetuan.widget.card.ChannelCardView;
import com.ixraren.xuetuan.widget.home.HomeDividerView;
import com.ixraren.xuetuan.widget.home.HomeGridView;
import com.ixraren.xuetuan.widget.home.PlaceholderView;
import com.ixraren.xuetuan.widget.home.RecommendView;
import com.ixraren.xuetuan.widget.home.SectionTitleView;
import com.ixraren.xuetuan.widget.home.XuebaView;
import com.ixraren.xuetuan.widget.home.XuetuanView;

public class HomeSectionAdapter extends BaseListAdapter<DiscoverData> {

	public static final int TYPE_HOME_HEADER = 0;
	public static final int TYPE_ACTIVITY_ITEM = 1;
	public static final int TYPE_POST_TAB = 2;
	public static final int TYPE_POST_ITEM = 3;
	public static final int TYPE_TUTOR_ITEM = 4;
	public static final int TYPE_TUTOR_WIDE = 5;
	public static final int TYPE_COURSE_ITEM = 6;
	public static final int TYPE_SECTION_HEADER = 7;
	public static final int TYPE_DIVIDER = 8;
	public static final int TYPE_PLACEHOLDER = 9;
	// type count
	private final int maxViewTypes = 10;
	private TabSelector postActionListener;
	private TabSelector tabActionListener;

	public HomeSectionAdapter(Context context, TabSelector postActionListener,
			TabSelector tabActionListener) {
		super(context);
		this.postActionListener = postActionListener;
		this.tabActionListener = tabActionListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (null == view) {
			switch (getItemViewType(position)) {
			case TYPE_HOME_HEADER:
				view = new HomeGridView(context);
				break;
			case TYPE_ACTIVITY_ITEM:
				view = new RecommendView(context);
				break;
			case TYPE_POST_TAB:
				// Post tab and post item rows get the listener matching their kind,
				// tabActionListener or postActionListener respectively.
				view = new ReplyItemView(context, tabActionListener, 0);
				((ReplyItemView)view).setType(1);
				break;
			case TYPE_POST_ITEM:
				view = new TopicItemView(context, postActionListener, 0);
				((TopicItemView)view).setType(1);
				break;
			case TYPE_TUTOR_ITEM:
				view = new XuetuanView(context);
				((XuetuanView)view).setType(2);
				break;
			case TYPE_TUTOR_WIDE:
				view = new ChannelCardView(context);
				break;
			case TYPE_COURSE_ITEM:
				view = new XuebaView(context);
				((XuebaView)view).setType(XuebaView.TYPE_HOME_RECOMMEND);
				break;
			case TYPE_SECTION_HEADER:
				view = new SectionTitleView(context);
				break;
			case TYPE_DIVIDER:
				view = new HomeDividerView(context);
				break;
			case TYPE_PLACEHOLDER:
				// Spacer rows are 25 dp high.
				view = new PlaceholderView(context, Screen.dp2px(25));
				break;
			}
		}
		// getItem returns the row's entry from setData, and the view reads it from its tag.
		view.setTag(getItem(position));
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return maxViewTypes;
	}

	@Override
	public void setData(DiscoverData data) {
		// A null DiscoverData is ignored. Otherwise items, activities, feedList, channels and
		// xuebaList must all be non-null, since size is called on each.
		if (null != data) {
			items.clear();
			// 添加顶部栏目
			if(data.items.size()>0){
				items.add(new ViewTag(TYPE_HOME_HEADER, data.items));
				items.add(new ViewTag(TYPE_DIVIDER));
			}
			//添加热门活动
			if (data.activities.size() > 0) {
				items.add(new ViewTag(
						TYPE_SECTION_HEADER,
						new SectionTitleData("热门活动", R.drawable.icon_home_section_activity, 3, false)));
				// Only the first activity is shown, however many there are.
				items.add(new ViewTag(TYPE_ACTIVITY_ITEM, data.activities.get(0)));
				items.add(new ViewTag(TYPE_DIVIDER));
			}
			// 添加精选帖子
			if(data.feedList.size() > 0){
				items.add(new ViewTag(
						TYPE_SECTION_HEADER,
						new SectionTitleData("精选帖子", R.drawable.icon_home_section_tiezi, 0, false)));
				// Each post gets a placeholder row before it. A topic of type 0 becomes a post
				// item and any other type becomes a post tab, so 3 posts add 1 + 6 + 1 = 8 rows
				// counting title and divider.
				for (int i = 0, count = data.feedList.size(); i < count; i++) {
					FeedItem item = data.feedList.get(i);
					items.add(new ViewTag(TYPE_PLACEHOLDER));
					items.add(new ViewTag(
							item.topic.type == 0 ? TYPE_POST_ITEM
									: TYPE_POST_TAB, item));
				}
				// 添加分割线
				items.add(new ViewTag(TYPE_DIVIDER));
			}
			
			// 添加推荐学团
			if(data.channels.size() > 0){
				items.add(new ViewTag(
						TYPE_SECTION_HEADER,
						new SectionTitleData("推荐学团", R.drawable.icon_find_search_xuetuan, 1, true)));
				
				for(int i=0, count=data.channels.size(); i< count; i++){
					final ChannelItem channel = data.channels.get(i);
					items.add(new ViewTag(TYPE_PLACEHOLDER));
					// A showType of 0 makes a narrow card and 1 a wide card; any other value adds
					// only the placeholder.
					switch(channel.showType){
					case 0:
						items.add(new ViewTag(TYPE_TUTOR_ITEM, channel));
						break;
					case 1:
						items.add(new ViewTag(TYPE_TUTOR_WIDE, channel));
						break;
					}
				}
				items.add(new ViewTag(TYPE_DIVIDER));
			}
			// 推荐学霸
			if(data.xuebaList.size()>0){
				// Unlike the sections above, this one adds no divider of its own and relies on the
				// closing divider below.
				items.add(new ViewTag(
						TYPE_SECTION_HEADER,
						new SectionTitleData("推荐学霸", R.drawable.icon_home_section_xuetuan, 2, true)));
				// 展示列表
				for(int i=0, count=data.xuebaList.size(); i< count; i++){
					final XuebaData xueba = data.xuebaList.get(i);
					items.add(new ViewTag(TYPE_PLACEHOLDER));
					items.add(new ViewTag(TYPE_COURSE_ITEM, xueba));
				}
			}
			
			// The closing divider is always added, even when every section is empty. With a
			// non-empty grid, two activities, three posts and nothing else, the list has 2 + 3 + 8
			// + 1 = 14 rows.
			items.add(new ViewTag(TYPE_DIVIDER, 36));
			notifyDataSetChanged();
		}
	}

}
