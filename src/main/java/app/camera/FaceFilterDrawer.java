/*
 * Draws the chosen face filter on top of the camera preview for one tracked face. draw converts
 * landmark positions to view coordinates and sizes the preview layout once. When
 * FilterActivity.needsRefresh is set, it also starts a filter switch. It then hands the points to
 * drawFilterOverlay, which branches on the static selectedFilter. That method either animates a
 * lazily created ImageView, or draws bitmaps and curved text straight onto the canvas through
 * FaceFilterRenderer helpers. Bitmaps sit in static e_2 fields, and paints and the matrix in
 * FilterActivity statics. loadBitmap and loadFaceBitmaps fetch the parts of a FilterFaceModel
 * synchronously with Glide into further e_2 fields.
 */
package app.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.zenvato.alaWad3k.cam.GraphicOverlay;
import com.zenvato.alaWad3k.kot.model.enums.Filters;
import com.zenvato.alaWad3k.kot.model.enums.FontName;
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel;
import com.bumptech.glide.e_2;

import app.core.CommonUtils;
import app.dispatch.EffectsUtil;
import app.drawing.FilterTask;
import fonts.FontManager;
import app.utils.ImageUtils;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Instances hold per-face state (face, eye flags, filterView), while the filter choice, bitmaps,
 * paints and matrix live in statics. Any instance therefore draws whatever filter is currently
 * selected.
 */
public final class FaceFilterDrawer extends OverlayGraphic {
    /**
     * Must be a FilterActivity: draw casts it to reach overlayResized and previewLayout, and a
     * different Context type fails with ClassCastException on the first draw.
     */
    public final Context context;
    /**
     * Receives filterView on the first draw call that finds filterView non-null; nothing here
     * removes it again.
     */
    public final FrameLayout container;
    /**
     * This field is static and shared, so changing it switches the filter for all instances. draw
     * only reacts to the change once FilterActivity.needsRefresh is also set.
     */
    public static Filters selectedFilter = Filters.tarhitom;
    /**
     * Created by ensureImageView during a switch to filter ordinal 0, 3 or 5. While non-null, the
     * tarhitom, shitme and khaliji branches move and resize this view instead of drawing a bitmap
     * on the canvas.
     */
    public ImageView filterView;
    /**
     * Set together with the addView call in draw, so the view is added to container once per
     * instance.
     */
    public Boolean overlayAdded = false;

    /**
     * Volatile so that a face written from another thread is seen by the next draw call; when it
     * is null, draw does its layout setup and then returns before drawing anything.
     */
    public volatile Face face;
    /**
     * Only passed on to FaceFilterRenderer.setTrackingState in each draw call; nothing in this
     * class reads them otherwise.
     */
    public volatile boolean leftClosed, rightClosed;

    /**
     * Only stores references; no view is built here, so filterView stays null until a filter
     * switch creates it.
     */
    public FaceFilterDrawer(GraphicOverlay overlay, Context context, FrameLayout container) {
        super(overlay);
        this.context = context;
        this.container = container;
    }

    /**
     * Static and called once per frame. Besides its arguments it reads FaceFilterRenderer statics
     * (faceScale, frontFacing, trackingData, screenRect, overlayView) and FilterActivity statics.
     * Each case picks which of the passed points to anchor on, so a filter's placement depends on
     * the argument order used by draw. A selectedFilter without a case draws nothing.
     */
    public static void drawFilterOverlay(
            ImageView filterView,
            Canvas canvas,
            PointF noseBasePosition,
            PointF leftEyePosition,
            PointF rightEyePosition,
            PointF leftMouthPosition,
            PointF rightMouthPosition,
            PointF leftEarPosition,
            PointF rightEarPosition,
            float eyeWidth,
            int delay,
            PointF offset,
            PointF bunnyEarImageOffset,
            Context context
    ) {

        // Nothing is drawn while a filter switch is pending. draw clears this flag for the filters
        // that get an ImageView, FilterTask once it has loaded the pictures of any filter.
        if (FilterActivity.needsRefresh) return;
        // Cases that share a bitmap routine differ only in the tuning numbers and the e_2 bitmap
        // passed, so a new filter usually needs a Filters constant, a bitmap field and one case
        // here.
        switch (selectedFilter) {
            case tarhitom:
                // With an ImageView the picture is moved as a view; without one the same filter
                // falls back to drawing e_2.n0 warped onto the canvas.
                if (filterView != null) {

                    // Example: with faceScale 100 and a canvas 1000 wide, scale2 is 0.751 − 0.1 =
                    // 0.651. The width cancels out on the next line, so leftSize = 7.51·faceScale
                    // − 0.1·width = 651.
                    float scale2 = (((FaceFilterRenderer.faceScale * 7.509995f) / canvas.getWidth()) + -0.09999999f);
                    int leftSize = (int) (canvas.getWidth() * scale2);
                    // Subtracting a negative product moves the target down the screen. With
                    // faceScale 100 the view's centre goes to noseBasePosition.y + 278 + 3.11,
                    // about 281 px below the anchor.
                    float top = noseBasePosition.y - ((FaceFilterRenderer.faceScale * -2.7799978f) - 3.1099975f);

                    // The target box is square (leftSize by leftSize) and starts from the view's
                    // current size, so the view grows or shrinks smoothly with faceScale from
                    // frame to frame.
                    FaceFilterRenderer.animateViewBounds(
                            filterView,
                            filterView.getWidth(),
                            filterView.getHeight(),
                            leftSize,
                            leftSize
                    );

                    // the view is positioned by its top-left corner, so shift by half its size
                    float halfSize = leftSize / 2;
                    // halfSize comes from integer division, so an odd size drops half a pixel (651
                    // gives 325). With noseBasePosition.x = 500 and scale2 = 0.651, left = 500 −
                    // (0.046 + 10) − 325 ≈ 165.
                    float left = noseBasePosition.x - (scale2 * 0.06999999f + 0.02f * noseBasePosition.x) - halfSize;
                    ObjectAnimator xAnimator = ObjectAnimator.ofFloat(filterView, "x", left);
                    ObjectAnimator yAnimator = ObjectAnimator.ofFloat(filterView, "y", top - halfSize);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(xAnimator, yAnimator);
                    // The 50 ms set restarts on every frame, so the view trails the face slightly
                    // instead of jumping to each new position.
                    animatorSet.setDuration(50);
                    animatorSet.start();

                } else
                    FaceFilterRenderer.drawWarpedOverlay(
                            7.609995f,
                            -2.8899994f,
                            0.009999998f,
                            0.01f,
                            0.01f,
                            0.01f,
                            0.01f,
                            e_2.n0,
                            canvas,
                            noseBasePosition
                    );
                break;

            case thug: {
                // Roll of the head in degrees, mirrored for the back camera so the overlay turns
                // the same way as the face on screen. thug, shitme, justText, khaliji, rainbow and
                // xexesAndCrown all derive their angle this way.
                float rotZ = FaceFilterRenderer.frontFacing ? FaceFilterRenderer.trackingData.getEulerZ() : -FaceFilterRenderer.trackingData.getEulerZ();

                // First of three layers: the warped e_2.B picture goes down before the e_2.A image
                // and the e_2.z image, which are painted over it.
                FaceFilterRenderer.drawWarpedOverlay(
                        0.55999976f,
                        -0.89999944f,
                        0f,
                        0.21000001f,
                        0.01f,
                        -0.29f,
                        0.01f,
                        e_2.B,
                        canvas,
                        noseBasePosition
                );

                // Example: thugImageScale 0.5 and faceScale 200 give k7Scale 100. Multiplying and
                // then dividing by the canvas width cancels, so mustacheWidth is just k7Scale
                // truncated to 100.
                float k7Scale = FilterActivity.thugImageScale * FaceFilterRenderer.faceScale;
                int mustacheWidth = (int) (canvas.getWidth() * (k7Scale / canvas.getWidth()));
                float k7ResizeWidth = e_2.A != null ? e_2.A.getWidth() : 0;
                float k7SizeHeight = e_2.A != null ? e_2.A.getHeight() : 0;
                // Both ratios target mustacheWidth, so e_2.A is stretched into a square whatever
                // its own aspect ratio; a missing e_2.A leaves the dimensions at 0.
                float k7WidthRatio = mustacheWidth / k7ResizeWidth;
                float k7HeightRatio = mustacheWidth / k7SizeHeight;
                // sharedMatrix is reused by several cases and by the overlay-view step below, so
                // it must be reset before each use or the previous transform would stack.
                FilterActivity.sharedMatrix.reset();
                FilterActivity.sharedMatrix.postScale(k7WidthRatio, k7HeightRatio);
                // The rotation has no pivot, so it turns about the origin, which is the image's
                // top-left corner after scaling. The translation then pins that corner at the
                // midpoint of the two eye points.
                FilterActivity.sharedMatrix.postRotate(rotZ);
                FilterActivity.sharedMatrix.postTranslate(
                        (leftEyePosition.x + rightEyePosition.x) / 2,
                        (leftEyePosition.y + rightEyePosition.y) / 2
                );
                // The draw is skipped when the image is unusable or the size truncated to zero;
                // any exception from drawBitmap is swallowed so one bad frame does not stop
                // tracking.
                if (ImageUtils.isUsable(e_2.A) && mustacheWidth > 0)
                    try {
                        canvas.drawBitmap(e_2.A, FilterActivity.sharedMatrix, FilterActivity.bitmapPaint);
                    } catch (Exception ignored) {
                    }

                // Third layer: e_2.z is placed between the two points passed as mouth positions,
                // using the factor 0.57 as the helper's size parameter.
                FaceFilterRenderer.drawCenteredBetween(
                        canvas,
                        e_2.z,
                        leftMouthPosition,
                        rightMouthPosition,
                        0.56999975f
                );
                // render the overlay view into a bitmap and pin it to the bottom-left corner
                if (FaceFilterRenderer.overlayView != null && FaceFilterRenderer.overlayView.getWidth() > 0) {
                    // A fresh bitmap is allocated each frame at the view's current size;
                    // getWidth() > 0 above ensures the view has been laid out, since a zero size
                    // is not allowed.
                    Bitmap drawingCache = Bitmap.createBitmap(
                            FaceFilterRenderer.overlayView.getWidth(),
                            FaceFilterRenderer.overlayView.getHeight(),
                            Bitmap.Config.ARGB_4444
                    );
                    Canvas cacheCanvas = new Canvas(drawingCache);
                    FaceFilterRenderer.overlayView.draw(cacheCanvas);
                    int k2ResizeWidth = drawingCache.getWidth();
                    int k2ResizeHeight = drawingCache.getHeight();
                    int k2Width;
                    int k2Height;

                    // The box dimensions swap axes with orientation. Landscape takes its width
                    // from the canvas height and its height from the canvas width; portrait uses
                    // width from width and height from height.
                    if (context.getResources().getBoolean(R.bool.is_landscape)) {
                        k2Width = (int) (canvas.getHeight() * 0.08999999f);
                        k2Height = (int) (canvas.getWidth() * 0.14999999f);
                    } else {
                        // Example: a 1080×1920 portrait canvas gives a box 129 px wide (1080·0.12
                        // = 129.6, truncated) and 288 px high (1920·0.15).
                        k2Width = (int) (canvas.getWidth() * 0.11999998f);
                        k2Height = (int) (canvas.getHeight() * 0.14999999f);
                    }

                    // The two ratios are computed independently, so the snapshot is stretched to
                    // fill the box exactly rather than keeping its aspect ratio.
                    float k2WidthRatio = (float) k2Width / (float) k2ResizeWidth;
                    float k2HeightRatio = (float) k2Height / (float) k2ResizeHeight;

                    FilterActivity.sharedMatrix.reset();
                    FilterActivity.sharedMatrix.postScale(k2WidthRatio, k2HeightRatio);
                    // Landscape puts the box's bottom edge on screenRect.bottom. Portrait puts it
                    // on the canvas bottom. Both align the left edge with screenRect.left.
                    if (context.getResources().getBoolean(R.bool.is_landscape))
                        FilterActivity.sharedMatrix.postTranslate(
                                FaceFilterRenderer.screenRect.left,
                                FaceFilterRenderer.screenRect.bottom - k2Height
                        );
                    else
                        FilterActivity.sharedMatrix.postTranslate(
                                FaceFilterRenderer.screenRect.left,
                                canvas.getHeight() - k2Height
                        );

                    // Skipped when the snapshot is unusable or the height ratio is not positive;
                    // drawing errors are swallowed like the other bitmap draws.
                    if (ImageUtils.isUsable(drawingCache) && k2HeightRatio > 0)
                        try {
                            canvas.drawBitmap(drawingCache, FilterActivity.sharedMatrix, FilterActivity.bitmapPaint);
                        } catch (Exception ignored) {
                        }
                }
            }
            break;

            case taimia:
                // The first picture depends on flipHorizontal and the second on tracking, so the
                // two sides can show different images. They are placed on the two points received
                // as mouth positions, sized from eyeWidth with factor 1.5.
                FaceFilterRenderer.drawEyePair(
                        canvas,
                        FaceFilterRenderer.flipHorizontal ? e_2.j0 : e_2.k0_3,
                        FaceFilterRenderer.tracking ? e_2.j0 : e_2.k0_3,
                        leftMouthPosition,
                        rightMouthPosition,
                        eyeWidth,
                        1.5f
                );
                break;
            case heart_eyes:

                Rect screenRectStart = FaceFilterRenderer.screenRect;
                // heartEyesAlternate chooses between e_2.o0_3 and e_2.p0; both sides get the same
                // picture and the same 1.81 size factor.
                if (FilterActivity.heartEyesAlternate) {
                    FaceFilterRenderer.drawEyePair(
                            canvas,
                            e_2.o0_3,
                            e_2.o0_3,
                            leftMouthPosition,
                            rightMouthPosition,
                            eyeWidth,
                            1.8100002f
                    );
                } else {
                    FaceFilterRenderer.drawEyePair(
                            canvas,
                            e_2.p0,
                            e_2.p0,
                            leftMouthPosition,
                            rightMouthPosition,
                            eyeWidth,
                            1.8100002f
                    );
                }
                break;

            case shitme: {

                // Ratio used only to scale the text path's offsets below. The faceScale · 2.44 /
                // width form means the offsets grow with face size relative to the canvas.
                float moveWithFaceScale = (FaceFilterRenderer.faceScale * 2.4399998f) / canvas.getWidth();
                float animationModeY = FaceFilterRenderer.frontFacing ? FaceFilterRenderer.trackingData.getEulerZ() : -FaceFilterRenderer.trackingData.getEulerZ();

                if (filterView != null) {

                    // Example: faceScale 200 on a 1000-wide canvas gives bottomScale 0.502 and a
                    // bottomSizeWidth of 502 px (again the width cancels).
                    float bottomScale = (FaceFilterRenderer.faceScale * 2.5099998f) / canvas.getWidth();
                    int bottomSizeWidth = (int) (canvas.getWidth() * bottomScale);

                    float bottomX = 0;
                    float bottomY = 0;
                    // The two branches split on the sign of the roll. Tilting one way (negative)
                    // adds animationModeY · −2.79 · bottomScale to the y target. Tilting the other
                    // way only adds a 0.01 factor, so there the vertical position barely follows
                    // the tilt.
                    if (animationModeY < 0) {
                        bottomX = CommonUtils.subtractProduct(FaceFilterRenderer.faceScale, 0.009999998f, animationModeY, 0.31000006f, noseBasePosition.x - 0.049999997f * noseBasePosition.x * bottomScale);
                        bottomY = (noseBasePosition.y - (FaceFilterRenderer.faceScale * -1.6900002f)) + (animationModeY * (-2.7899995f) * bottomScale);
                    } else {
                        bottomX = CommonUtils.subtractProduct(FaceFilterRenderer.faceScale, 0.009999998f, animationModeY, 0.41f, noseBasePosition.x - 0.049999997f * noseBasePosition.x * bottomScale);
                        bottomY = (noseBasePosition.y - (FaceFilterRenderer.faceScale * -1.6900002f)) + (animationModeY * 0.01f * bottomScale);
                    }

                    FaceFilterRenderer.animateViewBounds(
                            filterView,
                            filterView.getWidth(),
                            filterView.getHeight(),
                            bottomSizeWidth,
                            bottomSizeWidth
                    );

                    // Integer halving as in the tarhitom case; bottomX and bottomY are the centre,
                    // so subtracting halfSize gives the top-left the animator needs.
                    float halfSize = bottomSizeWidth / 2;
                    ObjectAnimator xAnimator = ObjectAnimator.ofFloat(filterView, "x", bottomX - halfSize);
                    ObjectAnimator yAnimator = ObjectAnimator.ofFloat(filterView, "y", bottomY - halfSize);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(xAnimator, yAnimator);
                    animatorSet.setDuration(50);
                    animatorSet.start();
                } else
                    FaceFilterRenderer.drawWarpedOverlay(
                            2.21f,
                            -1.4900001f,
                            0.049999997f,
                            0.41f,
                            0.01f,
                            -0.39f,
                            0.01f,
                            e_2.D,
                            canvas,
                            noseBasePosition
                    );

                // topS ends up as the x translation of the text path and leftS as the y
                // translation (see the postTranslate below), so both branches shift the caption
                // with the head's roll.
                float topS = 0;
                float leftS = 0;
                if (animationModeY < 0) {
                    topS = CommonUtils.subtractProduct(FaceFilterRenderer.faceScale, 0.009999998f, animationModeY, -0.39f, noseBasePosition.x - 0.3899999f * noseBasePosition.x * moveWithFaceScale);
                    // For a negative roll the y offset moves by animationModeY · 8.91 ·
                    // moveWithFaceScale. For example, a −10° tilt with a factor of 0.5 lifts the
                    // text by 44.5 px; a positive roll only uses a factor of 0.01.
                    leftS = (noseBasePosition.y - (FaceFilterRenderer.faceScale * 1.5100002f)) + (animationModeY * 8.909998f * moveWithFaceScale);
                } else {
                    topS = CommonUtils.subtractProduct(FaceFilterRenderer.faceScale, 0.009999998f, animationModeY, 0.010000005f, noseBasePosition.x - 0.3899999f * noseBasePosition.x * moveWithFaceScale);
                    leftS = (noseBasePosition.y - (FaceFilterRenderer.faceScale * 1.5100002f)) + (animationModeY * 0.01f * moveWithFaceScale);
                }

                // Both paints get the same size so the glow lines up with the text it surrounds;
                // 0.23 · faceScale makes the caption scale with the face.
                FilterActivity.textPaint.setTextSize(FaceFilterRenderer.faceScale * 0.23f);
                FilterActivity.textGlowPaint.setTextSize(FaceFilterRenderer.faceScale * 0.23f);
                // A new BlurMaskFilter of radius 12.01 is set on each frame while glow is on, and
                // the glow takes the current text colour; with glow off the mask is cleared so the
                // glow paint draws plain text.
                if (FilterActivity.textGlowEnabled) {
                    FilterActivity.textGlowPaint.setMaskFilter(new BlurMaskFilter(12.01f, BlurMaskFilter.Blur.NORMAL));
                    FilterActivity.textGlowPaint.setColor(FilterActivity.textPaint.getColor());
                } else {
                    FilterActivity.textGlowPaint.setMaskFilter(null);
                }

                Path path = new Path();

                // The oval is 1.5·faceScale wide and 1.4·faceScale high; it only sets the curve's
                // shape, because the matrix below moves it into place.
                RectF oval = new RectF(
                        (FaceFilterRenderer.faceScale * 0.51f),
                        (FaceFilterRenderer.faceScale * 0.9100001f),
                        (FaceFilterRenderer.faceScale * 2.0100002f),
                        (FaceFilterRenderer.faceScale * 2.31f)
                );
                // Android measures angles clockwise from 3 o'clock. Starting at −180° (the left
                // edge) and sweeping 200° runs over the top to 20° past the right edge, so the
                // text reads left to right along an upward curve.
                path.addArc(oval, -180f, 200f);

                Matrix matrix = new Matrix();
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                // The first translation moves the path back by half its size. The two rotations
                // then use the centre of the bounds measured before that move as pivot. The final
                // postTranslate(topS, leftS) places the curve relative to the face.
                matrix.postTranslate(-bounds.width() / 2f, -bounds.height() / 2f);
                matrix.postRotate(-4.99f, bounds.centerX(), bounds.centerY());
                // A fixed −4.99° tilt plus 0.71 of the head roll, so the caption leans with the
                // head but less strongly.
                matrix.postRotate(animationModeY * 0.71000004f, bounds.centerX(), bounds.centerY());
                matrix.postTranslate(topS, leftS);
                path.transform(matrix);

                // The glow copy is drawn first so the sharp text painted second sits on top of its
                // blur; vOffset 27.51 pushes both copies the same distance below the curve.
                canvas.drawTextOnPath(FilterActivity.currentText, path, 0.010002136f, 27.510002f, FilterActivity.textGlowPaint);
                canvas.drawTextOnPath(FilterActivity.currentText, path, 0.010002136f, 27.510002f, FilterActivity.textPaint);

                break;
            }
            case justText: {
                // Same geometry as the shitme caption, with a slightly wider oval and the text
                // size taken from FilterActivity.textSizeFactor instead of a fixed 0.23.
                float moveWithFaceScale = (FaceFilterRenderer.faceScale * 2.4399998f) / canvas.getWidth();
                float animationModeY = FaceFilterRenderer.frontFacing ? FaceFilterRenderer.trackingData.getEulerZ() : -FaceFilterRenderer.trackingData.getEulerZ();

                float topNetY = 0;
                float leftNetY = 0;
                if (animationModeY < 0) {
                    topNetY = CommonUtils.subtractProduct(FaceFilterRenderer.faceScale, 0.009999998f, animationModeY, -0.39f, noseBasePosition.x - noseBasePosition.x * 0.3899999f * moveWithFaceScale);
                    leftNetY = (noseBasePosition.y - (FaceFilterRenderer.faceScale * 1.5100002f)) + (animationModeY * 8.909998f * moveWithFaceScale);
                } else {
                    topNetY = CommonUtils.subtractProduct(FaceFilterRenderer.faceScale, 0.009999998f, animationModeY, 0.010000005f, noseBasePosition.x - noseBasePosition.x * 0.3899999f * moveWithFaceScale);
                    leftNetY = (noseBasePosition.y - (FaceFilterRenderer.faceScale * 1.5100002f)) + (animationModeY * 0.01f * moveWithFaceScale);
                }

                FilterActivity.textPaint.setTextSize(FaceFilterRenderer.faceScale * FilterActivity.textSizeFactor);
                FilterActivity.textGlowPaint.setTextSize(FaceFilterRenderer.faceScale * FilterActivity.textSizeFactor);
                // Unlike shitme, the blur filter and glow colour are only set when no mask is
                // present, so no new BlurMaskFilter is built per frame. A colour or radius change
                // while glow stays on is not picked up here.
                if (FilterActivity.textGlowEnabled) {
                    if (FilterActivity.textGlowPaint.getMaskFilter() == null) {
                        FilterActivity.textGlowPaint.setMaskFilter(new BlurMaskFilter(FilterActivity.textGlowRadius, BlurMaskFilter.Blur.NORMAL));
                        FilterActivity.textGlowPaint.setColor(FilterActivity.textPaint.getColor());
                    }
                } else if (FilterActivity.textGlowPaint.getMaskFilter() != null) {
                    FilterActivity.textGlowPaint.setMaskFilter(null);
                }

                // The shared clipPath and sharedMatrix are reused rather than allocated each
                // frame; reset() clears the previous frame's arc before the new one is added.
                if (FaceFilterRenderer.clipPath == null) FaceFilterRenderer.clipPath = new Path();
                else FaceFilterRenderer.clipPath.reset();
                RectF oval = new RectF(
                        (FaceFilterRenderer.faceScale * 0.48999983f),
                        (FaceFilterRenderer.faceScale * 0.9100001f),
                        (FaceFilterRenderer.faceScale * 2.0100002f),
                        (FaceFilterRenderer.faceScale * 2.31f)
                );
                FaceFilterRenderer.clipPath.addArc(oval, -180f, 200f);

                RectF bounds = new RectF();
                FaceFilterRenderer.clipPath.computeBounds(bounds, true);

                // Same transform order as in shitme, using the shared matrix; reset first because
                // the thug and xexesAndCrown cases also write to it.
                FilterActivity.sharedMatrix.reset();
                FilterActivity.sharedMatrix.postTranslate(-bounds.width() / 2f, -bounds.height() / 2f);
                FilterActivity.sharedMatrix.postRotate(-4.99f, bounds.centerX(), bounds.centerY());
                FilterActivity.sharedMatrix.postRotate(animationModeY * 0.71000004f, bounds.centerX(), bounds.centerY());
                FilterActivity.sharedMatrix.postTranslate(topNetY, leftNetY);
                FaceFilterRenderer.clipPath.transform(FilterActivity.sharedMatrix);

                // Glow copy first, then the plain text over it, both on the same transformed path
                // and offsets.
                canvas.drawTextOnPath(FilterActivity.currentText, FaceFilterRenderer.clipPath, 0.010002136f, 27.510002f, FilterActivity.textGlowPaint);
                canvas.drawTextOnPath(FilterActivity.currentText, FaceFilterRenderer.clipPath, 0.010002136f, 27.510002f, FilterActivity.textPaint);
            }
            break;
            case bloneHair:
                // Anchored on bunnyEarImageOffset, which draw fills with the centre of the face
                // box, not a landmark.
                FaceFilterRenderer.drawWarpedBitmap(
                        1.2099992f,
                        0.19000001f,
                        0.059999995f,
                        -0.39f,
                        0.01f,
                        0.41f,
                        0.01f,
                        e_2.i0,
                        canvas,
                        bunnyEarImageOffset
                );
                break;

            case khaliji:

                // Only the ImageView route rotates: the animator set below also turns the view by
                // the roll angle.
                if (filterView != null) {

                    float animationModeY = FaceFilterRenderer.frontFacing ? FaceFilterRenderer.trackingData.getEulerZ() : -FaceFilterRenderer.trackingData.getEulerZ();
                    // Example: faceScale 200 on a 1000-wide canvas gives bottomScale 0.488 and a
                    // 487 px square (200 · 2.4399981 = 487.99, truncated).
                    float bottomScale = (FaceFilterRenderer.faceScale * 2.4399981f) / canvas.getWidth();
                    int bottomSizeWidth = (int) (canvas.getWidth() * bottomScale);

                    float bottomX = 0;
                    float bottomY = 0;
                    // The branch tests the raw eulerZ sign while the values use animationModeY,
                    // which is negated for the back camera, so with that camera the constants
                    // paired with each sign swap.
                    if (FaceFilterRenderer.trackingData.getEulerZ() < 0) {
                        bottomX = CommonUtils.subtractProduct(FaceFilterRenderer.faceScale, 0.009999998f, animationModeY, -0.01f, noseBasePosition.x - 0.06999999f * noseBasePosition.x * bottomScale);
                        // The roll term is multiplied by 0, so bottomY is just noseBasePosition.y
                        // + 0.11·faceScale in both branches; with faceScale 200 that is 22 px
                        // below the anchor.
                        bottomY = (noseBasePosition.y - (FaceFilterRenderer.faceScale * -0.109999985f)) + (animationModeY * 0f * bottomSizeWidth);
                    } else {
                        bottomX = CommonUtils.subtractProduct(FaceFilterRenderer.faceScale, 0.009999998f, animationModeY, 0.25000003f, noseBasePosition.x - 0.06999999f * noseBasePosition.x * bottomScale);
                        bottomY = (noseBasePosition.y - (FaceFilterRenderer.faceScale * -0.109999985f)) + (animationModeY * 0f * bottomSizeWidth);
                    }

                    FaceFilterRenderer.animateViewBounds(
                            filterView,
                            filterView.getWidth(),
                            filterView.getHeight(),
                            bottomSizeWidth,
                            bottomSizeWidth
                    );

                    float halfSize = bottomSizeWidth / 2;
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(filterView, "x", bottomX - halfSize);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(filterView, "y", bottomY - halfSize);
                    // Rotation is animated to the absolute roll angle, so the view keeps turning
                    // with the head over the same 50 ms as the move.
                    ObjectAnimator scaleRotAnimator = ObjectAnimator.ofFloat(filterView, "rotation", animationModeY);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(scaleXAnimator, scaleYAnimator, scaleRotAnimator);
                    animatorSet.setDuration(50);
                    animatorSet.start();
                } else
                    FaceFilterRenderer.drawWarpedBitmap(
                            2.3499982f,
                            -0.20000002f,
                            0.03f,
                            0.21000001f,
                            -1.7900001f,
                            -0.48999998f,
                            -0.89000005f,
                            e_2.l0,
                            canvas,
                            noseBasePosition
                    );
                break;

            case saidi:
                // Single warped bitmap anchored on noseBasePosition; like the cases after it, the
                // numbers are per-picture placement constants for drawWarpedBitmap.
                FaceFilterRenderer.drawWarpedBitmap(
                        1.6399988f,
                        0.13999999f,
                        0.09999999f,
                        -0.19f,
                        0.01f,
                        0.21000001f,
                        -1.1641532e-09f,
                        e_2.C,
                        canvas,
                        noseBasePosition
                );
                break;

            case frog_face:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.1999992f,
                        0.09999999f,
                        0.01f,
                        -0.29f,
                        0.01f,
                        0.51f,
                        0.01f,
                        e_2.K,
                        canvas,
                        noseBasePosition
                );
                break;

            case sad:
                // sad and angry pass identical constants and differ only in the bitmap, so both
                // pictures must share the same layout to line up.
                FaceFilterRenderer.drawWarpedBitmap(
                        1.0199994f,
                        0.09999999f,
                        0.01f,
                        -0.24000004f,
                        0.01f,
                        0.21000001f,
                        0.01f,
                        e_2.P,
                        canvas,
                        noseBasePosition
                );
                break;

            case angry:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.0199994f,
                        0.09999999f,
                        0.01f,
                        -0.24000004f,
                        0.01f,
                        0.21000001f,
                        0.01f,
                        e_2.Q,
                        canvas,
                        noseBasePosition
                );
                break;

            case laughing:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.0799993f,
                        0.06999999f,
                        0.007999999f,
                        -0.26000002f,
                        0.01f,
                        0.21000001f,
                        0.026000002f,
                        e_2.O,
                        canvas,
                        noseBasePosition
                );
                break;

            case abla:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.6100003f,
                        0.55999976f,
                        0f,
                        -0.98999935f,
                        0.01f,
                        1.0099994f,
                        0.01f,
                        e_2.E,
                        canvas,
                        noseBasePosition
                );
                break;

            case bakar:
                // Two layers: e_2.G is drawn after e_2.F with its own constants, so it appears on
                // top.
                FaceFilterRenderer.drawWarpedBitmap(
                        1.389999f,
                        0.20000002f,
                        0.01f,
                        -0.39f,
                        0.01f,
                        0.71000004f,
                        0.01f,
                        e_2.F,
                        canvas,
                        noseBasePosition
                );
                FaceFilterRenderer.drawWarpedBitmap(
                        0.8299995f,
                        -1.0599993f,
                        0.98999935f,
                        -0.19f,
                        0.0069999993f,
                        0.01f,
                        0.01f,
                        e_2.G,
                        canvas,
                        noseBasePosition
                );
                break;

            case homer:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.5100002f,
                        0.19000001f,
                        0.01f,
                        -0.36999992f,
                        0.00999999f,
                        0.3899999f,
                        0.01f,
                        e_2.H,
                        canvas,
                        noseBasePosition
                );
                break;

            case herp:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.0699993f,
                        0.12999998f,
                        -0.04f,
                        -0.29f,
                        0.01f,
                        0.21000001f,
                        0.01f,
                        e_2.I,
                        canvas,
                        noseBasePosition
                );
                break;

            case rainbow:
                // The rainbow picture goes down first; the black caption drawn below lies over it.
                FaceFilterRenderer.drawWarpedBitmap(
                        2.31f,
                        0.81000006f,
                        0.01f,
                        -1.3900001f,
                        0.01f,
                        1.6100003f,
                        0.01f,
                        e_2.J,
                        canvas,
                        noseBasePosition
                );

                // Same derivation as the other captions, with stronger roll factors (13.51 and
                // 10.41), so this text follows the head's tilt more.
                float moveWithFaceScale2 = (FaceFilterRenderer.faceScale * 2.4399998f) / canvas.getWidth();
                float animationModeY2 = FaceFilterRenderer.frontFacing ? FaceFilterRenderer.trackingData.getEulerZ() : -FaceFilterRenderer.trackingData.getEulerZ();

                float top2 = 0;
                float left2 = 0;
                if (animationModeY2 < 0) {
                    // Subtracting a negative product adds 0.37 · x · moveWithFaceScale, shifting
                    // the caption to the right, opposite to the shitme and justText captions.
                    top2 = CommonUtils.subtractProduct(FaceFilterRenderer.faceScale, 0.009999998f, animationModeY2, -1.19f, noseBasePosition.x - -0.36999992f * noseBasePosition.x * moveWithFaceScale2);
                    left2 = (noseBasePosition.y - (FaceFilterRenderer.faceScale * 1.6399988f)) + (animationModeY2 * 13.510016f * moveWithFaceScale2);
                } else {
                    top2 = CommonUtils.subtractProduct(FaceFilterRenderer.faceScale, 0.009999998f, animationModeY2, -0.88999987f, noseBasePosition.x - -0.36999992f * noseBasePosition.x * moveWithFaceScale2);
                    left2 = (noseBasePosition.y - (FaceFilterRenderer.faceScale * 1.6399988f)) + (animationModeY2 * 10.410004f * moveWithFaceScale2);
                }

                // These setters change the shared FilterActivity.textPaint, which the shitme and
                // justText captions also use, so its size, black colour and NotoKufi typeface
                // carry over until something sets them again.
                FilterActivity.textPaint.setTextSize(FaceFilterRenderer.faceScale * 0.12999998f);
                FilterActivity.textPaint.setColor(Color.BLACK);
                FilterActivity.textPaint.setTypeface(FontManager.getInstance().getTypeface(FontName.NotoKufi, context));


                Path path2 = new Path();
                // This oval starts left of the origin, making it 2.6·faceScale wide, a flatter and
                // wider curve than the other captions.
                RectF oval2 = new RectF(
                        (FaceFilterRenderer.faceScale * -0.59f),
                        (FaceFilterRenderer.faceScale * 0.9100001f),
                        (FaceFilterRenderer.faceScale * 2.0100002f),
                        (FaceFilterRenderer.faceScale * 2.31f)
                );
                path2.addArc(oval2, -180f, 200f);

                Matrix matrix2 = new Matrix();
                RectF bounds2 = new RectF();
                path2.computeBounds(bounds2, true);
                matrix2.postTranslate(-bounds2.width() / 2f, -bounds2.height() / 2f);
                matrix2.postRotate(-4.99f, bounds2.centerX(), bounds2.centerY());
                // 0.94 of the head roll on top of the fixed −4.99° tilt.
                matrix2.postRotate(animationModeY2 * 0.93999946f, bounds2.centerX(), bounds2.centerY());
                matrix2.postTranslate(top2, left2);
                path2.transform(matrix2);

                // Only the plain paint is used here, so this caption never has a glow regardless
                // of textGlowEnabled.
                canvas.drawTextOnPath(FilterActivity.currentText, path2, 0.010002136f, 27.510002f, FilterActivity.textPaint);

                break;
            case pepe:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.3399991f,
                        0.109999985f,
                        -0.04099999f,
                        -0.55999887f,
                        0.01f,
                        0.01f,
                        0.01f,
                        e_2.L,
                        canvas,
                        noseBasePosition
                );
                break;

            case saka:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.9100003f,
                        0.21000001f,
                        -0.14999999f,
                        -0.48999998f,
                        0.01f,
                        0.51f,
                        3.409999f,
                        e_2.N,
                        canvas,
                        noseBasePosition
                );
                break;

            case garger:
                FaceFilterRenderer.drawWarpedBitmap(
                        0.9299994f,
                        0.27f,
                        0.02f,
                        -0.59f,
                        0.01f,
                        0.61f,
                        -0.99f,
                        e_2.M,
                        canvas,
                        bunnyEarImageOffset
                );
                break;

            case expressionless_face:
                // The emoji cases from here to unamused_face all pass the same constants and
                // differ only in the picture, so they share one placement.
                FaceFilterRenderer.drawWarpedBitmap(
                        1.3299991f,
                        0.12999998f,
                        0.01f,
                        -0.3f,
                        0.01f,
                        0.31f,
                        0.01f,
                        e_2.R,
                        canvas,
                        noseBasePosition
                );
                break;

            case face_with_look_of_triumph:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.3299991f,
                        0.12999998f,
                        0.01f,
                        -0.3f,
                        0.01f,
                        0.31f,
                        0.01f,
                        e_2.S,
                        canvas,
                        noseBasePosition
                );
                break;

            case face_with_stuck_out_tongue:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.3299991f,
                        0.12999998f,
                        0.01f,
                        -0.3f,
                        0.01f,
                        0.31f,
                        0.01f,
                        e_2.T,
                        canvas,
                        noseBasePosition
                );
                break;

            case sleeping_face:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.3299991f,
                        0.12999998f,
                        0.01f,
                        -0.3f,
                        0.01f,
                        0.31f,
                        0.01f,
                        e_2.U,
                        canvas,
                        noseBasePosition
                );
                break;

            case slightly_smiling_face:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.3299991f,
                        0.12999998f,
                        0.01f,
                        -0.3f,
                        0.01f,
                        0.31f,
                        0.01f,
                        e_2.V,
                        canvas,
                        noseBasePosition
                );
                break;

            case smiling_cat_face_with_heart_shaped_eyes:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.3299991f,
                        0.12999998f,
                        0.01f,
                        -0.3f,
                        0.01f,
                        0.31f,
                        0.01f,
                        e_2.W,
                        canvas,
                        noseBasePosition
                );
                break;

            case smiling_face_with_heart_shaped_eyes:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.3299991f,
                        0.12999998f,
                        0.01f,
                        -0.3f,
                        0.01f,
                        0.31f,
                        0.01f,
                        e_2.X,
                        canvas,
                        noseBasePosition
                );
                break;

            case smiling_face_with_sunglasses:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.3299991f,
                        0.12999998f,
                        0.01f,
                        -0.3f,
                        0.01f,
                        0.31f,
                        0.01f,
                        e_2.Y,
                        canvas,
                        noseBasePosition
                );
                break;

            case unamused_face:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.3299991f,
                        0.12999998f,
                        0.01f,
                        -0.3f,
                        0.01f,
                        0.31f,
                        0.01f,
                        e_2.Z,
                        canvas,
                        noseBasePosition
                );
                break;

            case see_no_evil_monkey:
                // The three monkey cases share one set of constants, differing only in bitmap.
                FaceFilterRenderer.drawWarpedBitmap(
                        1.399999f,
                        0.03f,
                        0.01f,
                        -0.29999998f,
                        0.004999999f,
                        0.21000001f,
                        0.01f,
                        e_2.a0_3,
                        canvas,
                        noseBasePosition
                );
                break;

            case speak_no_evil_monkey:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.399999f,
                        0.03f,
                        0.01f,
                        -0.29999998f,
                        0.004999999f,
                        0.21000001f,
                        0.01f,
                        e_2.b0,
                        canvas,
                        noseBasePosition
                );
                break;

            case hear_no_evil_monkey:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.399999f,
                        0.03f,
                        0.01f,
                        -0.29999998f,
                        0.004999999f,
                        0.21000001f,
                        0.01f,
                        e_2.c0,
                        canvas,
                        noseBasePosition
                );
                break;

            case oufa_tag:
                // The tag cases each have their own constants, including the last one passed to
                // drawWarpedBitmap, so each needs its own tuning.
                FaceFilterRenderer.drawWarpedBitmap(
                        1.3100002f,
                        0.61f,
                        0.01f,
                        -1.0699993f,
                        0.01f,
                        0.95999944f,
                        -2.9899998f,
                        e_2.d0,
                        canvas,
                        noseBasePosition
                );
                break;

            case akhlaq_tag:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.4100002f,
                        0.48999983f,
                        0f,
                        -0.86999947f,
                        0.01f,
                        0.9199995f,
                        0.01f,
                        e_2.e0,
                        canvas,
                        noseBasePosition
                );
                break;

            case atef_tag:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.0100001f,
                        0.5999997f,
                        0.01f,
                        -1.0999993f,
                        -0.99f,
                        1.1299993f,
                        -1.9899998f,
                        e_2.f0,
                        canvas,
                        noseBasePosition
                );
                break;

            case ayoun_tag:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.5100002f,
                        0.57999974f,
                        0f,
                        -0.9399994f,
                        0.01f,
                        1.1199993f,
                        -1.99f,
                        e_2.g0,
                        canvas,
                        noseBasePosition
                );
                break;

            case bank_markazy_tag:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.0899993f,
                        0.5399998f,
                        0f,
                        -0.89f,
                        2.1100001f,
                        0.9100001f,
                        -1.2900001f,
                        e_2.h0,
                        canvas,
                        noseBasePosition
                );
                break;

            case turtle_nose:

                Rect screenRectStart4 = FaceFilterRenderer.screenRect;
                // Each colour passes the same four bitmaps in a rotated order, so the colour picks
                // which one comes first. A value outside the four draws nothing, and a null
                // selectedColor throws NullPointerException from the string switch.
                switch (FilterActivity.selectedColor) {
                    case "red":
                        FaceFilterRenderer.drawItemByIndex(delay, noseBasePosition, canvas, e_2.r0, e_2.s0, e_2.m0, e_2.q0);
                        break;

                    case "orange":
                        FaceFilterRenderer.drawItemByIndex(delay, noseBasePosition, canvas, e_2.m0, e_2.q0, e_2.r0, e_2.s0);
                        break;

                    case "purple":
                        FaceFilterRenderer.drawItemByIndex(delay, noseBasePosition, canvas, e_2.q0, e_2.r0, e_2.s0, e_2.m0);
                        break;

                    case "blue":
                        FaceFilterRenderer.drawItemByIndex(delay, noseBasePosition, canvas, e_2.s0, e_2.m0, e_2.q0, e_2.r0);
                        break;

                }


                break;

            case xexesAndCrown:

                FaceFilterRenderer.drawWarpedBitmap(
                        1.3100002f,
                        0.76999956f,
                        -0.04f,
                        -1.2799991f,
                        -1.9899998f,
                        2.0399985f,
                        5.01f,
                        e_2.i,
                        canvas,
                        noseBasePosition
                );

                // eyeWidth here is the headDown value from draw, so with headDown 40 the sprite is
                // an 88 px square (2.21·40 = 88.4, truncated); k5ResizeHeight holds the roll
                // angle, not a height.
                int k5ResizeWidth = (int) (2.21f * eyeWidth);
                float k5ResizeHeight = FaceFilterRenderer.frontFacing ? FaceFilterRenderer.trackingData.getEulerZ() : -FaceFilterRenderer.trackingData.getEulerZ();
                if (k5ResizeWidth > 0 && ImageUtils.isUsable(e_2.j)) {
                    FilterActivity.sharedMatrix.reset();
                    float k3WidthRatio = (float) k5ResizeWidth / (float) e_2.j.getWidth();
                    float k3HeightRatio = (float) k5ResizeWidth / (float) e_2.j.getHeight();
                    // Shifting by minus half the size (−44 for 88) puts the sprite's centre on the
                    // origin, so the rotation turns it about its own centre.
                    float k3Left = -(k5ResizeWidth / 2);
                    float k3Right = k3Left;
                    FilterActivity.sharedMatrix.postScale(k3WidthRatio, k3HeightRatio);
                    FilterActivity.sharedMatrix.postTranslate(k3Left, k3Right);
                    FilterActivity.sharedMatrix.postRotate(k5ResizeHeight);
                    // The first copy lands on the point received as leftMouthPosition; the whole
                    // transform is rebuilt below for the second copy because only the final
                    // translation differs.
                    FilterActivity.sharedMatrix.postTranslate(leftMouthPosition.x, leftMouthPosition.y);
                    if (ImageUtils.isUsable(e_2.j))
                        try {
                            canvas.drawBitmap(e_2.j, FilterActivity.sharedMatrix, FilterActivity.bitmapPaint);
                        } catch (Exception ignored) {
                        }
                    FilterActivity.sharedMatrix.reset();
                    FilterActivity.sharedMatrix.postScale(k3WidthRatio, k3HeightRatio);
                    FilterActivity.sharedMatrix.postTranslate(k3Left, k3Right);
                    FilterActivity.sharedMatrix.postRotate(k5ResizeHeight);
                    FilterActivity.sharedMatrix.postTranslate(rightMouthPosition.x, rightMouthPosition.y);
                    if (ImageUtils.isUsable(e_2.j))
                        try {
                            canvas.drawBitmap(e_2.j, FilterActivity.sharedMatrix, FilterActivity.bitmapPaint);
                        } catch (Exception ignored) {
                        }
                }
                break;
            case connan:
                Rect screenRect2 = FaceFilterRenderer.screenRect;
                // connanAlternate swaps between e_2.t0 and e_2.z0; both are placed between the
                // same two points at factor 0.73.
                if (!FilterActivity.connanAlternate) {
                    FaceFilterRenderer.drawCenteredBetween(
                            canvas,
                            e_2.t0,
                            leftMouthPosition,
                            rightMouthPosition,
                            0.73f
                    );
                } else {
                    FaceFilterRenderer.drawCenteredBetween(
                            canvas,
                            e_2.z0,
                            leftMouthPosition,
                            rightMouthPosition,
                            0.73f
                    );
                }
                // Both further layers are anchored on the face-box centre that draw passes as
                // bunnyEarImageOffset, drawn after the glasses so they lie on top.
                FaceFilterRenderer.drawWarpedOverlay(
                        0.61f,
                        -0.86999947f,
                        -0.12999998f,
                        0.81000006f,
                        7.01f,
                        -0.99000007f,
                        -4.99f,
                        e_2.u0,
                        canvas,
                        bunnyEarImageOffset
                );
                FaceFilterRenderer.drawWarpedBitmap(
                        1.4100002f,
                        0.5299998f,
                        0.049999997f,
                        -0.39f,
                        1.01f,
                        0.51f,
                        -2.99f,
                        e_2.v0_3,
                        canvas,
                        bunnyEarImageOffset
                );
                break;
            case satan_ears:
                // Anchored on noseBasePosition like most single-picture cases; the large sixth and
                // seventh constants move it well away from the anchor.
                FaceFilterRenderer.drawWarpedBitmap(
                        1.0100001f,
                        0.7099996f,
                        0.01f,
                        -1.0399995f,
                        1.0100002f,
                        1.509999f,
                        -0.99f,
                        e_2.p,
                        canvas,
                        noseBasePosition
                );
                break;

            case glow_glasses:

                // Placed between the two points received as mouth positions with factor 0.73.
                FaceFilterRenderer.drawCenteredBetween(canvas, e_2.m, leftMouthPosition, rightMouthPosition, 0.73f);
                break;
            case glow_crown:

                FaceFilterRenderer.drawWarpedBitmap(
                        1.0100001f,
                        0.7499996f,
                        0.01f,
                        -1.4599991f,
                        2.01f,
                        1.4199991f,
                        -4.99f,
                        e_2.q,
                        canvas,
                        noseBasePosition
                );
                break;
            case bunny_ears:

                FaceFilterRenderer.drawWarpedBitmap(
                        1.1100001f,
                        0.98999935f,
                        0.01f,
                        -1.7899988f,
                        0.01f,
                        2.0499985f,
                        0.01f,
                        e_2.s,
                        canvas,
                        noseBasePosition
                );
                break;
            case flower_crown:
                FaceFilterRenderer.drawWarpedBitmap(
                        0.81000006f,
                        0.55999976f,
                        0.059999995f,
                        -1.1299994f,
                        0.01f,
                        0.84999967f,
                        0.00999999f,
                        e_2.r,
                        canvas,
                        noseBasePosition
                );
                break;
            case mystious_mask:

                Rect screenRect = FaceFilterRenderer.screenRect;
                // mysteriousMaskAlternate selects both the picture and its size factor: e_2.k at
                // 1.18 or e_2.l at 1.36.
                if (FilterActivity.mysteriousMaskAlternate) {
                    FaceFilterRenderer.drawCenteredBetween(
                            canvas,
                            e_2.k,
                            leftMouthPosition,
                            rightMouthPosition,
                            1.1799992f
                    );
                } else {
                    FaceFilterRenderer.drawCenteredBetween(
                            canvas,
                            e_2.l,
                            leftMouthPosition,
                            rightMouthPosition,
                            1.3599991f
                    );
                }
                break;
            case death_note:

                // The ear positions received here are the points draw built from landmark indices
                // 7 and 1.
                FaceFilterRenderer.drawCaptionOverlay(
                        canvas,
                        noseBasePosition,
                        leftEarPosition,
                        rightEarPosition
                );
                break;

            case neon_bublb:
                FaceFilterRenderer.drawWarpedBitmap(
                        0.45999983f,
                        0.9399994f,
                        -1.429999f,
                        -1.6900002f,
                        0.01f,
                        0.81000006f,
                        11.910009f,
                        e_2.t,
                        canvas,
                        noseBasePosition
                );

                break;

            case abla_happy_tag:
                FaceFilterRenderer.drawWarpedBitmap(
                        1.1399993f,
                        0.5299998f,
                        0.01f,
                        -1.09f,
                        0.01f,
                        0.81000006f,
                        -3.5899987f,
                        e_2.A0,
                        canvas,
                        noseBasePosition
                );
                break;

            case smart_nigger:
                // The cases from here to ba3es delegate to one FaceFilterRenderer helper each,
                // passing only the points that helper needs.
                FaceFilterRenderer.drawLeftCheekSticker(canvas, noseBasePosition);
                break;
            case who_saves_you:
                FaceFilterRenderer.drawRightCheekSticker(canvas, noseBasePosition);
                break;

            case devil_angel:
                FaceFilterRenderer.drawBrowPair(canvas, leftEarPosition, rightEarPosition);
                break;
            case abo_alsauood_tag:
                FaceFilterRenderer.drawLowerFace(canvas, noseBasePosition);
                break;
            case illuminati:
                FaceFilterRenderer.drawSideSticker(canvas, leftMouthPosition, rightMouthPosition);
                break;
            case million_smiles:
                FaceFilterRenderer.drawOverlayView(canvas);
                break;
            case meme_lord:
                // offset is the top-left of the face box that draw computes as wrapperOffset.
                FaceFilterRenderer.drawSideOrnament(canvas, offset);
                break;
            case kamanana:
                FaceFilterRenderer.drawCenterSticker(canvas, leftEyePosition, rightEyePosition);
                break;
            case asnan:
                FaceFilterRenderer.drawLipSticker(canvas, leftEyePosition, rightEyePosition);
                break;
            case m3lsh_glasses:
                FaceFilterRenderer.drawUpperLip(canvas, leftMouthPosition, rightMouthPosition);
                break;
            case khalsana_glasses:
                FaceFilterRenderer.drawLowerLip(canvas, leftMouthPosition, rightMouthPosition);
                break;
            case rere_glasses:
                FaceFilterRenderer.drawBottomSticker(canvas, leftMouthPosition, rightMouthPosition);
                break;
            case harry_glasses:
                FaceFilterRenderer.drawNoseSticker(
                        canvas,
                        noseBasePosition,
                        leftMouthPosition,
                        rightMouthPosition
                );
                break;
            case Triggerd:
                // eyeWidth is again the headDown value from draw, not the face-box width.
                FaceFilterRenderer.drawSmallEyePair(
                        canvas,
                        leftMouthPosition,
                        rightMouthPosition,
                        eyeWidth
                );
                break;
            case luck_today:
                FaceFilterRenderer.drawTextSticker(canvas, noseBasePosition);
                break;
            case hased_eyes:
                FaceFilterRenderer.drawSmallSticker(canvas, leftMouthPosition, rightMouthPosition);
                break;
            case rice:
                FaceFilterRenderer.drawEyeAccessory(
                        canvas,
                        leftMouthPosition,
                        rightMouthPosition,
                        eyeWidth
                );
                break;
            case ba3es:
                FaceFilterRenderer.drawChinPiece(canvas, noseBasePosition);
                break;
            case custom:
                // The model comes from the static FilterActivity.faceModel. Both ear positions are
                // passed right then left, in that order.
                FaceFilterRenderer.drawFaceModel(
                        FilterActivity.faceModel,
                        canvas,
                        noseBasePosition,
                        leftMouthPosition,
                        rightMouthPosition,
                        eyeWidth,
                        rightEarPosition,
                        leftEarPosition
                );
                break;
            // Filters without a case, including future_option whose debug marks draw paints
            // itself, leave the canvas untouched here.
            default:
                break;
        }
    }

    /**
     * Blocks the calling thread until Glide has fetched face.getObject(). Integer.MIN_VALUE for
     * both sizes asks Glide for the source at its original size, and dontTransform keeps it
     * unscaled. When rile is true the result goes through EffectsUtil.centerOnSquare.
     */
    public static Bitmap loadBitmap(FilterFaceModel.Face face, Context context, boolean rile) {

        // A null part yields null without touching Glide.
        if (face == null) return null;
        // Together with skipMemoryCache(true) this disables both Glide caches, so every call loads
        // the source again.
        com.bumptech.glide.load.engine.DiskCacheStrategy strategy = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;
        try {
            if (rile)
                return EffectsUtil.centerOnSquare((Bitmap) com.bumptech.glide.Glide.with(context).asBitmap().diskCacheStrategy(strategy).load(face.getObject()).skipMemoryCache(true).dontTransform().submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
            else
                return (Bitmap) com.bumptech.glide.Glide.with(context).asBitmap().diskCacheStrategy(strategy).load(face.getObject()).skipMemoryCache(true).dontTransform().submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (InterruptedException e) {
            // Interrupted or failed loads are printed and fall through to return null; other
            // exceptions are not caught here and reach the caller.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each part present in the model is loaded in turn on the calling thread, so the call takes as
     * long as all loads together; parts that are null keep whatever bitmap their e_2 field held
     * before.
     */
    public static void loadFaceBitmaps(Context context, FilterFaceModel face, boolean rile) {
        if (face == null) return;    //Z0=face,a1=nose,b1=lib,c1=forehead,d1=babyona,e1=l_eye,f1=r_eye,g1=glass,h1=left_cheek,i1=right_cheek
        // A present part whose load fails still overwrites its field, with null.
        if (face.face != null)
            e_2.Z0 = loadBitmap(face.face, context, rile);
        if (face.nose != null)
            e_2.a1 = loadBitmap(face.nose, context, rile);
        if (face.lib != null)
            e_2.b1 = loadBitmap(face.lib, context, rile);
        if (face.forehead != null)
            e_2.c1 = loadBitmap(face.forehead, context, rile);
        if (face.babyona != null)
            e_2.d1 = loadBitmap(face.babyona, context, rile);
        if (face.leftEye != null)
            e_2.e1 = loadBitmap(face.leftEye, context, rile);
        if (face.rightEye != null)
            e_2.f1 = loadBitmap(face.rightEye, context, rile);
        if (face.glass != null)
            e_2.g1 = loadBitmap(face.glass, context, rile);
        if (face.leftCheek != null)
            e_2.h1 = loadBitmap(face.leftCheek, context, rile);
        if (face.rightCheek != null)
            e_2.i1 = loadBitmap(face.rightCheek, context, rile);
    }


    @Override
    public final FaceFilterDrawer getGraphic() {
        // The ViewUpdateTask runs later on the main thread, after this method has returned the
        // same instance.
        new Handler(context.getMainLooper()).post(new ViewUpdateTask(this, 1));
        return this;
    }

    /**
     * Per-frame entry point. The one-time setup and view attach run even when no face is set;
     * landmarks are only read after the null check.
     */
    @Override
    public final void draw(Canvas canvas, int delay) {
        // Done once per activity: the preview layout is resized to the canvas and centred, and the
        // flag on the activity stops it from repeating on later frames.
        if (!((FilterActivity) context).overlayResized) {
            ((FilterActivity) context).overlayResized = true;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(canvas.getWidth(), canvas.getHeight());
            params.gravity = Gravity.CENTER;
            ((FilterActivity) context).previewLayout.setLayoutParams(params);
        }
        // Runs before the refresh block below, so a view created there is attached to container on
        // the following draw call.
        if (!overlayAdded && filterView != null) {
            overlayAdded = true;
            container.addView(filterView);
        }
        if (face == null) return;
        // The local names do not decide where each point goes; what counts is the argument slot
        // each one fills in the drawFilterOverlay call at the end.
        PointF noseBase = FaceTracker.getLandmarkPosition(4, face);
        final PointF leftEarTip = FaceTracker.getLandmarkPosition(10, face);
        final PointF leftEye = FaceTracker.getLandmarkPosition(5, face);
        final PointF rightEarTip = FaceTracker.getLandmarkPosition(11, face);
        final PointF rightEye = FaceTracker.getLandmarkPosition(6, face);
        final PointF leftCheek = FaceTracker.getLandmarkPosition(7, face);
        final PointF rightCheek = FaceTracker.getLandmarkPosition(1, face);
        // Width of the face box scaled by the overlay's x factor; it sizes the face-box rectangle
        // and debug dots, while drawFilterOverlay receives headDown in its eyeWidth slot.
        final float eyeWidth = face.getWidth() * overlay.scaleX;
        // scaleX and scaleY map each detector point into view coordinates before it is used for
        // drawing.
        PointF leftEyeLeft = new PointF(scaleX(noseBase.x), scaleY(noseBase.y));
        PointF leftEyeRight = new PointF(scaleX(leftEarTip.x), scaleY(leftEarTip.y));
        // Euclidean distance between the points from landmark indices 4 and 10, already in view
        // coordinates.
        float distance = (float) Math.sqrt(Math.pow((leftEyeRight.x - leftEyeLeft.x), 2) + Math.pow((leftEyeRight.y - leftEyeLeft.y), 2));
        // Example: points 100 px apart give headDown 45; this value reaches drawFilterOverlay as
        // its eyeWidth.
        float headDown = distance * 0.45f;
        PointF leftmouthPosition = new PointF(scaleX(leftEye.x), scaleY(leftEye.y));
        PointF rightmouthPosition = new PointF(scaleX(rightEarTip.x), scaleY(rightEarTip.y));
        PointF noseBasePosition = new PointF(scaleX(rightEye.x), scaleY(rightEye.y));
        PointF bunnyEarImageOffset = new PointF(scaleX(leftCheek.x), scaleY(leftCheek.y));
        PointF leftEarPosition = new PointF(scaleX(rightCheek.x), scaleY(rightCheek.y));

        // The switch is on ordinal, so reordering the Filters enum changes which filters get an
        // ImageView. Ordinals 0, 3 and 5 clear needsRefresh here; for the others FilterTask clears
        // it once their pictures are loaded, and until then drawFilterOverlay returns early.
        // Exceptions are dropped, so a failure before the flag is cleared means the switch is
        // retried on the next frame.
        if (FilterActivity.needsRefresh) {
            try {
                // Called at the start of every switch attempt, before the ImageView and FilterTask
                // steps.
                com.bumptech.glide.e_2.C();
                switch (selectedFilter.ordinal()) {
                    case 0:
                        filterView = ensureImageView(filterView, R.drawable.tarhatom);
                        FilterActivity.needsRefresh = false;
                        break;
                    case 3:
                        filterView = ensureImageView(filterView, R.drawable.me);
                        FilterActivity.needsRefresh = false;
                        break;
                    case 5:
                        filterView = ensureImageView(filterView, R.drawable.khalije);
                        FilterActivity.needsRefresh = false;
                        break;
                    // Other filters keep any existing filterView and post ViewUpdateTask code 2 to
                    // the main thread. While needsRefresh stays set, each frame repeats this post
                    // and starts another FilterTask.
                    default:
                        if (filterView != null)
                            new Handler(context.getMainLooper()).post(new ViewUpdateTask(this, 2));
                }
                // Started for every switch, including the three filters that also get an
                // ImageView.
                new FilterTask(context, selectedFilter).execute();
            } catch (Exception ignored) {
            }
        }
        // Centre of the face box, converted to view coordinates; it is passed to drawFilterOverlay
        // in the bunnyEarImageOffset slot.
        PointF subject = new PointF(scaleX(face.getPosition().x + face.getWidth() / 2f), scaleY(face.getPosition().y + face.getHeight() / 2f));
        // Top-left corner of the scaled face box: half the scaled width left of the centre and
        // half the scaled height above it.
        PointF wrapperOffset = new PointF(subject.x - (eyeWidth / 2), subject.y - (scaleY(face.getHeight() / 2f)));
        // future_option draws debug marks only: the face box, its centre and every landmark. Each
        // dot's radius is 2% of the face width, so a 300 px wide face gives 6 px dots.
        if (selectedFilter == Filters.future_option) {

            canvas.drawRect(wrapperOffset.x, wrapperOffset.y, subject.x + (eyeWidth / 2), subject.y + (scaleY(face.getHeight() / 2f)), FilterActivity.debugPaint);
            canvas.drawCircle(subject.x, subject.y, (eyeWidth * 0.02f), FilterActivity.debugPaint);

            for (Landmark vertex : face.getLandmarks()) {
                PointF start = new PointF(scaleX(vertex.getPosition().x), scaleY(vertex.getPosition().y));
                canvas.drawCircle(start.x, start.y, (eyeWidth * 0.02f), FilterActivity.debugPaint);
            }
        }
        // Runs before drawFilterOverlay, which reads FaceFilterRenderer statics such as faceScale
        // and trackingData.
        FaceFilterRenderer.setTrackingState(face, eyeWidth, leftClosed, rightClosed, false);
        // The argument slots here decide what each case anchors on. Index 6 lands in
        // noseBasePosition; 5 and 11 in the eye slots; 4 and 10 in the mouth slots; 7 and 1 in the
        // ear slots. headDown goes to eyeWidth, wrapperOffset to offset and the face centre to
        // bunnyEarImageOffset.
        drawFilterOverlay(
                filterView,
                canvas,
                noseBasePosition,
                leftmouthPosition,
                rightmouthPosition,
                leftEyeLeft,
                leftEyeRight,
                bunnyEarImageOffset,
                leftEarPosition,
                headDown,
                delay,
                wrapperOffset,
                subject,
                context
        );
    }


    /**
     * Keeps the view identity when one exists and only swaps its image, so the view already added
     * to container keeps being the one that is moved. A new view is not attached here; draw adds
     * it on a later frame.
     */
    public final ImageView ensureImageView(ImageView imageView, int imageres) {
        if (imageView != null) {
            imageView.setImageResource(imageres);
            return imageView;
        } else {
            ImageView view = new ImageView(context);
            // The new view starts at 0×0, so nothing shows until a drawFilterOverlay branch hands
            // a target size to FaceFilterRenderer.animateViewBounds.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
            view.setLayoutParams(params);
            view.setImageResource(imageres);
            return view;
        }
    }
}
