/*
 * Shows one study group card from a ChannelItem in a ViewTag: avatar, a name greyed out when
 * status is 0, member count, "leader | info", a right-hand time area and up to two labels. setTag
 * stores the item and bindData draws it. The time area's layout depends on the type field, so
 * setType must be called before setTag for the right branch to apply. The whole card clicks
 * through XuetuanClickListener, and openDetail starts the group detail screen for a channel id.
 */
package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.activity.XuetuanDetailActivity;
import com.ixraren.xuetuan.bean.home.ChannelItem;
import com.ixraren.xuetuan.image.ImageLoader;
import com.ixraren.xuetuan.util.DrawableUtil;
import com.ixraren.xuetuan.util.ResourceHelper;

public class XuetuanView extends RelativeLayout {
	private ViewHolder holder;
	Context context;
	ChannelItem data;
	int type;
	int position;
	String subject;

	public XuetuanView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		inflate(context, R.layout.widget_home_xuetuan_view, this);
		holder = new ViewHolder(this);
		setBackgroundColor(R.color.white);
		setBackgroundDrawable(DrawableUtil.createSelector(R.color.white, R.color.list_item_back_select_solid, 0.0F));
		bindClick();
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		// Data that is not a ChannelItem leaves the card as it was.
		if (tag instanceof ViewTag && tag != null) {
			Object o = ((ViewTag) tag).data;
			if (o instanceof ChannelItem) {
				this.data = (ChannelItem) o;
				bindData();
			}
		}
	}

	/**
	 * 绑定视图
	 */
	public void bindData() {
		// data must already be set, since every line here reads it; calling this again redraws the
		// card from the current item.
		ImageLoader.getInstance().display(data.avatar, (ImageView) holder.findView(R.id.xuetuan_photo));
		holder.getTextView(R.id.xuetuan_name).setText(data.name);
		// Status 0 draws the name in light gray, and any other status in black.
		if (data.status == 0) {
			holder.getTextView(R.id.xuetuan_name).setTextColor(ResourceHelper.getColor(R.color.text_light_gray));
		} else {
			holder.getTextView(R.id.xuetuan_name).setTextColor(ResourceHelper.getColor(R.color.text_black));
		}
		holder.setText(R.id.xuetuan_member_num, String.valueOf(this.data.memberCount));
		holder.setText(R.id.xuetuan_leader_msg, new StringBuilder().append(data.leaderName).append(" | ").append(data.leaderInfo));
		setRightTime(data);
		setLabels(data);
	}

	/**
	 * 设置右侧时间
	 */
	private void setRightTime(ChannelItem data) {

		// Type 1 takes the time from courseStatus, todayText and timeText. Every other type,
		// including the default 0, uses the timeInfo block instead.
		switch (type) {
		default:
			setRightTimeForHomeTabXuetuan(data);
			break;

		case 1:
			ImageView mTodayGif = holder.getImageView(R.id.today_gif);
			// Course status 0 shows the today area with the animated indicator and the ongoing
			// text.
			if (data.courseStatus == 0) {
				setTodayVisibility(true);
				setCourseOn(mTodayGif);
			} else {
				// Without today text, the plain time_not_today label shows timeText. With today
				// text, the text and time appear on the regular time background and the animation
				// is hidden.
				if (TextUtils.isEmpty(data.todayText)) {
					setTodayVisibility(false);
					holder.setText(R.id.time_not_today, data.timeText);
				} else {
					setTodayVisibility(true);
					holder.setVisibility(R.id.today_time, View.VISIBLE);
					mTodayGif.setVisibility(View.GONE);
					holder.setText(R.id.today_text, data.todayText);
					holder.setText(R.id.today_time, data.timeText);
					holder.setBackground(R.id.today_time_layout, ResourceHelper.getDrawable(R.drawable.home_xuetuan_item_today_time_bg));
				}
			}
			break;
		}
	}

	/**
	 * 按时间类型设置右侧时间
	 */
	private void setRightTimeForHomeTabXuetuan(ChannelItem data) {
		// timeInfo.type 0 shows a plain date, 1 shows the today area, and 2 hides both time views;
		// any other value leaves the views as the previous binding left them.
		switch (data.timeInfo.type) {
		case 0:
			setTodayVisibility(false);
			holder.setText(R.id.time_not_today, data.timeInfo.dateText);
			break;

		case 1:
			setTodayVisibility(true);
			ImageView mTodayGif = holder.getImageView(R.id.today_gif);
			if (data.courseStatus == 0) {
				setCourseOn(mTodayGif);
			} else {
				holder.setVisibility(R.id.today_time, View.VISIBLE);
				mTodayGif.setVisibility(View.GONE);
				holder.setText(R.id.today_text, data.timeInfo.todayText);
				holder.setText(R.id.today_time, data.timeInfo.todayTime);
				holder.setBackground(R.id.today_time_layout, ResourceHelper.getDrawable(R.drawable.home_xuetuan_item_today_time_bg));
			}
			break;

		case 2:
			setTodayVisibility(false);
			// This runs after setTodayVisibility(false) has made time_not_today visible, so type 2
			// ends with both time views hidden.
			holder.setVisibility(R.id.time_not_today, View.GONE);
			break;
		}
	}

	/**
	 * The two time views are exclusive: true shows today_layout and hides time_not_today, and
	 * false does the reverse.
	 */
	private void setTodayVisibility(boolean isShowToday) {
		holder.setVisibility(R.id.time_not_today, isShowToday ? View.GONE : View.VISIBLE);
		holder.setVisibility(R.id.today_layout, isShowToday ? View.VISIBLE : View.GONE);
	}

	private void setCourseOn(ImageView mTodayGif) {
		holder.setVisibility(R.id.today_time, View.GONE);
		mTodayGif.setVisibility(View.VISIBLE);
		// today_gif's drawable must be an AnimationDrawable or this cast throws.
		AnimationDrawable mAnimationDrawable = (AnimationDrawable) mTodayGif.getDrawable();
		mAnimationDrawable.start();
		holder.setTextRes(R.id.today_text, R.string.course_status_ongoing);
		holder.setBackground(R.id.today_time_layout, ResourceHelper.getDrawable(R.drawable.home_xuetuan_item_time_now_bg));
	}

	/**
	 * 绑定点击事件
	 */

	private void bindClick() {
		setOnClickListener(new XuetuanClickListener(this));
	}

	/**
	 * 显示标签
	 */
	private void setLabels(ChannelItem data) {
		// Same label rule as the teacher card: two or more labels fill both slots, one hides the
		// second slot, and none hides both.
		int size = data.labels.size();
		TextView label_1 = (TextView) holder.findView(R.id.xuetuan_label_1);
		TextView label_2 = (TextView) holder.findView(R.id.xuetuan_label_2);
		if (size > 1) {
			label_1.setVisibility(VISIBLE);
			label_2.setVisibility(VISIBLE);
			label_1.setText(data.labels.get(0));
			label_2.setText(data.labels.get(1));
		} else if (size > 0) {
			label_1.setText(data.labels.get(0));
			label_1.setVisibility(VISIBLE);
			label_2.setVisibility(GONE);
		} else {
			label_1.setVisibility(GONE);
			label_2.setVisibility(GONE);
		}
	}

	

	/**
	 * 打开学团详情页面
	 */
	void openDetail(String cid) {
		// Starts the detail screen with the given id as the "channel_id" extra, using the context
		// captured in initView.
		Intent intent = new Intent(context, XuetuanDetailActivity.class);
		intent.putExtra("channel_id", cid);
		context.startActivity(intent);
	}

	/**
	 * Stored alongside type for other classes in the package; this class itself reads only type.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

}
