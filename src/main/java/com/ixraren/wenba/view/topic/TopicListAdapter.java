/*
 * Flattens one AnswerDetail into typed ViewTag rows and builds one view per row type. setData
 * stores the answer and calls build with the comments folded; build refills items and notifies
 * observers. A MoreView's toggle goes through the shared ReplyHolder, whose setExpanded rebuilds
 * with the chosen fold. Star taps reach starListener from the head row, and replyListener is
 * shared by the head row and the comment rows.
 */
package com.ixraren.wenba.view.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.ViewTag;
import com.ixraren.wenba.model.AnswerDetail;
import com.ixraren.wenba.view.data.ImageTextData;
import com.ixraren.xuetuan.adapter.BaseListAdapter;
import com.ixraren.xuetuan.text.ContentSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one answer on a topic's page: its head (author, time, star), its text and pictures,
 * then its comments, folded to the first few with a toggle when there are more.
 */
public class TopicListAdapter extends BaseListAdapter<AnswerDetail> {

    /** A tap on an answer (type 0, replyId is the answer's id) or on one of its comments (type 1). */
    public interface OnReplyListener {
        void onReply(String answerId, String replyId, String name, int type);
    }

    /** Comments shown while an answer's comments are folded. */
    static final int FOLDED_COUNT = 3;
    /**
     * Row type codes run from 0 to 5; getView's switch and the 6 in getViewTypeCount both rely on
     * that range.
     */
    private final int typeHead = 0;
    private final int typeText = 1;
    private final int typeImage = 2;
    private final int typeDivider = 3;
    private final int typeChild = 4;
    private final int typeMore = 5;
    private final ReplyHeadView.ReplyStarListener starListener;
    private final OnReplyListener replyListener;
    /**
     * One holder is shared by every MoreView this adapter creates, so any toggle acts on the
     * current answer.
     */
    private final ReplyHolder holder = new ReplyHolder();
    private AnswerDetail answer;

    public TopicListAdapter(Context context, ReplyHeadView.ReplyStarListener starListener, OnReplyListener replyListener) {
        super(context);
        this.starListener = starListener;
        this.replyListener = replyListener;
    }

    @Override
    public void setData(AnswerDetail answer) {
        this.answer = answer;
        // A newly set answer always starts with its comments folded.
        build(false);
    }

    private void build(boolean expanded) {
        // Clearing first makes every rebuild replace the rows instead of appending to them.
        items.clear();
        items.add(new ViewTag(typeHead, answer));
        ArrayList<String> images = new ArrayList<String>();
        if (answer.parsedContent != null) {
            for (ContentSegment cp : answer.parsedContent) {
                if (cp.type == ContentSegment.Type.TYPE_TEXT) {
                    items.add(new ViewTag(typeText, cp.text));
                } else {
                    // Every picture row gets the same images list, and each URL is appended after
                    // its row is made, so the list holds inline pictures first, then
                    // answer.images.
                    items.add(new ViewTag(typeImage, new ImageTextData(images, cp.text)));
                    images.add(cp.text.toString());
                }
            }
        }
        if (answer.images != null) {
            for (String url : answer.images) {
                items.add(new ViewTag(typeImage, new ImageTextData(images, url)));
                images.add(url);
            }
        }
        // Null replies count as none, so no divider is added.
        int count = answer.replies == null ? 0 : answer.replies.size();
        if (count > 0) {
            items.add(new ViewTag(typeDivider));
            // When folded, only the first FOLDED_COUNT comments are kept: with 5 comments, rows 0,
            // 1 and 2 then the toggle. When expanded, all 5 then the toggle.
            for (int i = 0; i < count && (expanded || i < FOLDED_COUNT); i++) {
                items.add(new ViewTag(typeChild, answer.replies.get(i)));
            }
            // The toggle appears only above FOLDED_COUNT; exactly 3 comments shows all of them
            // with no toggle.
            if (count > FOLDED_COUNT) {
                // The index is read before the add, so it is the toggle row's own position.
                holder.index = items.size();
                // The tag's data is the current expanded flag, which the MoreView receives through
                // setTag.
                items.add(new ViewTag(typeMore, expanded));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewTag tag = items.get(position);
        if (view == null) {
            switch (tag.type) {
                case typeHead:
                    view = new ReplyHeadView(context, starListener, replyListener);
                    break;
                case typeText:
                    view = new TopicContentView(context, 15);
                    break;
                case typeImage:
                    view = new TopicImageView(context);
                    break;
                case typeDivider:
                    view = new ReplyDividerView(context);
                    break;
                case typeChild:
                    view = new ReplyChildView(context, replyListener);
                    break;
                default:
                    // The default case covers typeMore, the only remaining code.
                    view = new MoreView(context, new ReplyMoreToggleListener(holder));
                    break;
            }
        }
        // The row view gets the tag's data, not the ViewTag itself, and shows it from setTag.
        view.setTag(tag.data);
        return view;
    }

    /** The fold of the answer's comments: index is the toggle's row. */
    class ReplyHolder {
        int index;

        void setExpanded(int index, boolean expand) {
            // Ignores a stale index, for example after a rebuild moved or dropped the toggle row.
            if (index < items.size() && items.get(index).type == typeMore) {
                build(expand);
            }
        }
    }
}
