/*
 * Fills list_myissue_item rows from FeedItem entries. A MyIssueViewHolder is built once per
 * inflated row and kept in its tag, so recycled rows skip the child lookups. Each binding styles
 * the title bar and status text by item.status and shows or hides a countdown. It also writes the
 * reformatted creation time, title, text, cost and comment count.
 */
package com.ixraren.xuetuan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.net.model.FeedItem;
import com.ixraren.xuetuan.util.ResourceHelper;
import com.ixraren.xuetuan.util.IssueStatusUtil;
import com.ixraren.xuetuan.util.TimeUtil;

import java.util.ArrayList;

public class MyIssueAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, so edits to that list show up after notifyDataSetChanged.
     */
    private ArrayList<FeedItem> issues;

    public MyIssueAdapter(ArrayList<FeedItem> items) {
        issues = items;
    }

    @Override
    public int getCount() {
        return issues.size();
    }

    @Override
    public Object getItem(int position) {
        return issues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedItem item = issues.get(position);
        View view = convertView;
        MyIssueViewHolder holder = null;
        if (view == null) {
            view = ResourceHelper.getInflater().inflate(R.layout.list_myissue_item, parent, false);
            holder = new MyIssueViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled view carries the holder that was set when it was inflated above.
            holder = (MyIssueViewHolder) view.getTag();
        }
        holder.titleBar.setBackgroundResource(IssueStatusUtil.getTitleBackground(item.status));
        holder.status.setText(IssueStatusUtil.getStatusText(item.status));
        // Statuses 1, 2, 4 and 5 show the countdown, and any other status hides it, so recycled
        // rows do not keep a countdown from another item.
        if (item.status == 1 || item.status == 2 || item.status == 5
                || item.status == 4) {
            holder.countdownLayout.setVisibility(View.VISIBLE);
            setCountdown(holder, item.remainingSeconds);
        } else {
            holder.countdownLayout.setVisibility(View.GONE);
        }
        holder.createTime.setText(formatTime(item.createTime));
        holder.title.setText(item.title);
        holder.text.setText(item.text);
        holder.cost.setText(String.valueOf(item.cost));
        // The count is the size of item.comments, so that list must not be null.
        holder.comment.setText(String.valueOf(item.comments.size()));
        return view;
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds using truncating division: 3725
     * gives 1, 2 and 5. Negative counts give negative parts, so -3725 gives -1, -2 and -5.
     */
    public void setCountdown(MyIssueViewHolder holder, long timer) {
        int hour = (int) (timer / 3600);
        int minu = (int) ((timer - hour * 3600) / 60);
        int sec = (int) (timer - hour * 3600 - minu * 60);

        holder.hourText.setText(TimeUtil.twoDigits(hour));
        holder.minuteText.setText(TimeUtil.twoDigits(minu));
        holder.secondText.setText(TimeUtil.twoDigits(sec));

        // Only hour decides the overdue style, so the count must be -3600 or lower to get it. For
        // example, -100 gives 0, -1 and -40 and keeps the normal background.
        if (hour < 0) {
            holder.hourText
                    .setBackgroundResource(R.drawable.overdue_clock_bg);
            holder.minuteText
                    .setBackgroundResource(R.drawable.overdue_clock_bg);
            holder.secondText
                    .setBackgroundResource(R.drawable.overdue_clock_bg);
        } else {
            // A recycled row may carry the overdue background of the row it showed before.
            holder.hourText.setBackgroundResource(R.drawable.clock_bg);
            holder.minuteText.setBackgroundResource(R.drawable.clock_bg);
            holder.secondText.setBackgroundResource(R.drawable.clock_bg);
        }
    }

    /**
     * Drops everything from the first dot onward and replaces the T between date and time with a
     * space, so YYYY-MM-DDThh:mm:ss.SSS becomes YYYY-MM-DD hh:mm:ss. A value without a T throws
     * ArrayIndexOutOfBoundsException at str_array[1].
     */
    private String formatTime(String create_time) {
        String time = create_time.split("\\.")[0];
        String[] str_array = time.split("T");
        return str_array[0] + " " + str_array[1];
    }

    /**
     * All child views are looked up once, in the constructor.
     */
    private class MyIssueViewHolder {
        public RelativeLayout titleBar;
        public TextView status;
        public LinearLayout countdownLayout;
        public TextView hourText;
        public TextView minuteText;
        public TextView secondText;
        public TextView createTime;
        public TextView title;
        public TextView text;
        public TextView cost;
        public TextView comment;

        public MyIssueViewHolder(View view) {
            titleBar = (RelativeLayout) view
                    .findViewById(R.id.issue_titlebar);
            countdownLayout = (LinearLayout) view
                    .findViewById(R.id.countdown_layout);
            hourText = (TextView) view
                    .findViewById(R.id.hour_tv);
            minuteText = (TextView) view
                    .findViewById(R.id.minute_tv);
            secondText = (TextView) view
                    .findViewById(R.id.second_tv);
            createTime = (TextView) view
                    .findViewById(R.id.create_time);
            status = (TextView) view
                    .findViewById(R.id.status);
            title = (TextView) view.findViewById(R.id.title);
            text = (TextView) view.findViewById(R.id.text);
            cost = (TextView) view.findViewById(R.id.cost);
            comment = (TextView) view
                    .findViewById(R.id.comment);
        }
    }
}
