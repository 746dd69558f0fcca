package com.ixraren.wenba.view.topic;

import android.content.Context;
import android.database.DataSetObserver;
import android.widget.LinearLayout;

import com.ixraren.wenba.model.AnswerDetail;

/**
 * One answer on a topic's page, laid out from the rows of a TopicListAdapter. A star tap goes to
 * the star listener, a tap on the answer or a comment to the vote listener.
 */
public class TopicActionView extends LinearLayout {

    public interface VoteListener extends TopicListAdapter.OnReplyListener {
    }

    private final TopicListAdapter adapter;

    public TopicActionView(Context context, ReplyHeadView.ReplyStarListener starListener, VoteListener voteListener) {
        super(context);
        setOrientation(VERTICAL);
        adapter = new TopicListAdapter(context, starListener, voteListener);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                removeAllViews();
                for (int i = 0; i < adapter.getCount(); i++) {
                    addView(adapter.getView(i, null, TopicActionView.this));
                }
            }
        });
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        if (tag instanceof AnswerDetail) {
            adapter.setData((AnswerDetail) tag);
        }
    }
}
