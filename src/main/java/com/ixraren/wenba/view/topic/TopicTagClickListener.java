/*
 * Opens the forum behind a topic's tag row. When the row has data, it logs the topic-top event and
 * starts the intent IntentFactory builds for that forum.
 */
package com.ixraren.wenba.view.topic;

import android.view.View;

import com.ixraren.xuetuan.util.IntentFactory;
import com.ixraren.xuetuan.util.StatisticsHelper;

class TopicTagClickListener implements View.OnClickListener {
    final TopicTagView view;

    TopicTagClickListener(TopicTagView view) {
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        if (view.data != null) {
            StatisticsHelper.onEvent(view.context, "dian_wenba_topic_top_version42");
            // The forum's id is passed on together with the stype.
            view.context.startActivity(IntentFactory.newIntent(view.context, view.data.forum.id, view.data.stype));
        }
    }
}
