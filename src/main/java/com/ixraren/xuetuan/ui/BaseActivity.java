package com.ixraren.xuetuan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.util.ToastUtil;

/**
 * The screens' base: the title bar, the retry view, and the replies of the requests that a screen
 * sends with itself as the callback.
 */
public class BaseActivity extends Activity implements View.OnClickListener, RequestBuilder.Callback {

	/** The dialog the screen shows now, if any. */
	public Dialog dialog;
	/** Set once a reply has been parsed; the retry view shows only before that. */
	protected boolean dataLoaded;

	/**
	 * Sets the layout, and fills its title bar: the screen's label as the title, and the right-hand
	 * button shown with the text that the screen's manifest meta-data "name_right" names.
	 */
	public void setContentView(Activity activity, int layoutId) {
		activity.setContentView(layoutId);
		TextView title = (TextView) activity.findViewById(R.id.home_left);
		if (title != null) {
			title.setText(activity.getTitle());
		}
		TextView right = (TextView) activity.findViewById(R.id.name_right);
		try {
			Bundle meta = activity.getPackageManager()
					.getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA).metaData;
			if (right != null && meta != null && meta.getInt("name_right") != 0) {
				right.setText(meta.getInt("name_right"));
				right.setVisibility(View.VISIBLE);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// not a registered screen: no right-hand button
		}
	}

	public void goBack() {
		finish();
	}

	/** Shows the layout's retry view; tapping it reaches onClick with R.id.retry. */
	public void showRetryView() {
		View retry = findViewById(R.id.retry);
		if (retry != null) {
			retry.setVisibility(View.VISIBLE);
			retry.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public Object parseResponse(ResponseData data) {
		return null;
	}

	@Override
	public void onResponse(ResponseData data) {
		View retry = findViewById(R.id.retry);
		if (retry != null) {
			retry.setVisibility(View.GONE);
		}
		if (data.response.status == 0) {
			dataLoaded = true;
		}
		if (data.response.status != 0 && data.response.msg != null) {
			ToastUtil.showToast(data.response.msg);
		}
	}

	@Override
	public void onCachedResponse(ResponseData data) {
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
	}
}
