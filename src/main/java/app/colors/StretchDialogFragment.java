/*
 * Full-screen dialog that resizes a copy of a bitmap. launch checks and copies the input and adds
 * the dialog. onCreateView shows the copy and records its size as the target width and height, and
 * onClick turns the size buttons into step flags. Done passes a bitmap scaled to the target size
 * to the callback. The copy is released when the view is destroyed.
 */
package app.colors;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zenvato.alaWad3k.R;

import app.binding.StretchBinding;
import app.binding.FlippedImageBindingImpl;
import app.codec.holder.BitmapUtils;
import app.listeners.EditModeTouchListener;
import app.listeners.LongClickActionListener;
import app.utils.ImageUtils;

public class StretchDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Mutable ARGB_8888 copy made by launch. It is recycled and nulled in onDestroyView, which is
     * why onClick checks it for null.
     */
    public Bitmap bitmap;
    public StretchBinding binding;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the fragment.
     */
    public final Handler handler;
    public BitmapCallback listener ;
    /**
     * Target size for the done result. It starts at 0 and is set to the copy's size in
     * onCreateView.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Set by onClick before each step: save means increase, reset means decrease, and apply means
     * width rather than height.
     */
    public Boolean pendingSaveFlag;
    public Boolean pendingResetFlag;
    public Boolean pendingApplyFlag;
    /**
     * Becomes true when the view is destroyed or the dialog dismissed; nothing in this class sets
     * it back.
     */
    public boolean finished;
    public Bitmap pendingBitmap;

    public StretchDialogFragment() {
        this.handler = new Handler();
        this.imageWidth = 0;
        this.imageHeight = 0;
        this.pendingSaveFlag = Boolean.FALSE;
        this.pendingResetFlag = Boolean.FALSE;
        this.pendingApplyFlag = Boolean.FALSE;
        this.finished = false;
        this.pendingBitmap = (Bitmap) null;
    }

    public static void launch(FragmentActivity parentActivity, Bitmap inputBitmap , final BitmapCallback listener) {
        // A null, recycled or zero-width input shows an error toast and opens no dialog.
        if (inputBitmap != null && !inputBitmap.isRecycled() && inputBitmap.getWidth() > 0) {
            StretchDialogFragment dialog = new StretchDialogFragment();
            // The copy leaves the caller's bitmap untouched, since this dialog later recycles its
            // own copy.
            Bitmap argbCopy = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
            dialog.bitmap = argbCopy;
            // If the copy fails, the discarded dialog is never added.
            if (argbCopy == null) {
                return;
            }

            dialog.listener = listener;
            FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Container id 0 and no tag: the fragment is not placed in a layout, and the
            // DialogFragment shows its own window. commitAllowingStateLoss lets this run even
            // after the activity's state is saved.
            fragmentTransaction.add(0, dialog, null);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            ImageUtils.showWrongHappenedToast(parentActivity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, so it is applied in onCreate.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        FlippedImageBindingImpl dialogBinding = (FlippedImageBindingImpl) (binding = (StretchBinding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.fragment_stretch, null, false));
        dialogBinding.mViewModel = this;
        // The whole binding is marked changed, so the rebind applies the new value.
        dialogBinding.invalidateAll();
        final View view = binding.getRoot();
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.anim);
        }

        final Bitmap bitmap = this.bitmap;
        // A recreated instance has no bitmap, because only launch sets it, so it closes at once.
        if (bitmap == null) {
            dismiss();
            return view;
        }

        binding.stretchImage.setImageBitmap(bitmap);
        // Target size starts equal to the source, so pressing done without any step returns a
        // same-size scaled copy.
        this.imageHeight = this.bitmap.getHeight();
        this.imageWidth = this.bitmap.getWidth();

        // The four image views share one long-click listener (kind 1) and one touch listener (kind
        // 3).
        final LongClickActionListener onLongClickListener = new LongClickActionListener(this, 1);
        final EditModeTouchListener onTouchListener = new EditModeTouchListener(this, 3);
        binding.imageFive.setOnTouchListener(onTouchListener);
        binding.imageThree.setOnTouchListener(onTouchListener);
        binding.imageSix.setOnTouchListener(onTouchListener);
        binding.imageFour.setOnTouchListener(onTouchListener);
        binding.imageFive.setOnLongClickListener(onLongClickListener);
        binding.imageThree.setOnLongClickListener(onLongClickListener);
        binding.imageSix.setOnLongClickListener(onLongClickListener);
        binding.imageFour.setOnLongClickListener(onLongClickListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // finished is set here as well as in onDismiss, whichever runs first.
        finished = true;
        BitmapUtils.recycle(bitmap);
        bitmap = null;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        finished = true;
    }


    /**
     * The binding's buttons: a tap on increase or decrease stretches the width or the height by
     * one step (a hold repeats it, through androidx.activity.b_2). Done hands the image at the
     * chosen size on; cancel and done both close.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (bitmap != null && (id == R.id.increase_width || id == R.id.decrase_width || id == R.id.increase_height || id == R.id.decrease_heigt)) {
            // Example: decrease_height sets apply false, save false and reset true. After the
            // step, save and reset are cleared, but apply keeps its value until the next size
            // button.
            pendingApplyFlag = id == R.id.increase_width || id == R.id.decrase_width;
            pendingSaveFlag = id == R.id.increase_width || id == R.id.increase_height;
            pendingResetFlag = !pendingSaveFlag;
            new androidx.activity.b_2(this).run();
            pendingSaveFlag = pendingResetFlag = false;
            return;
        }
        if (id == R.id.done && bitmap != null && listener != null) {
            // Bitmap.createScaledBitmap throws IllegalArgumentException if either target size is 0
            // or less, so the size steps must keep both above zero.
            listener.onBitmapReady(Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true));
        }
        // Done closes the dialog even when no bitmap or listener was available to send a result.
        if (id == R.id.done || id == R.id.cancel) dismiss();
    }
}
