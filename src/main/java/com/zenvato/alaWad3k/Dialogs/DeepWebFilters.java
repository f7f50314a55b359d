/*
 * Runs a fullscreen editor fragment that warps a copy of a bitmap wherever the user touches it.
 * Each accepted touch applies one bulge warp or one swirl warp to previewBitmap through gpuImage,
 * and appends the same parameters to bulges. Inflate uses a non-negative bulge amount and squeeze
 * a non-positive one. Two seek bars set the radius and the strength for the current mode. On done,
 * if previewBitmap is a scaled-down copy, the recorded warps are replayed in order on
 * originalBitmap so the callback gets a full-size result; clear resets the preview and the log,
 * and cancel or the back key recycles both copies.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.Camera.filters.BulgeFilter;
import com.zenvato.alaWad3k.Model.Bulge;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.image.BitmapScaler;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.listeners.SeekBarChangeAdapter;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.a_2;
import jp.co.cyberagent.android.gpuimage.ac;
import jp.co.cyberagent.android.gpuimage.br;

public class DeepWebFilters extends android.support.v4.app.f {

    /**
     * Rejects a null, recycled or zero-width bitmap with an error before any fragment is made.
     * originalBitmap is always a fresh mutable ARGB_8888 copy. previewBitmap is a second full copy
     * in full-resolution mode, otherwise the BitmapScaler.scaleDown(bitmap, 300, 300) result.
     */
    public static void show(android.support.v7.app.e activity, Bitmap bitmap, FilterCallback callback) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0) {
            AppController.getInstance().showError((Activity) activity);
            return;
        }
        DeepWebFilters fragment = new DeepWebFilters();
        if (ImageUtils.useFullResolution())
            fragment.previewBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        else
            fragment.previewBitmap = BitmapScaler.scaleDown(bitmap, 300, 300);
        fragment.originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        fragment.callback = callback;

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, null);
        // commitAllowingStateLoss lets show run even after the activity has saved its state, at
        // the cost of the fragment not being restored if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @BindView(R.id.fliped_image)
    ImageView fliped_image;
    @BindView(R.id.swirl)
    ImageView swirl;
    @BindView(R.id.squeez)
    ImageView squeez;
    @BindView(R.id.inflate)
    ImageView inflate;
    @BindView(R.id.radius)
    SeekBar radius;
    @BindView(R.id.scale)
    SeekBar scale;
    @BindView(R.id.scale_progress)
    TextView scale_progress;
    @BindView(R.id.radius_progress)
    TextView radiusProgress;
    /**
     * previewBitmap is replaced by the warped result on every touch; originalBitmap is only
     * reassigned by the replay in done.
     */
    private Bitmap previewBitmap, originalBitmap;
    private a_2 gpuImage;
    private FilterCallback callback;

    /**
     * The steps turn seek bar progress into filter values as min + progress * step. Radius is 0 +
     * 39 * 0.005 = 0.195 at progress 39 and reaches 0.75 at the bar maximum of 150. Inflate spans
     * 0 to 0.5 and squeeze -0.5 to 0 over progress 0 to 100; swirl spans 0 to 1 over progress 0 to
     * 200.
     */
    private final float bulgeRatioStep = 0.005f, bulgeMaxRatio = 0.75f, bulgeMinOffset = 0
            , radiusStep = 0.005f, radiusMin = 0, offsetMin = -0.5f, scaleStep = 0.005f, offsetMax = 0.5f
            , swirlOffsetMin = 0, swirlStep = 0.005f, swirlMaxScale = 1, swirlMinAngle = 0;
    /**
     * One instance of each filter is reused for every warp by obtainBulgeFilter and
     * obtainSwirlFilter, so a returned filter holds its values only until the next obtain call.
     */
    private br swirlFilter;
    private BulgeFilter bulgeFilter;
    /**
     * Ordered log of every warp applied since the last clear. Order matters because each warp runs
     * on the result of the previous one, and done replays it in the same order.
     */
    private final ArrayList<Bulge> bulges = new ArrayList<>();
    /**
     * Values the next touch uses, rewritten by the seek bar listener. Each mode keeps its own
     * amount and its own progress, so switching modes restores that mode's bar position.
     */
    private float radiusValue = 0.15f, squeezAmount = -0.15f, inflateAmount = 0.15f, swirlAmount = 0.15f;
    /**
     * In the touch and seek bar code 0 is inflate, 1 is squeeze and anything else is swirl; the
     * buttons set 0, 1 or 2.
     */
    private int mode = 0, inflateProgress = 39, squeezProgress = 39, swirlProgress = 39;
    /**
     * Set by any touch that reaches the warp step and cleared by clear; done with edited false
     * skips the callback.
     */
    private Boolean edited = false;
    /**
     * Set once the full-size replay starts, so the touch listener drops events while it runs.
     */
    private boolean processing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragmet_deep_web, container);
        ButterKnife.bind(this, rootView);
        if (f_3 != null && f_3.getWindow() != null) {
            f_3.getWindow().setWindowAnimations(R.style.anim);
        }
        // gpuImage and the colors need a context, so without one the view is returned with no
        // image, listeners or seek bar setup.
        if (getContext() == null)
            return rootView;

        // Full-resolution mode first shows originalBitmap even though touches warp previewBitmap;
        // the first touch replaces the shown image with the warped preview.
        if (ImageUtils.useFullResolution())
            fliped_image.setImageBitmap(originalBitmap);
        else
            fliped_image.setImageBitmap(previewBitmap);

        gpuImage = new a_2(getContext());

        // Inflate is the starting mode (mode 0), so its button starts highlighted.
        inflate.setBackgroundColor(AppController.getColor(getContext(), R.color.gray));

        fliped_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Events are dropped while the replay runs or when the preview is gone. Without
                // full resolution only ACTION_DOWN passes, so each tap makes one warp;
                // full-resolution mode also warps on every other non-UP event such as ACTION_MOVE
                // along a drag.
                if (processing || (event.getAction() != MotionEvent.ACTION_DOWN && !ImageUtils.useFullResolution())
                        || previewBitmap == null
                        || previewBitmap.isRecycled()) return true;
                try {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        return true;

                    // Map the touch position from view coordinates to bitmap pixels
                    float scaleY = ((float) previewBitmap.getHeight()) / fliped_image.getHeight();
                    float scaleX = ((float) previewBitmap.getWidth()) / fliped_image.getWidth();
                    int x = (int) (event.getX()), y = (int) (event.getY());
                    // Example: a 300-pixel-wide preview in a 900-pixel-wide view gives scaleX 1/3,
                    // so a touch at x = 450 maps to pixel 150 and fxPosition 0.5.
                    int xPosition = (int) (x * scaleX), yPosition = (int) (y * scaleY);
                    // Touches at x or y of 0 or less, or that map past the last pixel, are
                    // ignored.
                    if (x <= 0 || y <= 0 || xPosition >= previewBitmap.getWidth() || yPosition >= previewBitmap.getHeight())
                        return true;

                    // The centre is stored in normalized 0 to 1 form, so the same record can be
                    // replayed on originalBitmap whatever its size.
                    float fxPosition = xPosition / (float) previewBitmap.getWidth();
                    float fyPosition = yPosition / (float) previewBitmap.getHeight();

                    ac selectedFilter;
                    edited = true;

                    // Inflate and squeeze both use the bulge filter and differ only in the range
                    // of the amount.
                    if (mode == 0 || mode == 1) {
                        selectedFilter = obtainBulgeFilter(radiusValue, mode == 0 ? inflateAmount : squeezAmount
                                , new PointF(fxPosition, fyPosition));
                        bulges.add(new Bulge(Bulge.WarpType.bulge, mode == 0 ? inflateAmount : squeezAmount, radiusValue
                                , new PointF(fxPosition, fyPosition)));
                    } else {
                        selectedFilter = obtainSwirlFilter(radiusValue, swirlAmount, new PointF(fxPosition, fyPosition));
                        bulges.add(new Bulge(Bulge.WarpType.swirl, swirlAmount, radiusValue
                                , new PointF(fxPosition, fyPosition)));
                    }
                    gpuImage.a(selectedFilter);
                    gpuImage.a(previewBitmap);
                    // Successive touches stack, because each one runs on the already warped
                    // preview returned here.
                    previewBitmap = gpuImage.a();
                    fliped_image.setImageBitmap(previewBitmap);
                } catch (OutOfMemoryError exception) {
                    // Running out of memory recycles both copies and calls a(), the same steps as
                    // cancel.
                    AppController.getInstance().showError((Activity) getActivity());
                    ImageUtils.recycle(previewBitmap);
                    ImageUtils.recycle(originalBitmap);
                    DeepWebFilters.this.a();
                }
                return true;
            }
        });
        // The change listener is attached only further down, so these initial positions do not run
        // onProgressChanged. radiusValue and inflateAmount keep their field defaults until a bar
        // moves.
        radius.setMax(150);
        scale.setMax(100);
        radius.setProgress(39);
        scale.setProgress(inflateProgress);

        radius.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(AppController.getColor(getContext(), R.color.white), PorterDuff.Mode.MULTIPLY));
        scale.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(AppController.getColor(getContext(), R.color.white), PorterDuff.Mode.MULTIPLY));

        // One listener serves both bars, told apart by view id. The scale bar writes the amount of
        // whichever mode is current, so mode must be set before the bar's progress is changed on a
        // mode switch.
        SeekBarChangeAdapter seekBarChangeAdapter = new SeekBarChangeAdapter() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                switch (seekBar.getId()) {
                    case R.id.radius:
                        radiusProgress.setText(String.valueOf(progress));
                        // For example, progress 100 gives a radius of 0.5.
                        radiusValue = radiusMin + (progress * radiusStep);
                        break;
                    case R.id.scale:
                        scale_progress.setText(String.valueOf(progress));
                        switch (mode) {
                            case 0:
                                inflateProgress = progress;
                                inflateAmount = bulgeMinOffset + (progress * bulgeRatioStep);
                                break;
                            case 1:
                                squeezProgress = progress;
                                // For example, progress 39 gives -0.5 + 0.195 = -0.305.
                                squeezAmount = offsetMin + (progress * scaleStep);
                                break;
                            default:
                                swirlProgress = progress;
                                // For example, progress 200 gives 1.0.
                                swirlAmount = swirlOffsetMin + (progress * swirlStep);
                                break;
                        }
                        break;
                }
            }
        };
        radius.setOnSeekBarChangeListener(seekBarChangeAdapter);
        scale.setOnSeekBarChangeListener(seekBarChangeAdapter);

        // Releasing the back key recycles both copies and calls a(), like cancel. Returning true
        // for every key consumes all key events, including the back key's ACTION_DOWN.
        f_3.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ImageUtils.recycle(previewBitmap);
                    ImageUtils.recycle(originalBitmap);
                    a();
                    return true;
                }
                return true;
            }
        });

        return rootView;
    }

    /**
     * Recycles both working copies before a(); the callback is not called.
     */
    private void cancel() {
        ImageUtils.recycle(previewBitmap);
        ImageUtils.recycle(originalBitmap);
        a();
    }

    /**
     * Highlights the button of the given mode in gray and makes the other two transparent: 0
     * inflate, 1 squeeze, 2 swirl.
     */
    private void updateModeButtons(int newMode) {
        inflate.setBackgroundColor(AppController.getColor(getContext(), newMode == 0 ? R.color.gray : R.color.transparent));
        squeez.setBackgroundColor(AppController.getColor(getContext(), newMode == 1 ? R.color.gray : R.color.transparent));
        swirl.setBackgroundColor(AppController.getColor(getContext(), newMode == 2 ? R.color.gray : R.color.transparent));
    }

    @OnClick({R.id.swirl, R.id.squeez, R.id.inflate, R.id.clear, R.id.cancel, R.id.done})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.swirl:
                mode = 2;
                updateModeButtons(mode);
                // The max must be raised to 200 before swirlProgress is restored, because SeekBar
                // clamps progress to the current max: a saved 180 set while the max is still 100
                // would become 100. Setting progress after mode = 2 also lets the listener
                // recompute swirlAmount in the swirl range.
                scale.setMax(200);
                scale.setProgress(swirlProgress);
                scale_progress.setText(String.valueOf(swirlProgress));
                break;

            case R.id.squeez:
                mode = 1;
                // Progress comes before setMax(100) here. That is harmless because stored squeeze
                // and inflate progress are only written while this mode's bar has a max of 100, so
                // lowering the max afterwards clamps nothing.
                scale.setProgress(squeezProgress);
                scale.setMax(100);
                scale_progress.setText(String.valueOf(squeezProgress));
                updateModeButtons(mode);
                break;
            case R.id.inflate:
                mode = 0;
                scale.setProgress(inflateProgress);
                scale.setMax(100);
                scale_progress.setText(String.valueOf(inflateProgress));
                updateModeButtons(mode);
                break;
            case R.id.clear:
                edited = false;
                // Full resolution resets the preview to originalBitmap itself, not a copy, so both
                // fields then share one bitmap; otherwise a new scaled copy is made.
                if (ImageUtils.useFullResolution())
                    previewBitmap = originalBitmap;
                else
                    previewBitmap = BitmapScaler.scaleDown(originalBitmap, 300, 300);

                if (previewBitmap != null && !previewBitmap.isRecycled())
                fliped_image.setImageBitmap(previewBitmap);

                // Emptying the log means done replays nothing from before the clear.
                bulges.clear();
                break;
            case R.id.cancel:
                cancel();
                break;
            case R.id.done:
                // With no warp, nothing is passed to the callback.
                if (!edited) {
                    a();
                    return;
                }
                // In full-resolution mode the preview already holds the full-size result. It is
                // handed over and the field is nulled so later recycling leaves it alone; only
                // originalBitmap is recycled.
                if (ImageUtils.useFullResolution()) {
                    callback.onFiltered(previewBitmap);
                    previewBitmap = null;
                    ImageUtils.recycle(originalBitmap);
                    a();
                    return;
                }

                // Blocks touches for the duration of the replay.
                processing = true;

                // Re-apply the recorded warps to the full-size bitmap
                try {
                    // Each record resets the shared filter to its stored radius, amount and centre
                    // before its pass, and each pass feeds its result into the next.
                    for (Bulge editedPoint : bulges) {
                        ac currentFilter;

                        if (editedPoint.getWhich() == Bulge.WarpType.bulge) {
                            currentFilter = obtainBulgeFilter(editedPoint.getRadius(), editedPoint.getScale()
                                    , editedPoint.getPoint());
                        } else {
                            currentFilter = obtainSwirlFilter(editedPoint.getRadius(), editedPoint.getScale()
                                    , editedPoint.getPoint());
                        }
                        gpuImage.a(currentFilter);
                        gpuImage.a(originalBitmap);
                        try {
                            originalBitmap = gpuImage.a();
                        } catch (OutOfMemoryError exception) {
                            AppController.getInstance().showError((Activity) getActivity());
                            ImageUtils.recycle(previewBitmap);
                            ImageUtils.recycle(originalBitmap);
                            a();
                            return;
                        }
                    }
                    // originalBitmap is handed to the callback and not recycled by this fragment;
                    // only the scaled preview is recycled.
                    callback.onFiltered(originalBitmap);
                    ImageUtils.recycle(previewBitmap);
                    a();
                } catch (Exception e) {
                    AppController.getInstance().showError((Activity) getActivity());
                    ImageUtils.recycle(previewBitmap);
                    ImageUtils.recycle(originalBitmap);
                    a();
                }
                break;
        }
    }

    /**
     * Creates the bulge filter on first use; after that it only sets the new centre, radius and
     * amount. The aspect ratio is taken once, as previewBitmap's width over height at creation,
     * and is kept for all later warps, including the replay on originalBitmap.
     */
    private BulgeFilter obtainBulgeFilter(float radius, float scale, PointF point) {
        if (bulgeFilter == null) {
            bulgeFilter = new BulgeFilter(radius, scale, point);
            bulgeFilter.setAspectRatio((float) previewBitmap.getWidth() / previewBitmap.getHeight());
        } else {
            bulgeFilter.setCenter(point);
            bulgeFilter.setRadius(radius);
            bulgeFilter.setScale(scale);
        }
        return bulgeFilter;
    }

    /**
     * Uses the same create-once, reuse-afterwards scheme as obtainBulgeFilter, without an
     * aspect-ratio step.
     */
    private br obtainSwirlFilter(float radius, float scale, PointF point) {
        if (swirlFilter == null) {
            swirlFilter = new br(radius, scale, point);
        } else {
            swirlFilter.a(point);
            swirlFilter.a(radius);
            swirlFilter.b(scale);
        }
        return swirlFilter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    /**
     * Receives the edited bitmap: the warped preview in full-resolution mode, otherwise the
     * replayed originalBitmap. In both cases this fragment does not recycle the bitmap it passes.
     */
    public interface FilterCallback {
        void onFiltered(Bitmap bitmap);
    }
}
