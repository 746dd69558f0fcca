package com.ixraren.xuetuan.activity;

/**
 * Refreshes pager page 1 when run; it mirrors LoadFirstTabTask.
 */
class LoadSecondTabTask implements Runnable {
    final TabHostIssueActivity activity;

    LoadSecondTabTask(TabHostIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pagerAdapter.updatePage(1);
    }
}
