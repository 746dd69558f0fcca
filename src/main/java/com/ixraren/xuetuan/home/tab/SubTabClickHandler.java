/*
 * Reacts to a sub-tab pick on the home tab. It rewrites the owning fragment's selection state,
 * rebuilds the fragment's list adapter for the new sub-tab, refreshes the header view and title,
 * and reports the pick to statistics. All of this state lives in the fragment, and the handler
 * writes the fragment's fields directly.
 */
package com.ixraren.xuetuan.home.tab;

import com.base.storage.prefs.SharedPrefs;
import com.ixraren.xuetuan.bean.SubTabItem;
import com.ixraren.xuetuan.bean.data.SubTabData;
import com.ixraren.xuetuan.notification.GradeManager;
import com.ixraren.xuetuan.util.StatisticsHelper;
import com.ixraren.xuetuan.widget.home.HomeSubTabView;

import java.util.HashMap;

class SubTabClickHandler implements HomeSubTabView.OnSubTabSelectListener {
	final HomeTabFragment fragment;

	SubTabClickHandler(HomeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSubTabSelected(int index, SubTabItem subTabItem) {
		// The id must be stored before SubTabData is built from it below. The page goes back to 0,
		// so the new sub-tab starts from its first page.
		this.fragment.selectedSubTabId = subTabItem.id;
		this.fragment.selectedPage = 0;
		SubTabData subTabData = new SubTabData(this.fragment.gradeType, this.fragment.selectedSubTabId, this.fragment.dataType);

		// A fresh adapter replaces the old one. bindData is called before setAdapter, so the
		// adapter already holds the header container and the new SubTabData when the list first
		// uses it.
		this.fragment.adapter = this.fragment.createAdapter();
		this.fragment.adapter.bindData(this.fragment.headerContainer, subTabData);
		this.fragment.listView.setAdapter(this.fragment.adapter);

		if (this.fragment.tabHeaderView != null) {
			this.fragment.tabHeaderView.setData(subTabData);
		}

		if (this.fragment.titleText != null) {
			this.fragment.titleText.setText(subTabItem.name);
		}

		fragment.setViewState(1, false);

		// The grade comes from shared preferences, falling back to GradeManager.DEFAULT_GRADE, and
		// position is the index of the picked sub-tab. Sort types other than the three handled
		// below send no event.
		HashMap<String, String> paramMap = StatisticsHelper.newParams();
		paramMap.put("grade", SharedPrefs.getInstance().getString("grade",
				GradeManager.DEFAULT_GRADE));
		paramMap.put("name", subTabItem.name);
		paramMap.put("position", String.valueOf(index));

		// Report the sort selection according to the tab's list type
		switch (fragment.getSortType()) {
			case HomeTabFragment.TYPE_XUEBA:
				StatisticsHelper.onEvent(fragment.getStatContext(), "dian_home_xueba_sort", paramMap);
				break;
			case HomeTabFragment.TYPE_XUETUAN:
				StatisticsHelper.onEvent(fragment.getStatContext(), "dian_home_xuetuan_sort", paramMap);
				break;
			case HomeTabFragment.TYPE_QUALITY:
				StatisticsHelper.onEvent(fragment.getStatContext(),
						"dian_home_quality_course_sort", paramMap);
				break;
		}
	}
}
