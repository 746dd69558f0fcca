/*
 * Builds a dialog anchored to the bottom at full width from a layout holding a list and a cancel
 * view. The list's adapter reads the items list directly, so addItems appends to it and then
 * notifies the adapter. Taps on the list are routed to the sheet listener, which is read at tap
 * time, so it may be set before or after items are added.
 */
package com.ixraren.xuetuan.widget.self;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.xuetuan.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list of actions that rises from the bottom of the screen, with a cancel row under it. A tap on
 * an action closes the sheet and tells the listener the action's index; cancel only closes it.
 */
public class ActionSheet extends Dialog {

	public interface OnSheetItemClickListener {
		void onSheetItemClick(int which);
	}

	/**
	 * Shared with the adapter as its backing list; change it only through addItems, which also
	 * refreshes the list.
	 */
	private final ArrayList<String> items = new ArrayList<>();
	private final ArrayAdapter<String> adapter;
	private final TextView cancelView;
	private OnSheetItemClickListener listener;

	public ActionSheet(Context context) {
		super(context, R.style.ActionSheetStyleIOS7);
		setContentView(R.layout.action_sheet);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		adapter = new ArrayAdapter<>(context, R.layout.action_sheet_item, items);
		ListView list = (ListView) findViewById(R.id.sheet_items);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Closes first, then reports the position, which is the index into items because
				// the list has no header rows.
				dismiss();
				if (listener != null) {
					listener.onSheetItemClick(position);
				}
			}
		});
		cancelView = (TextView) findViewById(R.id.sheet_cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setCancelText(String text) {
		cancelView.setText(text);
	}

	public void addItems(String[] texts) {
		items.addAll(Arrays.asList(texts));
		adapter.notifyDataSetChanged();
	}

	public void setOnSheetItemClickListener(OnSheetItemClickListener listener) {
		this.listener = listener;
	}
}
