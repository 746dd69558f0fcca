/*
 * Cancels ToastUtil's current toast when run, and does nothing if there is none.
 */
package com.ixraren.xuetuan.util;

class ToastCancelTask implements Runnable{
    @Override
    public void run() {
        if (ToastUtil.currentToast != null) {
            ToastUtil.currentToast.cancel();
        }
    }
}
