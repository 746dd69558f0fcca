package com.base.util;

import android.content.res.Resources;

/**
 * The display's size and density.
 */
public class Screen {

	public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;

	public static int dp2px(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
