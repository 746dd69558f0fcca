package com.ixraren.xuetuan.util;

import com.ixraren.xuetuan.text.ContentParser;

/**
 * Message and post texts as a line of text shows them.
 */
public class MessageUtil {

	/** A message's text as one line, for a list row. */
	public static String formatPreview(String text) {
		return text == null ? "" : text.replaceAll("\\s*\n\\s*", " ");
	}

	/** The text with each picture written as "[图片]". */
	public static String formatContent(String content) {
		return content == null ? "" : ContentParser.IMAGE.matcher(content).replaceAll("[图片]");
	}
}
