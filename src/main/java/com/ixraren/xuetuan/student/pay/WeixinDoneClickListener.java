/*
 * Forwards a click on the Weixin page's done button to the activity's order status query.
 */
package com.ixraren.xuetuan.student.pay;

import android.view.View;

class WeixinDoneClickListener implements View.OnClickListener {
    final PayDaifuActivity activity;

    WeixinDoneClickListener(PayDaifuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryWeixinOrder();
    }
}
