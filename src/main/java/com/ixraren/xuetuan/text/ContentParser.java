package com.ixraren.xuetuan.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a post's content into its text and its pictures, in order. A picture is written
 * [img]URL[/img] in the content; web addresses in the text become links.
 */
public class ContentParser {

	public static final Pattern IMAGE = Pattern.compile("\\[img\\](.*?)\\[/img\\]");

	/** imagePattern and linkPattern may be null for IMAGE and web addresses. */
	public static void parse(String content, Pattern imagePattern, Pattern linkPattern, List<ContentSegment> parts) {
		Matcher image = (imagePattern != null ? imagePattern : IMAGE).matcher(content);
		int start = 0;
		while (image.find()) {
			addText(content.substring(start, image.start()), linkPattern, parts);
			parts.add(new ContentSegment(ContentSegment.Type.TYPE_IMAGE, image.group(1).trim()));
			start = image.end();
		}
		addText(content.substring(start), linkPattern, parts);
	}

	private static void addText(String text, Pattern linkPattern, List<ContentSegment> parts) {
		text = text.trim();
		if (text.length() == 0) {
			return;
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		Matcher link = (linkPattern != null ? linkPattern : Patterns.WEB_URL).matcher(text);
		while (link.find()) {
			builder.setSpan(new URLSpan(link.group()), link.start(), link.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		parts.add(new ContentSegment(ContentSegment.Type.TYPE_TEXT, builder));
	}
}
