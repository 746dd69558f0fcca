/*
 * Opens the topic detail screen for the TopicItemView this listener was made for. It reads that
 * view's data, type, stype and listener at click time rather than copying them when the listener
 * is created.
 */
package com.ixraren.wenba.view.tab;

import android.content.Intent;
import android.view.View;

import com.ixraren.wenba.activity.WenbaTopicDetailActivity;
import com.ixraren.xuetuan.util.StatisticsHelper;

class TopicCardClickListener implements View.OnClickListener {
    final TopicItemView owner;

    TopicCardClickListener(TopicItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // With no data bound yet, a click does nothing.
        if (owner.data != null) {
            // Only topic-type cards log the home_tiezi_card event; other types open the detail
            // screen without logging it.
            if (owner.type == TopicItemView.TYPE_TOPIC) {
                StatisticsHelper.onEvent(owner.context, "home_tiezi_card");
            }
            Intent intent = new Intent(owner.context, WenbaTopicDetailActivity.class);
            intent.putExtra("id", String.valueOf(owner.data.topic.id));
            intent.putExtra("stype", owner.stype);
            if (owner.listener != null) {
                owner.listener.startActivity(intent);
            } else {
                owner.context.startActivity(intent);
            }
        }
    }
}
