/*
 * Opens the live room for one of the two channel cards in LiveView. The tapped view's id decides
 * the index extra and which card statistics event fires. The channel's id, name and member count
 * go into the intent extras, plus the first course's time and name when that course's status is
 * not 2. A "dian_live" event with the channel id and name is logged after each launch.
 */
package com.ixraren.xuetuan.widget.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.activity.LiveRoomActivity;
import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.bean.home.LiveChannel;
import com.ixraren.xuetuan.bean.home.LiveCourse;
import com.ixraren.xuetuan.util.StatisticsHelper;

import java.util.HashMap;

class LiveClickListener implements View.OnClickListener {

	private final LiveChannel channel;
	final LiveView liveView;

	LiveClickListener(LiveView liveView, LiveChannel channel) {
		this.liveView = liveView;
		this.channel = channel;
	}

	@Override
	public void onClick(View v) {
		// The index stays 0, and no card event is logged, when the view is neither live_left nor
		// live_right.
		int index = 0;
		Bundle bundle = new Bundle();
		HashMap<String, String> params = StatisticsHelper.newParams();
		if (v.getId() == R.id.live_left) {
			index = 0;
			StatisticsHelper.onEvent(liveView.context, "dian_home_shuatidang", params);
		} else if (v.getId() == R.id.live_right) {
			index = 1;
			StatisticsHelper.onEvent(liveView.context, "dian_home_dajiangtang", params);
		}
		
		bundle.putInt("index", index);
		bundle.putString("cid", channel.channelId);
		bundle.putString("name", channel.name);
		bundle.putInt("count", channel.memberCount);
		// Only the first course is read; a null or empty list leaves the time and course_name
		// extras out.
		if (channel.courses != null && channel.courses.size() > 0) {
			LiveCourse course = channel.courses.get(0);
			if (course.status != 2) {
				bundle.putString("time", course.time);
				bundle.putString("course_name", course.courseName);				
			}
		}
		Intent intent = new Intent(liveView.context, LiveRoomActivity.class);
		intent.putExtras(bundle);
		liveView.context.startActivity(intent);
		HashMap<String, String> params2 = StatisticsHelper.newParams();
		params2.put("channel_id", channel.channelId);
		params2.put("channel_name", channel.name);
		StatisticsHelper.onEvent(TupoApp.instance, "dian_live", params2);
	}
}
