/*
 * Runs one uid check against the server and acts on the parsed reply: status 0 passes the data to
 * ResponseParser.handleData, and any other status logs the current user out.
 */
package com.ixraren.xuetuan.task;

import com.base.net.NetworkManager;
import com.base.net.Request;
import com.base.net.Response;
import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.parser.ResponseModel;
import com.ixraren.xuetuan.parser.ResponseParser;

public class ConfigSyncTask implements Runnable {

    @Override
    public void run() {
        Request request = Request.create(0, 2, ApiConfig.checkUidUrl);
        Response response = NetworkManager.getInstance().execute(request);
        try {
            // A non-200 reply changes nothing. A null response or a parse failure ends in the
            // catch and is printed only when TupoApp.debug is set.
            if (response.code == 200) {
                ResponseModel.Result res = ResponseParser.parseResult(response.body);
                if (res.status == 0) {
                    ResponseParser.handleData(res.data);
                } else {
                    TupoApp.user.logout();
                }
            }
        } catch (Exception e) {
            if (TupoApp.debug) {
                e.printStackTrace();
            }
        }
    }
}
