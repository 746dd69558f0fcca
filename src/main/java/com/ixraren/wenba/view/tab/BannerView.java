/*
 * Shows a paged strip of images with one dot per image and advances it on a timer. Binding goes
 * through setTag: a ViewTag holding a List of image URLs rebuilds the dots, attaches the inner
 * adapter and queues an AutoScrollTask five seconds ahead. Each page change, whether from a swipe
 * or from the task's setCurrentItem, moves the dot selection, records currentIndex and queues the
 * task again. The task and onPageSelected therefore keep feeding each other in a repeating cycle.
 */
package com.ixraren.wenba.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.adapter.ViewTag;
import com.base.util.Screen;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.image.ImageLoader;

import java.util.List;

public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * Package-private, like imageUrls and currentIndex, so that AutoScrollTask can read the list
     * size and the current page and can move the pager.
     */
    ViewPager viewPager;
    private LinearLayout pointGroup;
    private ImagePagerAdapter adapter;
    List<String> imageUrls;
    int currentIndex;
    private Context context;
    /**
     * One instance serves for the view's whole life, so removeCallbacks with it removes every
     * pending post that postDelayed queued.
     */
    private Runnable autoScrollTask = new AutoScrollTask(this);

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflates wenba_list_item_viewpager into this FrameLayout. The two lookups below expect
        // that layout to contain viewpager and point_group.
        inflate(context, R.layout.wenba_list_item_viewpager, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The listener is registered before any adapter exists, so every page selection from the
        // first binding on reaches onPageSelected.
        viewPager.setOnPageChangeListener(this);
        pointGroup = (LinearLayout) findViewById(R.id.point_group);

        updateViewPagerHeight();
    }

    /**
     * Pager height follows the screen width.
     */
    private void updateViewPagerHeight() {
        // The cast requires the pager's params to be RelativeLayout.LayoutParams, which holds when
        // its parent in the layout is a RelativeLayout. Null params are replaced with match-parent
        // ones before the height is overwritten.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
        }

        // 720 x 308 pictures: 1080 px wide gives 462 px.
        layoutParams.height = Screen.width * 308 / 720;
        viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void setTag(Object tag) {
        // Binding through setTag lets a list adapter that tags each recycled row with its ViewTag
        // rebind this banner too. The tag is stored first, so getTag returns it even when setData
        // ignores it.
        super.setTag(tag);
        setData(tag);
    }

    /**
     * Only a ViewTag whose data is a List is taken; any other tag leaves the banner as it was. Its
     * dots replace the earlier binding's; the first starts selected and currentIndex starts at 0.
     */
    private void setData(Object data) {
        if (data instanceof ViewTag) {
            ViewTag tag = (ViewTag) data;
            if (tag.data instanceof List) {
                @SuppressWarnings("unchecked")
                List<String> bannerItems = (List<String>) tag.data;
                this.imageUrls = bannerItems;
                // The dots are cleared even when the new list is null, which leaves no dots and an
                // adapter count of zero.
                pointGroup.removeAllViews();
                if (imageUrls != null) {
                    for (int i = 0; i < imageUrls.size(); i++) {
                        View point = new View(context);
                        point.setBackgroundDrawable(getDotBg());
                        // Each dot is 6 dp square, and every dot after the first gets an 8 dp left
                        // gap.
                        int dotSize = Screen.dp2px(6);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dotSize, dotSize);
                        if (i != 0) {
                            params.leftMargin = Screen.dp2px(8);
                        } else {
                            // This runs only for a non-empty list. With an empty or null list,
                            // currentIndex keeps its previous value.
                            currentIndex = i;
                            point.setSelected(true);
                        }
                        point.setLayoutParams(params);
                        pointGroup.addView(point);
                    }
                }
                // One adapter instance serves every binding. Passing it to setAdapter again makes
                // the pager drop its old pages and read the new imageUrls through getCount and
                // instantiateItem.
                if (adapter == null) {
                    adapter = new ImagePagerAdapter();
                }
                viewPager.setAdapter(adapter);

                // The first advance comes five seconds after binding; after that, onPageSelected
                // queues each next one.
                postDelayed(autoScrollTask, 5000);
            }
        }
    }

    /**
     * Detaching stops the auto-advance, and attaching again restarts it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageUrls != null) {
            removeCallbacks(autoScrollTask);
            postDelayed(autoScrollTask, 5000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * Returns a new StateListDrawable on each call, so each dot owns its background. If building
     * it throws, the dot gets a null background instead.
     */
    private Drawable getDotBg() {
        StateListDrawable drawable = null;
        try {
            //状态选择器Drawable
            drawable = new StateListDrawable();
            GradientDrawable unselectedDrawable = new GradientDrawable();
            GradientDrawable selectedDrawable = new GradientDrawable();
            unselectedDrawable.setColor(Color.parseColor("#70FCFCFC"));
            selectedDrawable.setColor(Color.WHITE);
            unselectedDrawable.setShape(GradientDrawable.OVAL);
            selectedDrawable.setShape(GradientDrawable.OVAL);
            unselectedDrawable.setCornerRadius(Screen.dp2px(6));
            selectedDrawable.setCornerRadius(Screen.dp2px(6));
            // States are matched in the order they were added: a dot that is not selected takes
            // the unselected oval and a selected one takes the white oval. Calling setSelected
            // alone therefore switches a dot's look.
            drawable.addState(new int[]{-android.R.attr.state_selected}, unselectedDrawable);
            drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        } catch (Exception e) {
            drawable = null;
        }
        return drawable;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Moves the selection from the dot at currentIndex to the dot at position. Removing the pending
     * task first keeps at most one advance queued, and the five-second wait restarts from this
     * page.
     */
    @Override
    public void onPageSelected(int position) {
        removeCallbacks(autoScrollTask);
        // Indexes the dots by page number, which works because setData adds one dot per URL in
        // list order.
        pointGroup.getChildAt(currentIndex).setSelected(false);
        pointGroup.getChildAt(position).setSelected(true);
        currentIndex = position;

        postDelayed(autoScrollTask, 5000);
    }

    /**
     * Reads the outer imageUrls on every call, so it serves the list from the latest binding.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a page matches its
            // object by identity.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Reverses the addView in instantiateItem for pages the pager no longer keeps.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without a parent and added to the container below, because the
            // adapter contract has instantiateItem attach its own view.
            View view = inflate(context, R.layout.wenba_list_pager_item, null);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            // ImageLoader fills the ImageView from the URL at this position.
            ImageLoader.getInstance().display(imageUrls.get(position), image);

            container.addView(view);
            return view;
        }
    }
}
