/*
 * Asks the owning MoreView's listener for the opposite of its current expanded state. With no
 * listener the click does nothing.
 */
package com.ixraren.wenba.view.topic;

import android.view.View;
import android.view.View.OnClickListener;

class MoreViewClickListener implements OnClickListener {
    final MoreView owner;

    MoreViewClickListener(MoreView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onExpandChanged(!owner.expanded);
        }
    }
}
