/*
 * Shows a grid of forums backed by an inner BaseAdapter. setData, reached through setTag, takes an
 * ArrayList of Forum from a ViewTag, creating and attaching the adapter on first use and
 * refreshing it afterwards. A home grid with more than maxVisible forums ends in a cell that
 * toggles between more and collapse through MoreClickListener and the shared expanded flag; the
 * list source shows every forum. Each forum cell gets a GridItemClickListener, which logs a
 * statistics event and opens a screen chosen by source.
 */
package com.ixraren.wenba.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adapter.ViewTag;
import com.ixraren.wenba.model.Forum;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WenbaItemGridView extends FrameLayout {
    private GridView gridView;
    private List<Forum> items;
    /**
     * Set inside getCount as a side effect and read by getView, so getCount must run before this
     * flag is tested.
     */
    private boolean hasMore;
    private final int maxVisible = 10;
    Context context;
    int stype = 0;
    /**
     * Home-grid toggle flipped by MoreClickListener; it is not reset when new data arrives.
     */
    boolean expanded;
    GridAdapter adapter;
    /**
     * SOURCE_LIST shows every forum; any other value gets the home capping in getCount.
     */
    int source;
    public static final int SOURCE_HOME = 0;
    public static final int SOURCE_LIST = 1;

    public WenbaItemGridView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.context = context;
        initView();
    }

    public WenbaItemGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public WenbaItemGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public WenbaItemGridView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.wenba_list_item_grid, this);
        gridView = (GridView) findViewById(R.id.grid_view);
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        setData(tag);
    }

    public void setData(Object data) {
        if (data instanceof ViewTag) {
            ViewTag p = (ViewTag) data;
            if (p.data instanceof ArrayList) {
                // Only ArrayList payloads are taken. The list itself is kept, so the adapter reads
                // that same list directly.
                items = (List) p.data;
                // The adapter is created once; later data only triggers a refresh, since the
                // adapter reads items live.
                if (adapter == null) {
                    adapter = new GridAdapter();
                    gridView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void setSource(int source) {
        this.source = source;
    }

    private class ViewHolder {
        public ImageView image;
        public TextView title;
    }

    class GridAdapter extends BaseAdapter {
        final WenbaItemGridView grid = WenbaItemGridView.this;

        @Override
        public Object getItem(int position) {
            return itemAt(position);
        }

        @Override
        public int getCount() {
            int count = 0;
            if (items != null) {
                switch (source) {
                    default:
                        // 首页最多显示 maxVisible 个，最后一格为“更多/收起”
                        if(items.size() > maxVisible) {
                            hasMore = true;
                            count = expanded ? items.size() + 1 : maxVisible;
                        }else {
                            hasMore = false;
                            count = items.size();
                        }
                        break;
                    case SOURCE_LIST:
                        count = items.size();
                        break;
                }
            }
            return count;
        }

        public Forum itemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Cells are inflated without a parent and keep their ViewHolder in the view's tag
                // for reuse.
                convertView = inflate(context, R.layout.wenba_list_item_grid_item, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.title = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // getCount is evaluated before hasMore in this test, so the flag is current. The
            // toggle cell appears only for SOURCE_HOME.
            if (source == SOURCE_HOME && position == (getCount() - 1) && hasMore) {
                if (expanded) {
                    holder.title.setText(R.string.wenba_pull_up);
                    ImageLoader.getInstance().display(R.drawable.wenba_more_arrow_up, holder.image);
                } else {
                    holder.title.setText(R.string.wenba_more);
                    ImageLoader.getInstance().display(R.drawable.wenba_more_arrow_down, holder.image);
                }
                // A new listener is set on every bind, because a recycled cell may switch between
                // the toggle and a forum.
                convertView.setOnClickListener(new MoreClickListener(this, position));
            } else {
                Forum f = items.get(position);
                if (f != null) {
                    holder.title.setText(f.name);
                    ImageLoader.getInstance().display(f.icon, holder.image);
                    convertView.setOnClickListener(new GridItemClickListener(this, f, position));
                }
            }
            return convertView;
        }
    }
}
