package com.ixraren.xuetuan.text;

/**
 * One part of a post's content: a run of text (a SpannableStringBuilder, its links marked), or a
 * picture (its URL, a String).
 */
public class ContentSegment {

	public enum Type {
		TYPE_TEXT, TYPE_IMAGE
	}

	public Type type;
	public CharSequence text;

	public ContentSegment(Type type, CharSequence text) {
		this.type = type;
		this.text = text;
	}
}
