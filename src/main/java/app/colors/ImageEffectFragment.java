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

import androidx.fragment.app.a_2;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.o0_2;
import androidx.fragment.app.x_2;

import app.binding.BasePlayerBinding;
import app.binding.ImageEditorBinding;
import app.imageedit.ImageTransform;
import app.listeners.EditModeTouchListener;
import app.utils.ImageUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import app.effects.SwirlParams;

import com.zenvato.alaWad3k.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Full-screen effect editor over a bitmap passed to show(). It works on its own copies, so the
 * caller's bitmap is left untouched.
 */
public class ImageEffectFragment extends DialogFragment {

    public ImageTransform transformState;
    public BasePlayerBinding binding;
    public static final int initialFlag = 0;

    public GPUImage loader;


    public Bitmap scaledBitmap, fullBitmap;
    public SwirlParams adHelper;

    public final ArrayList history = new ArrayList<>();

    public EffectCallback callback;

    public float leftLimit = 0.15F, topLimit = -0.15F,
            rightLimit = 0.15F, bottomLimit = 0.15F;

    public int selectedTab = 0;
    public int strengthLevel = 39, tintLevel = 39, alphaLevel = 39;

    public Boolean applied = false;

    public boolean hasChanged = false;

    /**
     * Rejects null, recycled or zero-width bitmaps with a toast and shows nothing. From Lollipop
     * on, both copies are full-size ARGB_8888. Below Lollipop, the working copy is cut to 300 by
     * 300.
     */
    public static void show(x_2 fragmentActivity,
                            Bitmap bitmap,
                            EffectCallback callback) {
        boolean valid = true;
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0) {
            valid = false;
        }
        if (!valid) {
            ImageUtils.showWrongHappenedToast(fragmentActivity);
        } else {

            ImageEffectFragment f = new ImageEffectFragment();
            boolean useConfig = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            if (useConfig) {
                f.scaledBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                f.scaledBitmap = ImageUtils.resizeBitmap(bitmap, 300, 300);
            }

            // A separate mutable copy is kept even when scaledBitmap is also full-size, so edits
            // to one never show in the other.
            f.fullBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            f.callback = callback;
            o0_2 fm = fragmentActivity.getSupportFragmentManager();
            a_2 meta = fm.beginTransaction();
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


        ImageEditorBinding editorBinding = (ImageEditorBinding) (binding = (BasePlayerBinding) androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.fragmet_deep_web, null, false));

        // bind this fragment as the layout variable and request a rebind
        editorBinding.fragment = this;
        // The flag write is made under the binding's own monitor, so it does not interleave with
        // other writes made under that lock.
        synchronized (editorBinding) {
            editorBinding.dirtyFlags |= 1L;
        }
        editorBinding.m();
        editorBinding.F();

        View rootView = binding.j;
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setWindowAnimations(R.style.anim);
            }
        }
        if (getContext() != null) {
            // Matches the choice in show(): the full-size copy from Lollipop on, the 300 by 300
            // copy below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.imageView.setImageBitmap(fullBitmap);
            } else {
                binding.imageView.setImageBitmap(scaledBitmap);
            }
            loader = new GPUImage(getContext());


            binding.tab0.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));

            binding.imageView.setOnTouchListener(new EditModeTouchListener(this, 2));


            binding.strengthBar.setMax(150);
            binding.tintBar.setMax(100);

            // 39 equals the strengthLevel default. Strength runs 0 to 150 and tint 0 to 100.
            binding.strengthBar.setProgress(39);
            binding.tintBar.setProgress(tintLevel);

            binding.strengthBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.MULTIPLY));
            binding.tintBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.MULTIPLY));
            SeekBarListener barDragListener = new SeekBarListener(this, 0);

            binding.strengthBar.setOnSeekBarChangeListener(barDragListener);
            binding.tintBar.setOnSeekBarChangeListener(barDragListener);


            getDialog().setOnKeyListener(new DialogKeyListener(this, 0));
        }
        return rootView;
    }

    /**
     * The first call creates the transform and fixes its aspect ratio from scaledBitmap; 600 by
     * 300 gives 2.0. Later calls only update the centre and screen point, keeping that ratio.
     */
    public final ImageTransform applyTransform(float centerX, float centerY, PointF screenPoint) {
        if (transformState == null) {
            transformState = new ImageTransform(centerX, centerY, screenPoint);
            transformState.setAspectRatio((float) scaledBitmap.getWidth() / (float) scaledBitmap.getHeight());
        } else {

            transformState.screenPoint = screenPoint;
            transformState.updatePoint(transformState.screenPointState, screenPoint);
            transformState.centerX = centerX;
            transformState.updateValue(centerX, transformState.centerXState);
            transformState.centerY = centerY;
            transformState.updateValue(centerY, transformState.centerYState);
        }
        return transformState;
    }


    /**
     * Highlights the tab matching tabIndex in gray and clears the other two. An index outside 0 to
     * 2 leaves all three transparent.
     */
    public final void selectTab(int tabIndex) {
        binding.tab0.setBackgroundColor(ContextCompat.getColor(getContext(), tabIndex == 0 ? R.color.gray : R.color.transparent));
        binding.tab1.setBackgroundColor(ContextCompat.getColor(getContext(), tabIndex == 1 ? R.color.gray : R.color.transparent));
        binding.tab2.setBackgroundColor(ContextCompat.getColor(getContext(), tabIndex == 2 ? R.color.gray : R.color.transparent));
    }

}
