/*
 * load sends one request, and parseResponse turns its "detail" object into HomeData, which
 * onResponse hands to the adapter. List clicks are dispatched on the type of the row's ViewTag
 * data. A knowledge-item click sets selectedItem and catalogDialog. The catalog listener, the pay
 * listener and onActivityResult all read these two fields, so they depend on an item having been
 * clicked first. The pay dialog lives in the inherited dialog field, which the consult and pay
 * listeners close.
 */
package com.ixraren.xuetuan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.WeikeHomeAdapter;
import com.ixraren.xuetuan.bean.weike.HomeData;
import com.ixraren.xuetuan.bean.weike.HomeData.KnowledgeModule;
import com.ixraren.xuetuan.bean.weike.HomeData.KnowledgeModule.KnowledgeItem;
import com.ixraren.xuetuan.bean.weike.HomeData.KnowledgeModule.KnowledgeItem.CatalogItem;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.student.pay.PaySelectActivity;
import com.ixraren.xuetuan.ui.BaseActivity;
import com.ixraren.xuetuan.util.DialogFactory;

import org.json.JSONObject;

/**
 * 学霸微课: the weike home from the API the home grid gave (extra "api", else homeXuebaWeikeUrl),
 * titled with the extra "name". A module row expands or collapses; a knowledge item shows its
 * catalog; an unlocked lesson opens its playback, a locked one the pay dialog, whose pay goes to
 * PaySelectActivity. After a payment the home loads again: what is unlocked is the server's word.
 */
public class WeikeHomeActivity extends BaseActivity implements OnItemClickListener {
	/**
	 * Used as the request id of the home load.
	 */
	private static final int REQUEST_HOME = 0;
	/**
	 * Used as the request code of startActivityForResult when opening PaySelectActivity.
	 */
	private static final int REQUEST_PAY = 1;

	private WeikeHomeAdapter adapter;
	/**
	 * Replaced on every knowledge-item click. The catalog and pay listeners read whichever item
	 * was clicked last.
	 */
	private KnowledgeItem selectedItem;
	/**
	 * Kept so that starting playback or finishing a payment can close the catalog.
	 */
	private Dialog catalogDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_weike_home);
		// The title is set only when the extra is present; otherwise the layout's own text stays.
		if (getIntent().getStringExtra("name") != null) {
			((TextView) findViewById(R.id.home_left)).setText(getIntent().getStringExtra("name"));
		}
		ListView listView = (ListView) findViewById(R.id.list);
		adapter = new WeikeHomeAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		load();
	}

	private void load() {
		String api = getIntent().getStringExtra("api");
		// A missing or empty "api" extra falls back to homeXuebaWeikeUrl.
		RequestBuilder.create(REQUEST_HOME, TextUtils.isEmpty(api) ? ApiConfig.homeXuebaWeikeUrl : api, 1, this)
				.setShowProgress(true)
				.execute();
	}

	@Override
	public Object parseResponse(ResponseData data) {
		try {
			// getJSONObject throws when "detail" is missing. The throw is caught here and yields
			// null, which onResponse then skips.
			return HomeData.fromJson(new JSONObject(data.response.body).getJSONObject("detail"));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void onResponse(ResponseData data) {
		super.onResponse(data);
		// The null check matters because parseResponse returns null on a bad body.
		if (data.response.status == 0 && data.response.data != null) {
			adapter.setData((HomeData) data.response.data);
		}
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
		super.onRequestError(requestId, code, message, data);
		// The retry view appears only while dataLoaded is false, so a failed reload after a
		// success keeps the list on screen.
		if (!dataLoaded) {
			showRetryView();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.home) {
			goBack();
		} else if (id == R.id.retry) {
			// Retry sends the same home request again.
			load();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every row is a ViewTag. A module toggles open or shut, a knowledge item opens its
		// catalog, and any other data does nothing.
		Object data = ((ViewTag) parent.getItemAtPosition(position)).data;
		if (data instanceof KnowledgeModule) {
			adapter.toggle((KnowledgeModule) data);
		} else if (data instanceof KnowledgeItem) {
			selectedItem = (KnowledgeItem) data;
			// Passing today lets the catalog mark the day the course has reached.
			catalogDialog = DialogFactory.getInstance().showCatalogDialog(this, selectedItem.catalogs, catalogListener,
					selectedItem.today);
		}
	}

	private final OnItemClickListener catalogListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The dialog's position is used directly as an index into selectedItem.catalogs.
			CatalogItem catalog = selectedItem.catalogs.get(position);
			if (catalog.unlocked) {
				// The catalog closes only when playback opens. A locked lesson leaves it open
				// beneath the pay dialog.
				catalogDialog.dismiss();
				Intent intent = new Intent(WeikeHomeActivity.this, CoursePlaybackActivity.class);
				intent.putExtra("course_id", catalog.courseId);
				startActivity(intent);
			} else {
				// Stored in the inherited dialog field, which both the consult and pay listeners
				// dismiss.
				dialog = DialogFactory.getInstance().showWeikePayDialog(WeikeHomeActivity.this, consultListener,
						payListener, Gravity.BOTTOM);
			}
		}
	};

	/** 咨询: closes the pay dialog, back to the catalog. */
	private final View.OnClickListener consultListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	};

	private final View.OnClickListener payListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the pay dialog closes here; the catalog stays open until the payment result
			// comes back.
			dialog.dismiss();
			Intent intent = new Intent(WeikeHomeActivity.this, PaySelectActivity.class);
			intent.putExtra("xuetuan_id", selectedItem.xuetuanId);
			startActivityForResult(intent, REQUEST_PAY);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// PaySelectActivity closes with 200 once the order is paid.
		if (requestCode == REQUEST_PAY && resultCode == 200) {
			// After a payment the catalog's lock states are stale, so it closes and the home
			// reloads. Any other result leaves everything as it is.
			catalogDialog.dismiss();
			load();
		}
	}
}
