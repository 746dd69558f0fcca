/*
 * Starts a reply to a given floor in TieziDetailActivity, or sends a user who is not logged in to
 * the login screen.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.util.ResourceHelper;
import com.ixraren.xuetuan.util.IntentFactory;

class ReplyFloorClickListener implements View.OnClickListener {
    final TieziDetailActivity activity;

    ReplyFloorClickListener(TieziDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (TupoApp.user.isLoggedIn()) {
            activity.commentInput.requestFocus();
            // Tag holds "<reply id>&<floor>"
            String tag = v.getTag().toString();
            String[] parts = tag.split("&");
            activity.replyId = parts[0];
            // For tag "abc&5" replyId becomes "abc", the input is set to the floor-5 reply prefix
            // plus the blank string, and the cursor is moved to its end.
            activity.commentInput.setText("回复" + parts[1] + "楼:"
                    + ResourceHelper.getString(R.string.blank));
            activity.commentInput.setSelection(activity.commentInput.getText().length());
            activity.showKeyboard();
            activity.emojiPanel.setVisibility(View.GONE);
            // Selecting floor plus one, position 6 for floor 5, scrolls the list to that row.
            activity.refreshListView.getRefreshableView().setSelection(
                    Integer.valueOf(parts[1]) + 1);
        } else {
            activity.startActivity(IntentFactory.loginIntent(activity, "帖子"));
        }
    }
}
