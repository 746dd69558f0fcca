/*
 * Starts a reply to a child reply by passing its answerId, its replyId as a string, the author
 * name and 1 to the listener. replyData and its user must be bound first.
 */
package com.ixraren.wenba.view.topic;

import android.view.View;
import android.view.View.OnClickListener;

class ReplyChildClickListener implements OnClickListener {
    final ReplyChildView owner;

    ReplyChildClickListener(ReplyChildView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onReply(owner.replyData.answerId, owner.replyData.replyId + "", owner.replyData.user.name, 1);
        }
    }
}
