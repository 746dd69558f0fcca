package com.ixraren.xuetuan.bean.home;

import android.view.View.OnClickListener;

/**
 * The "more" row at the end of a list: what a tap on it calls, and the address it stands for.
 */
public class MoreItemBean {

	public OnClickListener listener;
	public String moreUrl;
	/** Whether there is more to load; without, the row says so and takes no tap. */
	public boolean hasMore = true;

	public MoreItemBean(OnClickListener listener, String moreUrl) {
		this.listener = listener;
		this.moreUrl = moreUrl;
	}

	public MoreItemBean(OnClickListener listener, boolean hasMore) {
		this.listener = listener;
		this.hasMore = hasMore;
	}
}
