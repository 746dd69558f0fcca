package com.ixraren.xuetuan.util;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.activity.TupoApp;

/**
 * All methods share one toast in currentToast. Showing a new one cancels the current one, so
 * messages replace each other instead of queueing.
 */
public class ToastUtil {
    public static final long DEFAULT_DELAY = 1000;
    static Toast currentToast;
    /**
     * new Handler() binds to the Looper of the thread that first loads this class. That means the
     * class must first be used on a thread with a Looper, normally the main thread.
     */
    private static Handler handler = new Handler();
    private static Runnable cancelToastTask = new ToastCancelTask();

    /**
     * 显示居中的Toast
     * 
     * @param res
     */
    public static void showToastById(int res) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(TupoApp.context, res, Toast.LENGTH_SHORT);
        centerToast();
        currentToast.show();

    }

    /**
     * 显示居中的Toast
     * 
     * @param str
     */
    public static void showToast(String str) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(TupoApp.context, str, Toast.LENGTH_SHORT);
        centerToast();
        currentToast.show();
    }

    /**
     * 显示Toast，在指定时间后取消
     * 
     * @param str
     * @param delay
     */
    public static void showToastFor(String str, long delay) {
        // Drops any pending cancel so an earlier deadline cannot cut the new text short. A current
        // text toast is reused with new text; a tip with its own view has no text to set and is
        // replaced. delay is in milliseconds and can only end the display before LENGTH_SHORT runs
        // out, not extend it.
        handler.removeCallbacks(cancelToastTask);
        if (currentToast != null && currentToast.getView() == null)
            currentToast.setText(str);
        else {
            cancelToast();
            currentToast = Toast.makeText(TupoApp.context, str, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(cancelToastTask, delay);
        centerToast();
        currentToast.show();
    }

    /**
     * 取消当前的Toast
     */
    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    /**
     * 将样式设为居中
     */
    public static void centerToast() {
        if (currentToast != null) {
            currentToast.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 显示成功的提示信息
     */
    public static void showSuccessTipById(int res) {
        showSuccessTip(ResourceHelper.getContext().getString(res));
    }

    /**
     * 显示成功的提示信息
     */
    public static void showSuccessTip(String tipMsg) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        // A toast made with new Toast uses a custom view and the default short duration.
        currentToast = new Toast(TupoApp.context);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(TupoApp.context).inflate(R.layout.toast_simple_center_tip_ok, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(tipMsg);
        currentToast.setView(view);
        currentToast.show();
    }

    /**
     * 显示失败的提示信息
     */
    public static void showFailTipById(int res) {
        showFailTip(ResourceHelper.getContext().getString(res));
    }

    /**
     * 显示失败的提示信息
     */
    public static void showFailTip(String tipMsg) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = new Toast(TupoApp.context);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(TupoApp.context).inflate(R.layout.toast_simple_center_tip_fail, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(tipMsg);
        currentToast.setView(view);
        currentToast.show();
    }

}
