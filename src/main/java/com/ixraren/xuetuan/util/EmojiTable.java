package com.ixraren.xuetuan.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.ixraren.xuetuan.R;

/**
 * The emojis: the code each is written as in a text, and its picture.
 */
public class EmojiTable {

	public static final String[] emojis = {"[微笑]", "[大笑]", "[流泪]", "[赞]"};
	private static final int[] pictures = {R.drawable.emoji_smile, R.drawable.emoji_laugh, R.drawable.emoji_tears,
			R.drawable.emoji_good};

	/** Shows the text with each emoji code drawn as its picture, size px high (0: the text's size). */
	public static void setEmojiText(Context context, TextView view, CharSequence text, int size) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
		int px = size > 0 ? size : (int) view.getTextSize();
		for (int i = 0; i < emojis.length; i++) {
			for (int at = TextUtils.indexOf(builder, emojis[i]); at >= 0;
					at = TextUtils.indexOf(builder, emojis[i], at + emojis[i].length())) {
				Drawable picture = context.getResources().getDrawable(pictures[i]);
				picture.setBounds(0, 0, px, px);
				builder.setSpan(new ImageSpan(picture), at, at + emojis[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		view.setText(builder);
	}
}
