package com.ixraren.xuetuan.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.base.session.SessionToken;
import com.ixraren.xuetuan.activity.TupoApp;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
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

	private final int id;
	private final String url;
	private final int method;
	private final Callback callback;
	private final StringBuilder params = new StringBuilder();
	private int loadingMode;
	private boolean cacheable;
	private boolean showProgress;

	private RequestBuilder(int id, String url, int method, Callback callback) {
		this.id = id;
		this.url = url;
		this.method = method;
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
		try {
			for (int i = 0; i + 1 < nameValues.length; i += 2) {
				if (params.length() > 0) {
					params.append('&');
				}
				params.append(URLEncoder.encode(String.valueOf(nameValues[i]), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(nameValues[i + 1]), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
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
				"req-" + Integer.toHexString((url + "?" + params).hashCode()));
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
					data = send();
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

	private ResponseData send() throws Exception {
		String query = params.toString();
		boolean post = method == 2;
		String target = post || query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
		HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setRequestProperty("Cookie", "sid=" + SessionToken.get());
		if (post) {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(query.getBytes("UTF-8"));
			out.close();
		}
		int code = conn.getResponseCode();
		InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
		return reply(code, in == null ? null : read(in));
	}

	private ResponseData reply(int code, String body) {
		ResponseData data = new ResponseData(id);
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
			callback.onRequestError(id, data.response.code, data.response.msg, data);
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
			return read(new FileInputStream(file));
		} catch (java.io.IOException e) {
			return null;
		}
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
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
