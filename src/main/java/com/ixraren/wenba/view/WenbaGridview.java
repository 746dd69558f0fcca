package com.ixraren.wenba.view;

import android.content.Context;
import android.widget.GridView;

/**
 * A grid that is as tall as all its rows, so that it shows whole inside a list row.
 */
public class WenbaGridview extends GridView {

	public WenbaGridview(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
