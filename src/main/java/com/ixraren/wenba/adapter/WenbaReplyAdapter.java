/*
 * Builds the rows of a single answer's detail page from a PostDetail: the topic title, the
 * answer's author, its text and image segments plus extra images, a star row, a comment-count
 * head, each reply as a comment row, and a closing more row. setData flattens the data into
 * ViewTag rows, the inherited getView inflates a layout per row type, and bindView fills it. Click
 * listeners built here read the adapter's package-level context, statType and intentHandler. The
 * star row's views are kept so updateStar can refresh them later.
 */
package com.ixraren.wenba.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixraren.wenba.model.AnswerDetail;
import com.ixraren.wenba.model.PostDetail;
import com.ixraren.wenba.model.ReplyInfo;
import com.ixraren.wenba.model.Topic;
import com.ixraren.wenba.model.User;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.home.MoreItemBean;
import com.ixraren.xuetuan.image.ImageLoader;
import com.ixraren.xuetuan.listener.TabSelector;
import com.ixraren.xuetuan.text.ContentSegment;
import com.ixraren.xuetuan.util.EmojiTable;
import com.ixraren.xuetuan.util.MessageUtil;

import java.util.ArrayList;

/**
 * 帖子详情列表适配器
 * [wenba_reply_list_item_title,
 * wenba_reply_list_item_author,
 * wenba_reply_list_item_content,
 * wenba_reply_list_item_image,
 * wenba_reply_list_item_star,
 * wenba_reply_list_item_head,
 * wenba_reply_list_item_comment,wenba_list_item_more],
 */
public class WenbaReplyAdapter extends ItemListAdapter {

    /**
     * Row type codes, each mapped to its own layout in getLayoutRes; codes 0 to 7 match the eight
     * view types reported.
     */
    private final int typeTitle = 0;
    private final int typeAuthor = 1;
    private final int typeContent = 2;
    private final int typeImage = 3;
    private final int typeStar = 4;
    private final int typeHead = 5;
    private final int typeComment = 6;
    private final int typeMore = 7;
    private final int typeSpare = 8;
    Context context;//处理跳转intent
    PostDetail replyData;//数据
    int statType;//跳转统计来源
    /**
     * When set, a title tap starts the topic page through this handler instead of the context.
     */
    TabSelector intentHandler;
    PopupWindow popupWindow;
    private View.OnClickListener clickListener;
    /**
     * Image URLs in the same order as the image rows, so the n-th image row's URL sits at index n.
     */
    ArrayList<String> imageUrls;
    /**
     * Views of the most recently bound star row, kept for updateStar.
     */
    private TextView starCountView;
    private ImageView starIconView;

    public WenbaReplyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Stores the click handler for the more row and the stat source passed along when the title
     * opens a topic.
     */
    public WenbaReplyAdapter(Context context, TabSelector intentHandler, View.OnClickListener clickListener, int statType) {
        this(context);
        this.intentHandler = intentHandler;
        this.clickListener = clickListener;
        this.statType = statType;
    }

    @Override
    public int getViewTypeCount() {
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * Unknown types map to 0, which no layout resource uses, so every type getItemViewType can
     * return must be listed here.
     */
    @Override
    public int getLayoutRes(int viewType) {
        int res = 0;
        switch (viewType) {
            case typeTitle:
                res = R.layout.wenba_reply_list_item_title;
                break;
            case typeAuthor:
                res = R.layout.wenba_reply_list_item_author;
                break;
            case typeContent:
                res = R.layout.wenba_reply_list_item_content;
                break;
            case typeImage:
                res = R.layout.wenba_reply_list_item_image;
                break;
            case typeStar:
                res = R.layout.wenba_reply_list_item_star;
                break;
            case typeHead:
                res = R.layout.wenba_reply_list_item_head;
                break;
            case typeComment:
                res = R.layout.wenba_reply_list_item_comment;
                break;
            case typeMore:
                res = R.layout.wenba_list_item_more;
                break;
            default:
                res = 0;
                break;
        }
        return res;
    }

    /**
     * Anything but a PostDetail is ignored. Example: a topic, an answer whose content parses to
     * text then image, two extra images, a reply count of 3 and three replies give title, author,
     * content, image, image, image, star, head, three comments and more. That is twelve rows, with
     * imageUrls holding the three image URLs in row order.
     */
    @Override
    public void setData(Object obj) {
        if (obj instanceof PostDetail) {
            replyData = (PostDetail) obj;
            if (replyData != null) {
                if (items == null) {
                    items = new ArrayList<ViewTag>();
                } else {
                    items.clear();
                }
                if (imageUrls == null) {
                    imageUrls = new ArrayList<String>();
                } else {
                    imageUrls.clear();
                }
                if (replyData.topic != null) {
                    items.add(new ViewTag(typeTitle, replyData.topic));
                }
                if (replyData.answer != null) {
                    items.add(new ViewTag(typeAuthor, replyData.answer.user));
                    // Parsed segments are read only when the raw content is non-empty; empty image
                    // segments and other segment types add no row.
                    if (!TextUtils.isEmpty(replyData.answer.content)) {
                        int len = replyData.answer.parsedContent.size();
                        for (int i = 0; i < len; i++) {
                            ContentSegment cp = replyData.answer.parsedContent.get(i);
                            switch (cp.type) {
                                case TYPE_TEXT:
                                    items.add(new ViewTag(typeContent, cp.text));
                                    break;
                                case TYPE_IMAGE:
                                    if (!TextUtils.isEmpty(cp.text)) {
                                        items.add(new ViewTag(typeImage, cp.text));
                                        imageUrls.add(cp.text.toString());
                                    }
                                    break;
                            }
                        }
                    }
                    // Extra images follow the inline ones; empty URLs are skipped, so imageUrls
                    // and the image rows stay aligned.
                    if (replyData.answer.images != null) {
                        for (int j = 0; j < replyData.answer.images.size(); j++) {
                            String url = replyData.answer.images.get(j);
                            if (!TextUtils.isEmpty(url)) {
                                imageUrls.add(url);
                                items.add(new ViewTag(typeImage, url));
                            }
                        }
                    }
                    items.add(new ViewTag(typeStar, replyData.answer));
                    // The comment-count head row appears only when the answer's reply count is
                    // above zero.
                    if (replyData.answer.replyCount > 0) {
                        items.add(new ViewTag(typeHead, replyData.answer.replyCount));
                    }
                }
                if (replyData.replies != null) {
                    for (int j = 0; j < replyData.replies.size(); j++) {
                        items.add(new ViewTag(typeComment, replyData.replies.get(j)));
                    }
                }
                // With no topic, answer or replies the list stays empty and no more row is added.
                if (items.size() > 0) {
                    items.add(new ViewTag(typeMore, new MoreItemBean(clickListener, replyData.hasReplies)));
                }
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public View bindView(int position, View view, ViewHolder holder, int viewType) {
        ViewTag item = items.get(position);
        switch (viewType) {
            case typeTitle:
                bindTitle(item, view, holder);
                break;
            case typeAuthor:
                bindAuthor(item, view, holder);
                break;
            case typeContent:
                bindContent(item, view, holder);
                break;
            case typeImage:
                bindImage(item, view, holder);
                break;
            case typeStar:
                bindStar(item, view, holder);
                break;
            case typeHead:
                // The count is shown as plain text, so 3 becomes "3".
                holder.setText(R.id.comment_num, "" + item.data);
                break;
            case typeComment:
                bindComment(item, view, holder);
                break;
            case typeMore:
                bindMore(item, view, holder);
                break;
        }
        return view;
    }

    private void bindMore(ViewTag item, View view, ViewHolder holder) {
        // The more button gets the whole row as its tag, whose data is the MoreItemBean built from
        // the click handler and the has-replies flag.
        holder.findView(R.id.more).setTag(item);
    }

    // 绑定内容
    private void bindContent(ViewTag item, View view, ViewHolder holder) {
        // Row data is cast to SpannableStringBuilder, so content rows must carry one; links become
        // clickable, and a long press goes to a listener holding this adapter and the view.
        TextView contentView = (TextView) holder.findView(R.id.content);
        EmojiTable.setEmojiText(context, contentView, (SpannableStringBuilder) item.data, 0);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setOnLongClickListener(new ContentLongClickListener(this, contentView));
    }

    // 绑定评论项
    private void bindComment(ViewTag item, View view, ViewHolder holder) {
        // Non-reply data or a reply without a user leaves the recycled view's earlier content in
        // place.
        if (item.data instanceof ReplyInfo) {
            ReplyInfo reply = (ReplyInfo) item.data;
            if (reply != null && reply.user != null) {
                ImageLoader.getInstance().display(reply.user.photo,
                        (ImageView) holder.findView(R.id.photo));
                holder.findView(R.id.photo).setOnClickListener(new AvatarClickListener(this, reply));
                holder.setText(R.id.name, reply.user.name);
                holder.setText(R.id.date, reply.ctime);
                TextView content = (TextView) holder.findView(R.id.comment);
                // Reply text is formatted by MessageUtil before emoji rendering, then made
                // link-clickable.
                EmojiTable.setEmojiText(context, content, MessageUtil.formatContent(reply.content), 0);
                content.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    // 绑定顶和项
    private void bindStar(ViewTag item, View view, ViewHolder holder) {
        if (item.data instanceof AnswerDetail) {
            // The row's count and icon views are cached before updateStar, so later star changes
            // can be shown without rebinding the list.
            AnswerDetail topAnswer = (AnswerDetail) item.data;
            starCountView = (TextView) holder.findView(R.id.star_num);
            starIconView = (ImageView) holder.findView(R.id.star);
            updateStar(topAnswer.star, topAnswer.hasStar);
            holder.findView(R.id.ll_bg).setOnClickListener(new TopStarClickListener(this));
        }
    }

    /**
     * Writes only to the views from the last bindStar and skips either view not yet bound; hasStar
     * picks the filled or the empty icon.
     */
    public void updateStar(int star, boolean hasStar) {
        if (starCountView != null) {
            starCountView.setText(String.valueOf(star));
        }
        if (starIconView != null) {
            starIconView.setImageResource(hasStar ?
                    R.drawable.wenba_zan_ok
                    : R.drawable.wenba_zan_false);
        }
    }

    // 绑定图片
    private void bindImage(ViewTag item, View view, ViewHolder holder) {
        if (item.data instanceof String) {
            String str = (String) item.data;
            // The anim image's drawable must be an AnimationDrawable; its frames start before the
            // URL is handed to the image loader with the argument 3.
            AnimationDrawable frameAnim = (AnimationDrawable) holder.getImageView(R.id.anim).getDrawable();
            frameAnim.start();
            ImageLoader.getInstance().display((SimpleDraweeView) holder.findView(R.id.image), 3, str);
            // A click anywhere on the row goes to a listener given this adapter and the URL.
            view.setOnClickListener(new ImageUrlClickListener(this, str));
        }
    }

    // 绑定作者信息
    private void bindAuthor(ViewTag item, View view, ViewHolder holder) {
        if (item.data instanceof User) {
            User author = (User) item.data;
            holder.setText(R.id.name, author.name);
            holder.setText(R.id.school, author.school);
            ImageLoader.getInstance().display(author.photo,
                    (ImageView) holder.findView(R.id.photo));
            // The whole author row, not only the photo, opens the author's page when the author's
            // type is non-zero.
            view.setOnClickListener(new PhotoClickListener(this, author));
        }
    }

    // 绑定标题
    private void bindTitle(ViewTag item, View view, ViewHolder holder) {
        if (item.data instanceof Topic) {
            Topic topic = (Topic) item.data;
            holder.setText(R.id.title, topic.title);
            // Tapping the title row opens the topic page.
            view.setOnClickListener(new TopicTitleClickListener(this, topic));
        }
    }
}
