/*
 * On click, starts a call through TeacherDetailActivity and then closes its menu, always in that
 * order.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;

class CallClickListener implements View.OnClickListener {
    final TeacherDetailActivity activity;

    CallClickListener(TeacherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCall();
        activity.dismissMenu();
    }
}
