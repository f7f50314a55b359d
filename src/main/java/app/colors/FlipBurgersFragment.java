package app.colors;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zenvato.alaWad3k.R;

import databinding.FragmentFlipBurgersBinding;
import app.codec.holder.BitmapUtils;
import app.imageedit.TransformedBitmap;
import app.util2.LayoutDispatcher;
import app.utils.ImageUtils;

/**
 * Full-screen dialog that shows its own copy of a bitmap, opened through show.
 */
public class FlipBurgersFragment extends DialogFragment
{
    public FragmentFlipBurgersBinding binding;
    public TransformedBitmap bitmapHolder;
    public BitmapCallback2 listener;
    public Bitmap sourceBitmap;
    public FlipBurgersFragment() { }

    @Override
    public void onCreate(Bundle s)
    {
        super.onCreate(s); setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // A dialog recreated by the system has no picture or listener from show, so it closes.
        if (sourceBitmap == null) dismissAllowingStateLoss();
    }
    public View mRootView;
    @Override
    public final View onCreateView(LayoutInflater inf, ViewGroup par, Bundle sis)
    {
        binding = (FragmentFlipBurgersBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_flip_burgers, null, false);
        binding.mFragment = this;
        // The whole binding is marked changed, so the rebind applies the new value.
        binding.invalidateAll();
        mRootView = binding.getRoot();

        Dialog dg = getDialog(); if(dg != null && dg.getWindow() != null)
        {
            getDialog().getWindow().setWindowAnimations(R.style.anim);
            getDialog().setOnKeyListener(new DialogKeyListener(this, 1));
        }

        bitmapHolder = new TransformedBitmap();
        // The holder and the image view share the same bitmap object.
        Bitmap bitmap = bitmapHolder.bitmap = sourceBitmap;
        binding.flipImage.setImageBitmap(bitmap);
        return mRootView;
    }

    public Boolean isEnabled = Boolean.FALSE;

    /**
     * A control of the sheet (its binding's click, kind 13): the first two turn the picture a quarter
     * left or right, the next two mirror it top to bottom or side to side, the fifth cancels and the
     * sixth hands the changed picture to the listener (nothing when it was not changed).
     */
    public void onControlClicked(View v) {
        if (v == binding.fifthControl || v == binding.sixthControl) {
            if (v == binding.sixthControl && isEnabled && listener != null) listener.onBitmapReady(bitmapHolder.bitmap);
            dismissAllowingStateLoss();
            return;
        }
        bitmapHolder.setRotation(v == binding.firstControl ? -90f : v == binding.secondControl ? 90f : 0f);
        bitmapHolder.setFlipVertical(v == binding.thirdControl);
        bitmapHolder.setFlipHorizontal(v == binding.fourthControl);
        isEnabled = Boolean.TRUE;
        binding.flipImage.setImageBitmap(bitmapHolder.applyTransforms());
    }
    public static void show(FragmentActivity activity, Bitmap bitmap, BitmapCallback2 callback)
    {
        // Unusable input gets a toast and no dialog.
        if(bitmap==null || bitmap.isRecycled() || bitmap.getWidth()<= 0)
        {
            ImageUtils.showWrongHappenedToast(activity);
            return;
        }

        // An invalid activity returns without a toast.
        if(!BitmapUtils.isActivityValid(activity))
        {
            return;
        }


        FlipBurgersFragment frag = new FlipBurgersFragment();
        // The dialog works on its own mutable ARGB_8888 copy, so the caller's bitmap is left as it
        // was.
        frag.sourceBitmap=bitmap.copy(Bitmap.Config.ARGB_8888, true);
        frag.listener=callback;
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // An add with no container, so the fragment lives only as a dialog.
        // commitAllowingStateLoss allows state loss, so showing after the activity saved its state
        // does not throw.
        ft.add(frag, null);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A missing view or null mRootView is ignored here.
            mRootView.findViewById(R.id.controlls).getViewTreeObserver().addOnGlobalLayoutListener(new LayoutDispatcher(this, 10));
        } catch (Exception b) { }
    }
}
