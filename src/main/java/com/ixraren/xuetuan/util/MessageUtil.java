package com.ixraren.xuetuan.util;

/**
 * Texts of chat messages for display.
 */
public class MessageUtil {

	/** A message's text as one line, for a list row. */
	public static String formatPreview(String text) {
		return text == null ? "" : text.replaceAll("\\s*\n\\s*", " ");
	}
}
