/*
 * Image view that clips its drawing to a rectangle with 18px corner radii before letting the base
 * class draw.
 */
package com.zenvato.alaWad3k.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zenvato.alaWad3k.kot.ui.view.other.BaseImageView;

public class RoundRectCornerImageView extends BaseImageView {

	public Path clipPath = new Path();

	public RoundRectCornerImageView(Context context) {
		super(context);
	}

	public RoundRectCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RectF bounds;

	@Override
	public final void onDraw(Canvas canvas) {
		// The bounds are taken once, from the size at the first draw, so later resizes keep the
		// original rectangle.
		if (bounds == null) {
			bounds = new RectF(0, 0, getWidth(), getHeight());
		}
		clipPath.addRoundRect(bounds, 18, 18, Path.Direction.CW);
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}
}
