/*
 * Shows an expand or collapse toggle. setTag with a Boolean updates the label and the arrow. A
 * click asks the ExpandListener for the opposite state but does not change this view; the new
 * state appears only when the owner binds it back through setTag.
 */
package com.ixraren.wenba.view.topic;

import android.content.Context;

import com.ixraren.wenba.view.BaseItemView;
import com.ixraren.xuetuan.R;

public class MoreView extends BaseItemView {

    public interface ExpandListener {
        void onExpandChanged(boolean expand);
    }

    public MoreView(Context context) {
        super(context);
    }

    ExpandListener listener;

    public MoreView(Context context, ExpandListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wenba_topic_list_item_huifu_more;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        setOnClickListener(new MoreViewClickListener(this));
    }

    /**
     * Starts false, so binding Boolean.FALSE to a fresh view returns early and keeps the layout's
     * default label and arrow.
     */
    boolean expanded;

    @Override
    public void setTag(Object o) {
        super.setTag(o);
        if (o == null)
            return;
        if (o instanceof Boolean) {
            Boolean temp = (Boolean) o;
            if (temp.equals(expanded))
                return;
            expanded = temp;
            viewFinder.setText(R.id.tx_more, expanded ? "收起" : "展开更多");
            viewFinder.setImage(R.id.iv_more, expanded ? R.drawable.icon_arrow_up_blue : R.drawable.icon_arrow_down_blue);
        }
    }

}
