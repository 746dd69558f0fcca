/*
 * Shows the user's gold records as a paged pull-to-refresh list. Opening the screen or pulling to
 * refresh asks for page 1 with caching on and replaces the data, while reaching the last item asks
 * for the next page without caching and appends it. The mode constant doubles as the request id,
 * so parseResponse, onResponse and onRequestError route each reply by it. parseResponse builds a
 * GoldDetail from the body's "detail" object, and goldDetail collects the pages that the adapter
 * shows.
 */
package com.ixraren.xuetuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.GoldHomeAdapter;
import com.ixraren.xuetuan.bean.GoldDetail;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.ui.BaseActivity;

import org.json.JSONObject;

public class MyGoldDetailActivity extends BaseActivity {

	PullToRefreshListView listView;
	/**
	 * Set in loadMore and cleared by every load-more reply or error, so only one load-more request
	 * runs at a time; refresh requests do not use it.
	 */
	private boolean loading;

	private GoldHomeAdapter adapter;

	/**
	 * These values are also passed as request ids to RequestBuilder.create.
	 */
	private final int MODE_REFRESH = 0;
	private final int MODE_LOAD_MORE = 1;

	private GoldDetail goldDetail;

	private OnRefreshListener<ListView> refreshListener = new OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// The first argument is the loading mode: 0 for a pull, 1 for the first load, 2 for
			// retry.
			request(0, MODE_REFRESH);
		}
	};

	/**
	 * Given to the adapter so that clicks on views inside list rows reach this activity's onClick.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			MyGoldDetailActivity.this.onClick(v);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_mygold_detail);

		initViews();
		setupList();
	}

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.list);
	}

	private void setupList() {
		adapter = new GoldHomeAdapter(this, clickListener);
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);
		// Transcript mode is off, so appending a page does not scroll the list by itself.
		listView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				loadMore();
			}
		});
		request(1, MODE_REFRESH);
	}

	final void loadMore() {
		if (!loading) {
			loading = true;
			request(1, MODE_LOAD_MORE);
		}
	}

	private void request(int loadingMode, int mode) {
		switch (mode) {
		case MODE_LOAD_MORE:
			// Load more is never cached. It asks for the page after the last one loaded, or 0
			// if nothing has loaded yet.
			RequestBuilder
					.create(mode, ApiConfig.creditDetailAltUrl,
									1, this)
					.setLoadingMode(loadingMode)
					.setCacheable(false)
					.execute("page",
							goldDetail != null ? goldDetail.page + 1 : 0);
			break;

		case MODE_REFRESH:
			RequestBuilder
					.create(mode, ApiConfig.creditDetailAltUrl,
									1, this)
					.setLoadingMode(loadingMode)
					.setCacheable(true)
					.execute("page", 1);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.home) {
			goBack();
		} else if (id == R.id.btn_gift) {
			Intent intent = new Intent(this, CreditActivity.class);

			intent.putExtra("url", ApiConfig.duibaLoginUrl);
			intent.putExtra("titleColor", "#ffffff");
			intent.putExtra("navColor", "#40c3d6");
			startActivity(intent);
		} else if (id == R.id.retry) {
			request(2, MODE_REFRESH);
		}
	}

	@Override
	public Object parseResponse(ResponseData result) {
		super.parseResponse(result);
		GoldDetail detail = null;
		try {
			switch (result.requestId) {
			case MODE_LOAD_MORE:
			case MODE_REFRESH:
				// Set when any refresh or load-more reply reaches parsing, even if parsing then
				// fails; after that, onRequestError no longer shows the retry view.
				dataLoaded = true;
				JSONObject jsonObject = new JSONObject(result.response.body);
				// Any exception leaves detail null, and setData ignores a value that is not a
				// GoldDetail.
				detail = GoldDetail.parse(jsonObject.getJSONObject("detail"));
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return detail;
	}

	@Override
	public void onCachedResponse(ResponseData result) {
		super.onCachedResponse(result);
		// A cached page-1 reply is shown at once in the same way as a network reply, and the later
		// network reply replaces it.
		onResponse(result);
	}

	@Override
	public void onResponse(ResponseData resp) {
		super.onResponse(resp);
		if (resp.response.status == 0) {
			switch (resp.requestId) {
			case MODE_LOAD_MORE:
				loading = false;
				setData(resp.response.data, true);
				break;

			case MODE_REFRESH:
				setData(resp.response.data, false);
				break;
			}
		} else {
			switch (resp.requestId) {
			case MODE_LOAD_MORE:
				loading = false;
				break;
			}
		}
		// Runs for every reply, so the pull indicator always finishes, including after a cached
		// reply.
		stopRefresh();
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData resp) {
		super.onRequestError(requestId, code, message, resp);
		stopRefresh();
		switch (requestId) {
		case MODE_REFRESH:
			if (!dataLoaded) {
				showRetryView();
			}
			break;

		case MODE_LOAD_MORE:
			loading = false;
			break;
		}
	}

	private void stopRefresh() {
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	/**
	 * When append is true the items are appended; otherwise the list is replaced.
	 */
	private void setData(Object data, boolean append) {
		if (data instanceof GoldDetail) {
			GoldDetail detail = (GoldDetail) data;
			if (append) {
				// An empty page, or a load-more before any data, leaves the list unchanged. For
				// example, 20 items on page 1 plus a page 2 of 20 gives 40 items with page set to
				// 2, so the next load-more asks for page 3.
				if (this.goldDetail != null && detail.items.size() > 0) {
					this.goldDetail.items.addAll(detail.items);
					this.goldDetail.page = detail.page;
					this.goldDetail.total = detail.total;
					adapter.setData(this.goldDetail);
				}
			} else {
				this.goldDetail = detail;
				adapter.setData(this.goldDetail);
			}
		}
	}
}
