/*
 * Shares a tribe post to the chat picked in TabHostContactActivity through the share endpoint,
 * then closes the dialog when it is present.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;

import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.params.ApiConfig;

class ShareTribePostClickListener implements View.OnClickListener {
    final TabHostContactActivity activity;
    private final String postId;

    ShareTribePostClickListener(TabHostContactActivity activity, String postId) {
        this.activity = activity;
        this.postId = postId;
    }

    @Override
    public void onClick(View v) {
        // Request id 4 marks the tribe post share, sending the post id stored at construction and
        // the chat id read at click time.
        RequestBuilder.create(4, ApiConfig.shareUrl, 2, activity)
                .execute("share_type", "tribe_post",
                        "post_id",postId,
                        "cid",activity.selectedCid);
        if (activity.dialog != null)
            activity.dialog.dismiss();
    }
}
