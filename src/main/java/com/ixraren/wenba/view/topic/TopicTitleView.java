/*
 * Shows a topic header from a TopicDetail passed through setTag: the author's avatar, name and
 * school, the topic's creation time and its title. Tapping the avatar opens the author's profile.
 */
package com.ixraren.wenba.view.topic;

import android.content.Context;
import android.view.View;

import com.ixraren.wenba.model.TopicDetail;
import com.ixraren.wenba.model.User;
import com.ixraren.wenba.view.BaseItemView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.image.ImageLoader;

public class TopicTitleView extends BaseItemView {
    User data;

    public TopicTitleView(Context context) {
        super(context);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        // Only the avatar is clickable. Its listener reads data, so it does nothing before
        // binding.
        viewFinder.findView(R.id.photo).setOnClickListener(new TopicTitleClickListener(this));
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        if (tag != null && tag instanceof TopicDetail) {
            TopicDetail item = (TopicDetail) tag;
            User user = item.user;
            // Views are rebound only when the topic's user is not equal to the user already shown.
            if (!user.equals(data)) {
                data = user;
                ImageLoader.getInstance().display(data.photo, viewFinder.getImageView(R.id.photo));
                viewFinder.setText(R.id.name, data.name);
                viewFinder.setText(R.id.school, data.school);
                viewFinder.setText(R.id.time, item.topic.ctime);
                // For userType 0, the school is hidden with INVISIBLE rather than GONE, so it
                // keeps its space in the layout.
                viewFinder.setVisibility(R.id.school, (data.userType != 0) ? View.VISIBLE : View.INVISIBLE);
                viewFinder.setText(R.id.title, item.topic.title);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.wenba_topic_list_item_title;
    }
}
