/*
 * Shares a block of text to the chat picked in TabHostContactActivity through the share endpoint,
 * then closes the dialog if it is shown.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;

import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.params.ApiConfig;

class ShareTextClickListener implements View.OnClickListener {
    private final String content;
    final TabHostContactActivity activity;

    ShareTextClickListener(TabHostContactActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // Request id 8 marks the text share, and the chat id comes from activity.selectedCid at
        // click time.
        RequestBuilder.create(8, ApiConfig.shareUrl, 2, activity)
                .execute("share_type", "text","text",content,"cid",activity.selectedCid);
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
