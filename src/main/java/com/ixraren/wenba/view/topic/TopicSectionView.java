/*
 * Shows a comment count in parentheses. An Integer tag of 12 sets comment_num to "(12)", and tags
 * of any other type change nothing.
 */
package com.ixraren.wenba.view.topic;

import android.content.Context;

import com.ixraren.wenba.view.BaseItemView;
import com.ixraren.xuetuan.R;

public class TopicSectionView extends BaseItemView {

    public TopicSectionView(Context context) {
        super(context);
    }


    @Override
    public void setTag(Object o) {
        super.setTag(o);
        if (o == null)
            return;
        if (o instanceof Integer) {
            viewFinder.setText(R.id.comment_num, "(" + o + ")");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.wenba_topic_list_item_section;
    }
}
