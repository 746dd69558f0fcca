/*
 * Holds the QR bitmap of one page and hands that same bitmap to the activity's share routine when
 * the button is clicked.
 */
package com.ixraren.xuetuan.student.pay;

import android.graphics.Bitmap;
import android.view.View;

class ShareQrClickListener implements View.OnClickListener {
    private final Bitmap qrBitmap;
    final PayDaifuActivity activity;


    ShareQrClickListener(PayDaifuActivity activity, Bitmap qr) {
        this.activity = activity;
        this.qrBitmap = qr;
    }

    @Override
    public void onClick(View v) {
        activity.shareQrcode(qrBitmap);
    }
}
