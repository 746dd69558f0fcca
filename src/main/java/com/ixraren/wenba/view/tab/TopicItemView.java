/*
 * Shows one topic feed row: avatar and name, forum tag, title, emoji body, an image thumbnail with
 * its count, and view, reply and star counts. Binding happens in setTag from a FeedItem inside a
 * ViewTag, and the click listeners built in initViews read data, context and the other package
 * fields when tapped. While the row is attached, a global layout listener limits the body to one
 * or two lines depending on how far the title wraps. The body's line limit is therefore settled
 * only after a layout pass.
 */
package com.ixraren.wenba.view.tab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.adapter.ViewTag;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixraren.wenba.model.FeedItem;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.image.ImageLoader;
import com.ixraren.xuetuan.listener.TabSelector;
import com.ixraren.xuetuan.util.DrawableUtil;
import com.ixraren.xuetuan.util.EmojiTable;
import com.ixraren.xuetuan.util.MessageUtil;

public class TopicItemView extends FrameLayout {
    /**
     * Last bound FeedItem. It is null until a FeedItem payload arrives, and the listeners do
     * nothing while it is null.
     */
    FeedItem data;
    Context context;
    int stype;
    int type;
    public static final int TYPE_TOPIC = 1;
    private TextView tagView;
    private TextView nameView;
    /**
     * These two views are package-visible so TopicLayoutListener can read the title's line count
     * and set the body's max lines.
     */
    TextView titleView;
    TextView contentView;

    private ImageView contentImageView;
    private RelativeLayout picsLayout;
    private RelativeLayout bgLayout;
    private TextView numsView;
    private TextView loveView;
    private TextView eyeView;
    private TextView replyView;
    private ImageView photoView;
    /**
     * When set, it is passed along for starting screens; the shown listeners start activities
     * through context.
     */
    TabSelector listener;
    private TopicLayoutListener layoutListener;

    public void setType(int type) {
        this.type = type;
    }

    public void setActivityStartListener(TabSelector listener) {
        this.listener = listener;
    }

    public TopicItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TopicItemView(Context context, TabSelector listener, int stype) {
        this(context);
        this.listener = listener;
        this.stype = stype;
    }

    private void initViews() {
        inflate(context, R.layout.wenba_list_item_topic, this);
        photoView = (ImageView) findViewById(R.id.photo);
        contentImageView = (ImageView) findViewById(R.id.content_image);
        nameView = (TextView) findViewById(R.id.tv_name);
        replyView = (TextView) findViewById(R.id.tv_reply);
        eyeView = (TextView) findViewById(R.id.tv_eye);
        loveView = (TextView) findViewById(R.id.tv_love);
        numsView = (TextView) findViewById(R.id.tv_nums);
        titleView = (TextView) findViewById(R.id.title);
        tagView = (TextView) findViewById(R.id.tv_tag);
        contentView = (TextView) findViewById(R.id.content);

        picsLayout = (RelativeLayout) findViewById(R.id.rl_pics);
        bgLayout = (RelativeLayout) findViewById(R.id.rl_bg);

        bgLayout.setBackgroundDrawable(DrawableUtil.createSelector(R.color.white, R.color.list_item_back_select_solid, null));

        // After each layout while the row is attached, the listener trims the body according to
        // the title's line count.
        layoutListener = new TopicLayoutListener(this);
        photoView.setOnClickListener(new TopicAvatarClickListener(this));
        contentImageView.setOnClickListener(new TopicGalleryClickListener(this));
        bgLayout.setOnClickListener(new TopicCardClickListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered on each attach, so a recycled row that is attached again
        // keeps trimming its body.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super runs, while the view is still attached, so it comes off the same
        // observer it was added to.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // Binding follows every setTag call, so an adapter fills the row by setting a ViewTag as
        // its tag.
        setData(tag);
    }

    private void setData(Object tag) {
        if (tag instanceof ViewTag) {
            ViewTag p = (ViewTag) tag;
            try {
                // A payload that is not a FeedItem throws here and returns, keeping the previous
                // data and views.
                data = (FeedItem) p.data;
            } catch (Exception e) {
                return;
            }
            if (data != null) {
                ImageLoader.getInstance().display(data.user.photo, photoView);
                nameView.setText(data.user.name);
                setTagAndTitle(data);
                if (TextUtils.isEmpty(data.topic.content)) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                    EmojiTable.setEmojiText(context, contentView, MessageUtil.formatContent(data.topic.content), 0);
                }
                // The thumbnail block appears only when there is at least one image. Only the
                // thumbnail is loaded, and the count is the number of images the gallery opens
                // with.
                if (data.topic.images != null && data.topic.images.size() > 0) {
                    picsLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().display((SimpleDraweeView) contentImageView, 0, data.topic.thumbnail);
                    numsView.setText(String.valueOf(data.topic.images.size()));
                } else {
                    picsLayout.setVisibility(View.GONE);
                }
                setCount(eyeView, data.topic.views);
                setCount(replyView, data.topic.replyCount);
                setCount(loveView, data.topic.star);
            }
        }
    }

    private void setCount(TextView view, int count) {
        // Zero shows as empty text rather than "0". For example, 0 views stays blank and 12 views
        // shows "12".
        if (count == 0) {
            view.setText("");
        } else {
            view.setText(String.valueOf(count));
        }
    }

    private void setTagAndTitle(FeedItem data) {
        if (data.forum != null && !TextUtils.isEmpty(data.forum.name)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(data.forum.name);
        } else {
            tagView.setVisibility(View.GONE);
        }
        // The title is set whole; the layout listener later reads how many lines it wraps to.
        titleView.setText(data.topic.title);
    }
}
