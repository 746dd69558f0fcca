/*
 * Shows a topic's forum tag, with its name and icon, from a NoticeRef passed through setTag, and
 * opens that forum when tapped.
 */
package com.ixraren.wenba.view.topic;

import android.content.Context;

import com.ixraren.wenba.view.BaseItemView;
import com.ixraren.wenba.view.data.NoticeRef;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.image.ImageLoader;

/**
 * 话题标签
 */
public class TopicTagView extends BaseItemView {
    NoticeRef data;

    public TopicTagView(Context context) {
        super(context);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        // The whole row is the tap target. Its listener reads data, so taps before binding do
        // nothing.
        setOnClickListener(new TopicTagClickListener(this));
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        if (tag != null && tag instanceof NoticeRef) {
            NoticeRef item = (NoticeRef) tag;
            // Rebinds only when the new NoticeRef is not equal to the one shown, which skips
            // repeat loads for the same item. Null and other tag types are ignored.
            if(!item.equals(data)) {
                data = item;
                viewFinder.setText(R.id.wenba_name, data.forum.name);
                ImageLoader.getInstance().display(data.forum.icon, viewFinder.getImageView(R.id.tag_photo));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.wenba_topic_list_item_tag;
    }
}
