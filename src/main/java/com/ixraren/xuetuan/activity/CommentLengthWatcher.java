/*
 * Shows a toast when the TieziDetailActivity comment input reaches 200 characters; the before and
 * after callbacks do nothing.
 */
package com.ixraren.xuetuan.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.util.ToastUtil;

class CommentLengthWatcher implements TextWatcher {
    final TieziDetailActivity activity;

    CommentLengthWatcher(TieziDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This only warns and does not trim: each change that leaves 200 or more characters toasts
        // again, e.g. 199 to 200 toasts, and deleting from 205 to 204 toasts too.
        if (activity.commentInput.getText().length() >= 200) {
            ToastUtil.showToastById(R.string.max_comment);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
