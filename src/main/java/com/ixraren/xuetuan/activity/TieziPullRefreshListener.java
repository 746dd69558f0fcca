/*
 * Connects TieziDetailActivity's pull-to-refresh reply list to reloading replies and loading more
 * of them.
 */
package com.ixraren.xuetuan.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TieziPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TieziDetailActivity activity;

    TieziPullRefreshListener(TieziDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // loadAsLast picks mode 1 when set and mode 2 otherwise.
        activity.loadReplies(activity.loadAsLast ? 1 : 2, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no reply loaded yet, lastReply is null and an empty id is passed.
        activity.loadMoreReplies(activity.lastReply != null ? activity.lastReply.id : "");
    }
}
