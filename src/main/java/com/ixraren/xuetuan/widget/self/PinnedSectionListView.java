/*
 * Draws the rows as usual, then paints a separately built copy of the current section's view over
 * the top in dispatchDraw. The copy is rebuilt only when the section at or above the first visible
 * row changes. The adapter must implement PinnedSectionListAdapter for any row to count as a
 * section.
 */
package com.ixraren.xuetuan.widget.self;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section rows stay pinned at its top while their rows scroll under them; the next
 * section pushes the pinned one up. Its adapter tells which view types are sections.
 */
public class PinnedSectionListView extends ListView {

	public interface PinnedSectionListAdapter extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}

	private boolean shadowVisible;
	private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[] { 0x40000000, 0x00000000 });
	private View pinned;
	/**
	 * -1 means no copy is cached yet.
	 */
	private int pinnedPosition = -1;

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Whether a shadow shows under the pinned section. */
	public void setShadowVisible(boolean visible) {
		shadowVisible = visible;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int first = getFirstVisiblePosition();
		int section = sectionAt(first);
		// Nothing is drawn when no section lies at or above the first row, when the list is empty,
		// or when the first row is itself a section with its top fully in view.
		if (section < 0 || getChildCount() == 0 || (section == first && getChildAt(0).getTop() >= 0)) {
			return;
		}
		if (section != pinnedPosition || pinned == null) {
			pinned = getAdapter().getView(section, null, this);
			pinned.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinned.layout(0, 0, pinned.getMeasuredWidth(), pinned.getMeasuredHeight());
			pinnedPosition = section;
		}
		int offset = 0;
		// The next visible section overlapping the copy pushes it up: with a copy 40 high and the
		// next section's top at 25, the offset is -15.
		for (int i = 1; i < getChildCount(); i++) {
			if (isSection(first + i) && getChildAt(i).getTop() < pinned.getHeight()) {
				offset = getChildAt(i).getTop() - pinned.getHeight();
				break;
			}
		}
		canvas.save();
		canvas.translate(0, offset);
		pinned.draw(canvas);
		if (shadowVisible) {
			shadow.setBounds(0, pinned.getHeight(), getWidth(), pinned.getHeight() + 8);
			shadow.draw(canvas);
		}
		canvas.restore();
	}

	/** The section row at or above position, or -1. */
	private int sectionAt(int position) {
		// Walks back from position; with no adapter, or a position past the adapter's count, it
		// returns -1.
		for (int i = position; i >= 0 && getAdapter() != null && i < getAdapter().getCount(); i--) {
			if (isSection(i)) {
				return i;
			}
		}
		return -1;
	}

	private boolean isSection(int position) {
		ListAdapter adapter = getAdapter();
		return adapter instanceof PinnedSectionListAdapter
				&& ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
	}
}
