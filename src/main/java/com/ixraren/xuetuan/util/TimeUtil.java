package com.ixraren.xuetuan.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display.
 */
public class TimeUtil {

	/** A clock field at least two digits wide: 5 gives "05". */
	public static String twoDigits(int value) {
		return String.format(Locale.US, "%02d", value);
	}

	/** A time in seconds: "HH:mm" today, else "MM-dd". */
	public static String formatTime(long seconds) {
		Date date = new Date(seconds * 1000);
		String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
		boolean today = day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
		return new SimpleDateFormat(today ? "HH:mm" : "MM-dd", Locale.US).format(date);
	}
}
