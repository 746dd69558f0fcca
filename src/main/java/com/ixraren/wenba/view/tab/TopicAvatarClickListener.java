/*
 * Opens the profile of a topic row's author when the avatar is tapped. It acts only once the row
 * has data and the author's userType is non-zero.
 */
package com.ixraren.wenba.view.tab;

import android.view.View;

import com.ixraren.xuetuan.util.IntentFactory;

class TopicAvatarClickListener implements View.OnClickListener {
    final TopicItemView view;

    TopicAvatarClickListener(TopicItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.data != null && view.data.user.userType != 0) {
            IntentFactory.openUser(view.context, view.data.user.userType, view.data.user.id, view.data.user.name);
        }
    }
}
