package com.base.util;

import java.io.File;

import com.ixraren.xuetuan.activity.TupoApp;

/**
 * Where a downloaded picture is kept: one file a URL, named by the URL's hash, under the app's
 * cache folder.
 */
public class FileCacheUtil {

	public static String getCachePath(String url) {
		File dir = new File(TupoApp.context.getCacheDir(), "images");
		dir.mkdirs();
		return new File(dir, HashUtil.hash(String.valueOf(url))).getPath();
	}
}
