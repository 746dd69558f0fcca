/*
 * Receives WeChat callbacks, inheriting all handling unchanged from Umeng's callback activity.
 */
package com.ixraren.course.senior.three.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	
}
