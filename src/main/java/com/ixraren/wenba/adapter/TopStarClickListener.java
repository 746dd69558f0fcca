/*
 * Forwards a tap on the star row to the reply detail activity, logging a statistics event first.
 * When the adapter's context is any other kind of context, the tap does nothing.
 */
package com.ixraren.wenba.adapter;

import android.view.View;

import com.ixraren.wenba.activity.WenbaReplyDetailActivity;
import com.ixraren.xuetuan.util.StatisticsHelper;

class TopStarClickListener implements View.OnClickListener {

    final WenbaReplyAdapter adapter;

    TopStarClickListener(WenbaReplyAdapter wenbaReplyAdapter) {
        adapter = wenbaReplyAdapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof WenbaReplyDetailActivity) {
            StatisticsHelper.onEvent(adapter.context, "dian_wenba_reply_top_star_version42");
            WenbaReplyDetailActivity activity = (WenbaReplyDetailActivity) adapter.context;
            activity.onTopStarClick();
        }
    }
}
