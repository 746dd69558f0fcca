package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the share SDK's WeChat callback activity, which the app's
 * WXEntryActivity extends. WeChat opens that activity with the result of a sign-in or a share; the
 * SDK reads the result from the intent, hands it to its listener and closes. The SDK and WeChat are
 * not in the build: this one takes the intent and closes.
 */
public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		finish();
	}
}
