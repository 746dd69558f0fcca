/*
 * Handles the back action on the payment selection screen by logging a statistics event and then
 * leaving the screen.
 */
package com.ixraren.xuetuan.student.pay;

import com.ixraren.xuetuan.text.OnBackClickListener;
import com.ixraren.xuetuan.util.StatisticsHelper;

class BackClickCallback implements OnBackClickListener {
    final PaySelectActivity activity;

    BackClickCallback(PaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        // The event is sent before goBack, so it is recorded even though the screen closes.
        StatisticsHelper.onEvent(activity, "dian_pay_select_click_back_version42");
        activity.goBack();
    }
}
