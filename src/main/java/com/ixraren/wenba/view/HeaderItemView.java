/*
 * Shows a forum's name in the header layout whenever the view is tagged with a ViewTag carrying a
 * Forum.
 */
package com.ixraren.wenba.view;

import android.content.Context;

import com.base.adapter.ViewTag;
import com.ixraren.wenba.model.Forum;
import com.ixraren.xuetuan.R;

/**
 * The header row of a forum's page: the forum's name.
 */
public class HeaderItemView extends BaseItemView {

    public HeaderItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wenba_forum_header;
    }

    @Override
    public void setTag(Object tag) {
        // super.setTag keeps getTag working; any other tag, or a ViewTag whose data is not a
        // Forum, leaves the previous name on screen.
        super.setTag(tag);
        if (tag instanceof ViewTag && ((ViewTag) tag).data instanceof Forum) {
            viewFinder.setText(R.id.forum_name, ((Forum) ((ViewTag) tag).data).name);
        }
    }
}
