/*
 * Builds the two pages of a ViewPager, each a pull-to-refresh list backed by one of two
 * MyIssueAdapters over row lists kept here, so rows outlive a page that is destroyed and inflated
 * again. Callers feed rows through setItems, which fills the list and calls updatePage to redraw
 * it and end that page's pull. Each page is tagged with its position so that updatePage can find
 * it. A tap on a row opens TieziDetailActivity with that post's id, title and text.
 */
package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.activity.TabHostIssueActivity;
import com.ixraren.xuetuan.activity.TieziDetailActivity;
import com.ixraren.xuetuan.net.model.FeedItem;
import com.ixraren.xuetuan.params.RequestParams;

import java.util.ArrayList;

/**
 * The two pages of the user's issues: 0 the questions, 1 the answers. Each page is a pull list of
 * MyIssueAdapter rows, with empty_layout_student while it has none; a row opens its post.
 */
public class IssuePagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {
	private final Context context;
	private final ViewPager pager;
	private final PullToRefreshBase.OnRefreshListener2<ListView> listener;
	private final ArrayList<FeedItem> questions = new ArrayList<FeedItem>();
	private final ArrayList<FeedItem> answers = new ArrayList<FeedItem>();
	/**
	 * Each adapter wraps its list itself, so changing the list and then calling
	 * notifyDataSetChanged is all it takes to redraw.
	 */
	private final MyIssueAdapter questionAdapter = new MyIssueAdapter(questions);
	private final MyIssueAdapter answerAdapter = new MyIssueAdapter(answers);

	public IssuePagerAdapter(Context context, ViewPager pager, PullToRefreshBase.OnRefreshListener2<ListView> listener) {
		this.context = context;
		this.pager = pager;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view is its own key, since instantiateItem returns the inflated page.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = LayoutInflater.from(context).inflate(R.layout.list_issue_page, container, false);
		// The position is boxed to an Integer, and findViewWithTag matches tags by equals, so
		// updatePage finds this page by its position.
		page.setTag(position);
		PullToRefreshListView list = (PullToRefreshListView) page.findViewById(R.id.issue_list);
		list.setOnRefreshListener(listener);
		list.setEmptyView(page.findViewById(R.id.empty_layout_student));
		// Only TAB_MY_ISSUES gets the questions; any other position gets the answers.
		list.setAdapter(position == TabHostIssueActivity.TAB_MY_ISSUES ? questionAdapter : answerAdapter);
		list.setOnItemClickListener(this);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/** Puts a page of rows into a tab: after its rows when append, else in their place. */
	public void setItems(int position, boolean append, ArrayList<FeedItem> items) {
		// Any position other than TAB_MY_ISSUES picks the answers, the same choice that
		// instantiateItem makes.
		ArrayList<FeedItem> rows = position == TabHostIssueActivity.TAB_MY_ISSUES ? questions : answers;
		if (!append) {
			rows.clear();
		}
		rows.addAll(items);
		updatePage(position);
	}

	public MyIssueAdapter getQuestionAdapter() {
		return questionAdapter;
	}

	public MyIssueAdapter getAnswerAdapter() {
		return answerAdapter;
	}

	/** Shows the tab's rows as they are now and ends its pull. */
	public void updatePage(int position) {
		(position == TabHostIssueActivity.TAB_MY_ISSUES ? questionAdapter : answerAdapter).notifyDataSetChanged();
		// The page is null while the pager holds no view for it; the adapter was still notified,
		// so the rows show when the page is inflated again.
		View page = pager.findViewWithTag(position);
		if (page != null) {
			((PullToRefreshListView) page.findViewById(R.id.issue_list)).onRefreshComplete();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is read through the clicked list's own adapter, so this one listener serves both
		// pages.
		FeedItem item = (FeedItem) parent.getAdapter().getItem(position);
		context.startActivity(new Intent(context, TieziDetailActivity.class)
				.putExtra(RequestParams.TIEZI_ID, item.id)
				.putExtra(RequestParams.TIEZI_TITLE, item.title)
				.putExtra(RequestParams.TEXT, item.text));
	}
}
