/*
 * Opens a confirm dialog to report the post, with activity.reportListener on the positive button,
 * and closes the menu dialog.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;

import com.ixraren.xuetuan.util.DialogFactory;

class ReportPostClickListener implements View.OnClickListener {
    final TieziDetailActivity activity;

    ReportPostClickListener(TieziDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Storing the new dialog in activity.dialog is what lets other TieziDetailActivity
        // listeners dismiss it later.
        activity.dialog = DialogFactory.getInstance().showTitleOrContentDialog(activity, "向星火管管举报这篇帖子?", "", "举报", "取消",
                activity.reportListener, null);
        if (activity.menuDialog != null) {
            activity.menuDialog.dismiss();
        }
    }
}
