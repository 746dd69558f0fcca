/*
 * Shows the total from a GoldDetail carried in a ViewTag. setTag writes it into the text view,
 * which the constructor finds once.
 */
package com.ixraren.xuetuan.widget.gold;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.GoldDetail;

/**
 * The head of the gold history: the user's gold in total.
 */
public class GoldHeaderView extends LinearLayout {
	private TextView total;

	public GoldHeaderView(Context context) {
		super(context);
		inflate(context, R.layout.widget_gold_header, this);
		total = (TextView) findViewById(R.id.gold_total);
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (tag instanceof ViewTag) {
			// The tag's data must be a GoldDetail, or this cast throws.
			GoldDetail detail = (GoldDetail) ((ViewTag) tag).data;
			total.setText(String.valueOf(detail.total));
		}
	}
}
