package com.ixraren.xuetuan.text;

/**
 * What a screen's title-bar back does.
 */
public interface OnBackClickListener {

	void onBackClick();
}
