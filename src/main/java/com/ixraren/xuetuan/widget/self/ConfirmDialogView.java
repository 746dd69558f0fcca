package com.ixraren.xuetuan.widget.self;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixraren.xuetuan.R;

/**
 * A dialog's content from a layout with a title, a message and two buttons (ids title, content,
 * ok, cancel; a layout may leave out the message).
 */
public class ConfirmDialogView extends FrameLayout {

	public ConfirmDialogView(Context context, int layoutId) {
		super(context);
		LayoutInflater.from(context).inflate(layoutId, this);
	}

	/** A null text hides its view. */
	public void setTexts(CharSequence title, CharSequence message, CharSequence buttonOne, CharSequence buttonTwo) {
		setText(R.id.title, title);
		setText(R.id.content, message);
		setText(R.id.ok, buttonOne);
		setText(R.id.cancel, buttonTwo);
	}

	public void setListeners(View.OnClickListener buttonOne, View.OnClickListener buttonTwo) {
		findViewById(R.id.ok).setOnClickListener(buttonOne);
		findViewById(R.id.cancel).setOnClickListener(buttonTwo);
	}

	private void setText(int id, CharSequence text) {
		TextView view = (TextView) findViewById(id);
		if (view != null) {
			view.setText(text);
			view.setVisibility(text == null ? View.GONE : View.VISIBLE);
		}
	}
}
