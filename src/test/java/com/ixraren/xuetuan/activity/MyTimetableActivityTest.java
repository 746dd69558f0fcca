/*
 * Checks the student's weekly timetable grid. The first test turns each laid-out cell into a short
 * string and compares the whole week at once. The second test calls the grid adapter's getView
 * with a cell taken from another position. This proves that a reused view is reset: texts and the
 * today background must not carry over.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixraren.xuetuan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class MyTimetableActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		// The timetable belongs to the student fixture.
		Host.startServer("student-1001");
	}

	/** The week's cells: day, course count or the empty text, "*" for a course going on, "!" for the highlight. */
	@Test
	public void theWeekShowsEachDaysCoursesWithTodayHighlighted() {
		Host host = new Host();
		host.start(MyTimetableActivity.class, new Intent());
		assertEquals("我的课表", ((TextView) host.view("home_left")).getText().toString());
		GridView grid = (GridView) host.view("grid");
		List<String> cells = new ArrayList<String>();
		// Only children the GridView has laid out are read, and all seven days are expected among
		// them.
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			TextView count = (TextView) cell.findViewById(R.id.course_num);
			String cellText = ((TextView) cell.findViewById(R.id.day)).getText() + " "
					+ (count.getText().length() > 0 ? count.getText() : ((TextView) cell.findViewById(R.id.course_text)).getText());
			if (cell.findViewById(R.id.going).getVisibility() == View.VISIBLE) {
				cellText += "*";
			}
			// A cell counts as highlighted only if its background is a GradientDrawable filled
			// with the timetable_today colour. Any other background leaves the "!" off.
			if (cell.getBackground() instanceof GradientDrawable
					&& ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor() == host.top().getColor(R.color.timetable_today)) {
				cellText += "!";
			}
			cells.add(cellText);
		}
		// The third cell carries the today label, with 2 courses, one going on, and the highlight.
		assertEquals("[周一 1, 周二 没有课哦, 今天 2*!, 周四 没有课哦, 周五 1, 周六 1, 周日 没有课哦]", cells.toString());
	}

	/** A cell that showed today, recycled for a day without courses and then for a day with one, shows only that day. */
	@Test
	public void aRecycledCellShowsOnlyItsOwnDay() {
		Host host = new Host();
		host.start(MyTimetableActivity.class, new Intent());
		GridView grid = (GridView) host.view("grid");
		// Position 2, the today cell, is passed in as convertView for position 3. The adapter must
		// therefore clear the highlight and the course count it held.
		View cell = grid.getAdapter().getView(3, grid.getChildAt(2), grid);
		TextView count = (TextView) cell.findViewById(R.id.course_num);
		TextView text = (TextView) cell.findViewById(R.id.course_text);
		// The day, then the count, then "| " and course_text. An empty count gives "周四 | 没有课哦".
		assertEquals("周四 | 没有课哦", ((TextView) cell.findViewById(R.id.day)).getText() + " " + count.getText() + "| " + text.getText());
		assertFalse(cell.getBackground() instanceof GradientDrawable);
		// The return value is ignored and the same cell is read again, so the assertion only holds
		// if the adapter fills the passed convertView. Friday's 1 course must replace the
		// empty-day message with "节课".
		grid.getAdapter().getView(4, cell, grid);
		assertEquals("周五 1| 节课", ((TextView) cell.findViewById(R.id.day)).getText() + " " + count.getText() + "| " + text.getText());
	}
}
