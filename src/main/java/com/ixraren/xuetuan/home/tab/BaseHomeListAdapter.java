package com.ixraren.xuetuan.home.tab;

import android.content.Context;
import android.view.View;

import com.ixraren.xuetuan.adapter.BaseListAdapter;
import com.ixraren.xuetuan.bean.SubTabItem;
import com.ixraren.xuetuan.bean.data.SubTabData;
import com.ixraren.xuetuan.widget.home.HomeSubTabView;

import java.util.List;

/**
 * A list of the home tab: its rows are made from the list's data (setData) and, in the lists that
 * have one, a sub tab bar row first, which shows header.
 */
public abstract class BaseHomeListAdapter<T> extends BaseListAdapter<T> {

	/** The data of the list's sub tab bar. */
	protected SubTabData header;
	private List<SubTabItem> subTabs;
	private HomeSubTabView.OnSubTabSelectListener subTabListener;

	public BaseHomeListAdapter(Context context) {
		super(context);
	}

	/** The sub tabs that the list's bar shows, and who hears a pick of one. */
	public void setSubTabs(List<SubTabItem> subTabs, HomeSubTabView.OnSubTabSelectListener listener) {
		this.subTabs = subTabs;
		this.subTabListener = listener;
	}

	/**
	 * Makes data the list's bar, with the list's sub tabs and their listener. headerContainer
	 * holds the copy of the bar pinned over the list, which hides while the list shows its own.
	 */
	public void bindData(View headerContainer, SubTabData data) {
		data.list = subTabs;
		data.listener = subTabListener;
		header = data;
		headerContainer.setVisibility(View.GONE);
	}
}
