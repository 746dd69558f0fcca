package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.util.ResourceHelper;

/**
 * The thin line between two rows of a home list.
 */
public class HomeDividerView extends View {

	public HomeDividerView(Context context) {
		super(context);
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
		setBackgroundColor(ResourceHelper.getColor(R.color.divider));
	}
}
