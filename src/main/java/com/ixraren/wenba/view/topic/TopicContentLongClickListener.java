/*
 * On a long press of topic content, shows a copy popup anchored to the text. The popup is stored
 * in the view so the copy action can dismiss it, and returning true consumes the long press.
 */
package com.ixraren.wenba.view.topic;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.util.DialogUtils;

class TopicContentLongClickListener implements OnLongClickListener {
    final TopicContentView owner;

    TopicContentLongClickListener(TopicContentView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.popup = DialogUtils.showPopup(owner.context, owner.content, R.string.popup_copy_text, new CopyTextClickListener(this));
        return true;
    }
}
