package com.ixraren.xuetuan.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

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

	/** Shows a dialog of the layout layoutId. */
	public Dialog create(DialogBuilderConfig config, int layoutId) {
		Dialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.getWindow().setContentView(layoutId);
		return dialog;
	}
}
