package com.zenvato.alaWad3k.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import util.PermissionUtil;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity.FilterActivity;
import com.zenvato.alaWad3k.kot.model.enums.Filters;
import com.zenvato.alaWad3k.kot.view_model.util.other.ImageRequest;
import com.bumptech.glide.i_2;

import cache.CacheStrategy;
import display.DensityUtil;
import gif.AnimatedImage;
import images.ImageLoader;
import listeners.TouchListener;
import vision.FilterRenderer;

import java.util.HashSet;
import java.util.Set;

/**
 * A view which renders a series of custom graphics to be overlayed on top of an associated preview
 * (i.e., the camera preview).  The creator can remove graphics objects, triggering the appropriate
 * drawing and invalidation within the view.
 * <p/>
 * Supports scaling and mirroring of the graphics relative the camera's preview properties.  The
 * idea is that detection items are expressed in terms of a preview size, but need to be scaled up
 * to the full view size, and also mirrored in the case of the front-facing camera.
 * <p/>
 * Associated {@link Graphic} items should use the following methods to convert to view coordinates
 * for the graphics that are drawn:
 * <ol>
 * <li>{@link Graphic#scaleX(float)} and {@link Graphic#scaleY(float)} adjust the size of the
 * supplied value from the preview scale to the view scale.</li>
 * <li>{@link Graphic#translateX(float)} adjusts the x coordinate
 * from the preview's coordinate system to the view coordinate system.</li>
 * </ol>
 */


public class GraphicOverlay extends View {
    public final Object lock = new Object();
    public int previewWidth;
    public float widthScaleFactor = 1.0f;
    public int previewHeight;
    public float heightScaleFactor = 1.0f;
    public int facing = 0;
    public final Set<Graphic> graphics = new HashSet<>();
    public final ImageView imageView;

    /*set a face filter given its resourse id*/
    private void setResourece(int resourseId) {
        // The view id stores the loaded resource id, and 0 means none. The image reloads only when
        // a different resource is requested, and scale and touch handling are reset with it.
        if (imageView.getId() == 0 || imageView.getId() != resourseId) {
            ImageLoader.with(getContext())
                    .load(resourseId)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .into(imageView);
            imageView.setId(resourseId);
            imageView.setScaleX(1);
            imageView.setScaleY(1);
            imageView.setOnTouchListener(new TouchListener("", 0, 0, Boolean.TRUE));
        }
    }

    public ImageView getImageViewToDraw() {
        return imageView;
    }

    /* for million_smiles filter, it takes all the width of the screen, so specify the exact position*/
    public void positionOnLayout() {
        if (FilterSelection.current == Filters.million_smiles) {
            final FilterActivity filterActivity = (FilterActivity) getContext();
            filterActivity.drawLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself, so it runs once after the next layout
                            // pass.
                            filterActivity.drawLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            Rect surfaceRect = new Rect();
                            getLocalVisibleRect(surfaceRect);
                            imageView.setY(0);
                            imageView.setScaleX(1);
                            imageView.setScaleY(1);
                            imageView.setX(surfaceRect.left);
                            ViewGroup.LayoutParams layoutParams;
                            layoutParams = new FrameLayout.LayoutParams(DensityUtil.screenWidth(getContext()), FrameLayout.LayoutParams.MATCH_PARENT);
                            imageView.setLayoutParams(layoutParams);

                        }
                    });
        }

    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, 0);
        imageView.setLayoutParams(lp);
    }

    /**
     * Starts or stops every graphic, then clears them.
     */
    public void releaseGraphics(Boolean pause) {
        synchronized (lock) {
            for (Graphic graphic : graphics) {
                // When pause is true, each graphic gets start(); otherwise it gets stop(). Either
                // way the set is emptied, and a redraw is posted, which works from any thread.
                if (pause) graphic.start();
                else graphic.stop();
            }
            graphics.clear();
        }
        postInvalidate();
    }

    public void remove(final Graphic graphic) {
        synchronized (lock) {
            // start() is called on the graphic before it leaves the set.
            graphic.start();
            graphics.remove(graphic);
        }
        postInvalidate();
    }


    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        // All three values change under the lock, so onDraw never sees a mixed set.
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // The scale factors are kept at their last values, starting at 1, until a non-zero
            // preview size arrives. For example, a 1080-wide canvas with a 480-wide preview gives
            // 2.25.
            if ((previewWidth != 0) && (previewHeight != 0)) {
                widthScaleFactor = (float) canvas.getWidth() / (float) previewWidth;
                heightScaleFactor = (float) canvas.getHeight() / (float) previewHeight;
            }

            // The scale factors are still updated before this early return.
            if (((FilterActivity) (getContext())).isPreviewShown)
                return; // do nothing while the preview is shown

            getLocalVisibleRect(FilterRenderer.visibleRect);
            switch (FilterSelection.current) {

                case thug:

                    int BORDER_HEIGHT = (int) (getHeight() * .15f);
                    // Multiplying before dividing keeps integer precision. A 1000 px view gives a
                    // 150 px border height and a 73 px width.
                    int BORDER_WIDTH = BORDER_HEIGHT * 199 / 408; // 199 : 408 aspect ratio of border image width:height

                    // Resizing and reloading happen only when the width differs, not on every
                    // frame.
                    if (imageView != null && imageView.getWidth() != BORDER_WIDTH) {
                        Rect surfaceRect = new Rect();
                        getLocalVisibleRect(surfaceRect);

                        ViewGroup.LayoutParams layoutParams;

                        layoutParams = new FrameLayout.LayoutParams(BORDER_WIDTH, BORDER_HEIGHT);

                        imageView.setLayoutParams(layoutParams);
                        imageView.setY(surfaceRect.bottom - BORDER_HEIGHT);
                        imageView.setX(surfaceRect.left);
                        // The animation loads only when the permission check passes. The image
                        // view is placed regardless.
                        if (PermissionUtil.isGranted(((Activity) getContext())))
                            ((ImageRequest) ImageLoader.with(getContext())
                                    .as(AnimatedImage.class)
                                    .apply(i_2.l))
                                    .load(R.drawable.giphy)
                                    .diskCacheStrategy(CacheStrategy.DEFAULT)
                                    .into(imageView);
                        imageView.setOnTouchListener(new TouchListener("", 0, 0, Boolean.TRUE));
                    }
                    break;


                case million_smiles:
                    if (imageView != null && imageView.getWidth() != DensityUtil.screenWidth(getContext())) {
                        Rect surfaceRect = new Rect();
                        getLocalVisibleRect(surfaceRect);
                        setResourece(R.drawable.million_smiles);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setY(0);
                        imageView.setX(surfaceRect.left);
                        ViewGroup.LayoutParams layoutParams;
                        layoutParams = new FrameLayout.LayoutParams(DensityUtil.screenWidth(getContext()), FrameLayout.LayoutParams.MATCH_PARENT);
                        imageView.setLayoutParams(layoutParams);
                    }
                    break;

                default:
                    // Other filters collapse the image view to 0x0. Resetting the id to 0 makes
                    // setResourece load again on the next selection.
                    if (imageView != null && imageView.getHeight() > 0) {
                        ViewGroup.LayoutParams layoutParams;
                        layoutParams = new FrameLayout.LayoutParams(0, 0);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageResource(0);
                        imageView.setId(0);
                        imageView.setY(0);
                    }
            }
            // With no graphics the image view is collapsed too, even for thug and million_smiles.
            if (graphics.size() == 0)
                if (imageView != null && imageView.getHeight() > 0) {
                    ViewGroup.LayoutParams layoutParams;
                    layoutParams = new FrameLayout.LayoutParams(0, 0);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(0);
                    imageView.setId(0);
                    imageView.setY(0);
                }


            int i = 0;
            switch (FilterSelection.current) {


                case garger:

                case who_saves_you:
                case xexesAndCrown:
                case kamanana:
                case asnan:
                case Triggerd:
                case mostafa_mahmoud:
                case hased_eyes:
                case rice:
                case rainbow:
                case shy_sisi:
                case adorable_sisi:
                case haha_sisi:
                    // These filters draw beneath the graphics, and connan draws on top of them.
                    FilterRenderer.drawFilter(getContext(), canvas, null);
                    break;
            }

            // Indices follow HashSet iteration order, which is unspecified.
            for (Graphic graphic : graphics) {
                graphic.draw(canvas, i++);
            }
            switch (FilterSelection.current) {
                case connan:
                    FilterRenderer.drawFilter(getContext(), canvas, null);
                    break;
            }
        }
    }

    public void setDrawLay(FrameLayout drawLayout) {
        drawLayout.addView(imageView);
    }


    public static abstract class Graphic {
        public final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas, int index);

        public abstract Graphic stop();

        public abstract Graphic start();

        public float scaleX(float horizontal) {
            return horizontal * overlay.widthScaleFactor;
        }

        /**
         * Adjusts the x coordinate from the preview's coordinate system to the view coordinate
         * system, mirroring it for the front-facing camera.
         */
        public float translateX(float x) {
            // When facing is 1, x is mirrored. With a 1080 px width, a scaled x of 200 becomes
            // 880.
            if (overlay.facing == 1) {
                return overlay.getWidth() - scaleX(x);
            } else {
                return scaleX(x);
            }
        }

        /**
         * Adjusts a vertical value of the supplied value from the preview scale to the view
         * scale.
         */
        public float scaleY(float vertical) {
            return vertical * overlay.heightScaleFactor;
        }
    }
}
