package com.ixraren.xuetuan.util;

import java.util.Locale;

/**
 * Formats times for display.
 */
public class TimeUtil {

	/** A clock field at least two digits wide: 5 gives "05". */
	public static String twoDigits(int value) {
		return String.format(Locale.US, "%02d", value);
	}
}
