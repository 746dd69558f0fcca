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

	public void setText(int id, CharSequence text) {
		getTextView(id).setText(text);
	}

	public void setTextRes(int id, int stringId) {
		getTextView(id).setText(stringId);
	}

	public void setVisibility(int id, int visibility) {
		findView(id).setVisibility(visibility);
	}

	public void setBackground(int id, Drawable drawable) {
		findView(id).setBackground(drawable);
	}

	public void setImage(int id, int drawableId) {
		getImageView(id).setImageResource(drawableId);
	}

	public void setOnClickListener(int id, View.OnClickListener listener) {
		findView(id).setOnClickListener(listener);
	}
}
