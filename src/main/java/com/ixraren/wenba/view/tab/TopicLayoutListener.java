package com.ixraren.wenba.view.tab;

import android.view.ViewTreeObserver;

/**
 * Runs after every layout of the row, when titleView.getLineCount() reflects the current text.
 */
class TopicLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TopicItemView view;

    TopicLayoutListener(TopicItemView view) {
        this.view = view;
    }


    @Override
    public void onGlobalLayout() {
        // 标题占两行及以上时正文只显示一行
        // Set only on a change: setting it lays the row out again, which would call this again.
        int maxLines = (view.titleView.getLineCount() >= 2) ? 1 : 2;
        if (view.contentView.getMaxLines() != maxLines) {
            view.contentView.setMaxLines(maxLines);
        }
    }
}
