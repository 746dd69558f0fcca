package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.widget.AbsListView;

import com.base.util.Screen;
import com.ixraren.xuetuan.R;

/**
 * A blank gap between a list's rows, height px high (0: the usual 10dp).
 */
public class HomeListSpaceView extends android.view.View {

	public HomeListSpaceView(Context context, int height) {
		super(context);
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				height > 0 ? height : Screen.dp2px(10)));
		setBackgroundColor(getResources().getColor(R.color.activity_back_drak));
	}
}
