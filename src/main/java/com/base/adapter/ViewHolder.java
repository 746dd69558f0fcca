package com.base.adapter;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row or widget, looked up by id once and kept, and what they show set by id.
 */
public class ViewHolder {

	private final View root;
	private final SparseArray<View> views = new SparseArray<View>();

	public ViewHolder(View root) {
		this.root = root;
	}

	public View findView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = root.findViewById(id);
			views.put(id, view);
		}
		return view;
	}

	public TextView getTextView(int id) {
		return (TextView) findView(id);
	}

	public ImageView getImageView(int id) {
		return (ImageView) findView(id);
	}

	public ViewHolder setText(int id, CharSequence text) {
		getTextView(id).setText(text);
		return this;
	}

	public void setTextRes(int id, int stringId) {
		getTextView(id).setText(stringId);
	}

	public void setVisibility(int id, int visibility) {
		findView(id).setVisibility(visibility);
	}

	public void setBackgroundResource(int id, int resId) {
		findView(id).setBackgroundResource(resId);
	}

	public void setBackground(int id, Drawable drawable) {
		findView(id).setBackground(drawable);
	}

	public ViewHolder setImage(int id, int drawableId) {
		getImageView(id).setImageResource(drawableId);
		return this;
	}

	public ViewHolder setImage(int id, Drawable drawable) {
		getImageView(id).setImageDrawable(drawable);
		return this;
	}

	/** Hands the view its data: views that bind in setTag show it. */
	public void setTag(int id, Object tag) {
		findView(id).setTag(tag);
	}

	public void setOnClickListener(int id, View.OnClickListener listener) {
		findView(id).setOnClickListener(listener);
	}
}
