/*
 * Lists forums by name, and a tap on a row is handed to ForumItemClickListener, which notifies the
 * supplied listener and opens the publish screen for that forum. getView inflates each row once,
 * keeps its TextView in a ForumViewHolder stored as the row's tag, and on every bind sets the text
 * and click handler again.
 */
package com.ixraren.wenba.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraren.wenba.model.Forum;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.util.ResourceHelper;

import java.util.ArrayList;

public class ForumAdapter extends BaseAdapter {
    private ArrayList<Forum> items;
    Context context;
    /**
     * ForumItemClickListener calls this before the publish screen opens, passing the tapped row.
     */
    View.OnClickListener listener;

    public ForumAdapter(Context context, ArrayList<Forum> items, View.OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public Forum getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with a forum when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ForumViewHolder vh;

        if (convertView == null) {
            convertView = ResourceHelper.getInflater().inflate(
                    R.layout.wenba_dialog_list_item, parent, false);
            vh = new ForumViewHolder();
            vh.textView = (TextView) convertView
                    .findViewById(R.id.txt_dialog);
            convertView.setTag(vh);
        } else {
            vh = (ForumViewHolder) convertView.getTag();
        }

        Forum item = getItemAt(position);
        vh.textView.setText(item.name);

        // A new listener is attached on every bind, so a recycled row opens the forum it now shows
        // rather than the one it was created for.
        convertView.setOnClickListener(new ForumItemClickListener(this, item));

        return convertView;
    }

    private class ForumViewHolder {
        public TextView textView;

    }
}
