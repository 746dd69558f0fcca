/*
 * Toggles the like on the bound answer. It flips hasStar and moves star up or down by one in the
 * shared AnswerDetail, redraws the header, then reports the new state and the answerId to
 * starListener.
 */
package com.ixraren.wenba.view.topic;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.util.IntentFactory;

class ReplyLoveClickListener implements OnClickListener {
    final ReplyHeadView owner;

    ReplyLoveClickListener(ReplyHeadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A user who is not logged in, or a header with nothing bound yet, is sent to the login
        // page instead.
        if (!(TupoApp.user.isLoggedIn()) || owner.replyData == null) {
            owner.context.startActivity(IntentFactory.loginIntent(owner.context, "问吧-话题详情"));
            return;
        }
        owner.replyData.hasStar = !owner.replyData.hasStar;
        if (owner.replyData.hasStar) {
            owner.replyData.star++;
        } else {
            owner.replyData.star--;
        }
        owner.setStarNum(owner.replyData.star);
        owner.setStarState(owner.replyData.hasStar);
        if (owner.starListener != null) {
            owner.starListener.onStarChanged(owner.replyData.hasStar, owner.replyData.answerId);
        }
    }
}
