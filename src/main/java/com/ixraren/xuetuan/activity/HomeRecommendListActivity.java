/*
 * Shows a pull-to-refresh feed in one of two modes chosen by the type extra. TYPE_SUBJECT loads a
 * list filtered by a category id, and TYPE_LATEST loads a plain list from another endpoint.
 * loadPage sends request 0 to getUrl(); parseResponse turns the detail object into ChannelPage or
 * CourseListBean by mode, and onRequestSuccess hands the data to HomeFeedAdapter. In subject mode
 * the categories come from a cached CategoryList and fill a collapsible HomeSubTabView. Choosing a
 * tab stores its id in catId, reloads page 1 and relabels the title.
 */
package com.ixraren.xuetuan.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.HomeFeedAdapter;
import com.ixraren.xuetuan.ui.BaseActivity;
import com.ixraren.xuetuan.bean.ChannelPage;
import com.ixraren.xuetuan.bean.SubTabItem;
import com.ixraren.xuetuan.bean.category.CategoryList;
import com.ixraren.xuetuan.bean.data.CourseListBean;
import com.ixraren.xuetuan.bean.data.SubTabData;
import com.ixraren.xuetuan.notification.CityManager;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.widget.home.HomeSubTabView;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeRecommendListActivity extends BaseActivity {

	public final static int TYPE_SUBJECT = 0;
	public final static int TYPE_LATEST = 1;
	/**
	 * Used when the intent has no type extra, so the subject list is the default mode.
	 */
	public final int defaultType = TYPE_SUBJECT;

	private int type;
	protected PullToRefreshListView listView;
	private HomeFeedAdapter adapter;
	TextView subjectText;

	HomeSubTabView subTabView;
	TranslateAnimation slideOutAnim;
	TranslateAnimation slideInAnim;
	
	View showOneView;
	int catId;
	/**
	 * Starts as an empty list, so updateSubjectText and onRequestSuccess have something to read
	 * when the cache holds nothing.
	 */
	CategoryList category = new CategoryList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_home_recommend_list);

		this.type = getIntent().getIntExtra("type", defaultType);
		((TextView) this.findViewById(R.id.home_left)).setText(getIntent().getStringExtra("name"));
		this.findViewById(R.id.home).setOnClickListener(this);

		this.listView = (PullToRefreshListView) findViewById(R.id.list);
		this.adapter = new HomeFeedAdapter(this);
		this.listView.setAdapter(adapter);
		this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		this.listView.setOnRefreshListener(refreshListener);
		
		// Category views exist only for TYPE_SUBJECT. In other modes subTabView and subjectText
		// stay null.
		if (type == TYPE_SUBJECT) {
			this.catId = this.getIntent().getIntExtra("cat_id", 0);
			this.initCategoryViews();
		} 

		this.loadPage(1);
	}

	private void initCategoryViews() {
		initAnimations();
		showOneView = findViewById(R.id.show_one);
		showOneView.setOnClickListener(this);
		subjectText = (TextView) findViewById(R.id.select_subject_text);
		subTabView = (HomeSubTabView) findViewById(R.id.home_sub_tab);
		subTabView.setType(1);
		
		// 加载子分类缓存
		this.loadCategoryFromCache();
		// The cache must be loaded first, because updateSubjectText reads category.categories.
		// With no CategoryList stored under all_xt_cat, the list stays empty.
		updateSubjectText();
		
		// lastVisibleIndex is updated at each scroll state change. When the first visible row is
		// lower than at the previous change, an open category bar slides up and the show_one
		// button takes its place.
		listView.setOnScrollListener( new AbsListView.OnScrollListener() {
			int lastVisibleIndex;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 向下滚动时收起分类栏
				if (this.lastVisibleIndex < view.getFirstVisiblePosition()) {
					if (subTabView.getVisibility() == View.VISIBLE) {
						subTabView.startAnimation(slideOutAnim);
						subTabView.setVisibility(View.GONE);
						showOneView.setVisibility(View.VISIBLE);
					}
				}
				this.lastVisibleIndex = view.getFirstVisiblePosition();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * Keeps the empty default when the stored value is missing or is not a CategoryList.
	 */
	private void loadCategoryFromCache() {
		Object cache = CityManager.getInstance().get("all_xt_cat");//缓存学团首页分类
		if (cache instanceof CategoryList) {
			category = (CategoryList) cache;
		}
	}

	/**
	 * pageIndex is used as the loading mode; every caller passes 1. Subject mode sends catId as
	 * cat_id, so a tab change reloads with the new category.
	 */
	private void loadPage(int pageIndex) { // 加载第pageIndex页的数据
		RequestBuilder builder = RequestBuilder.create(0, this.getUrl(), 1, HomeRecommendListActivity.this)
				.setLoadingMode(pageIndex)
				.setShowProgress(true);
		if (type == TYPE_SUBJECT) {//是否加cat_id
			builder.execute("cat_id", this.catId);
		} else {
			builder.execute();
		}
	}
	
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			loadPage(1);
		}
	};
	
	/**
	 * Any type other than the two constants yields null.
	 */
	private String getUrl(){

		String url = null;
		switch(type){
			case TYPE_SUBJECT:
				url = ApiConfig.homeXuetuanListUrl;
				break;
			case TYPE_LATEST:
				url = ApiConfig.homeXuebaListUrl;
				break;
		}

		return url;
	}

	@Override
	public void onResponse(ResponseData data) {
		super.onResponse(data);
		this.onRequestSuccess(data);
	}

	@Override
	public Object parseResponse(ResponseData data) {
		Object result = null;
		switch (data.requestId) {
			case 0:
				try {
					JSONObject json = (new JSONObject(data.response.body)).getJSONObject("detail");
					switch (type) {
					case TYPE_SUBJECT:
						result = ChannelPage.fromJson(json);
						break;
					case TYPE_LATEST:
						result = CourseListBean.fromJson(json);
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
		}

		return result;
	}

	public void onRequestSuccess(ResponseData data) {
		this.stopRefreshing();
		// Status 0 marks success. Any other status, or null data, leaves the list unchanged,
		// although the spinner has already stopped.
		if (data.response.status == 0) {
			switch (data.requestId) {
				case 0:

					if (data.response.data != null) {
						// This branch reads category, which only subject mode loads.
						if (type==TYPE_SUBJECT) {
							this.adapter.loadItems(data.response.data, new SubTabData(category.categories,catId,subTabListener));
						}else {
							this.adapter.setData(data.response.data);
						}
					}
					break;
			}
		}
	}

	private void stopRefreshing() {
		if (this.listView != null) {
			this.listView.onRefreshComplete();
		}
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
		super.onRequestError(requestId, code, message, data);

		this.stopRefreshing();

		switch (requestId) {
			case 0:
				if (!dataLoaded) {
					showRetryView();
				}
				break;
		}
	}

	/**
	 * show_one is wired only in subject mode; it reopens the category bar at once, without an
	 * animation.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		final int id = v.getId();
		if (id == R.id.home ) {
			goBack();
		} else if (id == R.id.retry) {
			this.loadPage(1);
		} else if (id == R.id.show_one) {

			subTabView.setVisibility(View.VISIBLE);
			showOneView.setVisibility(View.GONE);
		}
	}

	/**
	 * Reloads page 1 only when init is true; false does nothing.
	 */
	public void onRefreshRequested(boolean init) {
		if(init){
			this.loadPage(1);
		}
	}

	/**
	 * Both animations move the view by its own height over 400 ms: slideIn moves from one height
	 * above down to its place, and slideOut moves from its place up one height.
	 */
	private void initAnimations() {
		slideInAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		slideInAnim.setDuration(400);
		slideOutAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		slideOutAnim.setDuration(400);
	}
	
	HomeSubTabView.OnSubTabSelectListener subTabListener = new HomeSubTabView.OnSubTabSelectListener() {
		@Override
		public void onSubTabSelected(int index, SubTabItem object) {
			// The instanceof check also rejects a null item. In that case catId and the list stay
			// as they are, but the bar still collapses and the title is refreshed.
			if (object instanceof SubTabItem) {
				catId = object.id;
				loadPage(1);
			}
			//选择分类后，自动隐藏分类栏
			if (subTabView.getVisibility() == View.VISIBLE) {
				subTabView.startAnimation(slideOutAnim);
				subTabView.setVisibility(View.GONE);
				showOneView.setVisibility(View.VISIBLE);
			}
			updateSubjectText();
		}
	};
	
	/**
	 * Rebinds the tab view with the current catId, then shows the name of the first category whose
	 * id matches; an id with no match shows 全部. It needs subTabView, so only subject mode may call
	 * it.
	 */
	private void updateSubjectText() {//更新分类标题
		this.subTabView.setData(new SubTabData(category.categories, catId, subTabListener));
		if (this.subjectText != null) {
			Log.e("cat_id", this.catId + "!");
			String subjectName = "全部";
			int len = category.categories.size();
			for(int i = 0;i < len;i++){
				SubTabItem subTabItem = category.categories.get(i);
				if(subTabItem.id == this.catId){
					subjectName = subTabItem.name;
					break;
				}
			}
			Log.e("subjectName", subjectName + "!");
			subjectText.setText(subjectName);
		}
	}
	
}
