/*
 * Lists the xuetuans a user has joined, for the user_id given in the intent. The title reads as
 * the viewer's own list when that id matches the signed-in user. On create and on retry it sends
 * request 0 to xuetuanByUserUrl; parseResponse turns detail.xuetuans into ChannelItem objects, and
 * onRequestSuccess passes the list to SectionAdapter.
 */
package com.ixraren.xuetuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.SectionAdapter;
import com.ixraren.xuetuan.ui.BaseActivity;
import com.ixraren.xuetuan.bean.GroupItem;
import com.ixraren.xuetuan.bean.home.ChannelItem;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class JoinedXuetuanListActivity extends BaseActivity{
	private static final int REQUEST_XUETUANS = 0;
	private TextView titleView;
	private int userId;
	private ListView listView;
	private SectionAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this,R.layout.activity_my_xuetuan_list);

		findViewById(R.id.home).setOnClickListener(this);
		
		this.titleView = (TextView) this.findViewById(R.id.home_left);
		// A missing extra gives 0, which is then compared with the signed-in user and sent as the
		// user id.
		this.userId = this.getIntent().getIntExtra("user_id", 0);
		if(TupoApp.user.userId == this.userId){
			titleView.setText("我的学团");
		}else{
			titleView.setText("Ta的学团");
		}
		
		this.listView = (ListView) this.findViewById(R.id.xuetuan_list);
		this.adapter = new SectionAdapter(this);
		this.listView.setAdapter(adapter);
		
		
		this.loadXuetuans(REQUEST_XUETUANS,2,false);
	}
	


	private void loadXuetuans(int requestId, int loadingMode, boolean refresh) {
		// Both callers pass request 0 and load mode 2. user_id is sent as a string.
		RequestBuilder.create(requestId, ApiConfig.xuetuanByUserUrl, 1, this).setLoadingMode(loadingMode).setShowProgress(true).execute("user_id", String.valueOf(this.userId));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		final int id = v.getId();
		if (id == R.id.home ) {
			goBack();
		} else if (id == R.id.retry) {
			this.loadXuetuans(REQUEST_XUETUANS,2,true);
		} 
	}
	
	/**
	 * Any failure, such as a missing detail or xuetuans key or a bad item, returns null rather
	 * than a partial list; an empty array gives an empty list.
	 */
	@Override
	public Object parseResponse(ResponseData data) {
		ArrayList<ChannelItem> list = null;
		try {
			JSONArray json = (new JSONObject(data.response.body)).getJSONObject("detail").getJSONArray("xuetuans");
			list = new ArrayList<ChannelItem>();
			for (int i = 0; i < json.length(); i++) {
				ChannelItem channel = ChannelItem.fromJson(json.getJSONObject(i));
				list.add(channel);
			}
		}catch(Exception e){
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	
	@Override
	public void onResponse(ResponseData data) {
		super.onResponse(data);
		this.onRequestSuccess(data);
	}
	
	/**
	 * Only status 0 updates the list, and data.response.data goes to showXuetuans unchanged.
	 */
	public void onRequestSuccess(ResponseData data) {
		if (data.response.status == 0) {
			switch (data.requestId) {
				case REQUEST_XUETUANS:
					this.showXuetuans(data.response.data);
					break;

			}
		}
	}
	
	/**
	 * The retry view appears only before any data has loaded; its button reaches loadXuetuans
	 * through onClick.
	 */
	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
		super.onRequestError(requestId, code, message, data);
		switch (requestId) {
			case REQUEST_XUETUANS:
				if (!dataLoaded) {
					showRetryView();
				}
				break;
		}
	}
	
	private void showXuetuans(Object data){
		// A null value passes this cast and is handed to setItems as is.
		List groups = (List) data;
		this.adapter.setItems(groups);
	}
	
	/**
	 * Only GroupItem rows open XuetuanDetailActivity, keyed by channel_id; any other row does
	 * nothing.
	 */
	@Deprecated
	public void onXuetuanItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Object item = parent.getAdapter().getItem(position);
		if (item instanceof GroupItem) {
			final GroupItem group = (GroupItem) item;
			final Intent intent = new Intent(this, XuetuanDetailActivity.class);
			intent.putExtra("channel_id", group.channelId);
			startActivity(intent);
		}
	}
}
