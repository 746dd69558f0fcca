/*
 * Handles the copy action in the popup that a long press on TopicContentView opens. It dismisses
 * that popup if one is stored, then copies the current content text to the clipboard.
 */
package com.ixraren.wenba.view.topic;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixraren.xuetuan.util.ResourceHelper;

class CopyTextClickListener implements OnClickListener {
    final TopicContentLongClickListener owner;

    CopyTextClickListener(TopicContentLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.owner.popup != null)
            owner.owner.popup.dismiss();
        ResourceHelper.copyToClipboard(owner.owner.context, owner.owner.content.getText().toString());
    }
}
