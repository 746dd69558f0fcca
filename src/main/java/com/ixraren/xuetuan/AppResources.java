package com.ixraren.xuetuan;

/**
 * The code's names for the resources of R.
 */
public final class AppResources {

	public static final class ResourceId {
		public static final int text = R.id.text;
		public static final int home = R.id.home;
		public static final int home_left = R.id.home_left;
		public static final int pager = R.id.pager;
		public static final int layout_pager_center = R.id.layout_pager_center;
		public static final int bt_pager_left = R.id.bt_pager_left;
		public static final int bt_pager_right = R.id.bt_pager_right;
		public static final int bottom_line_left = R.id.bottom_line_left;
		public static final int bottom_line_right = R.id.bottom_line_right;
		public static final int empty_layout_student = R.id.empty_layout_student;
		public static final int issue_list = R.id.issue_list;
		public static final int issue_titlebar = R.id.issue_titlebar;
		public static final int status = R.id.status;
		public static final int countdown_layout = R.id.countdown_layout;
		public static final int hour_tv = R.id.hour_tv;
		public static final int minute_tv = R.id.minute_tv;
		public static final int second_tv = R.id.second_tv;
		public static final int create_time = R.id.create_time;
		public static final int title = R.id.title;
		public static final int cost = R.id.cost;
		public static final int comment = R.id.comment;
		public static final int tiezi_title = R.id.tiezi_title;
	}

	public static final class ResourceLayout {
		public static final int toast_simple_center_tip_ok = R.layout.toast_simple_center_tip_ok;
		public static final int toast_simple_center_tip_fail = R.layout.toast_simple_center_tip_fail;
		public static final int activity_my_issues_new = R.layout.activity_my_issues_new;
		public static final int list_issue_page = R.layout.list_issue_page;
		public static final int list_myissue_item = R.layout.list_myissue_item;
		public static final int activity_tiezi_detail = R.layout.activity_tiezi_detail;
	}

	public static final class ResourceString {
		public static final int title_activity_my_issues = R.string.title_activity_my_issues;
		public static final int title_activity_tiezi_detail = R.string.title_activity_tiezi_detail;
	}

	public static final class ResourceColor {
		public static final int activity_blue = R.color.activity_blue;
		public static final int activity_gray = R.color.activity_gray;
		public static final int text_dark_gray = R.color.text_dark_gray;
	}

	public static final class ResourceDrawable {
		public static final int clock_bg = R.drawable.clock_bg;
		public static final int issue_title_waiting = R.drawable.issue_title_waiting;
		public static final int issue_title_active = R.drawable.issue_title_active;
		public static final int issue_title_solved = R.drawable.issue_title_solved;
		public static final int issue_title_closed = R.drawable.issue_title_closed;
	}

	/** Holds drawables under the code's name for them. */
	public static final class ResourceDimen {
		public static final int overdue_clock_bg = R.drawable.overdue_clock_bg;
	}
}
