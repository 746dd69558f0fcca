package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.util.Screen;
import com.ixraren.xuetuan.util.EmojiTable;

/**
 * The emoji grid under the comment box: every emoji of EmojiTable, then the delete key.
 */
public class EmojiAdapter extends BaseAdapter {

	private final Context context;

	public EmojiAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return EmojiTable.emojis.length + 1;
	}

	@Override
	public Object getItem(int position) {
		return getItemViewType(position) == 0 ? EmojiTable.emojis[getEmojiIndex(position)] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/** 0 for an emoji, 1 for the delete key (the last cell). */
	@Override
	public int getItemViewType(int position) {
		return position == EmojiTable.emojis.length ? 1 : 0;
	}

	/** The index in EmojiTable.emojis of the emoji at this grid position. */
	public int getEmojiIndex(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextSize(22);
			cell.setHeight(Screen.dp2px(44));
		}
		EmojiTable.setEmojiText(context, cell, getItemViewType(position) == 0 ? EmojiTable.emojis[getEmojiIndex(position)] : "\u232B", 0);
		return cell;
	}
}
