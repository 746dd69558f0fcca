/*
 * Connects the pull-to-refresh list in TabHostIssueActivity to the loader for whichever pager tab
 * is showing.
 */
package com.ixraren.xuetuan.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class IssuePullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TabHostIssueActivity activity;

    IssuePullRefreshListener(TabHostIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads the current tab: the issues tab calls loadQuestions, the answers tab
        // loadAnswers, and any other page index does nothing.
        switch (activity.viewPager.getCurrentItem()) {
            case TabHostIssueActivity.TAB_MY_ISSUES:
                activity.loadQuestions();
                break;
            case TabHostIssueActivity.TAB_MY_ANSWERS:
                activity.loadAnswers();
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up appends to the current tab with the load-more call that matches the pull-down
        // choice, so each tab keeps its own data source.
        switch (activity.viewPager.getCurrentItem()) {
            case TabHostIssueActivity.TAB_MY_ISSUES:
                activity.loadMoreQuestions();
                break;
            case TabHostIssueActivity.TAB_MY_ANSWERS:
                activity.loadMoreAnswers();
                break;
        }
    }
}
