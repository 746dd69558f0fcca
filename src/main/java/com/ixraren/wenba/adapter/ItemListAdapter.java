/*
 * Base list adapter that holds rows as typed ViewTag entries and recycles row views through a
 * ViewHolder stored in each view's tag. Subclasses name a layout per view type, bind a row into
 * its holder, and turn domain data into rows via setData. The final mutators change the row list
 * and then notify the list so it redraws.
 */
package com.ixraren.wenba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，封装ViewHolder构造过程
 */
public abstract class ItemListAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    protected List<ViewTag> items;

    public ItemListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<ViewTag>();
    }

    /**
     * Must return a valid layout for every type the subclass reports, since getView inflates it
     * for new views.
     */
    abstract public int getLayoutRes(int viewType);

    abstract public View bindView(int position, View view, ViewHolder holder, int viewType);

    abstract public void setData(Object data);

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Past the end this returns null instead of throwing.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * A holder is created only for a freshly inflated view; a recycled view reuses the holder
     * saved in its tag, so the view type must match the one it was inflated for.
     */
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(getLayoutRes(type), parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        return bindView(position, view, holder, type);
    }

    public final void appendItems(List<ViewTag> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public final void removeItem(ViewTag item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so an out-of-range position throws from the list.
     */
    public final void removeAt(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public final void replaceItems(List<ViewTag> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}
