/*
 * Fills the row's three text views from the GoldItem in a ViewTag set on it. The constructor looks
 * the views up once, and setTag reuses them.
 */
package com.ixraren.xuetuan.widget.gold;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.GoldDetail.GoldItem;

/**
 * One row of the gold history: what for, when, and the gold gained (+) or spent (-).
 */
public class GoldItemView extends LinearLayout {
	private TextView title;
	private TextView time;
	private TextView gold;

	public GoldItemView(Context context) {
		super(context);
		inflate(context, R.layout.widget_gold_item, this);
		title = (TextView) findViewById(R.id.gold_title);
		time = (TextView) findViewById(R.id.gold_time);
		gold = (TextView) findViewById(R.id.gold_num);
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (tag instanceof ViewTag) {
			// The tag's data must be a GoldItem, or this cast throws.
			GoldItem item = (GoldItem) ((ViewTag) tag).data;
			title.setText(item.title);
			time.setText(item.time);
			// Only gains get a sign added: 5 shows "+5", while -3 and 0 show as "-3" and "0".
			gold.setText(item.gold > 0 ? "+" + item.gold : String.valueOf(item.gold));
		}
	}
}
