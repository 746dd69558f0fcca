/*
 * Shows the gold rules as a list with pulling disabled, fetched from creditUrl on open with
 * caching on. The check-in button posts to checkinAddUrl under MODE_SIGN_IN, and a successful
 * check-in fetches the rules again. Tapping a row of type 1 or 3 toggles an expandable rule item,
 * collapses the one tapped before it, and rebuilds the adapter from goldRule.
 */
package com.ixraren.xuetuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.base.adapter.ViewTag;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.GoldRuleAdapter;
import com.ixraren.xuetuan.bean.GoldRule;
import com.ixraren.xuetuan.bean.GoldRule.GoldRuleItem;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.ui.BaseActivity;

import org.json.JSONObject;

public class MyGoldRuleActivity extends BaseActivity implements OnItemClickListener {

	private PullToRefreshListView listView;

	private GoldRuleAdapter adapter;
	private GoldRule goldRule;
	private GoldRuleItem selectedItem;

	private final int MODE_REFRESH = 0;
	/**
	 * Both values are used as request ids; MODE_SIGN_IN is sent directly from onClick and not
	 * through request.
	 */
	private final int MODE_SIGN_IN = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_mygold_rule);

		initViews();
		setupList();
	}

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.list);
	}

	private void setupList() {
		adapter = new GoldRuleAdapter(this);
		listView.setAdapter(adapter);
		// With pulling disabled, the rules reload only on open and after a successful check-in.
		listView.setMode(Mode.DISABLED);
		listView.setOnItemClickListener(this);
		request(1, MODE_REFRESH);
	}

	private void request(int loadingMode, int mode) {
		switch (mode) {
		case MODE_REFRESH:
			RequestBuilder.create(MODE_REFRESH, ApiConfig.creditUrl, 1, this)
					.setLoadingMode(loadingMode)
					.setCacheable(true)
					.execute();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.home) {
			goBack();
		} else if (id == R.id.name_right) {
			startActivity(new Intent(this, MyGoldDetailActivity.class));
		} else if (id == R.id.btn_signin_today) {
			RequestBuilder.create(MODE_SIGN_IN, ApiConfig.checkinAddUrl, 2, this).setLoadingMode(2).execute();
		}
	}

	@Override
	public Object parseResponse(ResponseData result) {
		super.parseResponse(result);
		GoldRule rule = null;
		try {
			switch (result.requestId) {
			case MODE_REFRESH:
				// Set once a rules reply reaches parsing, so a later refresh error does not
				// replace the shown list with the retry view.
				dataLoaded = true;
				JSONObject jsonObject = new JSONObject(result.response.body);
				rule = GoldRule.parse(jsonObject.getJSONObject("detail"));
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rule;
	}

	@Override
	public void onCachedResponse(ResponseData result) {
		super.onCachedResponse(result);
		onResponse(result);
	}

	@Override
	public void onResponse(ResponseData resp) {
		super.onResponse(resp);
		if (resp.response.status == 0) {
			switch (resp.requestId) {
			case MODE_REFRESH:
				setGoldRule(resp.response.data);
				break;
			case MODE_SIGN_IN:
				// 签到后刷新
				request(2, MODE_REFRESH);
				break;
			}
		}
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData resp) {
		super.onRequestError(requestId, code, message, resp);
		switch (requestId) {
		case MODE_REFRESH:
			if (!dataLoaded) {
				showRetryView();
			}
			break;
		}
	}

	private void setGoldRule(Object data) {
		if (data instanceof GoldRule) {
			goldRule = (GoldRule) data;
			adapter.setData(goldRule);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Every adapter item is a ViewTag; only types 1 and 3 carry a GoldRuleItem in data, and
		// taps on other types are ignored.
		ViewTag tag = (ViewTag) parent.getAdapter().getItem(position);
		switch (tag.type) {
		case 1:
		case 3:
			GoldRuleItem item = (GoldRuleItem) tag.data;
			// The item tapped before is collapsed only when a different id is tapped; tapping the
			// same item again just toggles it below.
			if (selectedItem != null && item.id != selectedItem.id) {
				selectedItem.expanded = false;
			}
			// The tapped item becomes selectedItem even when it is not expandable.
			selectedItem = item;
			if (item.expandable) {
				item.expanded = !item.expanded;
				adapter.setData(goldRule);
				// A tapped row within three rows of the last visible one is scrolled up to sit two
				// rows higher, for example last visible 10 and position 8 gives setSelection(6).
				if (position >= listView.getRefreshableView().getLastVisiblePosition() - 3) {
					listView.getRefreshableView().setSelection(position - 2);
				}
			}
			break;
		}
	}

}
