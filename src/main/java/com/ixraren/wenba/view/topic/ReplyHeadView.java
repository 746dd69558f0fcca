/*
 * Shows an answer's header with the author's avatar, name, time, like count and like state.
 * initViews wires three click targets: the avatar opens the author's page, the like button toggles
 * the like, and the whole row starts a reply to the answer. These listeners read replyData and the
 * two listener fields, so an AnswerDetail must be bound through setTag before clicks act. The like
 * listener writes back into replyData and redraws through setStarNum and setStarState.
 */
package com.ixraren.wenba.view.topic;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.ixraren.wenba.model.AnswerDetail;
import com.ixraren.wenba.view.BaseItemView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.image.ImageLoader;

public class ReplyHeadView extends BaseItemView {

    public interface ReplyStarListener {
        void onStarChanged(boolean isStar, String id);
    }

    public ReplyHeadView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wenba_topic_list_item_huifu_head;
    }

    /**
     * Either listener may be null. Without starListener a like still toggles on screen. Without
     * replyListener, clicking the row does nothing.
     */
    ReplyStarListener starListener;
    TopicListAdapter.OnReplyListener replyListener;

    public ReplyHeadView(Context context, ReplyStarListener starListener, TopicListAdapter.OnReplyListener replyListener) {
        this(context);
        this.starListener = starListener;
        this.replyListener = replyListener;
    }

    private ImageView avatar;

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        avatar = (ImageView) viewFinder.findView(R.id.iv_photo);
        avatar.setOnClickListener(new ReplyAvatarClickListener(this));
        viewFinder.setOnClickListener(R.id.btn_love, new ReplyLoveClickListener(this));
        setOnClickListener(new ReplyHeadClickListener(this));
    }

    AnswerDetail replyData;

    @Override
    public void setTag(Object o) {
        super.setTag(o);
        if (o == null)
            return;
        if (o instanceof AnswerDetail) {
            AnswerDetail reply = (AnswerDetail) o;
            // Binding the same instance again is skipped. The like listener changes replyData in
            // place, so it redraws the count and icon itself rather than relying on a rebind.
            if (reply == replyData)
                return;
            replyData = reply;
            // With a null user, the avatar and name are cleared.
            ImageLoader.getInstance().display(replyData.user != null ? replyData.user.photo : null, avatar);
            viewFinder.setText(R.id.tx_name, replyData.user != null ? replyData.user.name : "");
            viewFinder.setText(R.id.tx_time, replyData.ctime);
            setStarNum(replyData.star);
            setStarState(replyData.hasStar);
        }
    }


    protected void setStarNum(int star) {
        // A count of zero shows an empty label instead of "0".
        viewFinder.setText(R.id.tx_love_num, (star == 0) ? "" : String.valueOf(star));
    }


    final void setStarState(boolean hasStar) {
        viewFinder.setImage(R.id.iv_love, hasStar ? R.drawable.icon_wenba_reply_love_red : R.drawable.icon_wenba_reply_love);
        viewFinder.getTextView(R.id.tx_love_num).setTextColor(hasStar ? Color.parseColor("#ff90ad") : getResources().getColor(R.color.text_light_gray));
    }

    public void setReplyStarListener(ReplyStarListener listener) {
        this.starListener = listener;
    }
}
