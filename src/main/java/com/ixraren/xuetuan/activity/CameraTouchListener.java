/*
 * Routes touches on the camera view to TakePicForQuestionActivity.focusOnTouch, so each
 * finger-down asks for focus at that point.
 */
package com.ixraren.xuetuan.activity;

import android.view.MotionEvent;
import android.view.View;

class CameraTouchListener implements View.OnTouchListener {
    final TakePicForQuestionActivity activity;

    CameraTouchListener(TakePicForQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.focusOnTouch(event);
                // Returning true on ACTION_DOWN consumes the touch; every other action returns
                // false and is left to the view.
                return true;
        }
        return false;
    }
}
