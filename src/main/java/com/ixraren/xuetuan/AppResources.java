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
	}

	public static final class ResourceLayout {
		public static final int toast_simple_center_tip_ok = R.layout.toast_simple_center_tip_ok;
		public static final int toast_simple_center_tip_fail = R.layout.toast_simple_center_tip_fail;
		public static final int activity_gallery = R.layout.activity_gallery;
		public static final int pager_item_gallery = R.layout.pager_item_gallery;
		public static final int action_sheet = R.layout.action_sheet;
		public static final int action_sheet_item = R.layout.action_sheet_item;
	}

	public static final class ResourceStyle {
		public static final int ActionSheetStyleIOS7 = R.style.ActionSheetStyleIOS7;
	}
}
