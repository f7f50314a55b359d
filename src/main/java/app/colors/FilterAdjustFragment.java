/*
 * Full-screen dialog where a picked picture is placed as an overlay on a stock face, so its size
 * and position for one face part can be tuned and then stored. newInstance records the part, the
 * callback and the starting placement, and writes the offsets and angle factors into static
 * FilterActivity fields. onImageLoaded pads the picture, decodes the stock face and finds its
 * landmarks with the host's detector. The resize buttons call zoom, which redraws a fresh copy of
 * the face through applyFilter. applyFilter chooses a draw by the mode's ordinal and records the
 * part's position in tempPoint. keepPart copies the result into FilterFactoryActivity.filterModel
 * and notifies filterFactoryCallback.
 */
package app.colors;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity;
import com.zenvato.alaWad3k.cam.LandmarkUtils;
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.internal.measurement.k3_2;

import databinding.FragmentFilterAdjsutBinding;
import com.google.android.gms.vision.face.Face;
import app.filter.ImageAsyncTask;
import app.listeners.FilterFactoryCallback;
import app.listeners.ModeTouchListener;
import math.FloatOps;
import app.utils.ImageUtils;

public class FilterAdjustFragment extends DialogFragment
{
    public boolean mirrored;
    /**
     * The first face the detector found on the stock picture, or null when none was found. Each
     * drawing method reads its Euler Z angle, and resize and keepPart branch on whether it is
     * null.
     */
    public Face callback;
    /**
     * sourceBitmap is the mutable stock face and stays undrawn, because each redraw draws on a
     * copy of it. filterBitmap is the picked picture padded to 800x800.
     */
    public Bitmap sourceBitmap, filterBitmap;
    /**
     * Landmark positions on the stock face, in its pixel coordinates, filled by onImageLoaded.
     */
    public PointF faceCenter, eyeLeft, eyeRight, cheekRight, cheekLeft;
    /**
     * Canvas first built over sourceBitmap; zoom and applyFilter retarget it to the copy being
     * drawn.
     */
    public Canvas canvas;
    public float eyeRadius;
    public BitmapFactory.Options options;
    /**
     * Width of the detected face in pixels. Every overlay size scales from it.
     */
    public float faceScale;
    public Object imagePath;
    public FacePart mode;
    public FilterFactoryCallback filterFactoryCallback;
    public Bitmap cachedBitmap;
    /**
     * adjustX and adjustY come from newInstance and are stored with the part. zoom passes the
     * radius, strength and rotation values into applyFilter.
     */
    public float adjustX, adjustY, adjustRadius, adjustStrength, adjustRotation;
    public FragmentFilterAdjsutBinding binding;
    /**
     * Written by applyFilter for the face and cheek parts and read by keepPart, so it holds the
     * position from the most recent redraw.
     */
    public final PointF tempPoint = new PointF();
    /**
     * newInstance replaces this with the zoom it is given. Each resize step adds to it or
     * subtracts from it.
     */
    public float scaleFactor = 1.00001F;
    public final k3_2 adsHelper = new k3_2(3);
    public FilterAdjustFragment() {}

    // Scales the bitmap down and centres it on an 800x800 canvas.
    public static Bitmap padBitmap(Bitmap bitmap)
    {
        // The output is always 800x800 ARGB_8888, whatever the input size.
        Bitmap result = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        Bitmap scaled = ImageUtils.scaleBitmap(bitmap, 780, 780);
        Canvas can = new Canvas(result);
        // Integer halves of the leftover space centre the picture; for a scaled result of 780x520
        // the offsets are 10 and 140. Paint flag 2 is FILTER_BITMAP_FLAG, which smooths the scaled
        // draw.
        can.drawBitmap(scaled, (can.getWidth() - scaled.getWidth()) / 2,
                (can.getHeight() - scaled.getHeight()) / 2, new Paint(2));
        return result;
    }

    @Override
    public void onCreate(Bundle s)
    {
        // setStyle has to run before the dialog is created, so it goes in onCreate rather than
        // onCreateView.
        super.onCreate(s); setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
    @Override
    public final View onCreateView(LayoutInflater inf, ViewGroup par, Bundle sis)
    {
        // The layout is inflated with no parent. The dialog supplies the window that the root view
        // is placed in.
        binding = (FragmentFilterAdjsutBinding) DataBindingUtil.inflate(inf, R.layout.fragment_filter_adjsut, null, false);
        binding.mFragment = this;
        // The whole binding is marked changed, so the rebind applies the new value.
        binding.invalidateAll();

        View view = binding.getRoot();

        // getDialog() is null when the fragment is not shown as a dialog. requestFeature must be
        // called before the window gets its content, which happens after onCreateView returns.
        Dialog dg = getDialog(); if(dg != null && dg.getWindow() != null)
        {
            Window wh = getDialog().getWindow();
            wh.requestFeature(Window.FEATURE_NO_TITLE);
            wh.setWindowAnimations(R.style.MyAnimation_Window);
        }

        adsHelper.c(binding.bannerContainer, getActivity());

        // Touches on the control container are handled by a ModeTouchListener of kind 5.
        view.findViewById(R.id.controllContainer).setOnTouchListener(new ModeTouchListener(5));

        // ImageAsyncTask is given the activity, imagePath and a callback bound to this fragment.
        // The task object is not kept in a field.
        new ImageAsyncTask(getActivity(), imagePath, new com.onesignal.q_2(this, 2));

        return view;
    }

    /**
     * Creates the fragment and stores the positioning values.
     *
     * @return A new instance of FilterAdjustFragment.
     */
    public static FilterAdjustFragment newInstance(Object imagePath, FacePart mode, FilterFactoryCallback fc, float zoom, float offsetX, float offsetY, float angleFactorX, float angleFactorY, float negativeAngleFactorX, float negativeAngleFactorY, float a, float b, Boolean mirror)
    {
        FilterAdjustFragment fragment = new FilterAdjustFragment();

        // These values are set on the new instance only and are not written to arguments, so a
        // recreated fragment starts without them.
        fragment.imagePath = imagePath; fragment.mode = mode;
        fragment.filterFactoryCallback = fc; fragment.scaleFactor = zoom;
        fragment.adjustX = a; fragment.adjustY = b;
        // The offsets and angle factors go into static FilterActivity fields shared by every
        // caller, so a later newInstance overwrites them. keepPart, applyFilter and drawFilterAt
        // read them back from there.
        FilterActivity.offsetX = offsetX; FilterActivity.offsetY = offsetY; FilterActivity.angleFactorX = angleFactorX;
        FilterActivity.angleFactorY = angleFactorY; FilterActivity.negativeAngleFactorX = negativeAngleFactorX; FilterActivity.negativeAngleFactorY = negativeAngleFactorY;
        // mirror is unboxed here, so passing a null Boolean throws NullPointerException.
        fragment.mirrored = mirror;

        return fragment;
    }

    /**
     * The loaded picture becomes the overlay (padded to 800x800) on the stock face da7e7, whose
     * points come from the host's face detector. Returns false when no face is found: the face
     * shows alone and done keeps the placement newInstance was given.
     */
    public final boolean onImageLoaded(Bitmap picked)
    {
        // The padded copy is the overlay drawn onto the face; the picked bitmap itself is not
        // drawn.
        filterBitmap = padBitmap(picked);
        options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // A Canvas can draw only on a mutable bitmap, so the stock face is decoded as mutable
        // ARGB_8888.
        options.inMutable = true;
        sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.da7e7, options);
        canvas = new Canvas(sourceBitmap);
        binding.previewImage.setImageBitmap(sourceBitmap);
        // The host activity must be a FilterFactoryActivity, otherwise the cast throws
        // ClassCastException.
        FaceDetector detector = ((FilterFactoryActivity) requireActivity()).getFaceDetector();
        // Detection runs on the stock face, not on the picked picture. A missing detector is
        // handled the same way as finding no face.
        SparseArray<Face> faces = detector == null ? null : detector.detect(new Frame.Builder().setBitmap(sourceBitmap).build());
        if(faces == null || faces.size() == 0) return false;
        // valueAt(0) is the entry with the smallest key in the SparseArray; any further faces are
        // ignored.
        callback = faces.valueAt(0);
        // Mobile Vision landmark types: 1 left cheek, 4 left eye, 6 nose base, 7 right cheek, 10 right eye
        cheekLeft = LandmarkUtils.getLandmark(1, callback); eyeLeft = LandmarkUtils.getLandmark(4, callback);
        faceCenter = LandmarkUtils.getLandmark(6, callback); cheekRight = LandmarkUtils.getLandmark(7, callback);
        eyeRight = LandmarkUtils.getLandmark(10, callback);
        faceScale = callback.getWidth();
        // For eyes at (300,400) and (500,400) the distance is 200, which gives an eyeRadius of 90.
        eyeRadius = (float) Math.hypot(eyeRight.x - eyeLeft.x, eyeRight.y - eyeLeft.y) * 0.45F;
        return true;
    }

    /**
     * The binding's controls: first and third resize by 0.05, second and fourth by 0.2 (up, then
     * down), fifth cancels and sixth keeps the part in the filter.
     */
    public final void onControlClicked(View v)
    {
        // The first and second controls enlarge the overlay and the third and fourth shrink it;
        // the steps are 0.05 and 0.2.
        if(v == binding.firstControl || v == binding.thirdControl) resize(0.05F, v == binding.firstControl);
        else if(v == binding.secondControl || v == binding.fourthControl) resize(0.2F, v == binding.secondControl);
        else
        {
            // Any other view dismisses the dialog, and only the sixth control stores the part
            // first.
            if(v == binding.sixthControl) keepPart();
            dismissAllowingStateLoss();
        }
    }

    // With no face there is nothing to redraw, only the size to keep.
    private void resize(float step, boolean increase)
    {
        // For example, 1.00001 with an increase of 0.2 becomes 1.20001. Only zoom redraws the
        // preview.
        if(callback != null) zoom(step, increase); else scaleFactor += increase ? step : -step;
    }

    // Stores the placed picture in FilterFactoryActivity.filterModel under mode and shows it on the part's button.
    private void keepPart()
    {
        // filterModel is a static field on FilterFactoryActivity, so the stored part is seen by
        // every user of that model.
        FilterFaceModel model = FilterFactoryActivity.filterModel;
        // With a face found, the position is the last one applyFilter computed. Otherwise it is
        // the offset given to newInstance.
        float x = callback != null ? tempPoint.x : FilterActivity.offsetX, y = callback != null ? tempPoint.y : FilterActivity.offsetY;
        float px = FilterActivity.angleFactorX, py = FilterActivity.angleFactorY, mx = FilterActivity.negativeAngleFactorX, my = FilterActivity.negativeAngleFactorY;
        switch (mode)
        {
            // The face-area parts (nose, lib, face, forehead, babyona) and the single cheeks store
            // the full placement: scale, position, the four angle factors, the picture and the
            // adjust values.
            case nose: model.nose = new FilterFaceModel.Nose(scaleFactor, x, y, px, py, mx, my, imagePath, adjustX, adjustY); break;
            case lib: model.lib = new FilterFaceModel.Lib(scaleFactor, x, y, px, py, mx, my, imagePath, adjustX, adjustY); break;
            case face: model.face = new FilterFaceModel.Face(scaleFactor, x, y, px, py, mx, my, imagePath, adjustX, adjustY); break;
            case forehead: model.forehead = new FilterFaceModel.Forehead(scaleFactor, x, y, px, py, mx, my, imagePath, adjustX, adjustY); break;
            case babyona: model.babyona = new FilterFaceModel.Babyona(scaleFactor, x, y, px, py, mx, my, imagePath, adjustX, adjustY); break;
            // The eye parts keep only the picture, the scale and a shared flag, with no position.
            case leftEye: model.leftEye = new FilterFaceModel.Eye(false, imagePath, scaleFactor); break;
            case rightEye: model.rightEye = new FilterFaceModel.Eye(false, imagePath, scaleFactor); break;
            // A shared eye setting is held in leftEye with its flag set, and any separate rightEye
            // is cleared.
            case sameEyes: model.leftEye = new FilterFaceModel.Eye(true, imagePath, scaleFactor); model.rightEye = null; break;
            // Glasses replace both eye entries.
            case eyeGlass: model.glass = new FilterFaceModel.Glass(imagePath, scaleFactor); model.leftEye = null; model.rightEye = null; break;
            case leftCheek: model.leftCheek = new FilterFaceModel.Cheek(false, scaleFactor, x, y, px, py, mx, my, imagePath, adjustX, adjustY); break;
            case rightCheek: model.rightCheek = new FilterFaceModel.Cheek(false, scaleFactor, x, y, px, py, mx, my, imagePath, adjustX, adjustY); break;
            // Both cheeks share one entry in leftCheek with its flag true, and rightCheek is
            // cleared.
            case bothCheeks: model.leftCheek = new FilterFaceModel.Cheek(true, scaleFactor, x, y, px, py, mx, my, imagePath, adjustX, adjustY); model.rightCheek = null; break;
        }
        // The padded overlay is handed to the callback as a drawable together with the part it was
        // placed for.
        if(filterFactoryCallback != null && filterBitmap != null) filterFactoryCallback.onAdjusted(new BitmapDrawable(getResources(), filterBitmap), mode);
    }

    public final void zoom(float step, boolean increase)
    {
        // This skips the redraw before the stock face exists or after it has been recycled; the
        // scale is left unchanged.
        if(sourceBitmap == null || sourceBitmap.isRecycled()) return;

        if(increase) scaleFactor += step; else scaleFactor -= step;

        // Each redraw starts from a clean copy of the stock face, so earlier overlays do not pile
        // up.
        Bitmap b = sourceBitmap.copy(sourceBitmap.getConfig(), true);

        // The canvas is retargeted so the draw lands on the copy and not on sourceBitmap.
        canvas.setBitmap(b);

        applyFilter(adjustRadius, adjustStrength, adjustRotation, b);

        binding.previewImage.setImageBitmap(b);
    }

    public final void drawFilterAt(float x, float y, float posX, float posY, float negX, float negY, Bitmap filter, Canvas can, PointF c)
    {
        // The overlay's size in pixels is scaleFactor × faceScale, truncated. With scale 1.2, a
        // face width of 250 and a canvas width of 1000, filterScale is 0.3 and newS is 300.
        float filterScale = scaleFactor * faceScale / can.getWidth();
        int newS = (int) (can.getWidth() * filterScale);
        // The Euler Z angle of the head in degrees; it feeds both the offset and the rotation.
        float angle = callback.getEulerZ();

        float dx, dy;
        // A negative angle uses the negative factors and any other angle uses the positive ones.
        // In the negative branch angle × -negX flips sign, so the term is added to base.
        if(angle < 0.0F)
        {
            float cx = c.x;
            float base = FloatOps.combine(y, cx, 2.0F, filterScale, cx);
            dx = base - 0.009999998F * faceScale * angle * -negX;
            dy = negY * angle * filterScale + (c.y - faceScale * x);
        }
        else
        {
            float cx = c.x;
            float base = FloatOps.combine(y, cx, 2.0F, filterScale, cx);
            dx = FloatOps.combine(faceScale, 0.009999998F, angle, posX, base);
            // Example for dy: posY 2, angle 10, filterScale 0.3, c.y 400, faceScale 250 and x 1.6
            // give 6 + (400 − 400) = 6.
            dy = posY * angle * filterScale + (c.y - faceScale * x);
        }

        // The matrix is one static instance that every draw resets before use, so no transform
        // carries over from an earlier draw.
        Matrix mat = FilterActivity.sharedMatrix;
        mat.reset();
        int width, height;
        // A null filter gives zero dimensions. The scale then divides by zero, but the draw below
        // happens only when ImageUtils.isUsable(filter) and newS > 0.
        if(filter != null)
        {
            width = filter.getWidth();
            height = filter.getHeight();
        } else
        {
            width = 0;
            height = 0;
        }
        float size = newS;
        // The overlay is stretched to an newS × newS square whatever its aspect; an 800x800 filter
        // with newS 300 is scaled by 0.375.
        mat.postScale(size / width, size / height);
        // The halving is integer division before the float conversion, so newS 301 gives −150.
        float half = -newS / 2;
        mat.postTranslate(half, half);
        // The rotation is about the origin, which the previous translate has made the overlay's
        // centre; only then is it moved to (dx, dy).
        mat.postRotate(angle);
        mat.postTranslate(dx, dy);

        if(ImageUtils.isUsable(filter) && newS > 0)
        {
            // Any exception from the draw is dropped, leaving the canvas as it was.
            try { can.drawBitmap(filter, mat, FilterActivity.bitmapPaint); } catch (Exception e) {}
        }
    }

    public final void drawEyeFilters(Canvas can, Bitmap left, Bitmap right, PointF l, PointF r, float size, float scale, boolean both, boolean leftOnly)
    {
        // For an eyeRadius of 90 and a scale of 1.2, each eye overlay is 108 pixels square.
        int newS = (int) (size * scale);
        float tilt = callback.getEulerZ();
        int width, height;
        // Both eyes take their scale from the left bitmap's size, so the right bitmap is drawn as
        // if it had the same dimensions.
        if(left != null)
        {
            width = left.getWidth();
            height = left.getHeight();
        } else
        {
            width = 0;
            height = 0;
        }
        float scaleX = newS / (float) width;
        float scaleY = newS / (float) height;

        Matrix mat;

        // left eye
        if(leftOnly || both)
        {
            // The left eye is drawn when leftOnly or both is set, and the right eye when leftOnly
            // is false or both is set. both therefore draws the two eyes whatever leftOnly says.
            mat = FilterActivity.sharedMatrix;
            mat.reset();
            mat.postScale(scaleX, scaleY);
            mat.postTranslate(-(newS / 2), -(newS / 2));
            mat.postRotate(tilt);
            mat.postTranslate(l.x, l.y);

            if(ImageUtils.isUsable(left))
            {
                try { can.drawBitmap(left, mat, FilterActivity.bitmapPaint); } catch (Exception e) { e.printStackTrace(); }
            }
        }

        // right eye
        if(!leftOnly || both)
        {
            mat = FilterActivity.sharedMatrix;
            mat.reset();
            mat.postScale(scaleX, scaleY);
            mat.postTranslate(-(newS / 2), -(newS / 2));
            mat.postRotate(tilt);
            mat.postTranslate(r.x, r.y);

            if(ImageUtils.isUsable(right))
            {
                try { can.drawBitmap(right, mat, FilterActivity.bitmapPaint); } catch (Exception e) { e.printStackTrace(); }
            }
        }
    }

    public final void applyFilter(float radius, float strength, float rotation, Bitmap bitmap)
    {
        // The same guard as zoom applies, because the draws need the stock face and the landmarks
        // found with it.
        if(sourceBitmap == null || sourceBitmap.isRecycled()) return;

        // A null mode draws nothing and leaves the bitmap as it was.
        FacePart current = this.mode;
        if(current != null) {
            PointF point = tempPoint;
            // cases follow the declaration order of FacePart
            switch (current.ordinal()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4: {
                    PointF center = faceCenter;
                    float factor = FilterActivity.angleFactorX;
                    float zoom = scaleFactor;
                    // The angle factor is truncated to an int, so factors between −1 and 1 remove
                    // the radius terms. With radius, strength and rotation at 0, a centre of
                    // (400,400), faceScale 250 and zoom 1, point.x is 1.6 and point.y is 0.5.
                    point.x = -((rotation - (int) factor * radius * zoom - center.y) / faceScale);
                    point.y = (center.x - (int) factor * radius * 0.009999998F * faceScale - strength) / (center.x * 2.0F * zoom);
                    canvas.setBitmap(bitmap);
                    drawFilterAt(point.x, point.y, FilterActivity.angleFactorX, FilterActivity.angleFactorY, FilterActivity.negativeAngleFactorX, FilterActivity.negativeAngleFactorY, filterBitmap, canvas, faceCenter);
                    binding.previewImage.setImageBitmap(bitmap);
                    break;
                }
                case 5:
                case 6:
                    canvas.setBitmap(bitmap);
                    // Only one eye is drawn here: the left eye when mode is leftEye, otherwise the
                    // right eye.
                    drawEyeFilters(canvas, filterBitmap, filterBitmap, eyeLeft, eyeRight, eyeRadius, scaleFactor, false, this.mode == FacePart.leftEye);
                    binding.previewImage.setImageBitmap(bitmap);
                    break;

                case 7: {
                    canvas.setBitmap(bitmap);
                    // both is true, so the overlay is drawn on each eye.
                    drawEyeFilters(canvas, filterBitmap, filterBitmap, eyeLeft, eyeRight, eyeRadius, scaleFactor, true, true);
                    binding.previewImage.setImageBitmap(bitmap);
                    break;
                }
                case 8: {
                    canvas.setBitmap(bitmap);
                    Canvas can = canvas;
                    Bitmap filter = filterBitmap;
                    PointF left = eyeLeft;
                    PointF right = eyeRight;
                    float zoom = scaleFactor;
                    float angle = callback.getEulerZ();
                    // One overlay of zoom × face width is turned by the head tilt and centred
                    // between the eyes. Eyes at (300,400) and (500,420) put it at (400,410).
                    float filterScale = zoom * faceScale / can.getWidth();
                    int newS = (int) (can.getWidth() * filterScale);
                    int width, height;
                    if(filter != null)
                    {
                        width = filter.getWidth();
                        height = filter.getHeight();
                    } else
                    {
                        width = 0;
                        height = 0;
                    }
                    float size = newS;
                    float scaleX = size / width;
                    float scaleY = size / height;
                    Matrix mat = FilterActivity.sharedMatrix;
                    mat.reset();
                    mat.postScale(scaleX, scaleY);
                    float half = -newS / 2;
                    mat.postTranslate(half, half);
                    mat.postRotate(angle);
                    // centred between both eyes
                    mat.postTranslate((left.x + right.x) / 2.0F, (left.y + right.y) / 2.0F);
                    if(ImageUtils.isUsable(filter) && newS > 0)
                    {
                        try { can.drawBitmap(filter, mat, FilterActivity.bitmapPaint); } catch (Exception e) {}
                    }
                    binding.previewImage.setImageBitmap(bitmap);
                    break;
                }
                case 9:
                case 10:
                case 11: {
                    PointF center = faceCenter;
                    float factor = FilterActivity.angleFactorX;
                    float zoom = scaleFactor;
                    // The cheek parts use the same offset formula, still taken from faceCenter,
                    // but draw at the cheek landmarks instead.
                    point.x = -((rotation - (int) factor * radius * zoom - center.y) / faceScale);
                    point.y = (center.x - (int) factor * radius * 0.009999998F * faceScale - strength) / (center.x * 2.0F * zoom);
                    canvas.setBitmap(bitmap);
                    FacePart part = this.mode;
                    // bothCheeks draws the overlay twice with the same offsets, once at each
                    // cheek.
                    if(part == FacePart.leftCheek || part == FacePart.bothCheeks)
                    {
                        drawFilterAt(point.x, point.y, FilterActivity.angleFactorX, FilterActivity.angleFactorY, FilterActivity.negativeAngleFactorX, FilterActivity.negativeAngleFactorY, filterBitmap, canvas, cheekLeft);
                    }
                    if(part == FacePart.rightCheek || part == FacePart.bothCheeks)
                    {
                        drawFilterAt(point.x, point.y, FilterActivity.angleFactorX, FilterActivity.angleFactorY, FilterActivity.negativeAngleFactorX, FilterActivity.negativeAngleFactorY, filterBitmap, canvas, cheekRight);
                    }
                    binding.previewImage.setImageBitmap(bitmap);
                    break;
                }
                // Ordinals above 11 draw nothing.
                default:
                    break;
            }
        }
    }
}
