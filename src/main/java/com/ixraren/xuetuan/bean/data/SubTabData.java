package com.ixraren.xuetuan.bean.data;

import java.util.List;

import com.ixraren.xuetuan.bean.SubTabItem;
import com.ixraren.xuetuan.widget.home.HomeSubTabView;

/**
 * What a category bar (HomeSubTabView) shows: the categories, the id of the one marked, and who
 * hears of a pick.
 */
public class SubTabData {

	public List<SubTabItem> list;
	public int catId;
	public HomeSubTabView.OnSubTabSelectListener listener;

	public SubTabData(List<SubTabItem> list, int catId, HomeSubTabView.OnSubTabSelectListener listener) {
		this.list = list;
		this.catId = catId;
		this.listener = listener;
	}
}
