/*
 * Sends a device report to the server at most once per day, containing a device id and a data
 * string from NDKUtils.check. That string is built from the logged-in user id or the guest id. The
 * time of the last accepted send is kept in SharedPrefs under dlogt.
 */
package com.ixraren.xuetuan.task;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.base.storage.prefs.SharedPrefs;
import com.base.ndk.NDKUtils;
import com.base.net.NetworkManager;
import com.base.net.Request;
import com.base.net.Response;
import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.params.ApiConfig;

public class DeviceLogTask implements Runnable {

    /**
     * Used for the content resolver in the fallback path and passed to NDKUtils.check.
     */
    private Context context;

    public DeviceLogTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        long lastTime = SharedPrefs.getInstance().getLong(
            "dlogt", 0L);
        long currentTime = System.currentTimeMillis();
        // 一天上传一次
        if (currentTime - lastTime > 86400000L) {
            String imei;
            try {
                imei = ((TelephonyManager) TupoApp.instance
                    .getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId();
            } catch (SecurityException e) {
                // Android 10 and later keep the IMEI from apps: the device's Android id stands in.
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            Request udRequest = Request.create(0, 2,
                ApiConfig.dlogUdSendUrl);
            udRequest = udRequest.addParam("device_id", imei);
            // Both ids fall back to the literal string "null", not a null value, when no user is
            // logged in or no guest id is stored.
            String uid = TupoApp.user.isLoggedIn() ? String.valueOf(TupoApp.user.userId) : "null";
            String guestId = SharedPrefs.getInstance().getString("guest_id", "null");
            String data = NDKUtils.check(context, uid, guestId);
            udRequest = udRequest.addParam("data", data);
            Response ud = NetworkManager.getInstance().execute(udRequest);
            // The timestamp advances only on a 200 reply, so a failed or missing response leaves
            // dlogt unchanged and the send is tried again on the next run.
            if (ud != null && ud.code == 200) {
                SharedPrefs.getInstance().putLong("dlogt", currentTime);
            }
        }
    }
}
