package com.ixraren.xuetuan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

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

	public void setContentView(Activity activity, int layoutId) {
		activity.setContentView(layoutId);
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
