package com.ixraren.xuetuan.widget.fresco;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco picture that zooms: a pinch scales it from 1x to 3x around the fingers, a drag moves
 * a zoomed picture within its edges, a tap goes to the OnViewTapListener and a long press to the
 * long-click listener. The picture is drawn fitted into the view (actualImageScaleType fitCenter);
 * update gives the size of the picture loaded, which sets its edges.
 */
public class PhotoDraweeView extends SimpleDraweeView {

	private static final float MAX_SCALE = 3f;

	private final Matrix zoom = new Matrix();
	private int imageWidth;
	private int imageHeight;
	private OnViewTapListener tapListener;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public PhotoDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = Math.max(1f, Math.min(MAX_SCALE, scale() * detector.getScaleFactor())) / scale();
				zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				keepInside();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A zoomed picture keeps the drag; the pager pages only unzoomed pictures.
				getParent().requestDisallowInterceptTouchEvent(scale() > 1f);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (tapListener != null) {
					tapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				performLongClick();
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scale() > 1f) {
					zoom.postTranslate(-dx, -dy);
					keepInside();
				}
				return true;
			}
		});
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		tapListener = listener;
	}

	/** The loaded picture is width x height; it shows unzoomed. */
	public void update(int width, int height) {
		imageWidth = width;
		imageHeight = height;
		zoom.reset();
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int saved = canvas.save();
		canvas.concat(zoom);
		super.onDraw(canvas);
		canvas.restoreToCount(saved);
	}

	private float scale() {
		float[] values = new float[9];
		zoom.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Moves the zoomed picture so that it fills the view where it is larger, centred where not. */
	private void keepInside() {
		RectF rect = fitted();
		zoom.mapRect(rect);
		zoom.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
		invalidate();
	}

	private static float shift(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		return start > 0 ? -start : end < size ? size - end : 0;
	}

	/** Where the picture shows unzoomed: fitted into the view and centred. */
	private RectF fitted() {
		if (imageWidth <= 0 || imageHeight <= 0) {
			return new RectF(0, 0, getWidth(), getHeight());
		}
		float fit = Math.min(getWidth() / (float) imageWidth, getHeight() / (float) imageHeight);
		float w = imageWidth * fit;
		float h = imageHeight * fit;
		return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
	}
}
