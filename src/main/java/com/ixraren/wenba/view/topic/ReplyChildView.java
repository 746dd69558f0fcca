/*
 * Shows one nested reply as "name:@mention  content", with the name and mention part colored blue.
 * Clicking the line hands the reply's ids and author to the OnReplyListener.
 */
package com.ixraren.wenba.view.topic;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.ixraren.wenba.model.AnswerDetail.AnswerReply;
import com.ixraren.wenba.view.BaseItemView;
import com.ixraren.xuetuan.R;

public class ReplyChildView extends BaseItemView {


    public ReplyChildView(Context context) {
        super(context);
    }

    /**
     * Null when the view is built with the one-argument constructor, and in that case clicks do
     * nothing.
     */
    TopicListAdapter.OnReplyListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.wenba_topic_list_item_huifu_child;
    }


    public ReplyChildView(Context context, TopicListAdapter.OnReplyListener listener) {
        this(context);
        this.listener = listener;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        setOnClickListener(new ReplyChildClickListener(this));
    }

    AnswerReply replyData;

    @Override
    public void setTag(Object o) {
        super.setTag(o);
        if (o == null)
            return;
        if (o instanceof AnswerReply) {
            AnswerReply temp = (AnswerReply) o;
            // Binding a reply equal to the current one is skipped.
            if (temp.equals(replyData))
                return;
            replyData = temp;
            StringBuilder b = new StringBuilder(replyData.user.name + ":@" + replyData.mention.name);
            // differ marks where the colored prefix ends. For user "ab" and mention "cd", "ab:@cd"
            // gives 6, so characters 0 to 5 are blue while the two spaces and the content keep the
            // default color.
            int differ = b.length();
            b.append("  " + replyData.content);

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(b);
            spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_wenba_blue)), 0, differ, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            viewFinder.setText(R.id.content, spanBuilder);
        }
    }
}
