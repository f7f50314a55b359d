package app.colors;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zenvato.alaWad3k.R;

import databinding.FragmentFlipBurgersBinding;
import databinding.FragmentFlipBurgersBindingImpl;
import app.dispatch.EffectsUtil;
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
    }
    public View getView();
    @Override
    public final View onCreateView(LayoutInflater inf, ViewGroup par, Bundle sis)
    {
        binding = (FragmentFlipBurgersBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_flip_burgers, null, false);
        FragmentFlipBurgersBindingImpl bindingImpl = (FragmentFlipBurgersBindingImpl) binding;
        bindingImpl.mFragment = this;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 1L;
        }
        bindingImpl.m();
        bindingImpl.F();
        getView() = binding.mRoot;

        Dialog dg = getDialog(); if(dg != null && dg.getWindow() != null)
        {
            getDialog().getWindow().setWindowAnimations(R.style.anim);
            getDialog().setOnKeyListener(new DialogKeyListener(this, 1));
        }

        bitmapHolder = new TransformedBitmap();
        // The holder and the image view share the same bitmap object.
        Bitmap bitmap = bitmapHolder.bitmap = sourceBitmap;
        binding.flipImage.setImageBitmap(bitmap);
        return getView();
    }

    public Boolean isEnabled = Boolean.FALSE;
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
        BackStackRecord ft = EffectsUtil.newTransaction(manager, manager);
        // Op 1 is an add with no container, so the fragment lives only as a dialog.
        // commitInternal(true) allows state loss, so showing after the activity saved its state
        // does not throw.
        ft.doAddOp(0, frag, null, 1);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A missing view or null getView() is ignored here.
            getView().findViewById(R.id.controlls).getViewTreeObserver().addOnGlobalLayoutListener(new LayoutDispatcher(this, 10));
        } catch (Exception b) { }
    }
}
