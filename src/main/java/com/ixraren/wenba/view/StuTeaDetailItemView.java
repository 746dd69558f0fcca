/*
 * Renders one FeedUpdate as a clickable feed row. The constructor gives the row a background that
 * changes when pressed, and initViews attaches the listener that opens the bound topic. setTag
 * fills in the avatar, name, title and an action line from the item. The bound item is kept in
 * currentItem, which the click listener reads, so setTag must run before a click can do anything.
 */
package com.ixraren.wenba.view;

import android.content.Context;
import android.view.View;

import com.ixraren.wenba.model.ForumFeedList.FeedUpdate;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.image.ImageLoader;
import com.ixraren.xuetuan.util.DrawableUtil;

public class StuTeaDetailItemView extends BaseItemView {


    public StuTeaDetailItemView(Context context) {
        super(context);
        viewFinder.findView(R.id.rl_bg).setBackgroundDrawable(DrawableUtil.createSelector(R.color.white, R.color.list_item_back_select_solid, null));
    }

    @Override
    public int getLayoutId() {
        return R.layout.wenba_stu_tea_detail_item_view;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        setOnClickListener(new StuTeaDetailItemClickListener(this));
    }

    /**
     * Holds the last FeedUpdate bound by setTag. It stays null until then.
     */
    FeedUpdate currentItem;

    @Override
    public void setTag(Object o) {
        super.setTag(o);
        if (o == null)
            return;
        if (o instanceof FeedUpdate) {
            FeedUpdate item = (FeedUpdate) o;
            // Binding the same instance again is skipped, so unchanged rows do no reloading. A
            // different object with equal content is still bound again.
            if (item != currentItem) {
                currentItem = item;
                ImageLoader.getInstance().display(currentItem.user.photo, viewFinder.getImageView(R.id.photo));
                viewFinder.setText(R.id.tv_name, currentItem.user.name);
                viewFinder.setText(R.id.title, currentItem.title);
                // Type 0 is shown as a posted topic with the content line hidden. Any other type
                // is shown as a reply, with miniTitle as its content.
                if (currentItem.type == 0) {
                    viewFinder.setText(R.id.tv_little_title, "发布了话题");
                    viewFinder.setVisibility(R.id.content, View.GONE);
                } else {
                    viewFinder.setVisibility(R.id.content, View.VISIBLE);
                    viewFinder.setText(R.id.content, currentItem.miniTitle);
                    viewFinder.setText(R.id.tv_little_title, "回复了话题");

                }
            }

        }
    }
}
