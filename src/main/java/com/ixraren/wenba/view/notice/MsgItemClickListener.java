/*
 * Opens WenbaTopicDetailActivity for the reply shown in a MsgListItemView. It passes replyId as
 * the "id" extra, and also passes notifyId as "notify_id" when that value is nonzero.
 */
package com.ixraren.wenba.view.notice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixraren.wenba.activity.WenbaTopicDetailActivity;

class MsgItemClickListener implements OnClickListener {
    final MsgListItemView owner;

    MsgItemClickListener(MsgListItemView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    private final Context context;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, WenbaTopicDetailActivity.class);
        intent.putExtra("id", String.valueOf(owner.replyId));
        // notifyId is 0 for a row that was never bound to a NotifyItem, so such rows open without
        // the notify_id extra.
        if (owner.notifyId != 0)
            intent.putExtra("notify_id", String.valueOf(owner.notifyId));
        context.startActivity(intent);
    }
}
