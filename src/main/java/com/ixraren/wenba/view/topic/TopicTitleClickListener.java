/*
 * Opens the author's profile when the topic header avatar is tapped. It acts only after a user is
 * bound and that user's userType is non-zero.
 */
package com.ixraren.wenba.view.topic;

import android.view.View;

import com.ixraren.xuetuan.util.IntentFactory;

class TopicTitleClickListener implements View.OnClickListener {
    final TopicTitleView view;

    TopicTitleClickListener(TopicTitleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.data != null && view.data.userType != 0) {
            IntentFactory.openUser(view.context, view.data.userType, view.data.id, view.data.name);
        }
    }
}
