package com.ixraren.xuetuan.util;

import android.widget.TextView;

/**
 * Text with a small picture before it.
 */
public class TextViewUtil {

	public static void setIconText(TextView view, int drawableId, String text) {
		view.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
		view.setText(text);
	}
}
