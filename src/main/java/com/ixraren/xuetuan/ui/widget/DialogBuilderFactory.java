package com.ixraren.xuetuan.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixraren.xuetuan.R;

/**
 * Makes dialogs from a layout and a config.
 */
public class DialogBuilderFactory {

	/** What a dialog is made with, besides its layout. */
	public static class DialogBuilderConfig {
	}

	private final Context context;

	private DialogBuilderFactory(Context context) {
		this.context = context;
	}

	public static DialogBuilderFactory from(Context context) {
		return new DialogBuilderFactory(context);
	}

	/** Shows a dialog of the layout layoutId; its buttons ok and cancel, where it has them, close it. */
	public Dialog create(DialogBuilderConfig config, int layoutId) {
		final Dialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.getWindow().setContentView(layoutId);
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		for (int id : new int[] { R.id.ok, R.id.cancel }) {
			View button = dialog.getWindow().findViewById(id);
			if (button != null) {
				button.setOnClickListener(close);
			}
		}
		return dialog;
	}
}
