/*
 * Handles a tap on one LiveRoomCourseAdapter row by logging dian_liveroom_huigu_item with the row
 * position and then opening CoursePlaybackActivity for that row's course. The position and course
 * are fixed when bindView builds the listener, and bindView builds a new one on each binding.
 */
package com.ixraren.xuetuan.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.activity.CoursePlaybackActivity;
import com.ixraren.xuetuan.bean.data.LiveCourse;
import com.ixraren.xuetuan.util.StatisticsHelper;

import java.util.HashMap;

class CoursePlaybackClickListener implements View.OnClickListener {
    final LiveRoomCourseAdapter owner;
    private final int position;
    private final LiveCourse course;

    CoursePlaybackClickListener(LiveRoomCourseAdapter owner, int position, LiveCourse course) {
        this.owner = owner;
        this.position = position;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = StatisticsHelper.newParams();
        // The statistics params map holds strings, so the position is converted first.
        map.put("position", String.valueOf(position));
        StatisticsHelper.onEvent(owner.context, "dian_liveroom_huigu_item", map);
        Intent intent = new Intent(owner.context, CoursePlaybackActivity.class);
        intent.putExtra("source", 11);
        intent.putExtra("course_id", course.courseId);
        owner.context.startActivity(intent);
    }
}
