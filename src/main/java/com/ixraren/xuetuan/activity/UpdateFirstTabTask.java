/*
 * When run, refreshes the my-issues page of TabHostIssueActivity's pager adapter.
 */
package com.ixraren.xuetuan.activity;

class UpdateFirstTabTask implements Runnable {
    final TabHostIssueActivity activity;

    UpdateFirstTabTask(TabHostIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pagerAdapter.updatePage(TabHostIssueActivity.TAB_MY_ISSUES);
    }
}
