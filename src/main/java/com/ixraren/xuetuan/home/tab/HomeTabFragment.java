package com.ixraren.xuetuan.home.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.activity.HomeRecommendListActivity;
import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.bean.SubTabItem;
import com.ixraren.xuetuan.bean.UserSession;
import com.ixraren.xuetuan.bean.category.CategoryList;
import com.ixraren.xuetuan.bean.data.CourseListBean;
import com.ixraren.xuetuan.bean.data.SubTabData;
import com.ixraren.xuetuan.bean.home.HomeListItemBean;
import com.ixraren.xuetuan.bean.home.QualityListBean;
import com.ixraren.xuetuan.bean.home.RecommendBean;
import com.ixraren.xuetuan.bean.home.SubjectListBean;
import com.ixraren.xuetuan.home.tab.adapter.CourseListAdapter;
import com.ixraren.xuetuan.home.tab.adapter.QualityListAdapter;
import com.ixraren.xuetuan.home.tab.adapter.RecommendListAdapter;
import com.ixraren.xuetuan.home.tab.adapter.SubjectListAdapter;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.notification.CityManager;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.util.ToastUtil;
import com.ixraren.xuetuan.widget.home.HomeSubTabView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's home tab: one of four lists (dataType), picked in the bar on top: the recommend
 * list, and the xuebas, xuetuans and quality xuetuans of a subject, whose sub tab bar (the xuetuan
 * categories) picks the subject (selectedSubTabId, 0 for all).
 */
public class HomeTabFragment extends Fragment implements RequestBuilder.Callback, View.OnClickListener {

	public static final int TYPE_RECOMMEND = 0;
	public static final int TYPE_XUEBA = 1;
	public static final int TYPE_XUETUAN = 2;
	public static final int TYPE_QUALITY = 3;

	private static final int[] LIST_TABS = {R.id.list_recommend, R.id.list_xueba, R.id.list_xuetuan, R.id.list_quality};

	int selectedSubTabId;
	/** The page of the shown list; the home lists have one, which a "more" row ends. */
	int selectedPage;
	int gradeType;
	int dataType = TYPE_RECOMMEND;
	BaseHomeListAdapter<HomeListItemBean> adapter;
	View headerContainer;
	PullToRefreshListView listView;
	HomeSubTabView tabHeaderView;
	TextView titleText;
	private View retryView;
	private View root;
	/** Whether the shown list has had its data. */
	private boolean loaded;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_home_tab, container, false);
		titleText = (TextView) root.findViewById(R.id.home_title);
		headerContainer = root.findViewById(R.id.home_header);
		tabHeaderView = (HomeSubTabView) root.findViewById(R.id.tab_header);
		tabHeaderView.setType(1);
		retryView = root.findViewById(R.id.retry);
		retryView.setOnClickListener(this);
		for (int id : LIST_TABS) {
			root.findViewById(id).setOnClickListener(this);
		}
		listView = (PullToRefreshListView) root.findViewById(R.id.list);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				setViewState(1, true);
			}
		});
		// The bar pinned over the list shows once the list's own bar (row 1, after the pull
		// header) has scrolled away.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				headerContainer.setVisibility(dataType != TYPE_RECOMMEND && firstVisibleItem > 1 ? View.VISIBLE : View.GONE);
			}
		});
		if (TupoApp.userType == UserSession.TYPE_STUDENT) {
			gradeType = TupoApp.user.student.grade;
		}
		showList(TYPE_RECOMMEND);
		return root;
	}

	/** Shows the list of the type, for the subject picked last, and loads it. */
	void showList(int type) {
		dataType = type;
		for (int i = 0; i < LIST_TABS.length; i++) {
			root.findViewById(LIST_TABS[i]).setSelected(i == type);
		}
		titleText.setText(((TextView) root.findViewById(LIST_TABS[type])).getText());
		SubTabData subTabData = new SubTabData(gradeType, selectedSubTabId, dataType);
		adapter = createAdapter();
		adapter.bindData(headerContainer, subTabData);
		listView.setAdapter(adapter);
		tabHeaderView.setData(subTabData);
		setViewState(1, false);
	}

	/** A new adapter for the list of dataType, with the sub tabs (the xuetuan categories kept now). */
	BaseHomeListAdapter<HomeListItemBean> createAdapter() {
		Context context = getActivity();
		String subject = subjectName();
		BaseHomeListAdapter<HomeListItemBean> created;
		switch (dataType) {
		case TYPE_XUEBA:
			CourseListAdapter courses = new CourseListAdapter(context, xuebaMoreListener);
			courses.setSubject(subject);
			created = courses;
			break;
		case TYPE_XUETUAN:
			SubjectListAdapter subjects = new SubjectListAdapter(context, xuetuanMoreListener);
			subjects.setSubject(subject);
			created = subjects;
			break;
		case TYPE_QUALITY:
			QualityListAdapter quality = new QualityListAdapter(context, xuetuanMoreListener);
			quality.setSubject(subject);
			created = quality;
			break;
		default:
			RecommendListAdapter recommend = new RecommendListAdapter(context, xuetuanMoreListener);
			recommend.setMoreListeners(xuebaMoreListener, xuetuanMoreListener);
			created = recommend;
			break;
		}
		created.setSubTabs(subTabs(), new SubTabClickHandler(this));
		return created;
	}

	/** The sub tabs: the xuetuan categories that the session check gave, read as they are now. */
	private List<SubTabItem> subTabs() {
		Object categories = CityManager.getInstance().get("all_xt_cat");
		return categories instanceof CategoryList ? ((CategoryList) categories).categories : new ArrayList<SubTabItem>();
	}

	/** The name of the picked subject; null for all. */
	private String subjectName() {
		for (SubTabItem item : subTabs()) {
			if (item.id == selectedSubTabId) {
				return item.name;
			}
		}
		return null;
	}

	/**
	 * 1: loads the shown list (pulled: by a pull, whose indicator shows, the rows staying); 2: the
	 * load failed, and a list that has had no data shows the retry view; 0: the data came.
	 */
	void setViewState(int state, boolean pulled) {
		if (state == 1) {
			loaded = loaded && pulled;
			RequestBuilder builder = RequestBuilder.create(dataType, url(), 1, this).setLoadingMode(pulled ? 0 : 1);
			if (dataType == TYPE_RECOMMEND) {
				builder.execute("grade", gradeType);
			} else {
				builder.execute("grade", gradeType, "cat_id", selectedSubTabId);
			}
		} else if (state == 0) {
			loaded = true;
		}
		retryView.setVisibility(state == 2 && !loaded ? View.VISIBLE : View.GONE);
	}

	/** The statistics kind of a pick in the sub tab bar: 1 xuebas, 2 xuetuans, 3 quality; 0 none. */
	int getSortType() {
		return dataType;
	}

	Context getStatContext() {
		return getActivity();
	}

	private String url() {
		switch (dataType) {
		case TYPE_XUEBA:
			return ApiConfig.homeRecommendXuebaUrl;
		case TYPE_XUETUAN:
			return ApiConfig.homeXuetuanListUrl;
		case TYPE_QUALITY:
			return ApiConfig.homeRecommendXuetuanUrl;
		default:
			return ApiConfig.homeRecommendV2Url;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.retry) {
			setViewState(1, false);
			return;
		}
		for (int i = 0; i < LIST_TABS.length; i++) {
			if (v.getId() == LIST_TABS[i] && i != dataType) {
				showList(i);
			}
		}
	}

	/** "More" of xuebas: the latest xuebas. */
	private final View.OnClickListener xuebaMoreListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(getActivity(), HomeRecommendListActivity.class)
					.putExtra("type", HomeRecommendListActivity.TYPE_LATEST)
					.putExtra("name", getString(R.string.home_more_xueba)));
		}
	};

	/** "More" of xuetuans: the xuetuans of the picked subject. */
	private final View.OnClickListener xuetuanMoreListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(getActivity(), HomeRecommendListActivity.class)
					.putExtra("type", HomeRecommendListActivity.TYPE_SUBJECT)
					.putExtra("name", getString(R.string.home_more_xuetuan))
					.putExtra("cat_id", selectedSubTabId));
		}
	};

	@Override
	public Object parseResponse(ResponseData data) {
		try {
			JSONObject detail = new JSONObject(data.response.body).getJSONObject("detail");
			switch (data.requestId) {
			case TYPE_XUEBA:
				return CourseListBean.fromJson(detail);
			case TYPE_XUETUAN:
				return SubjectListBean.fromJson(detail);
			case TYPE_QUALITY:
				return QualityListBean.fromJson(detail);
			default:
				return RecommendBean.fromJson(detail);
			}
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public void onResponse(ResponseData data) {
		// A reply for a list that is no longer shown is dropped.
		if (getActivity() == null || data.requestId != dataType) {
			return;
		}
		listView.onRefreshComplete();
		if (data.response.status != 0 && data.response.msg != null) {
			ToastUtil.showToast(data.response.msg);
		}
		if (data.response.data != null) {
			adapter.setData((HomeListItemBean) data.response.data);
			setViewState(0, false);
		} else {
			setViewState(2, false);
		}
	}

	@Override
	public void onCachedResponse(ResponseData data) {
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
		if (getActivity() == null || requestId != dataType) {
			return;
		}
		listView.onRefreshComplete();
		setViewState(2, false);
	}
}
