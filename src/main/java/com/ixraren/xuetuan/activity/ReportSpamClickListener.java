/*
 * Sends the report-spam request for the current post and then dismisses activity.dialog.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;

import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.params.ApiConfig;

class ReportSpamClickListener implements View.OnClickListener {
    final TieziDetailActivity activity;

    ReportSpamClickListener(TieziDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The request carries the post id and method "reportspam" with the
        // TieziDetailActivity.REPORT id and loading mode 1.
        RequestBuilder.create(TieziDetailActivity.REPORT, ApiConfig.buluoPostUrl, 2, activity).setLoadingMode(1).execute("id",activity.postId,"method","reportspam");
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
