package com.ixraren.xuetuan.util;

/**
 * Texts of chat messages for display.
 */
public class MessageUtil {

	/** A message's text as one line, for a list row. */
	public static String formatPreview(String text) {
		return text == null ? "" : text.replaceAll("\\s*\n\\s*", " ");
	}

	/** The text with each picture in it (written [img]URL[/img]) as "[图片]". */
	public static String formatContent(String content) {
		return content == null ? "" : content.replaceAll("\\[img\\].*?\\[/img\\]", "[图片]");
	}
}
