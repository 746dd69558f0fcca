package com.ixraren.xuetuan.widget.self;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixraren.xuetuan.R;

/**
 * What a tab shows in place of its content while no one is signed in: a tip that tells what
 * signing in shows there.
 */
public class WidgetLogoutPage extends TextView {

	public WidgetLogoutPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Which tab: 1 the contacts, others the rest. */
	public void setFlag(int flag) {
		setText(flag == 1 ? R.string.logout_tip_contact : R.string.logout_tip);
	}
}
