/*
 * Draws face-tracked stickers, masks, captions and screen banners onto a Canvas for the camera
 * filters, placing each bitmap from the landmark points it receives and from shared static
 * tracking state. setTrackingState stores the current Face, the face size and the mirroring mode;
 * the landmark methods then read those fields without a null check, so it must run before them for
 * each frame. Most placements go through drawWarpedBitmap, drawCenteredBetween or drawEyePair,
 * which reset the shared FilterActivity.drawMatrix and build a scale, centre, rotate and translate
 * transform in it. drawRegionDecoration instead picks a screen-anchored banner by the selected
 * filter's ordinal and sizes it from screenRect and the canvas.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.animation.ExpandAnimation;
import app.codec.holder.BitmapUtils;
import app.core.CommonUtils;
import com.google.android.gms.vision.face.Face;
import app.utils.ImageUtils;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel;
import com.bumptech.glide.e_2;

public abstract class FaceFilterRenderer {
    /**
     * Set by setTrackingState; the tilt-aware draw methods call its Euler getters directly, so it
     * must be non-null before any of them runs.
     */
    public static volatile Face trackingData;
    /**
     * Face size in canvas pixel units; every sticker side and vertical offset is a multiple of it,
     * so a factor of 1.5 with faceScale 200 gives a bitmap about 300 pixels square.
     */
    public static volatile float faceScale;
    public static volatile boolean tracking;
    public static volatile boolean flipHorizontal;
    /**
     * View rasterised by drawOverlayView; it is skipped while null or until layout gives it a
     * positive width.
     */
    public static ImageView overlayView;
    public static Path clipPath;
    /**
     * Bounds the banner and region methods measure against; each call reads it fresh, so it must
     * hold the current screen bounds before drawRegionDecoration runs, and an empty rect gives
     * zero-sized banners.
     */
    public static final Rect screenRect = new Rect();
    /**
     * Shared canvas the text methods rebind with setBitmap to a fresh mutable copy on each call,
     * so two text draws must not run at the same time.
     */
    public static final Canvas scratchCanvas = new Canvas();
    /**
     * While true the face's Z angle is used as reported, otherwise it is negated, and the
     * eye-dependent methods swap which landmark gets which bitmap. It is a Boolean, so the
     * conditionals that unbox it throw if it is ever set to null.
     */
    public static Boolean frontFacing = Boolean.TRUE;

    public static void drawChinPiece(Canvas canvas, PointF targetPoint) {
        // Both variants use the same placement, 1.51 face sizes square and centred 1.13 face sizes
        // above the point; FilterActivity.alternateVariant only picks which bitmap is drawn.
        if (FilterActivity.alternateVariant) {
            drawWarpedBitmap(1.5099989f, 1.1299993f, 0.01f, -1.8900002f, -0.89000016f, 2.31f, 0.01f, e_2.W0, canvas, targetPoint);
        } else {
            drawWarpedBitmap(1.5099989f, 1.1299993f, 0.01f, -1.8900002f, -0.89000016f, 2.31f, 0.01f, e_2.V0, canvas, targetPoint);
        }

    }

    /**
     * A square 1.08 face sizes wide, centred 0.54 face sizes above the nose-base point, with the
     * horizontal tilt gain -0.99 for non-negative angles and 1.01 for negative ones.
     */
    public static void drawLowerFace(Canvas canvas, PointF noseBasePoint) {
        drawWarpedBitmap(1.0799993f, 0.5399998f, -0.03f, -0.99000007f, 0.01f, 1.0100001f, 0.01f, e_2.F0, canvas, noseBasePoint);
    }

    /**
     * Upper and lower lip stickers share one size, 0.73 face sizes, centred on the midpoint of the
     * mouth corners and turned with the head.
     */
    public static void drawUpperLip(Canvas canvas, PointF mouthLeftPoint, PointF mouthRightPoint) {
        drawCenteredBetween(canvas, e_2.o, mouthLeftPoint, mouthRightPoint, 0.73f);
    }

    public static void drawLowerLip(Canvas canvas, PointF mouthLeftPoint, PointF mouthRightPoint) {
        drawCenteredBetween(canvas, e_2.n, mouthLeftPoint, mouthRightPoint, 0.73f);
    }

    /**
     * Draws at most one screen-anchored decoration for the selected filter; filters without a case
     * draw nothing. backgroundImage is used only by case 63, and reordering the filter enum
     * changes which decoration each filter gets.
     */
    public static void drawRegionDecoration(Context context, Bitmap backgroundImage, Canvas canvas) {
        // the cases are ordinals of the selected filter
        int filterIndex = FaceFilterDrawer.selectedFilter.ordinal();
        // Alias of the shared screenRect; most cases use its left edge as the horizontal anchor.
        Rect scale = screenRect;
        float scaleX, scaleY;
        float modiScale;
        switch (filterIndex) {
            // Square banner in the bottom-left corner whose side is 0.52 of the canvas side chosen
            // by the is_landscape resource. For a portrait canvas 1000 wide, 0.5199998 × 1000
            // truncates to 519, so the bitmap is stretched to 519 × 519 and its top sits at canvas
            // height minus 519.
            case 18: {
                Bitmap banner = e_2.C0;
                Matrix matrix = FilterActivity.drawMatrix;
                matrix.reset();
                int width = 0;
                int height;
                if (banner != null) {
                    width = banner.getWidth();
                    height = banner.getHeight();
                } else {
                    height = 0;
                }
                int bannerSize;
                int side;
                if (context.getResources().getBoolean(R.bool.is_landscape)) {
                    bannerSize = (int) (canvas.getHeight() * 0.5199998f);
                    side = canvas.getHeight();
                } else {
                    bannerSize = (int) (canvas.getWidth() * 0.5199998f);
                    side = canvas.getWidth();
                }
                // Recomputes the same value as bannerSize so both axes reach the same target size;
                // a null bitmap leaves height at 0, making this a float division by zero rather
                // than an exception, and the draw stays gated by isUsable.
                scaleY = (float) (int) (side * 0.5199998f) / height;
                matrix.postScale((float) bannerSize / width, scaleY);
                // Puts the left edge on screenRect.left and the bottom edge on the canvas bottom.
                matrix.postTranslate(scale.left, canvas.getHeight() - bannerSize);
                // Any exception from drawing is caught and ignored, so the frame continues without
                // this banner.
                if (ImageUtils.isUsable(banner) && scaleY > 0.0f) {
                    try {
                        canvas.drawBitmap(banner, matrix, FilterActivity.bitmapPaint);
                    } catch (Exception e) {
                    }
                }
                break;
            }
            // Background stretched to twice the canvas in both directions from screenRect.left and
            // the top, so with screenRect.left at 0 only its top-left quarter is visible: a 1080 ×
            // 1920 canvas gives a 2160 × 3840 image.
            case 57: {
                Matrix matrix = FilterActivity.drawMatrix;
                matrix.reset();
                Bitmap background = e_2.y;
                int width = 0;
                int height;
                if (background != null) {
                    width = background.getWidth();
                    height = e_2.y.getHeight();
                } else {
                    height = 0;
                }
                scaleX = canvas.getWidth() * 2;
                scaleY = (float) (canvas.getHeight() * 2) / height;
                matrix.postScale(scaleX / width, scaleY);
                matrix.postTranslate(scale.left, 0.0f);
                if (ImageUtils.isUsable(e_2.y) && scaleY > 0.0f) {
                    try {
                        canvas.drawBitmap(e_2.y, matrix, FilterActivity.bitmapPaint);
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 39:
                drawBottomBanner(context, canvas, e_2.w_3, scale.left, 0.65999967f, 0.19000001f, Boolean.FALSE);
                break;
            case 61:
                drawBottomBanner(context, canvas, e_2.J0, scale.left, 1.0099994f, 0.5999997f, Boolean.FALSE);
                break;
            // Landscape centres the banner on the canvas's horizontal middle, since isImplyLeft
            // shifts it left by half its width; portrait uses drawSideBanner instead, and the
            // inner break keeps the landscape path from reaching it.
            case 62:
                if (context.getResources().getBoolean(R.bool.is_landscape)) {
                    drawBottomBanner(context, canvas, e_2.L0, canvas.getWidth() / 2, 0.8599995f, 0.12999998f, Boolean.TRUE);
                    break;
                }
                drawSideBanner(context, canvas, e_2.L0, 0.16f, 0.0f);
                break;
            // Same double-size background as case 57, then an optional trail of the frame, then a
            // bottom banner; each later draw covers the earlier ones.
            case 63: {
                Matrix matrix = FilterActivity.drawMatrix;
                matrix.reset();
                Bitmap background = e_2.O0;
                int width;
                int height;
                if (background != null) {
                    width = background.getWidth();
                    height = e_2.O0.getHeight();
                } else {
                    width = 0;
                    height = 0;
                }
                scaleX = canvas.getWidth() * 2;
                scaleY = (float) (canvas.getHeight() * 2) / height;
                matrix.postScale(scaleX / width, scaleY);
                matrix.postTranslate(scale.left, 0.0f);
                if (ImageUtils.isUsable(e_2.O0) && scaleY > 0.0f) {
                    try {
                        canvas.drawBitmap(e_2.O0, matrix, FilterActivity.bitmapPaint);
                    } catch (Exception e) {
                    }
                }
                if (backgroundImage != null) {
                    // trail effect: faded copies of the image shifted downwards
                    Bitmap trailBitmap = Bitmap.createBitmap(backgroundImage.getWidth(), backgroundImage.getHeight(),
                            Bitmap.Config.ARGB_4444);
                    // The trail is built at the frame's own size in ARGB_4444 and later drawn at
                    // the canvas origin without scaling.
                    Canvas trailCanvas = new Canvas(trailBitmap);
                    Matrix trailMatrix = new Matrix();
                    Paint paint = new Paint();
                    // The first copy is drawn with the default, fully opaque paint before the
                    // alpha is lowered.
                    trailCanvas.drawBitmap(backgroundImage, trailMatrix, paint);
                    // Alpha 51 of 255 gives each shifted copy 20 % opacity.
                    paint.setAlpha(51);
                    for (int i = 0; i < 20; i++) {
                        // The x offset is always 0; y steps 0, 5, … 95 pixels, so the first faded
                        // copy lands on the opaque one and the trail reaches 95 pixels down.
                        trailMatrix.setTranslate(i * 0, i * 5);
                        trailCanvas.drawBitmap(backgroundImage, trailMatrix, paint);
                    }
                    // BitmapUtils.recycle is called right after compositing; a new trail bitmap is
                    // allocated on every call.
                    canvas.drawBitmap(trailBitmap, 0.0f, 0.0f, null);
                    BitmapUtils.recycle(trailBitmap);
                }
                // Drawn last, so the banner covers both the background and the trail.
                drawBottomBanner(context, canvas, e_2.N0, scale.left, 0.33999994f, 0.06999999f, Boolean.FALSE);
                break;
            }
            case 64:
                drawBottomBanner(context, canvas, e_2.P0, scale.left, 0.9599994f, 0.33999994f, Boolean.FALSE);
                break;
            case 66:
                drawBottomBanner(context, canvas, e_2.R0, canvas.getWidth() / 2, 0.9599994f, 0.13999999f, Boolean.TRUE);
                break;
            case 67:
                // Right-aligned banner: modiScale repeats drawBottomBanner's width formula with
                // the same factor and the same screen side, so left = right minus width puts the
                // banner's right edge on screenRect.right. With a portrait screenRect 1000 wide,
                // 0.6299997 × 1000 truncates to 629 and the banner spans 371 to 1000.
                scaleX = (scale.right - scale.left);
                scaleY = (scale.bottom - scale.top);
                modiScale = context.getResources().getBoolean(R.bool.is_landscape) ? (int) (scaleY * 0.6299997f)
                        : (int) (scaleX * 0.6299997f);
                drawBottomBanner(context, canvas, e_2.T0, (int) (scale.right - modiScale), 0.6299997f, 0.17f, Boolean.FALSE);
                break;
            case 15:
                // Height is 0.1 of the canvas height in portrait and 0.2 in landscape; the width
                // always spans screenRect.
                drawSideBanner(context, canvas, e_2.X0, 0.09999999f, 0.20000002f);
                break;
            case 50:
                // Same right alignment as case 67, with the width factor 0.84 used both here and
                // in drawBottomBanner.
                scaleX = (scale.right - scale.left);
                scaleY = (scale.bottom - scale.top);
                modiScale = context.getResources().getBoolean(R.bool.is_landscape) ? (int) (scaleY * 0.8399995f)
                        : (int) (scaleX * 0.8399995f);
                drawBottomBanner(context, canvas, e_2.Y0, (int) (scale.right - modiScale), 0.8399995f, 0.19000001f, Boolean.FALSE);
                break;
            default:
                break;
        }
    }

    /**
     * Stretches a bitmap to fractions of screenRect and rests it on the bottom edge, with its left
     * edge at left, or centred on left when isImplyLeft is true. isImplyLeft is unboxed, so it
     * must not be null.
     */
    public static void drawBottomBanner(Context context, Canvas canvas, Bitmap imageWatermark, int left, float relativeWidth, float relativeHeight, Boolean isImplyLeft) {
        Matrix matrix = FilterActivity.drawMatrix;
        matrix.reset();
        int width, height;
        if (imageWatermark != null) {
            width = imageWatermark.getWidth();
            height = imageWatermark.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        float adaptedWidth;
        float adaptedHeight;
        float adaptedWidthWatermark;
        int adaptedHeightWatermark;
        adaptedWidth = screenRect.right - screenRect.left;
        adaptedHeight = screenRect.bottom - screenRect.top;
        // In landscape the axes swap: relativeWidth scales the screen height and relativeHeight
        // the width. Portrait example: screenRect 1000 × 2000 with 0.65999967 and 0.19000001 gives
        // 659 wide (659.99967 truncated) by 380 high.
        if (context.getResources().getBoolean(R.bool.is_landscape)) {
            adaptedWidthWatermark = (int) (relativeWidth * adaptedHeight);
            adaptedHeightWatermark = (int) (adaptedWidth * relativeHeight);
        } else {
            adaptedWidthWatermark = (int) (adaptedWidth * relativeWidth);
            adaptedHeightWatermark = (int) (relativeHeight * adaptedHeight);
        }
        float watermarkHeight = adaptedHeightWatermark;
        // A null bitmap leaves height at 0, so this is a float division by zero rather than an
        // exception; the draw below stays gated by isUsable and a positive scaleY.
        float scaleY = watermarkHeight / height;

        matrix.postScale(adaptedWidthWatermark / width, scaleY);

        if (isImplyLeft) {
            matrix.postTranslate(-adaptedWidthWatermark / 2.0f, 0.0f);
        }
        // Landscape rests on screenRect.bottom; portrait uses the screen height, which equals the
        // bottom edge only when screenRect.top is 0.
        if (context.getResources().getBoolean(R.bool.is_landscape)) {
            matrix.postTranslate(left, (screenRect.bottom - watermarkHeight));
        } else {
            matrix.postTranslate(left, (adaptedHeight - watermarkHeight));
        }

        if (ImageUtils.isUsable(imageWatermark) && scaleY > 0.0f) {
            try {
                canvas.drawBitmap(imageWatermark, matrix, FilterActivity.bitmapPaint);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stretches a bitmap across the full screenRect width, gives it a height that is a fraction of
     * the canvas height (relativeHeightLand in landscape, relativeHeight otherwise), centres it on
     * the canvas horizontally and rests it on the bottom.
     */
    public static void drawSideBanner(Context context, Canvas canvas, Bitmap imageWatermark, float relativeHeight, float relativeHeightLand) {
        int width, height;

        Matrix matrix = FilterActivity.drawMatrix;
        matrix.reset();
        if (imageWatermark != null) {
            width = imageWatermark.getWidth();
            height = imageWatermark.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        float adaptedWidth, adaptedHeight, scaleY;
        adaptedWidth = screenRect.right - screenRect.left;
        // Example: a portrait canvas 2000 high with relativeHeight 0.16 gives a banner 320 pixels
        // high.
        adaptedHeight = context.getResources().getBoolean(R.bool.is_landscape) ? (int) (canvas.getHeight() * relativeHeightLand) : (int) (canvas.getHeight() * relativeHeight);
        scaleY = adaptedHeight / height;
        matrix.postScale(adaptedWidth / width, scaleY);
        // Moving left by half the width and then right by half the canvas width centres the
        // banner; canvas.getWidth() / 2 is integer division, so an odd width loses half a pixel.
        matrix.postTranslate(-adaptedWidth / 2.0f, 0.0f);
        if (context.getResources().getBoolean(R.bool.is_landscape)) {
            matrix.postTranslate((canvas.getWidth()) / 2, (screenRect.bottom - adaptedHeight));
        } else {
            matrix.postTranslate((canvas.getWidth()) / 2, (canvas.getHeight() - adaptedHeight));

        }

        if (ImageUtils.isUsable(imageWatermark) && scaleY > 0.0f) {
            try {
                canvas.drawBitmap(imageWatermark, matrix, FilterActivity.bitmapPaint);
            } catch (Exception e) {
            }
        }
    }

    public static void drawLipSticker(Canvas canvas, PointF upperLip, PointF lowerLip) {
        // Drawn only while the smile probability is above 0.3; any lower value, including a
        // negative one, skips the sticker.
        if (trackingData.getIsSmilingProbability() > 0.3f) {
            float angle = frontFacing ? trackingData.getEulerZ() : -trackingData.getEulerZ();
            // The width division cancels against the multiplication on the next line, so the side
            // is faceScale × 1.27 truncated: faceScale 200 gives 253 (253.99982).
            float finalBitmapScale = faceScale * 1.2699991f / canvas.getWidth();
            int finalScaleAdjusted = (int) (canvas.getWidth() * finalBitmapScale);
            Matrix m = FilterActivity.drawMatrix;
            m.reset();
            int width, height;
            if (e_2.K0 != null) {
                width = e_2.K0.getWidth();
                height = e_2.K0.getHeight();
            } else {
                height = 0;
                width = 0;
            }
            float size = finalScaleAdjusted;
            m.postScale(size / width, size / height);
            // Only the vertical half-size is subtracted, so rotation pivots on the middle of the
            // bitmap's left edge, and that point is what lands between the lips.
            m.postTranslate(0, -finalScaleAdjusted / 2);
            m.postRotate(angle);
            // Dividing the y sum by 1.99 instead of 2 places the pivot slightly below the
            // midpoint: lips at y 500 and 520 give 512.56 instead of 510.
            m.postTranslate((upperLip.x + lowerLip.x) / 2, (upperLip.y + lowerLip.y) / 1.99f);

            if (ImageUtils.isUsable(e_2.K0) && finalScaleAdjusted > 0) {
                try {
                    canvas.drawBitmap(e_2.K0, m, FilterActivity.bitmapPaint);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Draws each configured part of a FilterFaceModel and skips parts that are null; each part
     * uses its own bitmap and offsets from the model. Later draws cover earlier ones, so nose,
     * face, lib, babyona and forehead lie under the eyes, glass and cheeks.
     */
    public static void drawFaceModel(FilterFaceModel faceModel, Canvas canvas, PointF noseBasePosition, PointF leftEyePosition, PointF rightEyePosition, float eyeSize, PointF rightCheekPosition, PointF leftCheekPosition) {
        if (faceModel == null)
            return;
        drawFacePart(canvas, noseBasePosition, faceModel.nose, e_2.a1);
        drawFacePart(canvas, noseBasePosition, faceModel.face, e_2.Z0);
        drawFacePart(canvas, noseBasePosition, faceModel.lib, e_2.b1);
        drawFacePart(canvas, noseBasePosition, faceModel.babyona, e_2.d1);
        drawFacePart(canvas, noseBasePosition, faceModel.forehead, e_2.c1);
        // When leftEye.isTwo is set, its single configuration sizes the bitmaps at both eye points
        // and rightEye is not consulted; otherwise each present eye configuration draws one side,
        // with null passed for the other so drawEyePair skips that position.
        if (faceModel.leftEye != null && faceModel.leftEye.isTwo) {
            drawEye(canvas, leftEyePosition, rightEyePosition, eyeSize, faceModel.leftEye, e_2.e1, e_2.e1);
        } else if (faceModel.rightEye != null && faceModel.leftEye != null) {
            drawEye(canvas, leftEyePosition, rightEyePosition, eyeSize, faceModel.leftEye, null, e_2.e1);
            drawEye(canvas, leftEyePosition, rightEyePosition, eyeSize, faceModel.rightEye, e_2.f1, null);
        } else if (faceModel.rightEye != null) {
            drawEye(canvas, leftEyePosition, rightEyePosition, eyeSize, faceModel.rightEye, e_2.f1, null);
        } else if (faceModel.leftEye != null) {
            drawEye(canvas, leftEyePosition, rightEyePosition, eyeSize, faceModel.leftEye, null, e_2.e1);
        }
        // Glasses are centred between the two eye points and sized by their own initial size times
        // faceScale.
        if (faceModel.glass != null) {
            drawCenteredBetween(canvas, e_2.g1, leftEyePosition, rightEyePosition, faceModel.glass.getIntialSize());
        }
        // Cheeks follow the eye rules: leftCheek.isTwo reuses the left configuration and bitmap at
        // both cheek points, otherwise each present side draws its own.
        if (faceModel.leftCheek != null && faceModel.leftCheek.isTwo) {
            drawCheek(canvas, leftCheekPosition, faceModel.leftCheek, e_2.h1);
            drawCheek(canvas, rightCheekPosition, faceModel.leftCheek, e_2.h1);
        } else if (faceModel.rightCheek != null && faceModel.leftCheek != null) {
            drawCheek(canvas, leftCheekPosition, faceModel.leftCheek, e_2.h1);
            drawCheek(canvas, rightCheekPosition, faceModel.rightCheek, e_2.i1);
        } else if (faceModel.rightCheek != null) {
            drawCheek(canvas, rightCheekPosition, faceModel.rightCheek, e_2.i1);
        } else if (faceModel.leftCheek != null) {
            drawCheek(canvas, leftCheekPosition, faceModel.leftCheek, e_2.h1);
        }

    }

    /**
     * The model's plus-side offsets are negated and become drawWarpedBitmap's gains for
     * non-negative tilt, while the minus-side values pass unchanged as its gains for negative
     * tilt.
     */
    public static void drawFacePart(Canvas canvas, PointF position, FilterFaceModel.Face facePart, Bitmap sourceImage) {
        if (facePart == null)
            return;
        drawWarpedBitmap(facePart.getIntialSize(), facePart.getX(), facePart.getY(), -facePart.getPlusZX(), -facePart.getPlusZY(), facePart.getMinusZX(), facePart.getMinusZY(), sourceImage, canvas, position);
    }

    /**
     * eye is the landmark-based eye size, which the configuration's initial size multiplies into
     * the pixel side of each eye bitmap; faceModel must be non-null.
     */
    public static void drawEye(Canvas canvas, PointF leftEyePosition, PointF rightEyePosition, float eye, FilterFaceModel.Eye faceModel, Bitmap leftEyeImage, Bitmap rightEyeImage) {
        drawEyePair(canvas, leftEyeImage, rightEyeImage, leftEyePosition, rightEyePosition, eye, faceModel.getIntialSize());
    }

    /**
     * Same mapping as drawFacePart but without its null check, so cheek must be non-null.
     */
    public static void drawCheek(Canvas canvas, PointF pointF, FilterFaceModel.Cheek cheek, Bitmap bitmap) {
        drawWarpedBitmap(cheek.getIntialSize(), cheek.getX(), cheek.getY(), -cheek.getPlusZX(), -cheek.getPlusZY(), cheek.getMinusZX(), cheek.getMinusZY(), bitmap, canvas, pointF);
    }

    /**
     * Draws a three-piece caption: a bitmap above the forehead, a second at one eye, and a text
     * panel that prints FilterActivity.currentText on a copy of its bitmap.
     */
    public static void drawCaptionOverlay(Canvas canvas, PointF forehead, PointF leftEye, PointF rightEye) {
        drawWarpedBitmap(0.9100001f, 0.41999987f, -0.02f, -0.6199999f, 0.01f, 1.0899994f, 0.01f, e_2.x0, canvas, forehead);
        // frontFacing picks the eye point for the second bitmap: leftEye while true, rightEye
        // otherwise.
        if (frontFacing) {
            drawWarpedBitmap(1.0100001f, 0.01f, -1.459999f, 0.01f, 0.01f, 0.01f, 0.01f, e_2.w0, canvas, leftEye);
        } else {
            drawWarpedBitmap(1.0100001f, 0.01f, -1.459999f, 0.01f, 0.01f, 0.01f, 0.01f, e_2.w0, canvas, rightEye);
        }
        // Panel side is about faceScale × 1.41 pixels, computed the same way as in
        // drawWarpedBitmap.
        float f2 = faceScale * 1.4100002f / canvas.getWidth();
        int asInt = (int) (canvas.getWidth() * f2);
        float denormalizeY = (frontFacing ? trackingData.getEulerZ() : -trackingData.getEulerZ());
        float centerX;
        float angleShift;
        float factor;
        // Both branches share the base x and differ only in the tilt gain. With faceScale 200, a
        // tilt of -10 moves the panel about 55 pixels left (shift -20 × factor -2.77), a tilt of
        // +10 about 45 pixels right.
        if (denormalizeY < 0.0f) {
            centerX = CommonUtils.subtractProduct(forehead.x, 0.0f, 2.0f, f2, forehead.x);
            angleShift = faceScale * 0.009999998f * denormalizeY;
            factor = -2.7699978f;
        } else {
            centerX = CommonUtils.subtractProduct(forehead.x, 0.0f, 2.0f, f2, forehead.x);
            angleShift = faceScale * 0.009999998f * denormalizeY;
            factor = -2.2399983f;
        }
        centerX -= angleShift * factor;
        // The vertical anchor is 1.66 face sizes above the forehead point; the tilt term 0.01 ×
        // angle × f2 adds well under a pixel at ordinary angles.
        float f4 = 0.01f * denormalizeY * f2 + (forehead.y - faceScale * 1.6599988f);
        Matrix matrix = FilterActivity.drawMatrix;
        matrix.reset();
        int iWidth, iHeight;
        if (e_2.y0 != null) {
            iWidth = e_2.y0.getWidth();
            iHeight = e_2.y0.getHeight();
        } else {
            iWidth = 0;
            iHeight = 0;
        }
        float scaleX = ((float) asInt) / ((float) iWidth);
        float scaleY = ((float) asInt) / ((float) iHeight);
        matrix.reset();
        matrix.postScale(scaleX, scaleY);
        // Centres the square before rotating so the panel turns about its own middle; the halving
        // is integer division.
        matrix.postTranslate((float) (((-asInt)) / 2), (float) ((-asInt) / 2));
        matrix.postRotate(denormalizeY);
        matrix.postTranslate(centerX, f4);
        if (ImageUtils.isUsable(e_2.y0) && asInt > 0) {
            try {
                Bitmap source = e_2.y0;
                // Text goes onto a mutable copy so the source bitmap is left unchanged;
                // scratchCanvas is rebound to that copy.
                Bitmap copyBitmap = source.copy(source.getConfig(), true);
                scratchCanvas.setBitmap(copyBitmap);
                float xpos1 = (float) (scratchCanvas.getWidth() / 2);
                float lineFactor = 1.2399992f;
                // The first baseline is 1.24 times the vertically centred baseline, measured with
                // textPaint's metrics before setTextSize below, so it depends on the size the
                // paint held before this call.
                float ypos1 = (((float) (scratchCanvas.getHeight() / 2)) - ((FilterActivity.textPaint.descent() + FilterActivity.textPaint.ascent()) / 2.0f)) * 1.2399992f;
                FilterActivity.textPaint.setTextSize(47.010002f);
                // Splits on CR LF, CR or LF so each line is drawn separately; an empty text yields
                // one empty line.
                String[] split = FilterActivity.currentText.split("\r\n|\r|\n");
                // each further line moves down by a growing factor of the half height
                for (String str : split) {
                    scratchCanvas.drawText(str, xpos1, ypos1, FilterActivity.textPaint);
                    // Later lines use the metrics at the new size and step by 0.2 of the centred
                    // value: if that value is 120, lines fall at 148.8, 172.8 and 196.8, and lines
                    // past the copy's height are clipped.
                    lineFactor += 0.2f;
                    ypos1 = (((float) (scratchCanvas.getHeight() / 2)) - ((FilterActivity.textPaint.descent() + FilterActivity.textPaint.ascent()) / 2.0f)) * lineFactor;
                }
                // FilterActivity.drawMatrix is the same object as matrix, so this uses the
                // transform built above.
                canvas.drawBitmap(copyBitmap, FilterActivity.drawMatrix, FilterActivity.bitmapPaint);

            } catch (Exception e) {

            }
        }
    }

    /**
     * Places a sticker like drawWarpedBitmap but without rotation, as a square of configW face
     * sizes centred on an offset from point. The names do not match the roles: topScale scales a
     * proportional x nudge, configH lifts the centre by that many face sizes, hS and tyS act on
     * negative tilt, and bottomScale and txS on non-negative tilt.
     */
    public static void drawWarpedOverlay(float configW, float configH, float topScale, float bottomScale, float txS, float hS, float tyS, Bitmap sticker, Canvas canvas, PointF point) {
        float scale = configW * faceScale / canvas.getWidth();
        int finalScaleAdj = (int) (canvas.getWidth() * scale);
        float denormalizeY = (frontFacing ? trackingData.getEulerZ() : -trackingData.getEulerZ());
        float centerX, centerY, shiftY;
        if (denormalizeY < 0.0f) {
            // For negative tilt the last term simplifies to plus faceScale × 0.01 × angle × hS:
            // faceScale 200, angle -10 and hS 1 shift the sticker 20 pixels left.
            centerX = point.x - topScale * point.x * scale - faceScale * 0.009999998f * denormalizeY * -hS;
            centerY = point.y - faceScale * configH;
            shiftY = denormalizeY * tyS;
        } else {
            centerX = CommonUtils.subtractProduct(faceScale, 0.009999998f, denormalizeY, bottomScale, point.x - topScale * point.x * scale);
            centerY = point.y - faceScale * configH;
            shiftY = denormalizeY * txS;
        }
        // The vertical tilt term is multiplied by the size ratio, so it stays small: txS 0.01,
        // angle 10 and scale 0.2 move it 0.02 pixels.
        float finalY = shiftY * scale + centerY;
        Matrix matrix = FilterActivity.drawMatrix;
        matrix.reset();
        int iWidth, iHeight;
        if (sticker != null) {
            iWidth = sticker.getWidth();
            iHeight = sticker.getHeight();
        } else {
            iWidth = 0;
            iHeight = 0;
        }
        matrix.postScale(((float) finalScaleAdj) / ((float) iWidth), ((float) finalScaleAdj) / ((float) iHeight));
        matrix.postTranslate((float) ((-finalScaleAdj) / 2), (float) ((-finalScaleAdj) / 2));
        matrix.postTranslate(centerX, finalY);
        if (ImageUtils.isUsable(sticker) && finalScaleAdj > 0) {
            try {
                canvas.drawBitmap(sticker, matrix, FilterActivity.bitmapPaint);
            } catch (Exception e) {

            }
        }
    }

    /**
     * frontFacing swaps which eyebrow point gets which bitmap. The upper offset of -0.06 puts each
     * centre 0.06 face sizes below its point, 12 pixels for faceScale 200.
     */
    public static void drawBrowPair(Canvas canvas, PointF leftEyebrow, PointF rightEyebrow) {
        if (frontFacing) {
            drawWarpedBitmap(0.9699994f, -0.059999995f, -1.2599992f, 0.01f, 0.01f, 0.01f, 0.01f, e_2.D0, canvas, leftEyebrow);
            drawWarpedBitmap(0.9699994f, -0.059999995f, 0.81000006f, 0.01f, 0.01f, 0.01f, 0.01f, e_2.E0, canvas, rightEyebrow);
        } else {
            drawWarpedBitmap(0.9699994f, -0.059999995f, -1.2599992f, 0.01f, 0.01f, 0.01f, 0.01f, e_2.D0, canvas, rightEyebrow);
            drawWarpedBitmap(0.9699994f, -0.059999995f, 0.81000006f, 0.01f, 0.01f, 0.01f, 0.01f, e_2.E0, canvas, leftEyebrow);
        }
    }

    /**
     * The first sticker spans the nose-side points at 0.73 face sizes; the second is drawn later,
     * so on top, centred 0.41 face sizes above the nose base.
     */
    public static void drawNoseSticker(Canvas canvas, PointF noseBase, PointF leftNose, PointF rightNose) {
        drawCenteredBetween(canvas, e_2.m, leftNose, rightNose, 0.73f);
        drawWarpedBitmap(0.24000004f, 0.40999988f, 0.01f, -0.69f, 0.01f, 0.71000004f, 0.01f, e_2.x, canvas, noseBase);
    }

    public static void drawCenterSticker(Canvas canvas, PointF leftEye, PointF rightEye) {
        float denormalizeY = (frontFacing ? trackingData.getEulerZ() : -trackingData.getEulerZ());
        float finalScale = faceScale * 0.9299994f / canvas.getWidth();
        int newScale = (int) (canvas.getWidth() * finalScale);
        Matrix matrix = FilterActivity.drawMatrix;
        matrix.reset();
        int width, height;
        if (e_2.I0 != null) {
            width = e_2.I0.getWidth();
            height = e_2.I0.getHeight();
        } else {
            width = 0;
            height = 0;
        }
        float scaleX = ((float) newScale) / ((float) width);
        float scaleY = ((float) newScale) / ((float) height);
        float centerX = (leftEye.x + rightEye.x) / 2;
        float centerY = (leftEye.y + rightEye.y) / 2;
        matrix.postScale(scaleX, scaleY);
        // Only half the height is subtracted, so this square of about 0.93 face sizes turns about
        // the middle of its left edge, and that point sits between the eyes.
        matrix.postTranslate(0, (float) (-newScale / 2));
        matrix.postRotate(denormalizeY);
        matrix.postTranslate(centerX, centerY);

        if (ImageUtils.isUsable(e_2.I0) && newScale > 0) {
            try {
                canvas.drawBitmap(e_2.I0, matrix, FilterActivity.bitmapPaint);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Uses one bitmap for both eyes at 1.43 eye sizes: an eye size of 60 gives an 85-pixel square
     * (85.79994 truncated).
     */
    public static void drawEyeAccessory(Canvas canvas, PointF lEyePosition, PointF rEyePosition, float eye) {
        drawEyePair(canvas, e_2.U0, e_2.U0, lEyePosition, rEyePosition, eye, 1.429999f);
    }

    /**
     * Draws up to two square bitmaps, each centred on its own eye point and turned by the face's Z
     * angle; a null bitmap skips that side. Unlike the other helpers it prints drawing exceptions
     * instead of ignoring them.
     */
    public static void drawEyePair(Canvas canvas, Bitmap leftEyeBitmap, Bitmap rightEyeBitmap, PointF centerLeftEyePosition, PointF centerRightEyePosition, float eye, float configScale) {
        int dstWidth = (int) (eye * configScale);
        float denormalizeY = frontFacing ? trackingData.getEulerZ() : -trackingData.getEulerZ();
        if (leftEyeBitmap != null) {
            float width = leftEyeBitmap.getWidth();
            float height = leftEyeBitmap.getHeight();
            int width1 = dstWidth;
            Matrix matrix = FilterActivity.drawMatrix;
            matrix.reset();
            matrix.postScale(width1 / width, width1 / height);
            // The half-size offset uses integer division: an 85-pixel side shifts by -42, leaving
            // the bitmap half a pixel off centre.
            matrix.postTranslate((float) (-width1 / 2), (float) (-width1 / 2));
            matrix.postRotate(denormalizeY);
            matrix.postTranslate(centerLeftEyePosition.x, centerLeftEyePosition.y);
            if (ImageUtils.isUsable(leftEyeBitmap)) {
                try {
                    canvas.drawBitmap(leftEyeBitmap, matrix, FilterActivity.bitmapPaint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (rightEyeBitmap != null) {
            float width = rightEyeBitmap.getWidth();
            float height = rightEyeBitmap.getHeight();
            int width2 = dstWidth;
            Matrix matrix = FilterActivity.drawMatrix;
            matrix.reset();
            matrix.postScale(((float) width2) / width, ((float) width2) / height);
            matrix.postTranslate((float) ((-width2) / 2), (float) ((-width2) / 2));
            matrix.postRotate(denormalizeY);
            matrix.postTranslate(centerRightEyePosition.x, centerRightEyePosition.y);
            if (ImageUtils.isUsable(rightEyeBitmap)) {
                try {
                    canvas.drawBitmap(rightEyeBitmap, matrix, FilterActivity.bitmapPaint);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }


    /**
     * Centres a square sticker on the midpoint of two points, sized at relativeScale face sizes
     * and turned about its own centre by the face's Z angle. Example: points (400, 800) and (500,
     * 820), faceScale 200 and scale 0.73 give a side of about 146 pixels centred at (450, 810).
     */
    public static void drawCenteredBetween(Canvas canvas, Bitmap sticker, PointF lPos, PointF rPos, float relativeScale) {
        float denormalizeY = frontFacing ? trackingData.getEulerZ() : -trackingData.getEulerZ();
        float scale = (relativeScale * faceScale) / canvas.getWidth();
        int newScale = (int) (canvas.getWidth() * scale);
        // A null sticker gives a zero divisor rather than a NullPointerException; the draw stays
        // gated by isUsable.
        float scaleX = ((float) newScale) / ((float) ((sticker != null) ? sticker.getWidth() : 0));
        float scaleY = ((float) newScale) / ((float) ((sticker != null) ? sticker.getHeight() : 0));
        float centerX = (lPos.x + rPos.x) / 2;
        float centerY = (lPos.y + rPos.y) / 2;
        Matrix matrix = FilterActivity.drawMatrix;
        matrix.reset();
        matrix.postScale(scaleX, scaleY);
        matrix.postTranslate((float) (-newScale / 2), (float) (-newScale / 2));
        matrix.postRotate(denormalizeY);
        matrix.postTranslate(centerX, centerY);

        if (ImageUtils.isUsable(sticker) && newScale > 0) {
            try {
                canvas.drawBitmap(sticker, matrix, FilterActivity.bitmapPaint);
            } catch (Exception e) {

            }
        }
    }

    /**
     * The left and right cheek stickers differ only in bitmap and in the vertical offset, 0.52
     * versus 1.01 face sizes above the point.
     */
    public static void drawLeftCheekSticker(Canvas canvas, PointF point) {
        drawWarpedBitmap(1.1299993f, 0.5199998f, 0.01f, -1.09f, -1.4900001f, 0.81000006f, -1.4900001f, e_2.B0, canvas, point);
    }

    public static void drawRightCheekSticker(Canvas canvas, PointF point) {
        drawWarpedBitmap(1.1299993f, 1.0099994f, 0.01f, -1.09f, -1.4900001f, 0.81000006f, -1.4900001f, e_2.v, canvas, point);
    }

    /**
     * One bitmap for both eyes at 5.58 times the eye size, a much larger square than
     * drawEyeAccessory's 1.43.
     */
    public static void drawSmallEyePair(Canvas canvas, PointF leftEye, PointF rightEye, float scale) {
        drawEyePair(canvas, e_2.M0, e_2.M0, leftEye, rightEye, scale, 5.580033f);
    }

    /**
     * Draws currentText as one line at the center of a mutable copy of the bitmap, then places the
     * copy like the other rotated stickers. The paint's metrics are read before its size is set.
     */
    public static void drawTextSticker(Canvas canvas, PointF focus) {
        // The side is about 2.16 face sizes: faceScale 200 gives 431 (431.99968 truncated).
        float scaleProportion = faceScale * 2.1599984f / canvas.getWidth();
        int sizeFactor = (int) (canvas.getWidth() * scaleProportion);
        float denormalizeY = (frontFacing ? trackingData.getEulerZ() : -trackingData.getEulerZ());
        float centreX, centreY, angleFactor;
        // The branches differ only in the horizontal and vertical tilt gains, -1.51 and -0.49 for
        // negative angles, -2.51 and -2.09 otherwise; the centre starts 0.96 face sizes above
        // focus.
        if (denormalizeY < 0.0f) {
            centreX = CommonUtils.subtractProduct(faceScale, 0.009999998f, denormalizeY, -1.5100001f, focus.x - 0.01f * focus.x * scaleProportion);
            centreY = focus.y - faceScale * 0.9599994f;
            angleFactor = -0.48999998f;
        } else {
            centreX = CommonUtils.subtractProduct(faceScale, 0.009999998f, denormalizeY, -2.5099998f, focus.x - 0.01f * focus.x * scaleProportion);
            centreY = focus.y - faceScale * 0.9599994f;
            angleFactor = -2.0900002f;
        }
        float finalY = angleFactor * denormalizeY * scaleProportion + centreY;

        int iWidth, iHeight;
        if (e_2.Q0 != null) {
            iWidth = e_2.Q0.getWidth();
            iHeight = e_2.Q0.getHeight();
        } else {
            iWidth = 0;
            iHeight = 0;
        }
        float scaleX = ((float) sizeFactor) / ((float) iWidth);
        float scaleY = ((float) sizeFactor) / ((float) iHeight);
        if (ImageUtils.isUsable(e_2.Q0) && sizeFactor > 0) {
            try {
                Bitmap source = e_2.Q0;
                Bitmap scratchBitmap = source.copy(source.getConfig(), true);
                scratchCanvas.setBitmap(scratchBitmap);
                float textX = (float) (scratchCanvas.getWidth() / 2);
                float textY = ((float) (scratchCanvas.getHeight() / 2)) - ((FilterActivity.textPaint.descent() + FilterActivity.textPaint.ascent()) / 2.0f);
                FilterActivity.textPaint.setTextSize(41.909935f);
                scratchCanvas.drawText(FilterActivity.currentText, textX, textY, FilterActivity.textPaint);
                Matrix matrix = FilterActivity.drawMatrix;
                matrix.reset();
                matrix.postScale(scaleX, scaleY);
                // Integer halving: a 431-pixel side shifts by -215.
                int negativeSize = -sizeFactor;
                matrix.postTranslate((float) (negativeSize / 2), (float) (negativeSize / 2));
                matrix.postRotate(denormalizeY);
                matrix.postTranslate(centreX, finalY);
                canvas.drawBitmap(scratchBitmap, matrix, FilterActivity.bitmapPaint);
            } catch (Exception e) {

            }
        }
    }

    public static void drawSmallSticker(Canvas canvas, PointF leftMouthLipPosition, PointF rightMouthLipPosition) {
        // Mouth sticker at 0.76 face sizes, centred between the two mouth points.
        drawCenteredBetween(canvas, e_2.S0, leftMouthLipPosition, rightMouthLipPosition, 0.7599996f);
    }

    public static void drawBottomSticker(Canvas canvas, PointF leftMouthLipPosition, PointF rightMouthLipPosition) {
        // Same placement as drawSmallSticker at 0.71 face sizes.
        drawCenteredBetween(canvas, e_2.u_3, leftMouthLipPosition, rightMouthLipPosition, 0.71000004f);
    }

    /**
     * Indexes 0 to 3 pick one of four bitmaps with identical placement; any other index draws
     * nothing.
     */
    public static void drawItemByIndex(int index, PointF itemPlacementPoint, Canvas canvas, Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, Bitmap bitmap4) {
        switch (index) {
            case 0:
                drawWarpedBitmap(0.3799999f, 0.059999995f, -0.17f, -0.19000001f,
                        5.01f, 0.02f, 6.01f, bitmap1, canvas,
                        itemPlacementPoint);
                return;
            case 1:
                drawWarpedBitmap(0.3799999f, 0.059999995f,
                        -0.17f, -0.19000001f, 5.01f, 0.02f, 6.01f, bitmap2, canvas, itemPlacementPoint);
                return;
            case 2:
                drawWarpedBitmap(0.3799999f, 0.059999995f,
                        -0.17f, -0.19000001f, 5.01f, 0.02f, 6.01f, bitmap3, canvas, itemPlacementPoint);
                return;
            case 3:
                drawWarpedBitmap(0.3799999f, 0.059999995f,
                        -0.17f, -0.19000001f, 5.01f, 0.02f, 6.01f, bitmap4, canvas, itemPlacementPoint);
                return;
            default:
                return;
        }
    }

    /**
     * Places a square ornament using both the in-plane Z angle and the Y angle, negated together
     * when frontFacing is false. Unlike the other stickers it is not centred before rotating, so
     * it turns about its top-left corner, which is the point moved to (transX, transY).
     */
    public static void drawSideOrnament(Canvas canvas, PointF centralPosition) {
        Bitmap ornamentBitmap = e_2.H0;
        float f = faceScale * 1.1599993f / canvas.getWidth();
        int dstHeight = (int) (canvas.getWidth() * f);
        float adjAngle;
        float adjHeight;
        if (frontFacing) {
            adjAngle = trackingData.getEulerZ();
            adjHeight = trackingData.getEulerY();
        } else {
            adjAngle = -trackingData.getEulerZ();
            adjHeight = -trackingData.getEulerY();
        }
        float transX, baseY, angleFactor;
        // The signs of the two angles pick one of four gain sets: non-negative Z uses -1.59 with
        // vertical gain -4.99, negative Z uses -1.11 with -9.99, and the Y gain is 0.91, 1.09,
        // 0.81 or 0.79 by quadrant.
        if (adjHeight < 0.0f) {
            if (!(adjAngle < 0.0f)) {
                float startX = CommonUtils.subtractProduct(centralPosition.x, -0.19000001f, 2.0f, f,
                        centralPosition.x);
                float shiftedX = CommonUtils.subtractProduct(faceScale, 0.009999998f, adjAngle, -1.5900002f, startX);
                transX = faceScale * 0.009999998f * adjHeight * 0.91000026f + shiftedX;
                baseY = centralPosition.y - faceScale * 0.45999983f;
                angleFactor = -4.99f;
            } else {
                float startX = CommonUtils.subtractProduct(centralPosition.x, -0.19000001f, 2.0f, f,
                        centralPosition.x);
                float shiftedX = CommonUtils.subtractProduct(faceScale, 0.009999998f, adjAngle, -1.1100001f, startX);
                transX = faceScale * 0.009999998f * adjHeight * 1.09f + shiftedX;
                baseY = centralPosition.y - faceScale * 0.45999983f;
                angleFactor = -9.99f;
            }
        } else if (!(adjAngle < 0.0f)) {
            float startX = CommonUtils.subtractProduct(centralPosition.x, -0.19000001f, 2.0f, f,
                    centralPosition.x);
            float shiftedX = CommonUtils.subtractProduct(faceScale, 0.009999998f, adjAngle, -1.5900002f, startX);
            transX = faceScale * 0.009999998f * adjHeight * 0.81000006f + shiftedX;
            baseY = centralPosition.y - faceScale * 0.45999983f;
            angleFactor = -4.99f;
        } else {
            float startX = CommonUtils.subtractProduct(centralPosition.x, -0.19000001f, 2.0f, f,
                    centralPosition.x);
            float shiftedX = CommonUtils.subtractProduct(faceScale, 0.009999998f, adjAngle, -1.1100001f, startX);
            transX = faceScale * 0.009999998f * adjHeight * 0.79f + shiftedX;
            baseY = centralPosition.y - faceScale * 0.45999983f;
            angleFactor = -9.99f;
        }
        // With f about 0.215 (faceScale 200, factor 1.16, canvas 1080 wide) and a Z angle of -10,
        // the -9.99 gain lowers the ornament by about 21 pixels.
        float transY = angleFactor * adjAngle * f + baseY;
        Matrix matrix = FilterActivity.drawMatrix;
        matrix.reset();
        int intrinsicWidth, intrinsicHeight;
        if (ornamentBitmap != null) {
            intrinsicWidth = ornamentBitmap.getWidth();
            intrinsicHeight = ornamentBitmap.getHeight();
        } else {
            intrinsicWidth = 0;
            intrinsicHeight = 0;
        }
        float size = dstHeight;
        matrix.postScale(size / intrinsicWidth, size / intrinsicHeight);
        matrix.postRotate(adjAngle);
        matrix.postTranslate(transX, transY);
        if (ImageUtils.isUsable(ornamentBitmap) && dstHeight > 0) {
            try {
                canvas.drawBitmap(ornamentBitmap, matrix, FilterActivity.bitmapPaint);
            } catch (Exception localException) {
            }
        }
    }


    /**
     * Core placement for most stickers: a square of sizeIncreaseFactor face sizes, centred on an
     * offset from point and turned about its own centre by the face's Z angle. The names do not
     * match the roles: upperAngleAdjust lifts the centre by that many face sizes, lowerAngleAdjust
     * feeds the base x, transXAdjust and transYAdjust are the horizontal and vertical tilt gains
     * for angles of 0 or more, and sizeFactorXFinal and sizeFactorYFinal those for negative
     * angles.
     */
    public static void drawWarpedBitmap(float sizeIncreaseFactor, float upperAngleAdjust, float lowerAngleAdjust, float transXAdjust, float transYAdjust, float sizeFactorXFinal, float sizeFactorYFinal, Bitmap bitmap, Canvas canvas, PointF point) {
        // Dividing by the canvas width and multiplying back makes the side about
        // sizeIncreaseFactor × faceScale: 1.5 × 200 gives 300, or 299 if float rounding lands just
        // under.
        float f = sizeIncreaseFactor * faceScale / canvas.getWidth();
        int scaledFactor = (int) (canvas.getWidth() * f);
        float transX, transY;
        float denormalizeY = (frontFacing ? trackingData.getEulerZ() : -trackingData.getEulerZ());
        // An angle of exactly 0 takes the non-negative branch.
        if (denormalizeY < 0) {
            // The double negation makes the horizontal tilt shift plus faceScale × 0.01 × angle ×
            // sizeFactorXFinal: faceScale 200, angle -10 and gain 0.01 move the sticker 0.2 pixels
            // left.
            transX = CommonUtils.subtractProduct(lowerAngleAdjust, point.x, 2.0f, f, point.x) - faceScale * 0.009999998f * denormalizeY * -sizeFactorXFinal;
            transY = sizeFactorYFinal * denormalizeY * f + (point.y - faceScale * upperAngleAdjust);
        } else {
            float startX = CommonUtils.subtractProduct(lowerAngleAdjust, point.x, 2.0f, f, point.x);
            transX = CommonUtils.subtractProduct(faceScale, 0.009999998f, denormalizeY, transXAdjust, startX);
            // The vertical tilt term is also multiplied by f: for f about 0.28 (1.5 × 200 / 1080),
            // angle 10 and gain -0.89 it moves the sticker about 2.5 pixels up.
            transY = transYAdjust * denormalizeY * f + (point.y - faceScale * upperAngleAdjust);
        }
        Matrix matrix = FilterActivity.drawMatrix;
        matrix.reset();
        int scaleFactorX, scaleFactorY;
        if (bitmap != null) {
            scaleFactorX = bitmap.getWidth();
            scaleFactorY = bitmap.getHeight();
        } else {
            scaleFactorX = 0;
            scaleFactorY = 0;
        }
        float size = scaledFactor;
        matrix.postScale(size / scaleFactorX, size / scaleFactorY);
        matrix.postTranslate((float) ((-scaledFactor) / 2), (float) ((-scaledFactor) / 2));
        matrix.postRotate(denormalizeY);
        matrix.postTranslate(transX, transY);


        // Skipped when the bitmap is not usable or the side truncates to 0 or less, as when
        // faceScale is 0.
        if (ImageUtils.isUsable(bitmap) && scaledFactor > 0) {
            try {
                canvas.drawBitmap(bitmap, matrix, FilterActivity.bitmapPaint);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Stores per-frame state for the later draw calls. The Boolean arguments are unboxed, so none
     * may be null. Drawable mode forces frontFacing to false, which makes the tilt-aware methods
     * negate the Z angle and swaps the eye-side choices.
     */
    public static void setTrackingState(Face trackingData, float faceScale, Boolean tracking, Boolean flipHorizontal, Boolean drawableMode) {
        FaceFilterRenderer.trackingData = trackingData;
        FaceFilterRenderer.faceScale = faceScale;
        FaceFilterRenderer.flipHorizontal = flipHorizontal;
        FaceFilterRenderer.tracking = tracking;
        FaceFilterRenderer.frontFacing = !drawableMode && FilterActivity.isFrontFacing;
    }

    /**
     * Starts a 50 ms ExpandAnimation toward the given size and margins; a null view is ignored,
     * and startAnimation replaces any animation already set on the view.
     */
    public static void animateViewBounds(View v, int width, int height, int marginLeft, int marginTop) {
        if (v != null) {
            Animation animation = new ExpandAnimation(v, width, height, marginLeft, marginTop);
            animation.setDuration(50);
            v.startAnimation(animation);
        }
    }

    /**
     * Rasterises overlayView into a new ARGB_4444 bitmap on every call, scales it to the canvas
     * size with ImageUtils.scaleBitmap and draws it centred.
     */
    public static void drawOverlayView(Canvas canvas) {
        if (overlayView != null && overlayView.getWidth() > 0) {
            Bitmap mo = Bitmap.createBitmap(overlayView.getWidth(), overlayView.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvasScale = new Canvas(mo);
            overlayView.draw(canvasScale);
            mo = ImageUtils.scaleBitmap(mo, (int) (canvas.getWidth()), (int) (canvas.getHeight()));
            Matrix matrix = FilterActivity.drawMatrix;
            matrix.reset();
            // Subtracting half the bitmap size and adding half the canvas size centres it whatever
            // size scaleBitmap returns.
            matrix.postTranslate((float) (-mo.getWidth() / 2), (float) (-mo.getHeight() / 2));
            matrix.postTranslate(canvas.getWidth() / 2, (canvas.getHeight()) / 2);
            canvas.drawBitmap(mo, matrix, FilterActivity.bitmapPaint);
        }
    }

    public static void drawSideSticker(Canvas canvas, PointF leftMouthPoint, PointF rightMouthPoint) {
        // Mouth-anchored sticker at 0.62 face sizes, centred between the two mouth points and
        // turned with the head.
        drawCenteredBetween(canvas, e_2.G0, leftMouthPoint, rightMouthPoint, 0.6199997f);
    }
}
