package com.ixraren.wenba.view.topic;

import android.content.Context;
import android.view.View;

import com.ixraren.wenba.model.TopicDetail;
import com.ixraren.wenba.model.User;
import com.ixraren.wenba.view.BaseItemView;
import com.ixraren.xuetuan.AppResources;
import com.ixraren.xuetuan.image.ImageLoader;

public class TopicTitleView extends BaseItemView {
    /**
     * User last bound. It is null until a TopicDetail tag arrives, and TopicTitleClickListener
     * reads it.
     */
    User data;

    public TopicTitleView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // Only the avatar is clickable, not the whole row.
        viewHolder.getView(AppResources.ResourceId.photo).setOnClickListener(new TopicTitleClickListener(this));
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        if (tag != null && tag instanceof TopicDetail) {
            TopicDetail item = (TopicDetail) tag;
            User user = item.user;
            // item.user must be non-null here. Views are refreshed only when this user differs
            // from the last bound one.
            if (!user.equals(data)) {
                data = user;
                ImageLoader.getInstance().display(data.photo, viewHolder.getImageView(AppResources.ResourceId.photo));
                viewHolder.setText(AppResources.ResourceId.name, data.name);
                viewHolder.setText(AppResources.ResourceId.school, data.school);
                viewHolder.setText(AppResources.ResourceId.time, item.topic.time);
                // INVISIBLE keeps the school line's space in the layout. Users with userType 0
                // have it hidden.
                viewHolder.setVisibility(AppResources.ResourceId.school, (data.userType != 0) ? View.VISIBLE : View.INVISIBLE);
                viewHolder.setText(AppResources.ResourceId.title, item.topic.title);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return AppResources.ResourceLayout.wenba_topic_list_item_title;
    }
}
