/*
 * Opens the topic detail page for a title row after logging a statistics event. The intent carries
 * the topic id as a string and the adapter's stat type. It is started through the adapter's intent
 * handler when one is set, otherwise through the adapter's context.
 */
package com.ixraren.wenba.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.wenba.activity.WenbaTopicDetailActivity;
import com.ixraren.wenba.model.Topic;
import com.ixraren.xuetuan.util.StatisticsHelper;

class TopicTitleClickListener implements View.OnClickListener {

    final WenbaReplyAdapter adapter;
    private final Topic item;

    TopicTitleClickListener(WenbaReplyAdapter wenbaReplyAdapter, Topic topic) {
        adapter = wenbaReplyAdapter;
        item = topic;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.onEvent(adapter.context, "dian_wenba_reply_title_version42");
        Intent intent =
                new Intent(adapter.context,
                        WenbaTopicDetailActivity.class);
        intent.putExtra("id", String.valueOf(item.id));
        intent.putExtra("stype", adapter.statType);
        if (adapter.intentHandler != null) {
            adapter.intentHandler.startActivity(intent);
        } else {
            adapter.context.startActivity(intent);
        }
    }
}
