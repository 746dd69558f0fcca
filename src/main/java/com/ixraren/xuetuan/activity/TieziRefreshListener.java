package com.ixraren.xuetuan.activity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class TieziRefreshListener implements PullToRefreshListView.c_2 {
    final TieziDetailActivity activity;

    TieziRefreshListener(TieziDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * This callback only forwards to the activity's onListEndReached.
     */
    @Override
    public void a() {
        activity.onListEndReached();
    }
}
