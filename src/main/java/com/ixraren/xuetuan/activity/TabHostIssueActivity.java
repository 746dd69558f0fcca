/*
 * Shows two pull-to-refresh lists in a ViewPager, one of the user's questions and one of their
 * answers, each paged from its own endpoint. onCreate builds the pager and asks for page 1 of both
 * lists; pullListener is handed to the pager adapter. Every response and every network error ends
 * in onRequestComplete, where the request id picks the tab and whether the parsed items replace or
 * extend its list. The page counters and hasMore flags then take the values the server reports.
 * The tab headers switch pages on click and are recoloured in onPageSelected.
 */
package com.ixraren.xuetuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.IssuePagerAdapter;
import com.ixraren.xuetuan.ui.BaseActivity;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.parser.ResponseParser;
import com.ixraren.xuetuan.net.model.FeedItem;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.util.ResourceHelper;
import com.ixraren.xuetuan.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 显示我的提问和我的回答两个分页列表
 */
public class TabHostIssueActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	public static final int TAB_MY_ISSUES = 0;
	public static final int TAB_MY_ANSWERS = 1;
	/**
	 * Used as request types, so a response tells which tab it belongs to and whether to append.
	 * The QUESTIONS pair queries groupQuestionQueryUrl and the ANSWERS pair groupAnswerQueryUrl.
	 */
	private static final int LOAD_REFRESH_QUESTIONS = 0;
	private static final int LOAD_MORE_QUESTIONS = 1;
	private static final int LOAD_REFRESH_ANSWERS = 2;
	private static final int LOAD_MORE_ANSWERS = 3;

	private LinearLayout emptyLayout;

	IssuePagerAdapter pagerAdapter;
	ViewPager viewPager;

	private TextView leftTab, rightTab;
	private View leftLine, rightLine;

	/**
	 * Each counter holds the page the server last reported, not the page last asked for. Each flag
	 * stays true until a response says there is no more.
	 */
	private int questionPage = 0, answerPage = 0;
	private boolean questionHasMore = true, answerHasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_my_issues_new);

		((TextView) findViewById(R.id.home_left)).setText(R.string.title_activity_my_issues);
		findViewById(R.id.home).setOnClickListener(this);
		// The views must exist before the loads, because every response writes into pagerAdapter.
		initViews();
		// Both first-page requests are in flight together and may answer in either order; the
		// request id keeps them apart.
		loadQuestions();
		loadAnswers();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout_student);

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setOnPageChangeListener(this);
		// pullListener is a field initializer, so it is already set when onCreate hands it to the
		// adapter.
		pagerAdapter = new IssuePagerAdapter(this, viewPager, pullListener);
		viewPager.setAdapter(pagerAdapter);
		// Hides the centre tab header, leaving only the left and right ones.
		findViewById(R.id.layout_pager_center).setVisibility(View.GONE);

		leftTab = (TextView) findViewById(R.id.bt_pager_left);
		leftLine = findViewById(R.id.bottom_line_left);
		leftTab.setOnClickListener(this);
		leftTab.setText("我的提问");
		rightTab = (TextView) findViewById(R.id.bt_pager_right);
		rightLine = findViewById(R.id.bottom_line_right);
		rightTab.setOnClickListener(this);
		rightTab.setText("我的回答");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.home) {
			goBack();
		} else if (id == R.id.bt_pager_left) {
			viewPager.setCurrentItem(TAB_MY_ISSUES);
		} else if (id == R.id.bt_pager_right) {
			viewPager.setCurrentItem(TAB_MY_ANSWERS);
		}
	}

	// ============================ DATA RELATED ===============================

	@Override
	public void onResponse(ResponseData data) {
		super.onResponse(data);
		onRequestComplete(data);
	}

	public void onRequestComplete(ResponseData data) {
		int status = data.response.status;
		try {
			if (status == 0) {
				IssuePage page = ResponseParser.parseIssuePage(data.response.body);
				switch (data.requestId) {
				case LOAD_REFRESH_QUESTIONS:
					// false replaces the tab's items and true appends them; the tab is fixed by
					// the request id.
					pagerAdapter.setItems(TAB_MY_ISSUES, false, page.items);
					questionPage = page.page;
					questionHasMore = page.hasMore;
					break;
				case LOAD_MORE_QUESTIONS:
					pagerAdapter.setItems(TAB_MY_ISSUES, true, page.items);
					questionPage = page.page;
					questionHasMore = page.hasMore;
					break;
				case LOAD_REFRESH_ANSWERS:
					pagerAdapter.setItems(TAB_MY_ANSWERS, false, page.items);
					answerPage = page.page;
					answerHasMore = page.hasMore;
					break;
				case LOAD_MORE_ANSWERS:
					pagerAdapter.setItems(TAB_MY_ANSWERS, true, page.items);
					answerPage = page.page;
					answerHasMore = page.hasMore;
					break;
				default:
					break;
				}

				// Shown after any successful page with no more after it, including the first-page
				// loads. Two short lists can therefore show it twice when the screen opens.
				if (!page.hasMore) {
					ToastUtil.showToast("全部加载完毕~");
				}
			} else {
				// A refused load ends the tab's pull, so that it can be pulled again.
				pagerAdapter.updatePage(data.requestId < LOAD_REFRESH_ANSWERS ? TAB_MY_ISSUES : TAB_MY_ANSWERS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// ================================== PULL TO REFRESH COMPONENT RELATED ==================================

	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> pullListener = new IssuePullRefreshListener(this);
	
	/**
	 * The selected tab gets the blue line and blue text, the other the gray line and dark gray
	 * text; applyRightTabStyle is its mirror.
	 */
	private void applyLeftTabStyle() {
		leftLine.setBackgroundColor(ResourceHelper.getColor(R.color.activity_blue));
		rightLine.setBackgroundColor(ResourceHelper.getColor(R.color.activity_gray));
		leftTab.setTextColor(ResourceHelper.getColor(R.color.activity_blue));
		rightTab.setTextColor(ResourceHelper.getColor(R.color.text_dark_gray));
	}

	private void applyRightTabStyle() {
		leftLine.setBackgroundColor(ResourceHelper.getColor(R.color.activity_gray));
		rightLine.setBackgroundColor(ResourceHelper.getColor(R.color.activity_blue));
		leftTab.setTextColor(ResourceHelper.getColor(R.color.text_dark_gray));
		rightTab.setTextColor(ResourceHelper.getColor(R.color.activity_blue));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Called only from here, so the header colours follow swipes as well as tab clicks.
		switch (position) {
		case TAB_MY_ISSUES:
			applyLeftTabStyle();
			break;
		case TAB_MY_ANSWERS:
			applyRightTabStyle();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestError(int requestType, int errorCode, String errorMsg, ResponseData data) {
		super.onRequestError(requestType, errorCode, errorMsg, data);
		// A load that the network failed (status -1) ends as a refused one.
		onRequestComplete(data);
	}

	private void sortIssues(ArrayList<FeedItem> items) {
		Collections.sort(items, new DescendingTimeComparator(this));
	}

	/**
	 * Holds what ResponseParser.parseIssuePage returns: the items, whether more pages follow, and
	 * the page number the server reports.
	 */
	public static class IssuePage {
		public ArrayList<FeedItem> items;
		public boolean hasMore;
		public int page;
	}

	public static class IssueItem {
		public int id;
		public String title;
		public long createTime;
		public String content;
		public String authorName;
		public String avatarUrl;
		public String typeName;
		public int type;
		public int viewCount;
		public int replyCount;
	}

	/**
	 * Resets the flag and the counter before the request, so a later load-more asks for page 2
	 * even if this refresh has not answered yet.
	 */
	final void loadQuestions() {
		questionHasMore = true;
		questionPage = 1;
		RequestBuilder.create(LOAD_REFRESH_QUESTIONS, ApiConfig.groupQuestionQueryUrl,
				1, this).execute("page",
				String.valueOf(questionPage));
	}

	final void loadAnswers() {
		answerHasMore = true;
		answerPage = 1;
		RequestBuilder.create(LOAD_REFRESH_ANSWERS, ApiConfig.groupAnswerQueryUrl,
				1, this).execute("page",
				String.valueOf(answerPage));
	}
	
	final void loadMoreQuestions() {
		// An empty list is reloaded from page 1 rather than extended.
		if(this.pagerAdapter.getQuestionAdapter().getCount() == 0){
			loadQuestions();
		}else{
			if (questionHasMore) {
				// Asks for the next page; only a successful response moves the counter, to the page
				// the server reports.
				RequestBuilder.create(LOAD_MORE_QUESTIONS, ApiConfig.groupQuestionQueryUrl,
						1, this).execute("page",
						String.valueOf(questionPage + 1));
			} else {
				// Posting defers the task to a later pass of the main thread's message queue,
				// after the current call returns.
				handler.post(new UpdateFirstTabTask(this));
				ToastUtil.showToast("没有更多了");
			}
		}
	}

	final void loadMoreAnswers() {
		if(this.pagerAdapter.getAnswerAdapter().getCount() == 0){
			loadAnswers();
		}else{
			if (answerHasMore) {
				RequestBuilder.create(LOAD_MORE_ANSWERS, ApiConfig.groupAnswerQueryUrl,
						1, this).execute("page",
						String.valueOf(answerPage + 1));
			} else {
				handler.post(new UpdateSecondTabTask(this));
				ToastUtil.showToast("没有更多了");
			}
		}
	}

	/**
	 * Created when the activity object is built, so it is bound to that thread's looper.
	 */
	private Handler handler = new Handler();
}
