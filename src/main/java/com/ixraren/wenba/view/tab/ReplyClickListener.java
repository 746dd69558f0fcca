/*
 * Opens the reply detail screen for a reply row's topic when its card is tapped, and does nothing
 * until the row has data.
 */
package com.ixraren.wenba.view.tab;

import android.content.Intent;
import android.view.View;

import com.ixraren.wenba.activity.WenbaReplyDetailActivity;
import com.ixraren.xuetuan.util.StatisticsHelper;

class ReplyClickListener implements View.OnClickListener {
    final ReplyItemView view;

    ReplyClickListener(ReplyItemView view) {
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        if (view.data != null) {
            // The card statistics event is logged only for rows whose type was set to TYPE_REPLY.
            if (view.type == ReplyItemView.TYPE_REPLY) {
                StatisticsHelper.onEvent(view.context, "home_tiezi_card");
            }
            Intent intent = new Intent(view.context, WenbaReplyDetailActivity.class);
            // The topic id is sent as a String extra, along with the row's stype.
            intent.putExtra("id", String.valueOf(view.data.topic.id));
            intent.putExtra("stype", view.stype);
            // A TabSelector set on the row takes the start request; without one, the row's own
            // context starts the activity.
            if (view.listener != null) {
                view.listener.startActivity(intent);
            } else {
                view.context.startActivity(intent);
            }
        }
    }
}
