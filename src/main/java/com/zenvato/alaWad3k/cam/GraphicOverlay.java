/*
 * View that draws a set of face-filter graphics over frames whose size is set by setFrameSize, and
 * manages a companion ImageView for filters that show a still or animated image. Frame width and
 * height become x and y scale factors on each draw. The shared lock guards the graphic set and the
 * frame fields between callers and onDraw. On every draw the selected filter decides whether the
 * companion image is shown at screen width, shown as a small GIF at the bottom-left, or collapsed;
 * then region decorations and each graphic are drawn. setDrawLay must add the ImageView to a
 * layout for it to appear.
 */
package com.zenvato.alaWad3k.cam;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.zenvato.alaWad3k.kot.model.enums.Filters;

import app.camera.FaceFilterDrawer;
import app.camera.FaceFilterRenderer;
import app.camera.FilterSwitchMapSmall;
import app.camera.OverlayGraphic;
import app.camera.ViewUpdateTask;


import app.gesture2.ZoomTouchListener;



import app.codec.holder.BitmapUtils;

import app.util.DensityUtils;


import java.util.HashSet;

public class GraphicOverlay extends View {
	public final Object lock = new Object();
	/**
	 * Holds OverlayGraphic items. Draw order follows HashSet iteration, and each item receives its
	 * position in that order as an index.
	 */
	public final HashSet overlays = new HashSet();
	public float scaleX      = 1.0f;
	public float scaleY      = 1.0f;
	public int   frameHeight;
	public int   frameWidth;
	public int   orientation = 0;
	public final ImageView imageView;

	/**
	 * Loads drawable i only when the image view isn't already showing it, using the view id as the
	 * record of the loaded resource (0 means none). A reload also resets scale and the zoom
	 * listener. MIN_VALUE is Glide's original-size marker, so the image isn't downscaled to the
	 * view.
	 */
	private void setResourece(int i) {
		ImageView imageView = this.imageView;
		if (imageView.getId() == 0 || imageView.getId() != i) {
			Glide.with(getContext()).load(i).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(imageView);
			imageView.setId(i);
			imageView.setScaleX(1.0f);
			imageView.setScaleY(1.0f);
			imageView.setOnTouchListener(new ZoomTouchListener("", Boolean.TRUE));
		}
	}

	/**
	 * With bool true, getGraphic is called on each graphic. Otherwise each graphic is treated as a
	 * FaceFilterDrawer, and a view update with code 0 is posted to its main looper. The set is
	 * emptied either way, and a redraw is requested after the lock is released.
	 */
	public final void clearOverlays(Boolean bool) {
		synchronized (this.lock) {
			for (OverlayGraphic graphic : (HashSet<OverlayGraphic>) this.overlays) {
				if (bool) {
					graphic.getGraphic();
				} else {
					FaceFilterDrawer faceFilterDrawer = (FaceFilterDrawer) graphic;
					new Handler(faceFilterDrawer.context.getMainLooper()).post(new ViewUpdateTask(faceFilterDrawer, 0));
				}
			}
			this.overlays.clear();
		}
		postInvalidate();
	}

	public ImageView getImageViewToDraw() {
		return this.imageView;
	}

	/**
	 * Records the source frame size and rotation; onDraw uses width and height to rescale.
	 */
	public final void setFrameSize(int width, int height, int rotation) {
		synchronized (this.lock) {
			this.frameWidth = width;
			this.frameHeight = height;
			this.orientation = rotation;
		}
		postInvalidate();
	}

	public GraphicOverlay(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		ImageView imageView = new ImageView(this.getContext());
		this.imageView = imageView;
		// Starts with a 0x0 layout size, so the image stays invisible until a filter sizes it.
		imageView.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		synchronized (this.lock) {
			// Scale maps frame pixels to canvas pixels; for example, a 480x640 frame on a
			// 1080x1440 canvas gives 2.25 on both axes. A zero frame size keeps the last scale
			// instead of producing an infinite one.
			if (this.frameWidth != 0 && this.frameHeight != 0) {
				float width = (float) canvas.getWidth();
				float frameW = (float) this.frameWidth;
				float height = (float) canvas.getHeight();
				float frameH = (float) this.frameHeight;
				this.scaleX = width / frameW;
				this.scaleY = height / frameH;
			}
			int i = 0;
			// The host context must be FilterActivity. When it hides the overlay, nothing is
			// drawn.
			if (!((FilterActivity) this.getContext()).hideOverlay) {
				this.getLocalVisibleRect(FaceFilterRenderer.screenRect);
				// Maps the selected filter to a case number through the switch map. Case 1 shows
				// the image at screen width and full height, case 2 shows the GIF, and any other
				// case collapses the image.
				switch (FilterSwitchMapSmall.$SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[FaceFilterDrawer.selectedFilter.ordinal()]) {
					case 1:
						ImageView imageView = this.imageView;
						// The width check stops the image from being reloaded and laid out again
						// on every frame once it is already at screen width.
						if (imageView != null && imageView.getWidth() != DensityUtils.screenWidth(this.getContext())) {
							Rect rect = new Rect();
							this.getLocalVisibleRect(rect);
							this.setResourece(R.drawable.million_smiles);
							this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							this.imageView.setY((float) 0);
							this.imageView.setX((float) rect.left);
							FrameLayout.LayoutParams layoutParams33 = new FrameLayout.LayoutParams(DensityUtils.screenWidth(this.getContext()), -1);
							this.imageView.setLayoutParams(layoutParams33);
						}
						break;
					case 2:
						// GIF height is 15% of the view height, and width keeps the 199:408 ratio;
						// for example, a 2000px view gives 300px high by 146px wide.
						int giphyHeight = (int) ((float) this.getHeight() * 0.15000001f);
						int giphyWidth = giphyHeight * 199 / 408;
						ImageView imageView2 = this.imageView;
						if (imageView2 != null && imageView2.getWidth() != giphyWidth) {
							Rect rect = new Rect();
							this.getLocalVisibleRect(rect);
							FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(giphyWidth, giphyHeight);
							this.imageView.setLayoutParams(layoutParams);
							// Anchored at the bottom-left of the visible area.
							this.imageView.setY((float) (rect.bottom - giphyHeight));
							this.imageView.setX((float) rect.left);
							// GIF loading is skipped when the activity isn't active, but the view
							// is still sized.
							if (BitmapUtils.isActive((Activity) this.getContext())) {
								Glide.with(this.getContext()).asGif().load(R.drawable.giphy).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(this.imageView);
							}
							this.imageView.setOnTouchListener(new ZoomTouchListener("", Boolean.TRUE));
						}
						break;
					default:
						ImageView imageView3 = this.imageView;
						if (imageView3 != null && imageView3.getHeight() > 0) {
							this.imageView.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
							this.imageView.setImageResource(0);
							this.imageView.setId(0);
							this.imageView.setY((float) 0);
						}
						break;
				}
				// With no graphics, the image is collapsed whatever the filter switch chose above.
				if (this.overlays.size() == 0) {
					ImageView imageView4 = this.imageView;
					if (imageView4 != null && imageView4.getHeight() > 0) {
						this.imageView.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
						this.imageView.setImageResource(0);
						this.imageView.setId(0);
						this.imageView.setY((float) 0);
					}
				}
				// Cases 3 to 12 draw the region decoration beneath the graphics, while the connan
				// filter draws it after them.
				switch (FilterSwitchMapSmall.$SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Filters[FaceFilterDrawer.selectedFilter.ordinal()]) {
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
						FaceFilterRenderer.drawRegionDecoration(this.getContext(), null, canvas);
						break;
					default:
						break;
				}
				for (OverlayGraphic graphic : (HashSet<OverlayGraphic>) this.overlays) {
					graphic.draw(canvas, i);
					i++;
				}
				if (FaceFilterDrawer.selectedFilter == Filters.connan) {
					FaceFilterRenderer.drawRegionDecoration(this.getContext(), null, canvas);
				}
			}
		}
	}

	/**
	 * Adds the companion image to frameLayout. Call it only once, since a view can have only one
	 * parent.
	 */
	public void setDrawLay(FrameLayout frameLayout) {
		frameLayout.addView(this.imageView);
	}
}
