/*
 * Fills grid_timetable_item cells from TimetableDay entries with the day label, a course count or
 * empty-state text, a highlight for today and the going icon. A TimetableViewHolder kept in each
 * cell's tag finds its child views on first use and caches them.
 */
package com.ixraren.xuetuan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.data.TimetableDay;
import com.ixraren.xuetuan.util.ResourceHelper;

import java.util.ArrayList;

public class TimetableAdapter extends BaseAdapter {
    /**
     * The constructor argument replaces this empty list, and a null argument makes getCount throw
     * NullPointerException.
     */
    private ArrayList<TimetableDay> items = new ArrayList<TimetableDay>();

    public TimetableAdapter(ArrayList<TimetableDay> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimetableDay item = items.get(position);
        View view = convertView;
        TimetableViewHolder holder = null;
        if (view == null) {
            view = ResourceHelper.getInflater().inflate(R.layout.grid_timetable_item, parent, false);
            holder = new TimetableViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled cell carries the holder that was set when it was inflated above.
            holder = (TimetableViewHolder) view.getTag();
        }
        // The cell whose day label is 今天 gets the highlight background, the others the layout's
        // white. item.day must not be null.
        if (item.day.equals("今天")) {
            view.setBackgroundResource(R.drawable.today_timetable_back);
        } else {
            view.setBackgroundResource(R.color.white);
        }
        holder.getDayText().setText(item.day);
        // A count of zero shows the empty-state text in course_text and no number; any other count
        // is written into course_num, with the unit in course_text.
        if (item.courseCount != 0) {
            holder.getCourseNum().setText(item.courseCount + "");
            holder.getCourseText().setText(R.string.timetable_course_unit);
        } else {
            holder.getCourseNum().setText("");
            holder.getCourseText().setText("没有课哦");
        }
        // Visibility is set in both branches so that a recycled cell does not keep the icon from
        // another day.
        if (item.going) {
            holder.getGoingIcon().setVisibility(View.VISIBLE);
        } else {
            holder.getGoingIcon().setVisibility(View.GONE);
        }
        return view;
    }

    public class TimetableViewHolder {
        public View itemView;
        public TextView dayText;
        public TextView courseNum;
        public TextView courseText;
        public ImageView goingIcon;

        /**
         * Only the root is stored. Each getter calls findViewById on its first call and returns
         * the cached view afterwards, so each lookup happens once per cell.
         */
        public TimetableViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public TextView getDayText() {
            if (dayText == null) {
                dayText = (TextView) itemView.findViewById(R.id.day);
            }
            return dayText;
        }

        public TextView getCourseNum() {
            if (courseNum == null) {
                courseNum = (TextView) itemView.findViewById(R.id.course_num);
            }
            return courseNum;
        }

        public TextView getCourseText() {
            if (courseText == null) {
                courseText = (TextView) itemView.findViewById(R.id.course_text);
            }
            return courseText;
        }

        public ImageView getGoingIcon() {
            if (goingIcon == null) {
                goingIcon = (ImageView) itemView.findViewById(R.id.going);
            }
            return goingIcon;
        }
    }
}
