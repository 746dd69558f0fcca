package com.base.util;

import android.content.res.Resources;

/**
 * The display's size and density.
 */
public class Screen {

	public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

	public static int dpToPx(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
