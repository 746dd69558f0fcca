package com.ixraren.xuetuan.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.base.net.NetworkManager;
import com.base.net.Request;
import com.base.net.Response;
import com.ixraren.xuetuan.activity.TupoApp;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds an HTTP request to the app's server, sends it on a worker thread and hands the reply to
 * its callback on the main thread. Method 1 is GET, 2 is POST with form parameters.
 */
public class RequestBuilder {

	/** What a screen that sends requests implements. */
	public interface Callback {
		/** Turns the body into the object that the reply carries as response.data. */
		Object parseResponse(ResponseData data);

		void onResponse(ResponseData data);

		/** The last stored reply of a cacheable request, before the server's. */
		void onCachedResponse(ResponseData data);

		/** The request did not get an HTTP 200 reply; code is the HTTP code, or -1. */
		void onRequestError(int requestId, int code, String message, ResponseData data);
	}

	private static final ExecutorService executor = Executors.newCachedThreadPool();

	private final Request request;
	private final Callback callback;
	private int loadingMode;
	private boolean cacheable;
	private boolean showProgress;

	private RequestBuilder(int id, String url, int method, Callback callback) {
		request = Request.create(id, method, url);
		this.callback = callback;
	}

	public static RequestBuilder create(int id, String url, int method, Callback callback) {
		return new RequestBuilder(id, url, method, callback);
	}

	/** 0 for a pull refresh, which shows its own indicator; other modes show a progress dialog. */
	public RequestBuilder setLoadingMode(int mode) {
		loadingMode = mode;
		return this;
	}

	public RequestBuilder setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
		return this;
	}

	public RequestBuilder setShowProgress(boolean show) {
		showProgress = show;
		return this;
	}

	/** Adds parameters given as name, value, name, value... */
	public RequestBuilder addParams(Object... nameValues) {
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			request.addParam(String.valueOf(nameValues[i]), nameValues[i + 1]);
		}
		return this;
	}

	/** Adds the given parameters and sends the request. */
	public void execute(Object... nameValues) {
		addParams(nameValues);
		final Handler handler = new Handler(Looper.getMainLooper());
		final ProgressDialog progress = (loadingMode != 0 || showProgress) && callback instanceof Activity
				? ProgressDialog.show((Activity) callback, null, "加载中...") : null;
		final File cacheFile = new File(TupoApp.context.getCacheDir(),
				"req-" + Integer.toHexString((request.url + "?" + request.query()).hashCode()));
		final String stored = cacheable ? read(cacheFile) : null;
		if (stored != null) {
			final ResponseData cached = reply(200, stored);
			handler.post(new Runnable() {
				@Override
				public void run() {
					deliver(cached, true, null);
				}
			});
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ResponseData data;
				try {
					Response response = NetworkManager.getInstance().send(request);
					data = reply(response.code, response.body);
					if (cacheable && data.response.status == 0) {
						write(cacheFile, data.response.body);
					}
				} catch (Exception e) {
					data = reply(-1, null);
					data.response.msg = e.toString();
				}
				final ResponseData result = data;
				handler.post(new Runnable() {
					@Override
					public void run() {
						deliver(result, false, progress);
					}
				});
			}
		});
	}

	private ResponseData reply(int code, String body) {
		ResponseData data = new ResponseData(request.id);
		data.response.code = code;
		data.response.body = body;
		try {
			JSONObject json = new JSONObject(body);
			data.response.status = json.getInt("status");
			data.response.msg = json.optString("msg", null);
		} catch (Exception e) {
			// not JSON: status stays -1
		}
		return data;
	}

	private void deliver(ResponseData data, boolean cached, ProgressDialog progress) {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		if (callback == null) {
			return;
		}
		if (data.response.code != 200) {
			callback.onRequestError(request.id, data.response.code, data.response.msg, data);
			return;
		}
		data.response.data = callback.parseResponse(data);
		if (cached) {
			callback.onCachedResponse(data);
		} else {
			callback.onResponse(data);
		}
	}

	private static String read(File file) {
		try {
			return NetworkManager.read(new FileInputStream(file));
		} catch (java.io.IOException e) {
			return null;
		}
	}

	private static void write(File file, String body) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(body.getBytes("UTF-8"));
			out.close();
		} catch (java.io.IOException e) {
			file.delete();
		}
	}
}
