package com.ixraren.xuetuan.bean.data;

import java.util.List;

import com.ixraren.xuetuan.bean.SubTabItem;
import com.ixraren.xuetuan.widget.home.HomeSubTabView;

/**
 * What a category bar (HomeSubTabView) shows: the categories, the id of the one marked, and who
 * hears of a pick. On the home tab it also names the grade and the list (dataType) it is for; its
 * categories and listener are given when a list binds it (BaseHomeListAdapter.bindData).
 */
public class SubTabData {

	public List<SubTabItem> list;
	public int catId;
	public HomeSubTabView.OnSubTabSelectListener listener;
	public int gradeType;
	public int dataType;

	public SubTabData(List<SubTabItem> list, int catId, HomeSubTabView.OnSubTabSelectListener listener) {
		this.list = list;
		this.catId = catId;
		this.listener = listener;
	}

	public SubTabData(int gradeType, int subTabId, int dataType) {
		this.gradeType = gradeType;
		this.catId = subTabId;
		this.dataType = dataType;
	}
}
