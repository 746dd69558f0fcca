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
		public static final int name = R.id.name;
		public static final int photo = R.id.photo;
		public static final int more = R.id.more;
		public static final int section_name = R.id.section_name;
		public static final int section_right = R.id.section_right;
		public static final int live_left = R.id.live_left;
		public static final int live_right = R.id.live_right;
		public static final int left_name = R.id.left_name;
		public static final int left_time = R.id.left_time;
		public static final int left_members = R.id.left_members;
		public static final int right_name = R.id.right_name;
		public static final int right_time = R.id.right_time;
		public static final int right_members = R.id.right_members;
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
		public static final int item_home_head_grid = R.layout.item_home_head_grid;
		public static final int widget_home_live_view = R.layout.widget_home_live_view;
		public static final int widget_home_recommend_view = R.layout.widget_home_recommend_view;
		public static final int widget_home_section_view = R.layout.widget_home_section_view;
		public static final int widget_home_section_title_view = R.layout.widget_home_section_title_view;
	}

	public static final class ResourceStyle {
		public static final int ActionSheetStyleIOS7 = R.style.ActionSheetStyleIOS7;
	}

	public static final class ResourceString {
		public static final int course_status_ongoing = R.string.course_status_ongoing;
		public static final int home_recommend_section_live = R.string.home_recommend_section_live;
		public static final int home_recommend_section_xueba = R.string.home_recommend_section_xueba;
		public static final int home_recommend_section_xuetuan = R.string.home_recommend_section_xuetuan;
	}

	public static final class ResourceColor {
		public static final int white = R.color.white;
		public static final int list_item_back_select_solid = R.color.list_item_back_select_solid;
		public static final int text_black = R.color.text_black;
		public static final int text_dark_gray = R.color.text_dark_gray;
		public static final int text_light_gray = R.color.text_light_gray;
		public static final int activity_back_drak = R.color.activity_back_drak;
	}

	/** The code keeps these drawables under ResourceDimen. */
	public static final class ResourceDimen {
		public static final int home_xuetuan_item_today_time_bg = R.drawable.home_xuetuan_item_today_time_bg;
		public static final int home_xuetuan_item_time_now_bg = R.drawable.home_xuetuan_item_time_now_bg;
		public static final int section_close = R.drawable.section_close;
		public static final int icon_home_section_activity = R.drawable.icon_home_section_activity;
		public static final int icon_find_search_xuetuan = R.drawable.icon_find_search_xuetuan;
		public static final int icon_home_section_xuetuan = R.drawable.icon_home_section_xuetuan;
	}
}
