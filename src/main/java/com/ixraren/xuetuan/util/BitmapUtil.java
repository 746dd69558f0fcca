package com.ixraren.xuetuan.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.base.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Pictures made ready to share or keep.
 */
public class BitmapUtil {

	/**
	 * The picture on a white frame an eighth of its width wide, so that a QR code stays readable
	 * on any background the receiving app shows it on.
	 */
	public static Bitmap toShareBitmap(Bitmap source) {
		int margin = source.getWidth() / 8;
		Bitmap framed = Bitmap.createBitmap(source.getWidth() + 2 * margin, source.getHeight() + 2 * margin, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(framed);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(source, margin, margin, null);
		return framed;
	}

	/** Writes the picture to path in format; a file that cannot be written is left out. */
	public static void saveToFile(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(format, quality, out);
		} catch (java.io.IOException e) {
			LogUtil.log("could not write " + path);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (java.io.IOException e) {
				}
			}
		}
	}
}
