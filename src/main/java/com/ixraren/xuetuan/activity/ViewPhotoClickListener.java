/*
 * Shows the teacher's photo through TeacherDetailActivity.viewPhoto and then closes the activity's
 * dialog when it is not null.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;

class ViewPhotoClickListener implements View.OnClickListener {
    final TeacherDetailActivity activity;

    ViewPhotoClickListener(TeacherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPhoto();
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
