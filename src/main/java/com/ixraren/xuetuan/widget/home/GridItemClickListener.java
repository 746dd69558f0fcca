/*
 * Handles taps on the home grid. The tapped DiscoverItem's type string picks which screen to open,
 * and a "home_tab_grid_item" statistics event is then logged for every tap. HomeGridView creates
 * one listener in its setup and attaches it to its grid, so the adapter's getItem must return
 * DiscoverItem objects for the cast below to hold.
 */
package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixraren.xuetuan.activity.LiveRoomActivity;
import com.ixraren.xuetuan.activity.WeikeHomeActivity;
import com.ixraren.xuetuan.bean.DiscoverData.DiscoverItem;
import com.ixraren.xuetuan.util.StatisticsHelper;

import java.util.HashMap;
import java.util.Map;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final HomeGridView homeView;
	private final Context context;

	GridItemClickListener(HomeGridView homeGridView, Context context) {
		homeView = homeGridView;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter supplies the tapped entry, and position is the grid's index into
		// HomeGridView's item list.
		DiscoverItem item = (DiscoverItem) parent.getAdapter().getItem(position);
        Map<String, String> params = new HashMap<String, String>();

		switch (item.type) {
		// A weike entry passes its api URL and display name to the weike home screen.
		case "list_xueba_weike": {
			Intent intent = new Intent(homeView.getContext(), WeikeHomeActivity.class);
			intent.putExtra("api", item.apiUrl);
			intent.putExtra("name", item.name);
            params.put("name", item.name);
            this.context.startActivity(intent);
		}
			break;
		// An open-channel entry passes the channel id and channel name to the live room.
		case "jump_in_open_channel": {
			Intent intent = new Intent(homeView.getContext(), LiveRoomActivity.class);
			intent.putExtra("cid", item.openChannelId);
			intent.putExtra("name", item.openChannelName);
            params.put("name", item.openChannelName);
			this.context.startActivity(intent);
		}
			break;
		// Unknown types open nothing, yet the event below is still sent, with an empty params map.
		default:
			break;
		}
		StatisticsHelper.onEvent(homeView.getContext(), "home_tab_grid_item", params);
		
	}

}
