/*
 * Opens the profile of a reply's author when the avatar is tapped, using the adapter's context;
 * authors whose user type is 0 are not opened.
 */
package com.ixraren.wenba.adapter;

import android.view.View;

import com.ixraren.wenba.model.ReplyInfo;
import com.ixraren.xuetuan.util.IntentFactory;

class AvatarClickListener implements View.OnClickListener {

    final WenbaReplyAdapter adapter;
    private final ReplyInfo item;

    AvatarClickListener(WenbaReplyAdapter wenbaReplyAdapter, ReplyInfo reply) {
        adapter = wenbaReplyAdapter;
        item = reply;
    }

    @Override
    public void onClick(View v) {
        if (item.user.userType != 0) {
            IntentFactory.openUser(adapter.context, item.user.userType, item.user.id, item.user.name);
        }
    }
}
