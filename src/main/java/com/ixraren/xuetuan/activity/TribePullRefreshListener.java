/*
 * Connects TribeDetailsActivity's pull-to-refresh list to reloading posts and loading more of
 * them.
 */
package com.ixraren.xuetuan.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TribePullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TribeDetailsActivity activity;

    TribePullRefreshListener(TribeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // loadAsLast chooses mode 1 when true and mode 2 otherwise.
        activity.loadPosts(activity.loadAsLast ? 1 : 2, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Before any page info has arrived, pageInfo is null and page 0 is passed.
        activity.loadMorePosts((activity.pageInfo != null ? activity.pageInfo.page : 0));
    }
}
