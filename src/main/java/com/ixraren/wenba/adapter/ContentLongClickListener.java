/*
 * One object plays both roles. The long press shows a copy popup anchored on the content view,
 * with this object as the popup's click listener. Its onClick then dismisses that popup and copies
 * the text. The popup is kept in the adapter's popupWindow field, which a later long press
 * overwrites.
 */
package com.ixraren.wenba.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.util.DialogUtils;
import com.ixraren.xuetuan.util.ResourceHelper;

/**
 * A long press on an answer's text offers to copy it; the copy closes the offer.
 */
class ContentLongClickListener implements View.OnLongClickListener, View.OnClickListener {
    final WenbaReplyAdapter adapter;
    private final TextView content;

    ContentLongClickListener(WenbaReplyAdapter adapter, TextView content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.popupWindow = DialogUtils.showPopup(adapter.context, content, R.string.popup_copy_text, this);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (adapter.popupWindow != null) {
            adapter.popupWindow.dismiss();
        }
        // The text is read at click time, so the copy reflects what the view shows then.
        ResourceHelper.copyToClipboard(adapter.context, content.getText().toString());
    }
}
