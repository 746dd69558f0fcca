package com.ixraren.xuetuan.widget.home;

import android.view.View;

/**
 * Opens the xuetuan of the row it is set on.
 */
class XuetuanClickListener implements View.OnClickListener {

	final XuetuanView xuetuanView;

	XuetuanClickListener(XuetuanView xuetuanView) {
		this.xuetuanView = xuetuanView;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens before the row has data.
		if (xuetuanView.data != null) {
			xuetuanView.openDetail(xuetuanView.data.channelId);
		}
	}
}
