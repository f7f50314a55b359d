/*
 * Shows a full-screen editor that applies GPUImage distortions (bulge and swirl) to a copy of a
 * bitmap. show() rejects an unusable bitmap, keeps a full-size copy for resetting and a working
 * copy, and adds the fragment. onCreateView binds this fragment into the layout and shows the
 * image. It sets up GPUImage and routes slider, touch and back-key events to helper listeners with
 * fixed modes. onClick switches the effect mode, resets the image, or delivers the working bitmap
 * when an effect has been applied.
 */
package app.colors;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import app.binding.BasePlayerBinding;
import app.binding.ImageEditorBinding;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import app.listeners.EditModeTouchListener;
import app.utils.ImageUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;

import com.zenvato.alaWad3k.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class ImageEffectFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Null until the first applyTransform call, then reused.
     */
    public GPUImageBulgeDistortionFilter transformState;
    public BasePlayerBinding binding;
    public static final int initialFlag = 0;

    public GPUImage loader;


    public Bitmap scaledBitmap, fullBitmap;
    public GPUImageSwirlFilter adHelper;

    /**
     * Cleared together with the image when clear is pressed.
     */
    public final ArrayList history = new ArrayList<>();

    public BitmapCallback callback;

    public float leftLimit = 0.15F, topLimit = -0.15F,
            rightLimit = 0.15F, bottomLimit = 0.15F;

    public int selectedTab = 0;
    /**
     * All three start at 39; the alpha slider starts at tintLevel and the brightness slider at the
     * literal 39.
     */
    public int strengthLevel = 39, tintLevel = 39, alphaLevel = 39;

    /**
     * Done hands the bitmap to the callback only when this is true.
     */
    public Boolean applied = false;

    public boolean hasChanged = false;

    public static void show(FragmentActivity fragmentActivity,
                            Bitmap bitmap,
                            BitmapCallback callback) {
        boolean valid = true;
        // Height is not checked; a null, recycled or zero-width bitmap only shows a toast.
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0) {
            valid = false;
        }
        if (!valid) {
            ImageUtils.showWrongHappenedToast(fragmentActivity);
        } else {

            ImageEffectFragment f = new ImageEffectFragment();
            // On API 21 and up the working copy is full size; below that it is resized to 300×300.
            boolean useConfig = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            if (useConfig) {
                f.scaledBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                f.scaledBitmap = ImageUtils.resizeBitmap(bitmap, 300, 300);
            }

            // Always a full-size copy, kept as the source that clear restores from.
            f.fullBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            f.callback = callback;
            FragmentManager fm = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction meta = fm.beginTransaction();
            meta.add(initialFlag, f, null);
            meta.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The inflated binding must also be an ImageEditorBinding, or this cast throws
        // ClassCastException.
        ImageEditorBinding editorBinding = (ImageEditorBinding) (binding = (BasePlayerBinding) androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.fragmet_deep_web, null, false));

        // bind this fragment as the layout variable and request a rebind
        editorBinding.viewModel = this;
        // The whole binding is marked changed, so the rebind applies the new value.
        editorBinding.invalidateAll();

        View rootView = binding.getRoot();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setWindowAnimations(R.style.anim);
            }
        }
        // Without a context the root view is returned with no image, listeners or key handling.
        if (getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.imageView.setImageBitmap(fullBitmap);
            } else {
                binding.imageView.setImageBitmap(scaledBitmap);
            }
            loader = new GPUImage(getContext());


            // Undo starts grey, matching selectedTab 0 as selectTab would colour it.
            binding.undoButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));

            binding.imageView.setOnTouchListener(new EditModeTouchListener(this, 2));


            // Brightness runs 0–150 and alpha 0–100, and both start at 39.
            binding.brightnessSeek.setMax(150);
            binding.alphaSeek.setMax(100);

            binding.brightnessSeek.setProgress(39);
            binding.alphaSeek.setProgress(tintLevel);

            binding.brightnessSeek.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.MULTIPLY));
            binding.alphaSeek.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.MULTIPLY));
            SeekBarListener barDragListener = new SeekBarListener(this, 0);

            binding.brightnessSeek.setOnSeekBarChangeListener(barDragListener);
            binding.alphaSeek.setOnSeekBarChangeListener(barDragListener);


            getDialog().setOnKeyListener(new DialogKeyListener(this, 0));
        }
        return rootView;
    }

    /**
     * The first call creates the bulge filter; later calls only update its centre, radius and
     * scale.
     */
    public final GPUImageBulgeDistortionFilter applyTransform(float centerX, float centerY, PointF screenPoint) {
        // centerX is passed as the radius and centerY as the scale, both on creation and on
        // update; screenPoint is the centre.
        if (transformState == null) {
            // The filter takes the aspect ratio from the output size it renders to.
            transformState = new GPUImageBulgeDistortionFilter(centerX, centerY, screenPoint);
        } else {

            transformState.setCenter(screenPoint);
            transformState.setRadius(centerX);
            transformState.setScale(centerY);
        }
        return transformState;
    }


    public final void selectTab(int tabIndex) {
        // Tab 0 greys undo, tab 1 redo, tab 2 save; every other button goes transparent, and any
        // other index clears all three.
        binding.undoButton.setBackgroundColor(ContextCompat.getColor(getContext(), tabIndex == 0 ? R.color.gray : R.color.transparent));
        binding.redoButton.setBackgroundColor(ContextCompat.getColor(getContext(), tabIndex == 1 ? R.color.gray : R.color.transparent));
        binding.saveButton.setBackgroundColor(ContextCompat.getColor(getContext(), tabIndex == 2 ? R.color.gray : R.color.transparent));
    }


    /**
     * The binding's buttons: inflate, squeeze and swirl pick what a touch on the image does;
     * clear goes back to the image as given; done hands the result on when an effect was applied;
     * cancel and done close.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.inflate || id == R.id.squeez || id == R.id.swirl) {
            // Inflate maps to 0, squeez to 1 and swirl to 2, the same indices selectTab uses to
            // highlight undo, redo and save.
            selectedTab = id == R.id.inflate ? 0 : id == R.id.squeez ? 1 : 2;
            selectTab(selectedTab);
            return;
        }
        if (id == R.id.clear) {
            applied = false;
            history.clear();
            // A fresh mutable copy, so effects applied later never change fullBitmap.
            scaledBitmap = fullBitmap.copy(Bitmap.Config.ARGB_8888, true);
            binding.imageView.setImageBitmap(scaledBitmap);
            return;
        }
        // Done with nothing applied, or with no callback, just closes.
        if (id == R.id.done && applied && callback != null) callback.onBitmapReady(scaledBitmap);
        if (id == R.id.done || id == R.id.cancel) dismiss();
    }
}
