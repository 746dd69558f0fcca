/*
 * Groups integer resource identifiers into nested classes by kind (strings, view ids, styles,
 * drawables, layouts and dimensions) so that code elsewhere can refer to them by name.
 */
package com.ixraren.whiteboard;

public final class Res {

	public static final class Strings {
		public static final int app_name = 2131165214;
		public static final int hello_world = 2131165215;
	}

	public static final class Id {
		public static final int bt_record_play = 2131493444;
		public static final int bt_record_start = 2131493442;
		public static final int bt_record_stop = 2131493443;
		public static final int bt_start_back = 2131493447;
		public static final int bt_start_continue = 2131493449;
		public static final int bt_start_next = 2131493446;
		public static final int bt_start_pause = 2131493448;
		public static final int bt_start_play = 2131493445;
		public static final int bt_start_stop = 2131493450;
	}

	public static final class Styles {
		public static final int AppBaseTheme = 2131230720;
		public static final int AppTheme = 2131230721;
	}

	public static final class Drawable {
		public static final int audio_ic_launcher = 2130837540;
		/**
		 * Assigned in the static block instead of at its declaration, so it is not a compile-time
		 * constant. Callers read it at run time, and it cannot serve as a switch case label.
		 */
		public static final int cursor;

		static {
			cursor = 2130837736;
		}
	}

	public static final class Layout {
		public static final int audio_activity_main = 2130903157;
	}

	public static final class Dimen {
		/**
		 * Like cursor, it is set in a static block and so is not a compile-time constant.
		 */
		public static final int cursor_size;

		static {
			cursor_size = 2131296256;
		}
	}
}
