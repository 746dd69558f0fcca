package com.ixraren.xuetuan.activity;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

import com.base.session.SessionToken;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixraren.course.senior.three.AppConfig;
import com.ixraren.xuetuan.bean.UserSession;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.parser.ResponseModel;
import com.ixraren.xuetuan.task.ConfigSyncTask;

/**
 * The Application: holds the app-wide state that the screens read.
 */
public class TupoApp extends Application {

	public static TupoApp instance;
	public static Context context;
	public static boolean debug = AppConfig.DEBUG;
	/** The signed-in user, or an empty session when none is. */
	public static UserSession user;
	/** The signed-in user's type: UserSession.TYPE_NONE, TYPE_STUDENT (1) or 2 for a tutor. */
	public static int userType = UserSession.TYPE_NONE;
	/** The id that per-user data is kept under while no one is signed in. */
	public static String defaultUserId = "0";
	/** The signed-in user's id, or defaultUserId. */
	public static String currentUserId = defaultUserId;
	/** The app's broadcasts to its own screens, such as "login.state.changed". */
	public static LocalBroadcastManager broadcastManager;
	/** The app's version code and package name, which the version check sends. */
	public static int versionCode;
	public static String appName;
	/** What the last version check said; null before one answered. */
	public static ResponseModel.VersionInfo versionInfo;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = getApplicationContext();
		Fresco.initialize(this);
		broadcastManager = LocalBroadcastManager.getInstance(context);
		user = new UserSession();
		appName = getPackageName();
		try {
			versionCode = getPackageManager().getPackageInfo(appName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// the app's own package is always there
		}
		// Settings of the run: the server's API address and a stored session token. With no
		// address, ApiConfig keeps its own.
		String api = System.getProperty("xuetuan.api");
		if (api != null) {
			ApiConfig.setBaseUrl(api);
			// The set address is not one of ApiConfig's own, so its domain is the address's host.
			ApiConfig.apiDomain = android.net.Uri.parse(api).getEncodedAuthority();
		}
		String token = System.getProperty("xuetuan.token");
		if (token != null) {
			SessionToken.set(token);
		}
		// The server tells who the stored token signs in, and the session fills from it.
		new Thread(new ConfigSyncTask()).start();
	}
}
