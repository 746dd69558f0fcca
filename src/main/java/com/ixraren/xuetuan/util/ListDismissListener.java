/*
 * Click listener that closes its dialog; the cancel button of showShareTextDialog uses it, and a
 * null dialog makes clicks do nothing.
 */
package com.ixraren.xuetuan.util;

import android.app.Dialog;
import android.view.View;

class ListDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    ListDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
