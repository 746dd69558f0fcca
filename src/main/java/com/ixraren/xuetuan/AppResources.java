package com.ixraren.xuetuan;

/**
 * The code's names for the resources of R.
 */
public final class AppResources {

	public static final class ResourceId {
		public static final int text = R.id.text;
		public static final int pager = R.id.pager;
		public static final int del_btn = R.id.del_btn;
		public static final int page_index = R.id.page_index;
		public static final int menu_view = R.id.menu_view;
		public static final int rotate = R.id.rotate;
		public static final int image = R.id.image;
		public static final int anim = R.id.anim;
		public static final int sheet_items = R.id.sheet_items;
		public static final int sheet_cancel = R.id.sheet_cancel;
		public static final int home = R.id.home;
		public static final int home_left = R.id.home_left;
		public static final int home_sub_tab = R.id.home_sub_tab;
		public static final int list = R.id.list;
		public static final int retry = R.id.retry;
		public static final int section_icon = R.id.section_icon;
		public static final int section_text = R.id.section_text;
		public static final int select_subject_text = R.id.select_subject_text;
		public static final int show_one = R.id.show_one;
		public static final int time_not_today = R.id.time_not_today;
		public static final int today_gif = R.id.today_gif;
		public static final int today_layout = R.id.today_layout;
		public static final int today_text = R.id.today_text;
		public static final int today_time = R.id.today_time;
		public static final int today_time_layout = R.id.today_time_layout;
		public static final int xueba_label_1 = R.id.xueba_label_1;
		public static final int xueba_label_2 = R.id.xueba_label_2;
		public static final int xueba_name = R.id.xueba_name;
		public static final int xueba_photo = R.id.xueba_photo;
		public static final int xueba_subject = R.id.xueba_subject;
		public static final int xuetuan_label_1 = R.id.xuetuan_label_1;
		public static final int xuetuan_label_2 = R.id.xuetuan_label_2;
		public static final int xuetuan_leader_msg = R.id.xuetuan_leader_msg;
		public static final int xuetuan_list = R.id.xuetuan_list;
		public static final int xuetuan_member_num = R.id.xuetuan_member_num;
		public static final int xuetuan_name = R.id.xuetuan_name;
		public static final int xuetuan_photo = R.id.xuetuan_photo;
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
		public static final int text_select_title = R.id.text_select_title;
		public static final int text_more = R.id.text_more;
		public static final int back = R.id.back;
		public static final int search_image = R.id.search_image;
		public static final int delete_image = R.id.delete_image;
		public static final int input_edit = R.id.input_edit;
		public static final int logout_page = R.id.logout_page;
		public static final int layout_normal_title = R.id.layout_normal_title;
		public static final int layout_select_title = R.id.layout_select_title;
		public static final int photo = R.id.photo;
		public static final int ship = R.id.ship;
		public static final int unread_xitong = R.id.unread_xitong;
		public static final int name = R.id.name;
		public static final int timestamp = R.id.timestamp;
		public static final int unread_chat = R.id.unread_chat;
		public static final int text_notify = R.id.text_notify;
		public static final int tuanzhang_photo = R.id.tuanzhang_photo;
		public static final int top_left = R.id.top_left;
		public static final int course_status = R.id.course_status;
		public static final int ok = R.id.ok;
		public static final int cancel = R.id.cancel;
		public static final int simple_content = R.id.simple_content;
		public static final int content_card = R.id.content_card;
		public static final int card_photo = R.id.card_photo;
		public static final int card_title = R.id.card_title;
		public static final int card_desc = R.id.card_desc;
		public static final int content_tiezi = R.id.content_tiezi;
		public static final int tiezi_photo = R.id.tiezi_photo;
		public static final int tiezi_desc = R.id.tiezi_desc;
		public static final int content_forum = R.id.content_forum;
		public static final int forum_photo = R.id.forum_photo;
		public static final int forum_summary = R.id.forum_summary;
		public static final int forum_name = R.id.forum_name;
		public static final int dialog_title = R.id.dialog_title;
		public static final int dialog_title_share = R.id.dialog_title_share;
		public static final int grid = R.id.grid;
		public static final int ok_btn = R.id.ok_btn;
		public static final int content = R.id.content;
		public static final int btn_signin_today = R.id.btn_signin_today;
		public static final int day_1 = R.id.day_1;
		public static final int day_2 = R.id.day_2;
		public static final int day_3 = R.id.day_3;
		public static final int day_4 = R.id.day_4;
		public static final int day_5 = R.id.day_5;
		public static final int day_6 = R.id.day_6;
		public static final int day_7 = R.id.day_7;
		public static final int gold_num = R.id.gold_num;
		public static final int reply_list = R.id.reply_list;
		public static final int comment_input = R.id.comment_input;
		public static final int emoji_grid = R.id.emoji_grid;
		public static final int attach_pic = R.id.attach_pic;
		public static final int tiezi_author = R.id.tiezi_author;
		public static final int name_right = R.id.name_right;
		public static final int emoji = R.id.emoji;
		public static final int attach = R.id.attach;
		public static final int send = R.id.send;
		public static final int floor = R.id.floor;
		public static final int reply_floor = R.id.reply_floor;
		public static final int reply_picture = R.id.reply_picture;
		public static final int post_list = R.id.post_list;
		public static final int post_title = R.id.post_title;
		public static final int post_text = R.id.post_text;
		public static final int post_info = R.id.post_info;
		public static final int tribe_intro = R.id.tribe_intro;
		public static final int focus = R.id.focus;
		public static final int preview = R.id.preview;
		public static final int take_pic = R.id.take_pic;
		public static final int picture = R.id.picture;
	}

	public static final class ResourceLayout {
		public static final int toast_simple_center_tip_ok = R.layout.toast_simple_center_tip_ok;
		public static final int toast_simple_center_tip_fail = R.layout.toast_simple_center_tip_fail;
		public static final int activity_gallery = R.layout.activity_gallery;
		public static final int pager_item_gallery = R.layout.pager_item_gallery;
		public static final int action_sheet = R.layout.action_sheet;
		public static final int action_sheet_item = R.layout.action_sheet_item;
		public static final int activity_home_recommend_list = R.layout.activity_home_recommend_list;
		public static final int activity_my_xuetuan_list = R.layout.activity_my_xuetuan_list;
		public static final int list_item_joined_xuetuan_section = R.layout.list_item_joined_xuetuan_section;
		public static final int widget_home_xueba_view = R.layout.widget_home_xueba_view;
		public static final int widget_home_xuetuan_view = R.layout.widget_home_xuetuan_view;
		public static final int activity_my_issues_new = R.layout.activity_my_issues_new;
		public static final int list_issue_page = R.layout.list_issue_page;
		public static final int list_myissue_item = R.layout.list_myissue_item;
		public static final int activity_tiezi_detail = R.layout.activity_tiezi_detail;
		public static final int activity_tab_host_contact = R.layout.activity_tab_host_contact;
		public static final int list_msg_item = R.layout.list_msg_item;
		public static final int dialog_simple_alert = R.layout.dialog_simple_alert;
		public static final int dialog_simple_list = R.layout.dialog_simple_list;
		public static final int dialog_simple_list_item = R.layout.dialog_simple_list_item;
		public static final int dialog_share = R.layout.dialog_share;
		public static final int dialog_lesson_unstart = R.layout.dialog_lesson_unstart;
		public static final int dialog_weike_catalog = R.layout.dialog_weike_catalog;
		public static final int dialog_weike_pay = R.layout.dialog_weike_pay;
		public static final int dialog_check_in = R.layout.dialog_check_in;
		public static final int dialog_check_in_success = R.layout.dialog_check_in_success;
		public static final int header_tiezi_detail = R.layout.header_tiezi_detail;
		public static final int list_tiezi_reply_item = R.layout.list_tiezi_reply_item;
		public static final int activity_tribe_details = R.layout.activity_tribe_details;
		public static final int list_tribe_post_item = R.layout.list_tribe_post_item;
		public static final int activity_take_pic_for_question = R.layout.activity_take_pic_for_question;
	}

	public static final class ResourceStyle {
		public static final int ActionSheetStyleIOS7 = R.style.ActionSheetStyleIOS7;
	}

	public static final class ResourceString {
		public static final int course_status_ongoing = R.string.course_status_ongoing;
		public static final int title_activity_my_issues = R.string.title_activity_my_issues;
		public static final int title_activity_tiezi_detail = R.string.title_activity_tiezi_detail;
		public static final int title_select_contact_share = R.string.title_select_contact_share;
		public static final int search_myteacher_hint = R.string.search_myteacher_hint;
		public static final int search_mystudent_hint = R.string.search_mystudent_hint;
		public static final int pop_action_del = R.string.pop_action_del;
		public static final int pop_action_quit_xuetuan = R.string.pop_action_quit_xuetuan;
		public static final int isShielded = R.string.isShielded;
		public static final int weike_pay_dialog_title = R.string.weike_pay_dialog_title;
		public static final int weike_consult = R.string.weike_consult;
		public static final int weike_pay = R.string.weike_pay;
		public static final int max_comment = R.string.max_comment;
		public static final int blank = R.string.blank;
	}

	public static final class ResourceColor {
		public static final int white = R.color.white;
		public static final int list_item_back_select_solid = R.color.list_item_back_select_solid;
		public static final int text_black = R.color.text_black;
		public static final int text_dark_gray = R.color.text_dark_gray;
		public static final int text_light_gray = R.color.text_light_gray;
		public static final int activity_back_drak = R.color.activity_back_drak;
		public static final int activity_blue = R.color.activity_blue;
		public static final int activity_gray = R.color.activity_gray;
		public static final int red = R.color.red;
	}

	/** The code keeps these drawables under ResourceDimen. */
	public static final class ResourceDimen {
		public static final int home_xuetuan_item_today_time_bg = R.drawable.home_xuetuan_item_today_time_bg;
		public static final int home_xuetuan_item_time_now_bg = R.drawable.home_xuetuan_item_time_now_bg;
		public static final int section_close = R.drawable.section_close;
		public static final int overdue_clock_bg = R.drawable.overdue_clock_bg;
		public static final int list_item_back_select = R.drawable.list_item_back_select;
		public static final int list_item_back = R.drawable.list_item_back;
		public static final int icon_msg_kefu_photo = R.drawable.icon_msg_kefu_photo;
		public static final int icon_msg_xitong_photo = R.drawable.icon_msg_xitong_photo;
		public static final int class_status_bg_on = R.drawable.class_status_bg_on;
		public static final int class_status_bg_tonight = R.drawable.class_status_bg_tonight;
	}

	public static final class ResourceDrawable {
		public static final int clock_bg = R.drawable.clock_bg;
		public static final int issue_title_waiting = R.drawable.issue_title_waiting;
		public static final int issue_title_active = R.drawable.issue_title_active;
		public static final int issue_title_solved = R.drawable.issue_title_solved;
		public static final int issue_title_closed = R.drawable.issue_title_closed;
		public static final int layerlist_auto_focus = R.drawable.layerlist_auto_focus;
		public static final int layerlist_auto_focus_finish = R.drawable.layerlist_auto_focus_finish;
	}
}
