/*
 * Forwards a click on the Alipay page's done button to the activity's order status query.
 */
package com.ixraren.xuetuan.student.pay;

import android.view.View;

class AliDoneClickListener implements View.OnClickListener {
    final PayDaifuActivity activity;

    AliDoneClickListener(PayDaifuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryAliOrder();
    }
}
