package com.ixraren.xuetuan.widget.gold;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixraren.xuetuan.R;

/**
 * One day of the week of check-ins: its number, and whether it is checked in or today.
 */
public class GoldRuleHeaderSignInView extends TextView {

	public GoldRuleHeaderSignInView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param signedIn the day is checked in
	 * @param today the day is today
	 * @param day the day's number, 1 to 7
	 */
	public void setSignInState(boolean signedIn, boolean today, int day) {
		String state = getResources().getString(signedIn ? R.string.gold_day_signed : R.string.gold_day_unsigned);
		setText(getResources().getString(R.string.gold_day, day) + "\n" + state);
		int color = signedIn ? R.color.gold_day_signed : today ? R.color.gold_day_today : R.color.gold_day_unsigned;
		setBackgroundColor(getResources().getColor(color));
	}
}
