package com.ixraren.xuetuan.widget.weike;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.util.ResourceHelper;

/**
 * A module's ratio bar: the share of the module's lessons played, filled from the left.
 */
public class WeikeModuleRatioView extends View {

	private final Paint track = new Paint();
	private final Paint fill = new Paint();
	private float ratio;

	public WeikeModuleRatioView(Context context, AttributeSet attrs) {
		super(context, attrs);
		track.setColor(ResourceHelper.getColor(R.color.weike_ratio_track));
		fill.setColor(ResourceHelper.getColor(R.color.weike_ratio_fill));
	}

	/** The share to show, from 0 to 1. */
	public void setRatio(float ratio) {
		this.ratio = Math.max(0, Math.min(1, ratio));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), track);
		canvas.drawRect(0, 0, getWidth() * ratio, getHeight(), fill);
	}
}
