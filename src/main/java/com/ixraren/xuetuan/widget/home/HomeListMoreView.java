/*
 * A centered "more" row for the end of a list; binding a ViewTag through setTag swaps its text and
 * click listener to match whether the list has more to load.
 */
package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.home.MoreItemBean;

/**
 * The "more" row at the end of a list; a tap on it goes to the row's listener.
 */
public class HomeListMoreView extends TextView {

	public HomeListMoreView(Context context) {
		this(context, null);
	}

	public HomeListMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 12dp in pixels, truncated by the cast: at density 1.5 this gives 18.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		setGravity(Gravity.CENTER);
		setText(R.string.more);
		setTextColor(getResources().getColor(R.color.text_light));
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (tag instanceof ViewTag) {
			// The ViewTag's data must be a MoreItemBean, since the cast is unchecked.
			MoreItemBean bean = (MoreItemBean) ((ViewTag) tag).data;
			setText(bean.hasMore ? R.string.more : R.string.no_more);
			// With nothing more to load, the listener is cleared so a tap does nothing.
			setOnClickListener(bean.hasMore ? bean.listener : null);
		}
	}
}
