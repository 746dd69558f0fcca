/*
 * Shows up to two live channel cards, left and right, from a list of LiveChannel passed in a
 * ViewTag. For each card, setTag fills the name, the first course's time and the member count. It
 * then gives the card a LiveClickListener bound to that channel, and the listener reads the shared
 * context field to start the live room.
 */
package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.home.LiveChannel;
import com.ixraren.xuetuan.bean.home.LiveCourse;

import java.util.List;

public class LiveView extends RelativeLayout {
	private ViewHolder holder;
	Context context;
	public LiveView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		View v = inflate(context, R.layout.widget_home_live_view, this);
		this.context = context;
		holder = new ViewHolder(v);
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (tag instanceof ViewTag) {
			//noinspection unchecked
			List<LiveChannel> channels = (List<LiveChannel>) ((ViewTag) tag).data;
			// Caps the count at two cards: a list of five binds indices 0 and 1, and a list of one
			// binds only the left card, leaving the right card as it was.
			int count = channels.size() > 2 ? 2 : channels.size();

			for (int i = 0; i < count; i++) {
				LiveChannel channel = channels.get(i);
				if (i == 0) {
					holder.setText(R.id.left_name, channel.name);
					TextView timeLabel = holder.getTextView(R.id.left_time);
					bindTimeLabel(timeLabel, channel);
					holder.setText(R.id.left_members, String.valueOf(channel.memberCount));
					bindClick(holder.findView(R.id.live_left), channel);
				} else {
					holder.setText(R.id.right_name, channel.name);
					TextView timeLabel = holder.getTextView(R.id.right_time);
					bindTimeLabel(timeLabel, channel);
					holder.setText(R.id.right_members, String.valueOf(channel.memberCount));
					bindClick(holder.findView(R.id.live_right), channel);
				}
			}
		}
	}

	/**
	 * Reads only the first course, and an empty time hides the label. When the course list is
	 * empty, the label keeps its previous text and visibility.
	 */
	private void bindTimeLabel(TextView timeLabel, LiveChannel channel) {
		if (channel.courses.size() > 0) {
			LiveCourse course = channel.courses.get(0);
			String time = course.time;
			if (TextUtils.isEmpty(time)){
				timeLabel.setVisibility(GONE);
			} else {
				timeLabel.setVisibility(VISIBLE);
				timeLabel.setText(time);
			}
		}
	}

	/**
	 * Each bind attaches a fresh listener, so the card always opens the channel it was last bound
	 * to.
	 */
	private void bindClick(View view, LiveChannel channel) {
		view.setOnClickListener(new LiveClickListener(this, channel));
	}
}
