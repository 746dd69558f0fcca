/*
 * A header that inflates its layout, sizes the background to full screen width at a 130:360
 * aspect, then fills room name, first course and online count from a LiveChannel. Binding happens
 * inside the setTag override, so callers set a ViewTag as the tag instead of calling a bind
 * method; any other tag is stored but ignored.
 */
package com.ixraren.xuetuan.widget.weike;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.base.util.Screen;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.home.LiveChannel;
import com.ixraren.xuetuan.bean.home.LiveCourse;

public class WeikeHomeHeaderView extends RelativeLayout {

	private ViewHolder holder;
	// height to width ratio of the header background
	private final double ratio = (double) 130 / 360;

	public WeikeHomeHeaderView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.weike_home_header_view, this);

		holder = new ViewHolder(this);

		View head_bg = holder.findView(R.id.head_bg);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) head_bg.getLayoutParams();
		if (lp == null) {
			lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		lp.width = Screen.width;
		// For example, a 1080 px wide screen gives 1080 * 130 / 360 = 390 px of height.
		lp.height = (int) (Screen.width * ratio);
		head_bg.setLayoutParams(lp);

	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (!(tag instanceof ViewTag) || tag == null) {
			return;
		}

		// The ViewTag's data must be a LiveChannel, or this cast throws ClassCastException.
		LiveChannel mChannel = (LiveChannel) ((ViewTag) tag).data;
		holder.setText(R.id.room_name, mChannel.name);

		// With a null or empty course list, the title and live indicator are left as they were.
		if (mChannel.courses != null && mChannel.courses.size() > 0) {
			LiveCourse mLiveCourse = mChannel.courses.get(0);
			holder.setText(R.id.room_course_title, new StringBuilder().append(mLiveCourse.courseName).append(" ").append(mLiveCourse.teacher));
			if (mLiveCourse.isLive == 1) { // isLive
				ImageView gif = holder.getImageView(R.id.gif_img);
				gif.setVisibility(View.VISIBLE);
				// The drawable in gif_img must be an AnimationDrawable for this cast; start() runs
				// its frame animation.
				AnimationDrawable animDrawable = (AnimationDrawable) gif.getDrawable();
				animDrawable.start();
			} else {
				holder.getImageView(R.id.gif_img).setVisibility(View.GONE);
			}
		}
		// The member count is followed by the 人在线 suffix, e.g. 12 becomes "12人在线".
		holder.setText(R.id.room_num, new StringBuilder().append(mChannel.memberCount).append("人在线").toString());

	}

}
