/*
 * Watches the comment field of TieziDetailActivity and reacts only when it gains focus.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;

import com.ixraren.xuetuan.util.IntentFactory;

class CommentFocusChangeListener implements View.OnFocusChangeListener {
    final TieziDetailActivity activity;

    CommentFocusChangeListener(TieziDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // A logged-in user keeps focus and the emoji panel is hidden so it does not cover the
            // keyboard; anyone else is sent to the login screen instead.
            if (TupoApp.user.isLoggedIn()) {
                activity.commentInput.requestFocus();
                activity.emojiPanel.setVisibility(View.GONE);
            } else {
                activity.startActivity(IntentFactory.loginIntent(activity, "帖子"));
            }
        }
    }
}
