package com.ixraren.xuetuan.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.ixraren.xuetuan.R;

/**
 * Drawables made in code.
 */
public class DrawableUtil {

	/** A background of the colour normalColor, and of pressedColor while pressed (colour ids); no radius is square. */
	public static Drawable createSelector(int normalColor, int pressedColor, Float radius) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] {android.R.attr.state_pressed}, shape(pressedColor, radius));
		selector.addState(new int[0], shape(normalColor, radius));
		return selector;
	}

	/** A dialog button's background: the title bar's colour, darker while pressed. */
	public static Drawable createButtonBackground() {
		return createSelector(R.color.title_bar, R.color.button_pressed, 8f);
	}

	private static GradientDrawable shape(int color, Float radius) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(ResourceHelper.getColor(color));
		shape.setCornerRadius(radius == null ? 0 : radius);
		return shape;
	}

	/** An oval of width by height pixels, of the colour color ("#rrggbb"). */
	public static Drawable createOval(int width, int height, String color) {
		GradientDrawable oval = new GradientDrawable();
		oval.setShape(GradientDrawable.OVAL);
		oval.setColor(android.graphics.Color.parseColor(color));
		oval.setSize(width, height);
		return oval;
	}
}
