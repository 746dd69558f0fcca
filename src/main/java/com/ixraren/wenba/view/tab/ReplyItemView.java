/*
 * Shows one reply feed row: the author's avatar and name, the forum tag placed before a shortened
 * title, the emoji body, an image thumbnail with its count, and a publish or answer label. Data
 * arrives through setTag, which binds a FeedItem carried in a ViewTag. The three click listeners
 * built in initViews read the row's data, context, stype, type and listener fields at tap time,
 * and each ignores taps while no data is bound.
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

public class ReplyItemView extends FrameLayout {
    /**
     * Last FeedItem bound. It stays null until a ViewTag payload is bound, and every click
     * listener checks it before acting.
     */
    FeedItem data;
    Context context;
    /**
     * Passed on to the reply detail screen as the "stype" extra.
     */
    int stype;
    int type;
    /**
     * When type equals this value, a card tap also logs the card statistics event.
     */
    public static final int TYPE_REPLY = 1;
    private TextView typeView;
    private TextView tagView;
    private TextView nameView;
    private TextView titleView;
    private TextView contentView;

    private ImageView contentImageView;
    private RelativeLayout picsLayout;
    private RelativeLayout bgLayout;
    private TextView picNumsView;
    private ImageView photoView;
    /**
     * When set, the detail screen is started through this selector instead of through context.
     */
    TabSelector listener;

    public void setType(int type) {
        this.type = type;
    }

    public void setActivityStartListener(TabSelector listener) {
        this.listener = listener;
    }

    public ReplyItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ReplyItemView(Context context, TabSelector listener, int stype) {
        this(context);
        this.listener = listener;
        this.stype = stype;
    }

    private void initViews() {
        inflate(context, R.layout.wenba_list_item_reply, this);
        photoView = (ImageView) findViewById(R.id.photo);
        contentImageView = (ImageView) findViewById(R.id.content_image);
        nameView = (TextView) findViewById(R.id.name);
        typeView = (TextView) findViewById(R.id.type);
        picNumsView = (TextView) findViewById(R.id.pic_nums);
        titleView = (TextView) findViewById(R.id.title);
        tagView = (TextView) findViewById(R.id.tag);
        contentView = (TextView) findViewById(R.id.content);

        picsLayout = (RelativeLayout) findViewById(R.id.rl_pics);
        bgLayout = (RelativeLayout) findViewById(R.id.rl_bg);

        bgLayout.setBackgroundDrawable(DrawableUtil.createSelector(R.color.white, R.color.list_item_back_select_solid, null));

        photoView.setOnClickListener(new ReplyAvatarClickListener(this));
        contentImageView.setOnClickListener(new ReplyGalleryClickListener(this));
        bgLayout.setOnClickListener(new ReplyClickListener(this));
    }

    @Override
    public void setTag(Object tag) {
        // Binding follows every setTag call, so an adapter fills the row by setting a ViewTag as
        // its tag.
        super.setTag(tag);
        setData(tag);
    }

    private void setData(Object tag) {
        if (tag instanceof ViewTag) {
            ViewTag p = (ViewTag) tag;
            try {
                // A payload that is not a FeedItem throws here and returns early, leaving data and
                // the views as they were.
                data = (FeedItem) p.data;
            } catch (Exception e) {
                return;
            }
            if (data != null) {
                ImageLoader.getInstance().display(data.user.photo, photoView);
                nameView.setText(data.user.name);
                setTagAndTitle(data);
                // Null or empty content hides the body instead of leaving a blank line.
                if (TextUtils.isEmpty(data.topic.content)) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                    EmojiTable.setEmojiText(context, contentView, MessageUtil.formatContent(data.topic.content), 0);
                }
                // The thumbnail block shows only when there is at least one image. Only the
                // thumbnail is loaded, and the count shows the full list size, for example "3" for
                // three images.
                if (data.topic.images != null && data.topic.images.size() > 0) {
                    picsLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().display((SimpleDraweeView) contentImageView, 0, data.topic.thumbnail);
                    picNumsView.setText(data.topic.images.size() + "");
                } else {
                    picsLayout.setVisibility(View.GONE);
                }
                // Topic type 0 is labelled as a publish; any other value is labelled as an answer.
                if (data.topic.type == 0) {
                    typeView.setText(R.string.wenba_pulish);
                } else {
                    typeView.setText(R.string.wenba_answer);
                }
            }
        }
    }

    private void setTagAndTitle(FeedItem data) {
        StringBuilder title = new StringBuilder();
        if (data.forum != null && !TextUtils.isEmpty(data.forum.name)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(data.forum.name);
            // 按标签宽度在标题前补空格，让标题避开标签
            tagView.measure(0, 0);
            // Example: a tag measured at 120 px with 40 px text gives 120/40 + 1 = 4 groups of
            // three spaces, plus two more, for 14 spaces. If the calculation throws, 5 groups are
            // used.
            int w = 5;
            try {
                w = (int) (tagView.getMeasuredWidth() / tagView.getTextSize()) + 1;
            } catch (Exception e) {
            }
            for (int i = 0; i < w; i++) {
                title.append("   ");
            }
            title.append("  ");
        } else {
            tagView.setVisibility(View.GONE);
        }
        // Titles longer than 18 characters are cut to the first 18 and followed by "...". A
        // 25-character title therefore shows as 21 characters after the padding.
        if (data.topic.title.length() > 18) {
            title.append(data.topic.title.substring(0, 18)).append("...");
        } else {
            title.append(data.topic.title);
        }
        titleView.setText(title);
    }
}
