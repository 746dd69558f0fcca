package host;

import com.ixraren.xuetuan.activity.TupoApp;

/**
 * The app's Application as Robolectric hosts it: the host gives the app a native library folder,
 * which a device has and Robolectric leaves unset (Fresco's SoLoader reads it at start).
 */
public class HostApp extends TupoApp {

	@Override
	public void onCreate() {
		getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
		super.onCreate();
	}
}
