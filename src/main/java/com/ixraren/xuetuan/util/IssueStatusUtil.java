package com.ixraren.xuetuan.util;

import com.ixraren.xuetuan.R;

/**
 * A question's state: 1 waiting for an answer, 2 being answered, 3 solved, 4 answered and waiting
 * for the asker, 5 asked again; anything else is closed.
 */
public class IssueStatusUtil {

	public static String getStatusText(int status) {
		switch (status) {
		case 1:
			return "待回答";
		case 2:
			return "回答中";
		case 3:
			return "已解决";
		case 4:
			return "待采纳";
		case 5:
			return "追问中";
		default:
			return "已关闭";
		}
	}

	/** The title bar's colour: waiting for a tutor, under way, solved, closed. */
	public static int getTitleBackground(int status) {
		switch (status) {
		case 1:
		case 5:
			return R.drawable.issue_title_waiting;
		case 2:
		case 4:
			return R.drawable.issue_title_active;
		case 3:
			return R.drawable.issue_title_solved;
		default:
			return R.drawable.issue_title_closed;
		}
	}
}
