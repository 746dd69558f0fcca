package com.ixraren.xuetuan.activity;

import android.view.View;

/**
 * Calls viewPhoto, then closes the dialog if one is showing.
 */
class TeacherDetailClickListener implements View.OnClickListener {
    final TeacherDetailActivity activity;

    TeacherDetailClickListener(TeacherDetailActivity activity) {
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
