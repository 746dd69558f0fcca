/*
 * Passes the pull-to-refresh list's last-item-visible event on to TieziDetailActivity, which
 * decides whether to load more.
 */
package com.ixraren.xuetuan.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TieziLastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final TieziDetailActivity activity;

    TieziLastItemVisibleListener(TieziDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * This callback only forwards to the activity's onListEndReached.
     */
    @Override
    public void onLastItemVisible() {
        activity.onListEndReached();
    }
}
