package com.ixraren.xuetuan.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixraren.xuetuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialogs.
 */
public class DialogUtils {

	public interface OnOptionSelectListener {
		/** value is the chosen option's value; the listener closes the dialog. */
		void onOptionSelected(Dialog dialog, Object value);
	}

	/**
	 * Shows the options' labels (each pair's first) as a list; a tap hands the listener that
	 * option's value (its second).
	 */
	public static AlertDialog showOptionDialog(Context context, String title,
			final List<? extends Pair<String, ?>> options, final OnOptionSelectListener listener) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_option, null);
		ListView list = (ListView) view.findViewById(R.id.options);
		ArrayList<String> labels = new ArrayList<String>();
		for (Pair<String, ?> option : options) {
			labels.add(option.first);
		}
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels));
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(view).create();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				listener.onOptionSelected(dialog, options.get(position).second);
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * Shows the change-password form (old password, new one and its repeat); its cancel and
	 * confirm buttons reach the listener.
	 */
	public static Dialog showPasswordDialog(Context context, View.OnClickListener listener) {
		Dialog dialog = new Dialog(context);
		dialog.setTitle(R.string.title_change_password);
		dialog.setContentView(R.layout.dialog_password);
		dialog.findViewById(R.id.cancel).setOnClickListener(listener);
		dialog.findViewById(R.id.confirm).setOnClickListener(listener);
		dialog.show();
		return dialog;
	}

	/** A one-action popup (the text textId) over the anchor view; a tap on it reaches the listener. */
	public static PopupWindow showPopup(Context context, View anchor, int textId, View.OnClickListener listener) {
		TextView action = (TextView) LayoutInflater.from(context).inflate(R.layout.popup_action, null);
		action.setText(textId);
		action.setOnClickListener(listener);
		PopupWindow popup = new PopupWindow(action, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setOutsideTouchable(true);
		popup.showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight());
		return popup;
	}
}
