package com.ixraren.xuetuan.bean.home;

import android.view.View.OnClickListener;

import com.ixraren.xuetuan.util.ResourceHelper;

/**
 * A section header of the recommend list (SectionView): its name, and whether it has a "more"
 * link and what a tap on the header calls.
 */
public class SectionData {

	public String name;
	public boolean hasMore;
	public OnClickListener moreClickListener;

	public SectionData(int nameId, boolean hasMore) {
		this(nameId, hasMore, null);
	}

	public SectionData(int nameId, boolean hasMore, OnClickListener moreClickListener) {
		this.name = ResourceHelper.getString(nameId);
		this.hasMore = hasMore;
		this.moreClickListener = moreClickListener;
	}
}
