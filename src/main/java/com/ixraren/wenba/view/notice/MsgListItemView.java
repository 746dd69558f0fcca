/*
 * Renders either a notification (NotifyItem) or one of the user's own answers (FeedCard) into the
 * same message-row layout. setTag dispatches on the type of the tag. Each branch records replyId,
 * and notifications also record notifyId; MsgItemClickListener reads both to open the topic detail
 * page. The click listener is attached in the constructor, so the row is clickable before any data
 * is bound.
 */
package com.ixraren.wenba.view.notice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixraren.wenba.model.FeedCard;
import com.ixraren.wenba.model.NotifyItem;
import com.ixraren.wenba.view.BaseItemView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.image.ImageLoader;
import com.ixraren.xuetuan.util.TextViewUtil;

public class MsgListItemView extends BaseItemView {

    public MsgListItemView(Context context) {
        super(context);
        setOnClickListener(new MsgItemClickListener(this, context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.wenba_msg_list_item_answer;
    }

    /**
     * Set only from NotifyItem.id. A value of 0 suppresses the notify_id extra on click. Binding a
     * FeedCard later does not reset it.
     */
    int notifyId;
    /**
     * Holds the actionId of the last bound item, which is sent as the id of the topic to open.
     */
    int replyId;

    @Override
    public void setTag(Object object) {
        super.setTag(object);
        if (object == null)
            return;
        // Tags of other types are ignored, and the previous text and ids stay in place.
        if (object instanceof NotifyItem) {
            setDataForNotice(object);
        } else if (object instanceof FeedCard) {
            setDataForAnswer(object);

        }
    }

    private void setDataForAnswer(Object object) {
        FeedCard answer = (FeedCard) object;
        // Types other than TYPE_PLAIN and TYPE_LINK change no text, but replyId is still updated
        // below.
        switch (answer.type) {
            case FeedCard.TYPE_PLAIN:
                viewFinder.setText(R.id.msg, "我 回复了话题");
                viewFinder.setText(R.id.title, answer.title);
                viewFinder.setVisibility(R.id.title, View.VISIBLE);
                viewFinder.setText(R.id.answer, answer.miniTitle);
                break;
            // A link reply puts the title into the message line and hides the separate title view.
            // The plain case therefore sets the title VISIBLE again, because a view last bound as
            // a link leaves it GONE.
            case FeedCard.TYPE_LINK:
                viewFinder.setText(R.id.msg, "我 回复了 " + answer.title);
                viewFinder.setVisibility(R.id.title, View.GONE);
                viewFinder.setText(R.id.answer, answer.miniTitle);
                break;
        }
        replyId = answer.actionId;
    }

    private void setDataForNotice(Object object) {
        NotifyItem item = (NotifyItem) object;
        notifyId = item.id;
        replyId = item.actionId;
        switch (item.type) {
            case NotifyItem.TYPE_ANSWER:
                viewFinder.setText(R.id.msg, item.sourceName + " 回答了该话题");
                viewFinder.setText(R.id.answer, item.miniTitle);
                break;
            case NotifyItem.TYPE_ANSWER_STAR:
                viewFinder.setText(R.id.msg, item.sourceName + " 赞同了你的回答");
                // With a nonzero star count, the answer line gets the follow icon and reads " 5
                // abc" for star 5 and miniTitle "abc". With zero, it is set through setText with
                // miniTitle alone.
                if (item.star != 0) {
                    TextViewUtil.setIconText((TextView) viewFinder.findView(R.id.answer), R.drawable.wenba_follow_icon, " " + item.star + "   " + item.miniTitle);
                } else {
                    viewFinder.setText(R.id.answer, item.miniTitle);
                }
                break;
            case NotifyItem.TYPE_TOPIC_FOLLOW:
                viewFinder.setText(R.id.msg, item.sourceName + " 关注你的话题");
                viewFinder.setText(R.id.answer, item.miniTitle);
                break;
            case NotifyItem.TYPE_ANSWER_COMMENT:
                viewFinder.setText(R.id.msg, item.sourceName + " 评论了你的回答");
                viewFinder.setText(R.id.answer, item.miniTitle);
                break;
            case NotifyItem.TYPE_FOLLOWED_TOPIC_ANSWER:
                viewFinder.setText(R.id.msg, item.sourceName + " 回答了你关注的话题");
                viewFinder.setText(R.id.answer, item.miniTitle);
                break;
            case NotifyItem.TYPE_TOPIC_STAR:
                viewFinder.setText(R.id.msg, item.sourceName + " 赞了你的话题");
                viewFinder.setText(R.id.answer, item.miniTitle);
                break;
        }

        // Unread notifications get the unread background color, and every other status gets white.
        // A row that was once unread therefore does not keep the unread color after being bound to
        // a read item.
        if (item.status == NotifyItem.STATUS_UNREAD) {
            viewFinder.setBackgroundResource(R.id.notice_layout, R.color.wenba_msg_unread_back);
        } else {
            viewFinder.setBackgroundResource(R.id.notice_layout, R.color.white);
        }
        viewFinder.setText(R.id.title, item.title);
        // images must be non-null here. When there are images, the first is shown with display
        // mode 0 and the count is written beside it, so 3 images show "3". With no images, the
        // whole image block is hidden.
        if (item.images.size() != 0) {
            viewFinder.findView(R.id.image_layout).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display((SimpleDraweeView) viewFinder.findView(R.id.image), 0, item.images.get(0));
            viewFinder.setText(R.id.image_num, item.images.size() + "");
        } else {
            viewFinder.findView(R.id.image_layout).setVisibility(View.GONE);
        }

    }
}
