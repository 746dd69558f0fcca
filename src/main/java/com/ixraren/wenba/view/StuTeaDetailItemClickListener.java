/*
 * Opens the topic detail page for the FeedUpdate currently bound to a StuTeaDetailItemView when
 * the row is clicked. A click before any item is bound does nothing.
 */
package com.ixraren.wenba.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixraren.xuetuan.util.IntentFactory;

class StuTeaDetailItemClickListener implements OnClickListener {


    final StuTeaDetailItemView owner;

    StuTeaDetailItemClickListener(StuTeaDetailItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.currentItem != null) {
            owner.context.startActivity(IntentFactory.createTopicDetailIntent(owner.context, owner.currentItem.actionId + ""));
        }
    }
}
