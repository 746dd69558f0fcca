package com.ixraren.wenba.view.topic;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixraren.xuetuan.util.IntentFactory;

class ReplyAvatarClickListener implements OnClickListener {
    final ReplyHeadView owner;

    ReplyAvatarClickListener(ReplyHeadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens until an answer with a user is bound, and users with userType 0 open no
        // page.
        if (owner.replyData == null || owner.replyData.user == null || owner.replyData.user.userType == 0) {
            return;
        }
        IntentFactory.openUser(owner.context, owner.replyData.user.userType, owner.replyData.user.id, owner.replyData.user.name);
    }
}
