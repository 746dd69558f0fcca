/*
 * Measures and places children in wrapped lines. onMeasure walks the visible children to find the
 * widest line and the sum of line heights plus spacing; onLayout repeats the same walk against its
 * own width to set each child's bounds. Both passes must use the same break rule, or children
 * would land outside the measured size.
 */
package com.ixraren.xuetuan.widget.self;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children left to right, and goes on a new line where a child would not fit the width.
 */
public class FlowLayout extends ViewGroup {

	private int verticalSpacing;
	private int horizontalSpacing;

	public FlowLayout(Context context) {
		super(context);
	}

	/** The space between two lines. */
	public void setVerticalSpacing(int spacing) {
		verticalSpacing = spacing;
		requestLayout();
	}

	/** The space between two children of a line. */
	public void setHorizontalSpacing(int spacing) {
		horizontalSpacing = spacing;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An unspecified width means no limit, so every child stays on one line.
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int lineHeight = 0;
		int height = 0;
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// x > 0 puts a child wider than the line on a line of its own instead of leaving an
			// empty line. Example: width 100, children 40 wide, spacing 10: the second child ends
			// at 90 and fits, the third would end at 140 and wraps.
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				height += lineHeight + verticalSpacing;
				x = 0;
				lineHeight = 0;
			}
			x += child.getMeasuredWidth();
			// Taken before the spacing is added, so a line's trailing gap never counts toward the
			// width.
			width = Math.max(width, x);
			x += horizontalSpacing;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		height += lineHeight;
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				y += lineHeight + verticalSpacing;
				x = 0;
				lineHeight = 0;
			}
			child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(),
					getPaddingTop() + y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + horizontalSpacing;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
	}
}
