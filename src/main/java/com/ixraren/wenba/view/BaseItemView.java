package com.ixraren.wenba.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.base.adapter.ViewHolder;

/**
 * A list row or widget made from a layout: the subclass names the layout, looks up its views in
 * initViews and shows its data when it gets a tag.
 */
public abstract class BaseItemView extends FrameLayout {
    public Context context;
    protected ViewHolder viewFinder;

    public BaseItemView(Context context) {
        super(context);
        this.context = context;
        inflate(context, getLayoutId(), this);
        viewFinder = new ViewHolder(this);
        initViews(context);
    }

    public abstract int getLayoutId();

    public void initViews(Context context) {
    }
}
