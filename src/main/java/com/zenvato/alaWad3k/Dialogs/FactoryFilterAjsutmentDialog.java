/*
 * Shows a full-screen dialog where a chosen sticker image is placed on a bundled face picture, so
 * the user can move and resize it before it is stored in the shared filter model. newInstance
 * copies its arguments into fields and copies the placement tuning values into FilterActivity
 * statics. onCreateView loads the sticker, detects a face on the bundled bitmap and renders the
 * existing model in the background. It then draws the sticker and lets touches move it. Each
 * redraw works on a fresh copy of baseBitmap and dispatches by mode to one of three drawing
 * helpers that share FilterActivity.tempMatrix and bitmapPaint. Done writes a filter object for
 * the current mode into FilterFactoryActivity.currentModel and passes a preview drawable to the
 * callback.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.Activites.FilterActivity;
import com.zenvato.alaWad3k.Activites.FilterFactoryActivity;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.Camera.FaceImageRenderer;
import com.zenvato.alaWad3k.Camera.FilterRenderer;
import com.zenvato.alaWad3k.Camera.FilterSession;
import com.zenvato.alaWad3k.Camera.LandmarkUtils;
import com.zenvato.alaWad3k.Model.FilterFaceModel;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.ads.AdManager;
import com.zenvato.alaWad3k.Utitltes.bitmap.BitmapScaler;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.loader.BitmapLoader;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;

/**
 * Instances are built through newInstance, which sets fields directly. The mode field picks both
 * the drawing branch in redrawFilters and the model slot written on Done.
 */
public class FactoryFilterAjsutmentDialog extends android.support.v4.app.f {

    /**
     * Holds the twelve mode constants in declaration order. FilterMode.getValues hands out a
     * clone, so changing the returned array leaves this one as it is.
     */
    private static final int[] modes = new int[]{FilterMode.NOSE, FilterMode.LIPS, FilterMode.FACE, FilterMode.FOREHEAD, FilterMode.BABY, FilterMode.LEFT_EYE, FilterMode.RIGHT_EYE, FilterMode.LEFT_EYE_CLOSED, FilterMode.GLASSES, FilterMode.LEFT_CHEEK, FilterMode.RIGHT_CHEEK, FilterMode.LEFT_CHEEK_FLIPPED};

    /**
     * A touchx or toucy of -1 means no stored position, and the first draw then centres the
     * sticker on the view. ox, oy, ss, li, dr and sp go into static fields, so they are shared by
     * every instance and are read back when Done builds the filter object. sc becomes the starting
     * scale that the size buttons step from.
     */
    public static FactoryFilterAjsutmentDialog newInstance(Object image, int mode, DrawableCallback callback, float sc, float ox, float oy, float ss, float li, float dr, float sp, float touchx, float toucy, Boolean mode2) {
        FactoryFilterAjsutmentDialog dialog = new FactoryFilterAjsutmentDialog();
        dialog.sourceImage = image;
        dialog.mode = mode;
        dialog.callback = callback;
        dialog.scale = sc;
        dialog.touchX = touchx;
        dialog.touchY = toucy;
        // the placement tuning values are shared through FilterActivity's static fields
        FilterActivity.offsetX = ox;
        FilterActivity.offsetY = oy;
        FilterActivity.sizeScale = ss;
        FilterActivity.lift = li;
        FilterActivity.drop = dr;
        FilterActivity.spread = sp;
        dialog.useAltMode = mode2;
        return dialog;
    }

    /**
     * scale is the user's size multiplier, stepped by 0.05 or 0.2. faceScale and radius are filled
     * from the detected face in onBitmapLoaded.
     */
    private float scale = 1.00001f, faceScale, radius;
    private PointF leftEyePoint, rightEyePoint, mouthPoint, noseBasePoint, cheekPoint;
    /**
     * Recomputed on every redraw in cheek and face-area modes and saved into the model on Done.
     * Eye and glasses modes never change it.
     */
    private final PointF offset = new PointF();
    /**
     * baseBitmap is the mutable bundled face picture that the model is rendered onto.
     * overlayBitmap is the sticker centred on an 800x800 canvas.
     */
    private Bitmap baseBitmap, overlayBitmap;
    private Object sourceImage;
    private DrawableCallback callback;
    /**
     * Created on baseBitmap and then pointed at each fresh copy with setBitmap before drawing, so
     * the sticker lands on the copy being shown rather than on baseBitmap.
     */
    private Canvas canvas;
    /**
     * currentX and currentY are the sticker position in baseBitmap pixels. touchX and touchY keep
     * the last touched position, which Done stores in the model.
     */
    private float rotation, currentX, currentY, touchX, touchY;
    private int mode;
    /**
     * The copy currently shown in stock; it is replaced on the first draw and on every touch.
     */
    private Bitmap resultBitmap;
    private Face face;
    @BindView(R.id.ad_holder)
    public LinearLayout mAdsContainer;
    @BindView(R.id.stock)
    ImageView stock;
    private com.google.android.gms.ads.e adView;
    /**
     * Mutable decoding is required because a Canvas is later created directly on baseBitmap, and
     * Canvas rejects immutable bitmaps.
     */
    private BitmapFactory.Options decodeOptions;
    private boolean useAltMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_filter_adjsut, container);

        if (f_3 != null && f_3.getWindow() != null) {
            f_3.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            f_3.getWindow().setWindowAnimations(R.style.MyAnimation_Window);
        }

        ButterKnife.bind(this, v);

        adView = AdManager.createAdView((Context) getActivity());
        AdManager.loadAd(adView, mAdsContainer);

        // Returning true consumes every touch on the control area, so those events do not reach
        // the views beneath it.
        v.findViewById(R.id.controllContainer).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Loading is asynchronous, so all setup runs inside the listener. Until it fires,
        // baseBitmap is null and both adjustScale and redrawFilters return early.
        new BitmapLoader(getActivity(), sourceImage, new BitmapLoader.BitmapLoadListener() {

            @Override
            @SuppressLint("StaticFieldLeak")
            public void onBitmapLoaded(final Bitmap bitmap) {
                // Skips all setup when the activity can no longer take UI work, which leaves every
                // field null.
                if (!ImageUtils.isActivityReady(getActivity())) {
                    return;
                }
                decodeOptions = new BitmapFactory.Options();
                decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                decodeOptions.inMutable = true;
                baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.da7e7, decodeOptions);
                overlayBitmap = centerOnCanvas(bitmap);
                canvas = new Canvas(baseBitmap);
                // Face detection runs on baseBitmap, the bundled picture, and not on the sticker.
                // valueAt(0) takes the first result, so the code assumes at least one face is
                // found.
                Frame frame = new Frame.Builder().setBitmap(baseBitmap).build();
                face = (Face) ((FilterFactoryActivity) getActivity()).faceDetector.a(frame).valueAt(0);
                // The id-to-field mapping decides where each mode anchors its sticker.
                // redrawFilters uses cheekPoint for face-area modes and mouthPoint and
                // rightEyePoint for the cheek modes.
                cheekPoint = LandmarkUtils.getLandmarkPosition(face, 6);
                leftEyePoint = LandmarkUtils.getLandmarkPosition(face, 4);
                noseBasePoint = LandmarkUtils.getLandmarkPosition(face, 10);
                rightEyePoint = LandmarkUtils.getLandmarkPosition(face, 7);
                mouthPoint = LandmarkUtils.getLandmarkPosition(face, 1);
                rotation = face.e;
                faceScale = face.b;
                // These ratios convert view pixels to bitmap pixels. For example, a 1000px-wide
                // bitmap shown in a 500px-wide view gives 2, so a touch at x=100 maps to 200. They
                // read stock's size at this point, so stock must already be laid out.
                final float distanceY = ((float) baseBitmap.getHeight()) / stock.getHeight();
                final float distanceX = ((float) baseBitmap.getWidth()) / stock.getWidth();
                // Takes the straight-line distance from noseBasePoint to leftEyePoint. An offset
                // of (30,40) gives 50, so radius becomes 22.5. drawEyeFilters later sizes eye
                // stickers as radius times scale.
                float c = (float) Math.sqrt(Math.pow(noseBasePoint.x - leftEyePoint.x, 2.0) + Math.pow(noseBasePoint.y - leftEyePoint.y, 2.0));
                radius = c * 0.45f;
                // One shared paint is used by all three drawing helpers, with bitmap filtering on
                // and dithering and antialiasing off.
                FilterActivity.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                FilterActivity.bitmapPaint.setDither(false);
                FilterActivity.bitmapPaint.setAntiAlias(false);

                // The FaceImageRenderer call runs on a background thread, while all drawing and
                // view updates happen in onPostExecute on the UI thread.
                new AsyncTask<Object, Object, Object>() {

                    @Override
                    protected Object doInBackground(Object... objects) {
                        FaceImageRenderer.renderFaceImage(getActivity(), FilterFactoryActivity.currentModel, true);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        super.onPostExecute(o);

                        // Done recycles baseBitmap, and that can happen while the background task
                        // is still running. This check skips drawing in that case.
                        if (baseBitmap != null && !baseBitmap.isRecycled()) {
                            FilterRenderer.face = face;
                            FilterRenderer.paint = faceScale;
                            // useAltMode chooses previousModel instead of currentModel as the
                            // model rendered under the sticker.
                            FilterFaceModel filterModel = useAltMode ? FilterFactoryActivity.previousModel : FilterFactoryActivity.currentModel;
                            // canvas still targets baseBitmap here, so the rendered model becomes
                            // part of baseBitmap and appears in every later copy.
                            FilterRenderer.render(filterModel, canvas, cheekPoint, leftEyePoint, noseBasePoint, radius, rightEyePoint, mouthPoint);
                            FilterSession.save();
                            // Taking a copy keeps baseBitmap holding only the model, with the
                            // sticker drawn on the copy alone.
                            resultBitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
                            // The value -1 means no saved touch, so the sticker starts at the view
                            // centre converted to bitmap pixels. For example, a 500px-wide view
                            // with a ratio of 2 gives 500.
                            currentX = touchX == -1 ? (stock.getWidth() / 2) * distanceX : touchX;
                            currentY = touchY == -1 ? (int) ((stock.getHeight() / 2) * distanceY) : touchY;
                            redrawFilters(rotation, currentX, currentY, resultBitmap);
                            stock.setOnTouchListener(new View.OnTouchListener() {

                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Each touch starts from a new copy of baseBitmap so the
                                    // earlier sticker position is not left behind. All touch
                                    // actions, moves included, reposition the sticker.
                                    resultBitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
                                    int x = (int) event.getX();
                                    int y = (int) event.getY();
                                    currentX = (int) (x * distanceX);
                                    currentY = (int) (y * distanceY);
                                    // Kept so that Done saves the last touched position.
                                    touchX = currentX;
                                    touchY = currentY;
                                    redrawFilters(rotation, currentX, currentY, resultBitmap);
                                    return true;
                                }
                            });
                        }

                    }
                }.execute();

            }

            @Override
            public void onLoadFailed() {
            }
        });

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @OnClick({R.id.cancel, R.id.decreas_extra_size, R.id.decreas_size, R.id.done, R.id.increas_extra_size, R.id.increas_size})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.increas_size:
                // The size buttons add to or subtract from scale without any bound. At zero or
                // below, drawFilterPart and drawGlasses draw nothing because their size is not
                // positive.
                adjustScale(.05f, true);
                break;
            case R.id.increas_extra_size:
                adjustScale(.2f, true);
                break;
            case R.id.decreas_size:
                adjustScale(.05f, false);
                break;
            case R.id.decreas_extra_size:
                adjustScale(.2f, false);
                break;
            case R.id.done:
                // Writes the placement for the current mode into currentModel. Eye, closed-eye and
                // glasses modes keep only the image and scale, and some modes also clear other
                // slots.
                switch (mode) {
                    case FilterMode.NOSE:
                        FilterFactoryActivity.currentModel.nose = new FilterFaceModel.NoseFilter(scale, offset.x, offset.y, FilterActivity.sizeScale, FilterActivity.lift, FilterActivity.drop, FilterActivity.spread, sourceImage
                                , touchX, touchY);
                        break;
                    case FilterMode.LIPS:
                        FilterFactoryActivity.currentModel.lib = new FilterFaceModel.LipFilter(scale, offset.x, offset.y, FilterActivity.sizeScale, FilterActivity.lift, FilterActivity.drop, FilterActivity.spread, sourceImage
                                , touchX, touchY);
                        break;
                    case FilterMode.FACE:
                        FilterFactoryActivity.currentModel.face = new FilterFaceModel.FaceFilter(scale, offset.x, offset.y, FilterActivity.sizeScale, FilterActivity.lift, FilterActivity.drop, FilterActivity.spread, sourceImage
                                , touchX, touchY);
                        break;
                    case FilterMode.FOREHEAD:
                        FilterFactoryActivity.currentModel.forehead = new FilterFaceModel.ForeheadFilter(scale, offset.x, offset.y, FilterActivity.sizeScale, FilterActivity.lift, FilterActivity.drop, FilterActivity.spread, sourceImage
                                , touchX, touchY);
                        break;
                    case FilterMode.BABY:
                        FilterFactoryActivity.currentModel.babyona = new FilterFaceModel.BabyonaFilter(scale, offset.x, offset.y, FilterActivity.sizeScale, FilterActivity.lift, FilterActivity.drop, FilterActivity.spread, sourceImage
                                , touchX, touchY);
                        break;
                    case FilterMode.LEFT_EYE:
                        FilterFactoryActivity.currentModel.leftEye = new FilterFaceModel.EyeFilter(false, sourceImage, scale);
                        break;
                    case FilterMode.RIGHT_EYE:
                        FilterFactoryActivity.currentModel.rightEye = new FilterFaceModel.EyeFilter(false, sourceImage, scale);
                        break;
                    // A closed eye is stored as a single EyeFilter flagged true, and the right-eye
                    // slot is cleared.
                    case FilterMode.LEFT_EYE_CLOSED:
                        FilterFactoryActivity.currentModel.leftEye = new FilterFaceModel.EyeFilter(true, sourceImage, scale);
                        FilterFactoryActivity.currentModel.rightEye = null;
                        break;
                    // Glasses replace both eye slots, so both are cleared.
                    case FilterMode.GLASSES:
                        FilterFactoryActivity.currentModel.glass = new FilterFaceModel.GlassFilter(sourceImage, scale);
                        FilterFactoryActivity.currentModel.leftEye = null;
                        FilterFactoryActivity.currentModel.rightEye = null;
                        break;
                    case FilterMode.LEFT_CHEEK:
                        FilterFactoryActivity.currentModel.leftCheek = new FilterFaceModel.CheekFilter(false, scale, offset.x, offset.y, FilterActivity.sizeScale, FilterActivity.lift, FilterActivity.drop, FilterActivity.spread, sourceImage
                                , touchX, touchY);
                        break;
                    case FilterMode.RIGHT_CHEEK:
                        FilterFactoryActivity.currentModel.rightCheek = new FilterFaceModel.CheekFilter(false, scale, offset.x, offset.y, FilterActivity.sizeScale, FilterActivity.lift, FilterActivity.drop, FilterActivity.spread, sourceImage
                                , touchX, touchY);
                        break;
                    // The flipped cheek clears rightEye and stores the CheekFilter with its flag
                    // set to true.
                    case FilterMode.LEFT_CHEEK_FLIPPED:
                        FilterFactoryActivity.currentModel.rightEye = null;
                        FilterFactoryActivity.currentModel.leftCheek = new FilterFaceModel.CheekFilter(true, scale, offset.x, offset.y, FilterActivity.sizeScale, FilterActivity.lift, FilterActivity.drop, FilterActivity.spread, sourceImage
                                , touchX, touchY);
                        break;
                }
                // The preview is built from overlayBitmap before that bitmap is recycled below, so
                // this order has to stay.
                Resources resources = getResources();
                AppController.getInstance();
                Bitmap preview = AppController.prepareBitmap(overlayBitmap, true);
                callback.onResult(new BitmapDrawable(resources, preview));
                this.a();
                // Both working bitmaps are recycled after the callback has run. A background task
                // that is still pending hits the isRecycled check in onPostExecute and draws
                // nothing.
                ImageUtils.recycleBitmap(baseBitmap);
                ImageUtils.recycleBitmap(overlayBitmap);
                break;
            case R.id.cancel:
                a();
        }
    }

    /**
     * Changes scale and then redraws from a fresh copy of baseBitmap at the current position. For
     * example, scale 1.00001 after the large increase becomes 1.20001. It returns early before
     * loading finishes and after Done has recycled the bitmap.
     */
    private void adjustScale(float value, boolean increase) {
        if (baseBitmap == null || baseBitmap.isRecycled()) {
            return;
        }
        if (increase) {
            scale += value;
        } else {
            scale -= value;
        }
        Bitmap bitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
        canvas.setBitmap(bitmap);
        redrawFilters(rotation, currentX, currentY, bitmap);
        stock.setImageBitmap(bitmap);
    }

    /**
     * Draws the sticker for the current mode onto result and shows it in stock. Mode 0 returns at
     * once, and a value matching no case passes through the switch without drawing. x and y are
     * the target point in bitmap pixels.
     */
    private void redrawFilters(float faceAngle, float x, float y, Bitmap result) {
        if (baseBitmap == null || baseBitmap.isRecycled() || mode == 0) {
            return;
        }
        switch (mode) {
            case FilterMode.LEFT_CHEEK:
            case FilterMode.RIGHT_CHEEK:
            case FilterMode.LEFT_CHEEK_FLIPPED:
                // Cheek and face-area modes turn the target point into offsets relative to
                // cheekPoint. The x offset is computed from y and the y offset from x, and
                // sizeScale is truncated to an int.
                offset.x = -computeOffsetX(cheekPoint.y, faceScale, faceAngle, (int) FilterActivity.sizeScale, scale, y);
                offset.y = computeOffsetY(cheekPoint.x, faceScale, faceAngle, (int) FilterActivity.sizeScale, scale, x);
                canvas.setBitmap(result);
                // LEFT_CHEEK anchors on mouthPoint, RIGHT_CHEEK anchors on rightEyePoint, and
                // LEFT_CHEEK_FLIPPED satisfies both conditions and draws at both points.
                if (mode == FilterMode.LEFT_CHEEK || mode == FilterMode.LEFT_CHEEK_FLIPPED)
                    drawFilterPart(overlayBitmap, mouthPoint, canvas, offset.x, offset.y, FilterActivity.sizeScale, FilterActivity.lift, FilterActivity.drop, FilterActivity.spread);
                if (mode == FilterMode.RIGHT_CHEEK || mode == FilterMode.LEFT_CHEEK_FLIPPED)
                    drawFilterPart(overlayBitmap, rightEyePoint, canvas, offset.x, offset.y, FilterActivity.sizeScale, FilterActivity.lift, FilterActivity.drop, FilterActivity.spread);
                stock.setImageBitmap(result);
                break;
            case FilterMode.FACE:
            case FilterMode.FOREHEAD:
            case FilterMode.BABY:
            case FilterMode.LIPS:
            case FilterMode.NOSE:
                offset.x = -computeOffsetX(cheekPoint.y, faceScale, faceAngle, (int) FilterActivity.sizeScale, scale, y);
                offset.y = computeOffsetY(cheekPoint.x, faceScale, faceAngle, (int) FilterActivity.sizeScale, scale, x);
                canvas.setBitmap(result);
                // Face, forehead, baby, lips and nose modes all anchor the sticker at cheekPoint.
                drawFilterPart(overlayBitmap, cheekPoint, canvas, offset.x, offset.y, FilterActivity.sizeScale, FilterActivity.lift, FilterActivity.drop, FilterActivity.spread);
                stock.setImageBitmap(result);
                break;
            case FilterMode.LEFT_EYE:
            case FilterMode.RIGHT_EYE:
                canvas.setBitmap(result);
                // The same overlay is passed as both stickers. The last flag picks which of the
                // two points gets drawn: leftEyePoint for LEFT_EYE and noseBasePoint for
                // RIGHT_EYE.
                drawEyeFilters(canvas, overlayBitmap, overlayBitmap, leftEyePoint, noseBasePoint, radius, scale, false, mode == FilterMode.LEFT_EYE);
                stock.setImageBitmap(result);
                break;
            case FilterMode.LEFT_EYE_CLOSED:
                canvas.setBitmap(result);
                // Setting both to true draws the sticker at leftEyePoint and at noseBasePoint.
                drawEyeFilters(canvas, overlayBitmap, overlayBitmap, leftEyePoint, noseBasePoint, radius, scale, true, true);
                stock.setImageBitmap(result);
                break;
            case FilterMode.GLASSES:
                canvas.setBitmap(result);
                // Glasses are centred between leftEyePoint and noseBasePoint and rotated by the
                // face rotation.
                drawGlasses(canvas, overlayBitmap, leftEyePoint, noseBasePoint, scale, rotation);
                stock.setImageBitmap(result);
                break;
        }
    }


    /**
     * scalve simplifies to scale*faceScale/width, so size equals (int)(scale*faceScale); for
     * example, scale 1.2 and faceScale 300 give 360. The sticker is scaled to size by size,
     * centred on the origin, rotated by the face angle and moved to (tX,tY).
     */
    private void drawFilterPart(Bitmap sticker, PointF keyPoint, Canvas canvas, float factorX, float factorY, float ss, float lift, float drop, float spread) {

        float scalve = (scale * faceScale) / canvas.getWidth();
        int size = (int) (canvas.getWidth() * scalve);
        float rotation = face.e;

        float tX, tY;
        // the tilt direction of the face decides which tuning values shift the sticker
        if (rotation < 0) {
            // When the rotation is 0 the else branch runs and every angle term drops out. tX then
            // becomes keyPoint.x*(1 - 2*factorY*scalve) and tY becomes keyPoint.y -
            // faceScale*factorX.
            tX = keyPoint.x - keyPoint.x * factorY * 2 * scalve - faceScale * 0.009999998f * rotation * -drop;
            tY = keyPoint.y - faceScale * factorX + spread * rotation * scalve;
        } else {
            tX = keyPoint.x - keyPoint.x * factorY * 2 * scalve - faceScale * 0.009999998f * rotation * ss;
            tY = keyPoint.y - faceScale * factorX + lift * rotation * scalve;
        }

        // tempMatrix is shared with the other helpers, so it is reset first. The post calls then
        // apply in order: scale, centre on the origin, rotate, and move into place.
        FilterActivity.tempMatrix.reset();
        int imageWidth = 0;
        int imageHeight = 0;
        if (sticker != null) {
            imageWidth = sticker.getWidth();
            imageHeight = sticker.getHeight();
        }

        float scaleX = size / (float) imageWidth;
        float scaleY = size / (float) imageHeight;
        FilterActivity.tempMatrix.postScale(scaleX, scaleY);
        FilterActivity.tempMatrix.postTranslate(-size / 2, -size / 2);
        FilterActivity.tempMatrix.postRotate(rotation);
        FilterActivity.tempMatrix.postTranslate(tX, tY);
        // A size of zero or less skips drawing, and any drawing exception is swallowed, so a
        // failed draw leaves the result bitmap unchanged.
        if (AppController.isBitmapUsable(sticker) && size > 0) {
            try {
                canvas.drawBitmap(sticker, FilterActivity.tempMatrix, FilterActivity.bitmapPaint);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Sizes the sticker as the radius argument times scale; for example, 22.5 and 1.2 give 27px.
     * It centres the sticker on the first point when left or both is set, and on the second point
     * when left is false or both is set.
     */
    private void drawEyeFilters(Canvas canvas, Bitmap sticker1, Bitmap sticker2, PointF noseTip, PointF rightExe, float nosebase, float scale, boolean both, boolean left) {
        int size = (int) (nosebase * scale);
        float rotation = face.e;

        int imageWidth = 0;
        int imageHeight = 0;
        if (sticker1 != null) {
            imageWidth = sticker1.getWidth();
            imageHeight = sticker1.getHeight();
        }
        float scaleX = size / (float) imageWidth;
        float scaleY = size / (float) imageHeight;

        if (left || both) {
            FilterActivity.tempMatrix.reset();
            FilterActivity.tempMatrix.postScale(scaleX, scaleY);
            // Uses integer halving, so an odd size such as 27 is shifted by 13 and the sticker
            // sits half a pixel off centre.
            FilterActivity.tempMatrix.postTranslate(-(size / 2), -(size / 2));
            FilterActivity.tempMatrix.postRotate(rotation);
            FilterActivity.tempMatrix.postTranslate(noseTip.x, noseTip.y);
            if (AppController.isBitmapUsable(sticker1)) {
                try {
                    canvas.drawBitmap(sticker1, FilterActivity.tempMatrix, FilterActivity.bitmapPaint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (!left || both) {
            FilterActivity.tempMatrix.reset();
            FilterActivity.tempMatrix.postScale(scaleX, scaleY);
            FilterActivity.tempMatrix.postTranslate(-(size / 2), -(size / 2));
            FilterActivity.tempMatrix.postRotate(rotation);
            FilterActivity.tempMatrix.postTranslate(rightExe.x, rightExe.y);
            if (AppController.isBitmapUsable(sticker2)) {
                try {
                    canvas.drawBitmap(sticker2, FilterActivity.tempMatrix, FilterActivity.bitmapPaint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Returns (x1 - r1*side*scale - y2)/r2. At zero angle this is (x1 - y2)/r2; for example, (400
     * - 300)/200 gives 0.5. An r2 of zero produces an infinite or NaN offset.
     */
    private static float computeOffsetX(float y2, float r2, float r1, int side, float scale, float x1) {
        return (x1 - r1 * side * scale - y2) / r2;
    }

    /**
     * Returns (x2 - angle*side*0.009999998*r2 - y1)/(2*x2*scale), using the same factor as
     * drawFilterPart. At zero angle with x2=200, y1=100 and scale=1 it gives 100/400 = 0.25.
     */
    private static float computeOffsetY(float x2, float r2, float oBaseAngle, int side, float scale, float y1) {
        return (x2 - oBaseAngle * side * 0.009999998f * r2 - y1) / (2 * x2 * scale);
    }

    /**
     * Scales src to fit 780x780 with BitmapScaler and draws it centred on a new, transparent
     * 800x800 ARGB bitmap, leaving a margin around it. For example, a scaled 780x390 image is
     * drawn at (10,205). It is static and does not depend on dialog state.
     */
    public static Bitmap centerOnCanvas(Bitmap src) {
        Bitmap result = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        src = BitmapScaler.scaleBitmap(src, 780, 780);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, (canvas.getWidth() - src.getWidth()) / 2, (canvas.getHeight() - src.getHeight()) / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Uses the same sizing as drawFilterPart, size=(int)(scale*faceScale). The glasses are centred
     * at the midpoint of the two points and rotated by angleDegree; for example, points (100,200)
     * and (300,220) give a centre of (200,210).
     */
    private void drawGlasses(Canvas canvas, Bitmap glasses, PointF noseTip, PointF cheek, float scale, float angleDegree) {

        float scalve = (scale * faceScale) / canvas.getWidth();
        int size = (int) (canvas.getWidth() * scalve);

        int imageWidth = 0;
        int imageHeight = 0;
        if (glasses != null) {
            imageWidth = glasses.getWidth();
            imageHeight = glasses.getHeight();
        }

        float scaleX = size / (float) imageWidth;
        float scaleY = size / (float) imageHeight;
        FilterActivity.tempMatrix.reset();
        FilterActivity.tempMatrix.postScale(scaleX, scaleY);
        FilterActivity.tempMatrix.postTranslate(-size / 2, -size / 2);
        FilterActivity.tempMatrix.postRotate(angleDegree);
        FilterActivity.tempMatrix.postTranslate((noseTip.x + cheek.x) / 2, (noseTip.y + cheek.y) / 2);
        if (AppController.isBitmapUsable(glasses) && size > 0) {
            try {
                canvas.drawBitmap(glasses, FilterActivity.tempMatrix, FilterActivity.bitmapPaint);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The values 1 to 12 drive both redrawFilters and the Done switch, while 0 matches no mode.
     * The class is final with a protected constructor, so only code in the same package can create
     * an instance.
     */
    public static final class FilterMode {

        public static final int NOSE = 1;
        public static final int LIPS = 2;
        public static final int FACE = 3;
        public static final int FOREHEAD = 4;
        public static final int BABY = 5;
        public static final int LEFT_EYE = 6;
        public static final int RIGHT_EYE = 7;
        public static final int LEFT_EYE_CLOSED = 8;
        public static final int GLASSES = 9;
        public static final int LEFT_CHEEK = 10;
        public static final int RIGHT_CHEEK = 11;
        public static final int LEFT_CHEEK_FLIPPED = 12;

        public static int[] getValues() {
            return modes.clone();
        }

        protected FilterMode() {

        }
    }

    /**
     * Receives the preview drawable built on Done, before the working bitmaps are recycled.
     */
    public interface DrawableCallback {
        void onResult(Drawable iconUri);
    }
}
