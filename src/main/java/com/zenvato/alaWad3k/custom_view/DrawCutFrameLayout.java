/*
 * Frame layout built for a FaceCutActivity around a bitmap. It holds a DrawView inflated from the
 * draw_view layout, and its layout work is handled by a LayoutDispatcher registered as a global
 * layout listener.
 */
package com.zenvato.alaWad3k.custom_view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FaceCutActivity;
import com.zenvato.alaWad3k.kot.view_model.manager.draw.DrawView;

import app.util2.LayoutDispatcher;

@SuppressLint("ViewConstructor")
public class DrawCutFrameLayout extends FrameLayout {
	public final Bitmap      bitmap;
	public final DrawView    drawView;

	public DrawCutFrameLayout(FaceCutActivity faceCutActivity, Bitmap bitmap) {
		super(faceCutActivity);
		this.bitmap = bitmap;
		View inflate = View.inflate(getContext(), R.layout.draw_view, null);

		// Inflated with no root and not added here, so the DrawView has no parent until it is
		// added elsewhere.
		this.drawView = (DrawView) inflate;
		getViewTreeObserver().addOnGlobalLayoutListener(new LayoutDispatcher(this, 9));
	}


	public Bitmap getBitmap() {
		return this.bitmap;
	}


}
