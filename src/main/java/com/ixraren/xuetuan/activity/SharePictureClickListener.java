/*
 * Shares a picture URL to the chat picked in TabHostContactActivity through the share endpoint,
 * then closes the dialog if it is shown.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;

import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.params.ApiConfig;

class SharePictureClickListener implements View.OnClickListener {
    private final String pictureUrl;
    final TabHostContactActivity activity;

    SharePictureClickListener(TabHostContactActivity activity, String url) {
        this.activity = activity;
        pictureUrl = url;
    }

    @Override
    public void onClick(View v) {
        // Request id 7 marks the picture share, and the chat id is read from activity.selectedCid
        // when the user clicks.
        RequestBuilder.create(7, ApiConfig.shareUrl, 2, activity)
                .execute("share_type", "picture","picture_url",pictureUrl,"cid",activity.selectedCid);
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
