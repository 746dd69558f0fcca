package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

/**
 * An empty list row of a fixed height, which spaces the rows around it.
 */
public class PlaceholderView extends View {

	public PlaceholderView(Context context, int height) {
		super(context);
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
	}
}
