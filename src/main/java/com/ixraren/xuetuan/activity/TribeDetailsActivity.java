/*
 * Every request is sent with one of three ids, and onResponse branches on that id. onCreate sends
 * the tribe request and the first page of posts at the same time, so either answer can arrive
 * first. LOAD_POSTS replaces the posts list and LOAD_MORE appends to it. Each posts answer
 * rebuilds pageInfo and switches the list's pull mode. The SimpleAdapter reads the same posts list
 * that onResponse fills, so every change ends with notifyDataSetChanged.
 */
package com.ixraren.xuetuan.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.params.RequestParams;
import com.ixraren.xuetuan.ui.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A tribe (extra tribe_id): its name and intro and its posts by page, pulled down to refresh or
 * refreshed by the broadcast "tribe.refresh"; a post opens its page.
 */
public class TribeDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * These values are the request ids: LOAD_TRIBE fills the header, LOAD_POSTS replaces the list
	 * and LOAD_MORE appends a page.
	 */
	private static final int LOAD_TRIBE = 10, LOAD_POSTS = 11, LOAD_MORE = 12;

	final Handler handler = new TribeHandler(this);
	/** Posts newest first (sort 1) instead of by latest reply (sort 2). */
	boolean loadAsLast;
	/**
	 * Null until the first posts answer arrives; every posts answer replaces it.
	 */
	PageInfo pageInfo;
	private int tribeId;
	private PullToRefreshListView refreshListView;
	/**
	 * The adapter's backing list. Each map holds id, title, text and info; the list rows show only
	 * the last three, and onItemClick reads id.
	 */
	private final ArrayList<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
	private SimpleAdapter adapter;
	private final BroadcastReceiver refreshReceiver = new TribeRefreshReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_tribe_details);
		// Defaults to 0 when the extra is missing, and is sent unchanged in every request.
		tribeId = getIntent().getIntExtra(RequestParams.TRIBE_ID, 0);
		refreshListView = (PullToRefreshListView) findViewById(R.id.post_list);
		adapter = new SimpleAdapter(this, posts, R.layout.list_tribe_post_item,
				new String[] {"title", "text", "info"},
				new int[] {R.id.post_title, R.id.post_text, R.id.post_info});
		refreshListView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new TribePullRefreshListener(this));
		refreshListView.setOnItemClickListener(this);
		// This registration is paired with the unregister call in onDestroy.
		TupoApp.broadcastManager.registerReceiver(refreshReceiver, new IntentFilter("tribe.refresh"));
		RequestBuilder.create(LOAD_TRIBE, ApiConfig.buluoUrl, 1, this).execute("method", "get", "tribe_id", tribeId);
		// The first load asks for sort 2 and is not a refresh, so it uses loading mode 1 instead
		// of the pull indicator.
		loadPosts(2, false);
	}

	@Override
	protected void onDestroy() {
		TupoApp.broadcastManager.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.home) {
			goBack();
		}
	}

	/** The first page of posts; a refresh shows the pull's own indicator. */
	final void loadPosts(int sort, boolean refresh) {
		// Always asks for page 1, whatever sort is chosen.
		RequestBuilder.create(LOAD_POSTS, ApiConfig.buluoPostUrl, 1, this).setLoadingMode(refresh ? 0 : 1)
				.execute("method", "list", "tribe_id", tribeId, "page", 1, "sort", sort);
	}

	/** The page after this one. */
	final void loadMorePosts(int page) {
		// Asks for the page after the given one: page 2 requests page 3. The sort follows
		// loadAsLast, giving 1 when it is set and 2 otherwise.
		RequestBuilder.create(LOAD_MORE, ApiConfig.buluoPostUrl, 1, this)
				.execute("method", "list", "tribe_id", tribeId, "page", page + 1, "sort", loadAsLast ? 1 : 2);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads from the adapter the list view itself holds, so position is counted the same way
		// the view counts it. The item is a map built in onResponse, where id was stored as an
		// Integer.
		Map<?, ?> post = (Map<?, ?>) parent.getAdapter().getItem(position);
		startActivity(new Intent(this, TieziDetailActivity.class)
				.putExtra(RequestParams.TIEZI_ID, (Integer) post.get("id"))
				.putExtra(RequestParams.TIEZI_TITLE, (String) post.get("title"))
				.putExtra(RequestParams.TEXT, (String) post.get("text")));
	}

	@Override
	public Object parseResponse(ResponseData data) {
		try {
			// Yields the "data" object, or null when the body is not JSON or has no such object.
			return new JSONObject(data.response.body).optJSONObject("data");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void onResponse(ResponseData data) {
		super.onResponse(data);
		// Runs before the status check, so the pull indicator stops on a failed status too.
		refreshListView.onRefreshComplete();
		JSONObject result = (JSONObject) data.response.data;
		// A nonzero status leaves the posts and pageInfo as they were.
		if (data.response.status != 0) {
			return;
		}
		if (data.requestId == LOAD_TRIBE) {
			JSONObject tribe = result.optJSONObject("tribe");
			((TextView) findViewById(R.id.home_left)).setText(tribe.optString("name"));
			((TextView) findViewById(R.id.tribe_intro)).setText(
					tribe.optString("intro") + " · " + tribe.optInt("members") + "人");
			return;
		}
		if (data.requestId == LOAD_POSTS) {
			// Only a first-page load clears the list; LOAD_MORE adds after the rows already shown.
			posts.clear();
		}
		JSONArray rows = result.optJSONArray("posts");
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			Map<String, Object> post = new HashMap<String, Object>();
			post.put("id", row.optInt("id"));
			post.put("title", row.optString("title"));
			post.put("text", row.optString("text"));
			// For example, user_name "A" with comment_ct 3 gives "A · 3条评论".
			post.put("info", row.optString("user_name") + " · " + row.optInt("comment_ct") + "条评论");
			posts.add(post);
		}
		pageInfo = new PageInfo();
		pageInfo.page = result.optInt("page");
		pageInfo.hasMore = result.optBoolean("has_more");
		// With more pages, BOTH also allows pulling from the end to fetch the next page; otherwise
		// only pulling from the start works.
		refreshListView.setMode(pageInfo.hasMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
		// An error only stops the pull indicator and leaves the list untouched.
		refreshListView.onRefreshComplete();
	}

	/** The page of posts last loaded, and whether the tribe has more. */
	static class PageInfo {
		int page;
		boolean hasMore;
	}
}
