/*
 * Displays topic content text. setTag renders a CharSequence with emoji support and makes links in
 * it clickable. A long press opens a copy popup, whose handle is kept in popup.
 */
package com.ixraren.wenba.view.topic;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixraren.wenba.view.BaseItemView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.util.EmojiTable;

public class TopicContentView extends BaseItemView {
    TextView content;

    public TopicContentView(Context context) {
        super(context);

    }

    /**
     * Sets the text size in sp and removes padding. The one-argument constructor keeps the
     * layout's own size and padding.
     */
    public TopicContentView(Context context, int textSize) {
        super(context);
        TextView contentView = viewFinder.getTextView(R.id.content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        contentView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        content = (TextView) viewFinder.findView(R.id.content);
        content.setOnLongClickListener(new TopicContentLongClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.wenba_topic_list_item_content;
    }

    PopupWindow popup;

    @Override
    public void setTag(Object o) {
        super.setTag(o);
        if (o == null)
            return;
        if (o instanceof CharSequence) {
            EmojiTable.setEmojiText(context, content, (CharSequence) o, 0);
            // LinkMovementMethod lets link spans in the text respond to taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
