package com.ixraren.xuetuan.listener;

import android.content.Intent;

/**
 * Starts the screens that a tab's rows open, for the screen or tab that hosts them (an Activity or
 * a Fragment has this method already).
 */
public interface TabSelector {

	void startActivity(Intent intent);
}
