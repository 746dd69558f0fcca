package com.ixraren.xuetuan.activity;

/**
 * Refreshes pager page 1 when run; it mirrors UpdateFirstTabTask.
 */
class UpdateSecondTabTask implements Runnable {
    final TabHostIssueActivity activity;

    UpdateSecondTabTask(TabHostIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pagerAdapter.updatePage(TabHostIssueActivity.TAB_MY_ANSWERS);
    }
}
