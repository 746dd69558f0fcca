/*
 * Asks the server whether a newer build exists for this app's version code and name. It stores the
 * parsed result in the shared TupoApp.versionInfo and, when that reports a new version, sends a
 * local "new.version" broadcast.
 */
package com.ixraren.xuetuan.task;

import android.content.Intent;

import com.base.net.NetworkManager;
import com.base.net.Request;
import com.base.net.Response;
import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.parser.ResponseParser;

public class VersionCheckTask implements Runnable {

    @Override
    public void run() {
        // Any exception, including a null response, is caught and printed only when TupoApp.debug
        // is set.
        try {
            Request request = Request.create(0, 2, ApiConfig.appVersionUrl);
            request = request.addParam("version", String.valueOf(TupoApp.versionCode));
            request = request.addParam("app", TupoApp.appName);
            Response response = NetworkManager.getInstance().execute(request);
            if (response.code == 200) {
                // versionInfo is overwritten on every 200 reply, even with null, so readers must
                // check it before use.
                TupoApp.versionInfo = ResponseParser.parseVersionInfo(response.body);
                if (TupoApp.versionInfo != null && TupoApp.versionInfo.hasNewVersion) {
                    Intent intent = new Intent("new.version");
                    TupoApp.broadcastManager.sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            if (TupoApp.debug) {
                e.printStackTrace();
            }
        }
    }
}
