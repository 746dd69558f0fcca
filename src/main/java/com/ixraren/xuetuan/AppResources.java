package com.ixraren.xuetuan;

/**
 * The code's names for the resources of R.
 */
public final class AppResources {

	public static final class ResourceId {
		public static final int text = R.id.text;
	}

	public static final class ResourceLayout {
		public static final int toast_simple_center_tip_ok = R.layout.toast_simple_center_tip_ok;
		public static final int toast_simple_center_tip_fail = R.layout.toast_simple_center_tip_fail;
	}
}
