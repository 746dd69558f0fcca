package com.ixraren.xuetuan.activity;

import android.app.Application;
import android.content.Context;

import com.base.session.SessionToken;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixraren.course.senior.three.AppConfig;
import com.ixraren.xuetuan.params.ApiConfig;

/**
 * The Application: holds the app-wide state that the screens read.
 */
public class TupoApp extends Application {

	public static TupoApp instance;
	public static Context context;
	public static boolean debug = AppConfig.DEBUG;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = getApplicationContext();
		Fresco.initialize(this);
		// Settings of the run: the server's API address and a stored session token. With no
		// address, ApiConfig keeps its own.
		String api = System.getProperty("xuetuan.api");
		if (api != null) {
			ApiConfig.setBaseUrl(api);
		}
		String token = System.getProperty("xuetuan.token");
		if (token != null) {
			SessionToken.set(token);
		}
	}
}
