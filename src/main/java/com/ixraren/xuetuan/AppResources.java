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
		public static final int comment = R.id.comment;
		public static final int comment_num = R.id.comment_num;
		public static final int content = R.id.content;
		public static final int content_image = R.id.content_image;
		public static final int date = R.id.date;
		public static final int grid_view = R.id.grid_view;
		public static final int ll_bg = R.id.ll_bg;
		public static final int more = R.id.more;
		public static final int name = R.id.name;
		public static final int photo = R.id.photo;
		public static final int pic_nums = R.id.pic_nums;
		public static final int point_group = R.id.point_group;
		public static final int rl_bg = R.id.rl_bg;
		public static final int rl_pics = R.id.rl_pics;
		public static final int school = R.id.school;
		public static final int star = R.id.star;
		public static final int star_num = R.id.star_num;
		public static final int tag = R.id.tag;
		public static final int tag_photo = R.id.tag_photo;
		public static final int time = R.id.time;
		public static final int title = R.id.title;
		public static final int tv_eye = R.id.tv_eye;
		public static final int tv_love = R.id.tv_love;
		public static final int tv_name = R.id.tv_name;
		public static final int tv_nums = R.id.tv_nums;
		public static final int tv_reply = R.id.tv_reply;
		public static final int tv_tag = R.id.tv_tag;
		public static final int type = R.id.type;
		public static final int viewpager = R.id.viewpager;
		public static final int wenba_name = R.id.wenba_name;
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
		public static final int wenba_list_item_grid = R.layout.wenba_list_item_grid;
		public static final int wenba_list_item_grid_item = R.layout.wenba_list_item_grid_item;
		public static final int wenba_list_item_more = R.layout.wenba_list_item_more;
		public static final int wenba_list_item_reply = R.layout.wenba_list_item_reply;
		public static final int wenba_list_item_topic = R.layout.wenba_list_item_topic;
		public static final int wenba_list_item_viewpager = R.layout.wenba_list_item_viewpager;
		public static final int wenba_list_pager_item = R.layout.wenba_list_pager_item;
		public static final int wenba_reply_list_item_author = R.layout.wenba_reply_list_item_author;
		public static final int wenba_reply_list_item_comment = R.layout.wenba_reply_list_item_comment;
		public static final int wenba_reply_list_item_content = R.layout.wenba_reply_list_item_content;
		public static final int wenba_reply_list_item_head = R.layout.wenba_reply_list_item_head;
		public static final int wenba_reply_list_item_image = R.layout.wenba_reply_list_item_image;
		public static final int wenba_reply_list_item_star = R.layout.wenba_reply_list_item_star;
		public static final int wenba_reply_list_item_title = R.layout.wenba_reply_list_item_title;
		public static final int wenba_topic_list_item_tag = R.layout.wenba_topic_list_item_tag;
		public static final int wenba_topic_list_item_title = R.layout.wenba_topic_list_item_title;
	}

	public static final class ResourceStyle {
		public static final int ActionSheetStyleIOS7 = R.style.ActionSheetStyleIOS7;
	}

	public static final class ResourceString {
		public static final int course_status_ongoing = R.string.course_status_ongoing;
		public static final int wenba_answer = R.string.wenba_answer;
		public static final int wenba_more = R.string.wenba_more;
		public static final int wenba_pulish = R.string.wenba_pulish;
		public static final int wenba_pull_up = R.string.wenba_pull_up;
	}

	public static final class ResourceColor {
		public static final int white = R.color.white;
		public static final int list_item_back_select_solid = R.color.list_item_back_select_solid;
		public static final int text_black = R.color.text_black;
		public static final int text_dark_gray = R.color.text_dark_gray;
		public static final int text_light_gray = R.color.text_light_gray;
		public static final int activity_back_drak = R.color.activity_back_drak;
	}

	public static final class ResourceDrawable {
		public static final int wenba_zan_false = R.drawable.wenba_zan_false;
		public static final int wenba_zan_ok = R.drawable.wenba_zan_ok;
	}

	/** The code keeps these drawables under ResourceDimen. */
	public static final class ResourceDimen {
		public static final int home_xuetuan_item_today_time_bg = R.drawable.home_xuetuan_item_today_time_bg;
		public static final int home_xuetuan_item_time_now_bg = R.drawable.home_xuetuan_item_time_now_bg;
		public static final int section_close = R.drawable.section_close;
		public static final int wenba_more_arrow_down = R.drawable.wenba_more_arrow_down;
		public static final int wenba_more_arrow_up = R.drawable.wenba_more_arrow_up;
	}
}
