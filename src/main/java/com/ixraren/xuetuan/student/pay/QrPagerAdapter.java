/*
 * Supplies the two QR pages to the ViewPager from the activity's pageViews cache, creating each
 * page on first request and reusing it later.
 */
package com.ixraren.xuetuan.student.pay;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class QrPagerAdapter extends PagerAdapter {
    final PayDaifuActivity activity;

    QrPagerAdapter(PayDaifuActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return PayDaifuActivity.TAB_COUNT;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the cached page stays in pageViews for reuse.
        container.removeView(activity.pageViews[position]);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (activity.pageViews[position] == null) {
            activity.pageViews[position] = activity.createPage(position);
        }
        container.addView(activity.pageViews[position]);
        return activity.pageViews[position];
    }
}
