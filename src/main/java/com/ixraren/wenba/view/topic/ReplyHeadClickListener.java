package com.ixraren.wenba.view.topic;

import android.view.View;
import android.view.View.OnClickListener;

class ReplyHeadClickListener implements OnClickListener {
    final ReplyHeadView owner;

    ReplyHeadClickListener(ReplyHeadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.replyData == null) {
            return;
        }
        if (owner.replyListener != null) {
            // answerId is passed as both ids, and the last argument is 0. Without a user the name
            // is null.
            owner.replyListener.onReply(owner.replyData.answerId, owner.replyData.answerId, owner.replyData.user == null ? null : owner.replyData.user.name, 0);
        }
    }
}
