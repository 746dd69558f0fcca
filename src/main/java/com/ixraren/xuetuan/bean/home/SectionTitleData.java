package com.ixraren.xuetuan.bean.home;

/**
 * A section header of the discover page (SectionTitleView): its title and icon, which section it
 * heads (0 posts, 1 xuetuans, 2 xuebas, 3 activities), and whether it shows the "more" marker.
 */
public class SectionTitleData {

	public String title;
	public int icon;
	public int type;
	public boolean showMore;

	public SectionTitleData(String title, int icon, int type, boolean showMore) {
		this.title = title;
		this.icon = icon;
		this.type = type;
		this.showMore = showMore;
	}
}
