/*
 * setData flattens a GoldRule into ViewTag rows, and getView inflates and binds each row according
 * to its type. Whether a description row exists depends on each item's expanded flag at the time
 * setData runs. A changed flag therefore shows only after setData is called again. The header is
 * bound from the whole GoldRule and the other rows from single GoldRuleItems.
 */
package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.GoldRule;
import com.ixraren.xuetuan.bean.GoldRule.GoldRuleItem;
import com.ixraren.xuetuan.widget.gold.GoldRuleHeaderSignInView;

/**
 * The gold rules: the check-in header (the week's days and the check-in button), a title row,
 * then one row per rule, each expanded rule followed by a row with its description.
 */
public class GoldRuleAdapter extends BaseListAdapter<GoldRule> {
	/**
	 * These are the ViewTag.type values that getItemViewType returns, and they must stay within
	 * 0..3 to match getViewTypeCount.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_RULE = 1;
	private static final int TYPE_TITLE = 2;
	private static final int TYPE_DESC = 3;

	/**
	 * The seven day views in week order; day i uses DAY_IDS[i - 1].
	 */
	private static final int[] DAY_IDS = { R.id.day_1, R.id.day_2, R.id.day_3, R.id.day_4, R.id.day_5, R.id.day_6,
			R.id.day_7 };

	public GoldRuleAdapter(Context context) {
		super(context);
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewTag tag = items.get(position);
		View view = convertView;
		// A recycled view already has the right layout, because the view type is the row's
		// ViewTag.type.
		if (view == null) {
			int layout;
			switch (tag.type) {
			case TYPE_HEADER:
				layout = R.layout.widget_gold_rule_header;
				break;
			case TYPE_RULE:
				layout = R.layout.widget_gold_rule_item;
				break;
			case TYPE_TITLE:
				layout = R.layout.widget_gold_rule_title;
				break;
			default:
				layout = R.layout.widget_gold_rule_desc;
				break;
			}
			view = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		switch (tag.type) {
		case TYPE_HEADER:
			bindHeader(view, (GoldRule) tag.data);
			break;
		case TYPE_RULE:
			GoldRuleItem item = (GoldRuleItem) tag.data;
			((TextView) view.findViewById(R.id.rule_title)).setText(item.title);
			((TextView) view.findViewById(R.id.rule_gold)).setText(item.gold);
			TextView arrow = (TextView) view.findViewById(R.id.rule_arrow);
			if (item.expandable) {
				arrow.setText(item.expanded ? R.string.gold_rule_close : R.string.gold_rule_open);
			} else {
				// Clears any arrow left on a recycled row.
				arrow.setText("");
			}
			break;
		case TYPE_DESC:
			((TextView) view.findViewById(R.id.rule_desc)).setText(((GoldRuleItem) tag.data).desc);
			break;
		}
		return view;
	}

	/**
	 * Today is day days + 1 of the run, or day days when checked in already; the week shows the
	 * days before today's as checked in. The button reaches the screen's onClick.
	 */
	private void bindHeader(View view, GoldRule rule) {
		// Example: days 9, not yet checked in, gives today 10 and day 3, so days 1 and 2 show
		// checked and day 3 is today. Days 14, already checked in, gives 14 % 7 == 0, which
		// becomes day 7, so all seven days show checked.
		int today = rule.signInToday ? rule.days : rule.days + 1;
		int day = today % 7;
		if (day == 0) {
			day = 7;
		}
		for (int i = 1; i < 8; i++) {
			GoldRuleHeaderSignInView signInView = (GoldRuleHeaderSignInView) view.findViewById(DAY_IDS[i - 1]);
			// The arguments are checked, whether this is today, and the day's number.
			signInView.setSignInState(i < day || (i == day && rule.signInToday), i == day, i);
		}
		((TextView) view.findViewById(R.id.checkin_days))
				.setText(context.getString(R.string.gold_checkin_days, rule.days));
		((TextView) view.findViewById(R.id.btn_signin_today))
				.setText(rule.signInToday ? R.string.gold_signed_today : R.string.gold_sign_in);
	}

	@Override
	public void setData(GoldRule data) {
		// A null value is ignored and the previous rows stay.
		if (data != null) {
			items.clear();
			items.add(new ViewTag(TYPE_HEADER, data));
			items.add(new ViewTag(TYPE_TITLE));
			for (GoldRuleItem item : data.items) {
				items.add(new ViewTag(TYPE_RULE, item));
				// A description row directly follows its rule only while that rule is expanded.
				if (item.expanded) {
					items.add(new ViewTag(TYPE_DESC, item));
				}
			}
			notifyDataSetChanged();
		}
	}
}
