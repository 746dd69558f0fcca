/*
 * Fills item_live_room_course rows from LiveCourse items through the ViewHolder's chained setters.
 * Each row also gets a click handler that opens the course's playback.
 */
package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.view.View;

import com.base.adapter.CommonAdapter;
import com.base.adapter.ViewHolder;
import com.base.util.Screen;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.data.LiveCourse;
import com.ixraren.xuetuan.util.DrawableUtil;

import java.util.List;

public class LiveRoomCourseAdapter extends CommonAdapter<LiveCourse> {
    /**
     * Package-private so that CoursePlaybackClickListener can log events and start activities with
     * it.
     */
    Context context;
    /**
     * Left at 0 by the two-argument constructor. A value of 0 picks the live1 icon, and any other
     * value picks the live2 icon.
     */
    private int layoutMode;

    public LiveRoomCourseAdapter(Context context, List<LiveCourse> data) {
        super(context, data);
        this.context = context;
    }

    public LiveRoomCourseAdapter(Context context, List<LiveCourse> data,
                                 int layoutMode) {
        this(context, data);
        this.layoutMode = layoutMode;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_live_room_course;
    }

    @Override
    public View bindView(
            int position, View view, ViewHolder holder,
            int type) {
        LiveCourse item = getItem(position);
        // A null item leaves the view as it came, including any texts and click listener from a
        // previous binding.
        if (item != null) {
            int width = Screen.dp2px(18);
            int height = Screen.dp2px(14);
            holder.setImage(R.id.xuetuan_photo,
                    layoutMode == 0 ? R.drawable.live_room_playback_live1
                            : R.drawable.live_room_playback_live2)
                    .setText(R.id.tuanke_name, item.name)
                    .setText(R.id.xuetuan_leader_msg,
                            item.leaderName + "  |  " + item.leaderInfo)
                    .setText(R.id.tuanke_share_num, item.shareCount + "")
                    .setText(R.id.tuanke_love_num,
                            item.likeCount + "")
                    .setText(R.id.tuanke_start_time,
                            item.startTime)
                    .setImage(R.id.course_item_left_oval,
                            DrawableUtil.createOval(width, height, "#81dce8"))
                    .setImage(R.id.course_item_right_oval,
                            DrawableUtil.createOval(width, height, "#81dce8"));

            // A new listener is set on each binding, so a recycled row opens the course now at its
            // position.
            view.setOnClickListener(new CoursePlaybackClickListener(this, position, item));
        }
        return view;
    }
}
