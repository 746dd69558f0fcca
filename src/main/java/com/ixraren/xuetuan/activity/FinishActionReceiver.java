/*
 * Closes TakePicForQuestionActivity through goBack when either of two finish actions is broadcast;
 * every other action is ignored.
 */
package com.ixraren.xuetuan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishActionReceiver extends BroadcastReceiver {
    final TakePicForQuestionActivity activity;

    FinishActionReceiver(TakePicForQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "finish.push.question":
            case "finish.crop.for.answer":
                activity.goBack();
                break;
        }
    }
}
