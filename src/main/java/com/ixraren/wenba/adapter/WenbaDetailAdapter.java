/*
 * Turns one topic detail into a flat list of typed rows: a forum header, the topic title, its text
 * and image segments, the answers separated by spacer rows, and a closing more row. setData
 * rebuilds the rows and a shared image URL list. getView creates a custom view per row type and
 * hands it the row's data through the view tag.
 */
package com.ixraren.wenba.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.ViewTag;
import com.ixraren.wenba.model.TopicDetail;
import com.ixraren.wenba.view.data.ImageTextData;
import com.ixraren.wenba.view.data.NoticeRef;
import com.ixraren.wenba.view.topic.ReplyHeadView;
import com.ixraren.wenba.view.topic.TopicActionView;
import com.ixraren.wenba.view.topic.TopicContentView;
import com.ixraren.wenba.view.topic.TopicImageView;
import com.ixraren.wenba.view.topic.TopicSectionView;
import com.ixraren.wenba.view.topic.TopicTagView;
import com.ixraren.wenba.view.topic.TopicTitleView;
import com.ixraren.xuetuan.adapter.BaseListAdapter;
import com.ixraren.xuetuan.bean.home.MoreItemBean;
import com.ixraren.xuetuan.text.ContentSegment;
import com.ixraren.xuetuan.widget.home.HomeListMoreView;
import com.ixraren.xuetuan.widget.home.HomeListSpaceView;

import java.util.ArrayList;

public class WenbaDetailAdapter extends BaseListAdapter<TopicDetail> {
    /**
     * Row type codes; getView builds a different view class for each, and getViewTypeCount covers
     * codes 0 to 7.
     */
    private final int typeHeader = 0;
    private final int typeImage = 1;
    private final int typeText = 2;
    private final int typeTitle = 3;
    private final int typeAnswer = 4;
    private final int typeSpace = 5;
    private final int typeMore = 6;
    private final int typeSection = 7;
    private final int typeSpare = 8;
    private Context context;
    private ReplyHeadView.ReplyStarListener starListener;
    private View.OnClickListener clickListener;
    /**
     * URLs of the topic's image segments in the order their rows appear, cleared and refilled on
     * each setData.
     */
    private ArrayList<String> imageUrls;
    private TopicDetail data;
    private TopicActionView.VoteListener voteListener;
    private int stype;

    public WenbaDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The star and vote listeners go into answer views, onMoreClick into the more row, and stype
     * into the header's NoticeRef; the one-argument constructor leaves all of them unset.
     */
    public WenbaDetailAdapter(Context context,
                              ReplyHeadView.ReplyStarListener starListener,
                              View.OnClickListener onMoreClick,
                              TopicActionView.VoteListener voteListener, int stype) {
        this(context);
        this.starListener = starListener;
        this.clickListener = onMoreClick;
        this.voteListener = voteListener;
        this.stype = stype;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 8;
    }

    /**
     * A view is created, chosen by the row's type, only when none is recycled; a recycled view is
     * reused as is and only its tag is replaced. The more row gets the whole ViewTag as its tag,
     * every other row only the tag's data.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewTag tag = items.get(position);
        if (view == null) {
            switch (tag.type) {
                case typeHeader:
                    view = new TopicTagView(context);
                    break;
                case typeImage:
                    view = new TopicImageView(context);
                    break;
                case typeText:
                    view = new TopicContentView(context);
                    break;
                case typeTitle:
                    view = new TopicTitleView(context);
                    break;
                case typeAnswer:
                    view = new TopicActionView(context, starListener, voteListener);
                    break;
                case typeSpace:
                    view = new HomeListSpaceView(context, 0);
                    break;
                case typeMore:
                    view = new HomeListMoreView(context);
                    break;
                case typeSection:
                    view = new TopicSectionView(context);
                    break;
                default:
                    break;
            }
        }
        if (tag.type == typeMore) {
            view.setTag(tag);
        } else {
            view.setTag(tag.data);
        }
        return view;
    }

    /**
     * A null detail is ignored and the old rows stay. Example: a topic whose content parses to
     * text, image, text, with two answers, gives header, title, text, image, text, space, section,
     * space, answer, space, answer, more, twelve rows, since spacers go between answers but not
     * after the last.
     */
    @Override
    public void setData(TopicDetail detail) {
        if (detail != null) {
            items.clear();
            if (imageUrls == null) {
                imageUrls = new ArrayList<>();
            } else {
                imageUrls.clear();
            }
            data = detail;
            items.add(new ViewTag(typeHeader, new NoticeRef(data.forum, stype)));

            if (data.topic != null) {
                items.add(new ViewTag(typeTitle, data));

                // Parsed segments are walked only when the raw content is non-empty; segments of
                // any other type add no row.
                if (!TextUtils.isEmpty(data.topic.content)) {
                    int len = data.topic.parsedContent.size();
                    for (int i = 0; i < len; i++) {
                        ContentSegment cp = data.topic.parsedContent.get(i);
                        switch (cp.type) {
                            case TYPE_TEXT:
                                items.add(new ViewTag(typeText, cp.text));
                                break;
                            case TYPE_IMAGE:
                                if (!TextUtils.isEmpty(cp.text)) {
                                    // Each image row gets the shared URL list and its own URL; the
                                    // URL is appended right after, so the list order follows the
                                    // image rows.
                                    items.add(new ViewTag(typeImage, new ImageTextData(imageUrls, cp.text)));
                                    imageUrls.add(cp.text.toString());
                                }
                                break;
                        }
                    }
                }
                items.add(new ViewTag(typeSpace));
            }

            if (data.answers != null) {
                int size = data.answers.size();
                if (size > 0) {
                    // The section row carries the topic's reply count, not the size of the answer
                    // list.
                    items.add(new ViewTag(typeSection, data.topic.replyCount));
                    items.add(new ViewTag(typeSpace));
                    for (int i = 0; i < size; i++) {
                        items.add(new ViewTag(typeAnswer, data.answers.get(i)));
                        if (i != size - 1) {
                            items.add(new ViewTag(typeSpace));
                        }
                    }
                }
            }
            // The header row is always added above, so a more row ends the rows of every non-null
            // detail.
            if (items.size() > 0) {
                items.add(new ViewTag(typeMore, new MoreItemBean(clickListener,
                        data.hasAnswers)));
            }
            notifyDataSetChanged();
        }
    }
}
