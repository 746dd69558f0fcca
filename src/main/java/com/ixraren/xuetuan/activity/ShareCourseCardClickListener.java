/*
 * Shares a course card to the chat picked in TabHostContactActivity by posting to the share URL,
 * then closes the dialog.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;

import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.params.ApiConfig;

class ShareCourseCardClickListener implements View.OnClickListener {
    private final String courseId;
    final TabHostContactActivity activity;

    ShareCourseCardClickListener(TabHostContactActivity activity, String courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    @Override
    public void onClick(View v) {
        // Request id 3 marks this share; the picture, text and tribe post listeners use 7, 8 and
        // 4. The target chat is read from activity.selectedCid at click time, not when the
        // listener is built.
        RequestBuilder.create(3, ApiConfig.shareUrl, 2, activity)
                .execute("share_type", "course_card",
                        "course_id",courseId,
                        "cid",activity.selectedCid);
        if (activity.dialog != null)
            activity.dialog.dismiss();
    }
}
