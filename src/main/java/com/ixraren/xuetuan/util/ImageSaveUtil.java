package com.ixraren.xuetuan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.base.util.FileCacheUtil;
import com.base.util.HashUtil;
import com.base.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Saves pictures to the phone's album.
 */
public class ImageSaveUtil {

	public interface SaveCallback {
		/** Called on the main thread once the picture of url is in the album. */
		void onSaved(String url);
	}

	private static final Executor executor = Executors.newSingleThreadExecutor();

	/**
	 * Copies the picture of url into the Pictures/xuetuan folder on a worker thread and tells the
	 * media scanner. The picture comes from the cache file of url (FileCacheUtil), which is
	 * downloaded first when it is not there. The album file is named by the URL's hash, so saving
	 * a picture again replaces its copy. A picture that cannot be read or written is not saved and
	 * the callback is not called.
	 */
	public static void saveImage(final String url, final Context context, final SaveCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					File cached = new File(FileCacheUtil.getCachePath(url));
					if (!cached.exists()) {
						File part = new File(cached.getPath() + ".part");
						copy(new URL(url).openStream(), new FileOutputStream(part));
						part.renameTo(cached);
					}
					File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xuetuan");
					album.mkdirs();
					String name = String.valueOf(Uri.parse(url).getLastPathSegment());
					String ext = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
					File saved = new File(album, HashUtil.hash(url) + ext);
					copy(new FileInputStream(cached), new FileOutputStream(saved));
					context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saved)));
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onSaved(url);
						}
					});
				} catch (Exception e) {
					LogUtil.log("could not save " + url + ": " + e);
				}
			}
		});
	}

	private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
