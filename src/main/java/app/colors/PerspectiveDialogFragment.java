/*
 * Full-screen dialog that shows an original bitmap in a perspective-editing view and an overlay
 * bitmap in a zoomable image. The caller must set the callback and both bitmaps before showing it.
 * onCreateView binds the layout to this fragment and wires the touch listeners, and onDismiss
 * passes both bitmaps to BitmapUtils.recycle.
 */
package app.colors;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zenvato.alaWad3k.R;

import app.binding.PerspectiveBaseBinding;
import app.binding.PerspectiveBinding;
import app.codec.holder.BitmapUtils;
import androidx.core.content.ContextCompat;
import app.gesture2.ZoomTouchListener;
import app.imageedit2.EditImageCallback;
import app.touch.PerspectiveTouchListener;

public class PerspectiveDialogFragment extends DialogFragment {

    /**
     * Inflated binding. Its perspectiveView and firstImage are set up in onCreateView.
     */
    public PerspectiveBaseBinding binding;
    /**
     * Drawn by the perspective view, and handed to BitmapUtils.recycle when the dialog is
     * dismissed.
     */
    public Bitmap originalBitmap;
    /**
     * Shown in firstImage, and handed to BitmapUtils.recycle when the dialog is dismissed.
     */
    public Bitmap overlayBitmap;
    /**
     * Must be non-null before the view is created; otherwise the dialog closes immediately.
     */
    public EditImageCallback viewModel;

    public EditImageCallback getCallback() {
        return viewModel;
    }

    public void setCallback(EditImageCallback callback) {
        viewModel = callback;
    }
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, so the window uses the
        // full-screen no-title theme.
        this.setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The binding is stored under its base type but used through PerspectiveBinding, so the
        // layout must produce that class or the cast throws.
        final PerspectiveBinding perspectiveBinding = (PerspectiveBinding) (this.binding = (PerspectiveBaseBinding) DataBindingUtil.inflate(
                LayoutInflater.from(this.getContext()), R.layout.fragmet_bitmap_perpective, null, false));
        // The fragment itself is the binding's view model.
        perspectiveBinding.mViewModel = this;
        // Mark the fragment variable as changed before rebinding.
        synchronized (perspectiveBinding) {
            perspectiveBinding.dirtyFlags |= 1L;
        }
        // After the dirty flag is set, all properties are invalidated, so the next binding pass
        // rewrites every expression.
        perspectiveBinding.notifyChange();
        perspectiveBinding.invalidateAll();
        final View view = binding.getRoot();
        final Dialog dialog = this.getDialog();
        // The animation is applied only when a dialog with a window exists. A fragment embedded
        // without a dialog skips it.
        if (dialog != null && dialog.getWindow() != null) {
            this.getDialog().getWindow().setWindowAnimations(R.style.anim);
        }

        // A recreated instance has no callback or bitmaps, so it closes at once.
        if (viewModel == null || originalBitmap == null || overlayBitmap == null) {
            // The view is still returned after dismiss(), because onCreateView must return the
            // inflated root.
            dismiss();
            return view;
        }
        final Context context = this.getContext();
        if (context != null) {
            binding.perspectiveView.bitmap = this.originalBitmap;
            // The perspective view's handle paint takes the theme's primary colour, with
            // anti-aliasing for smooth circle edges.
            final Paint color = binding.perspectiveView.circlePaint;
            color.setColor(ContextCompat.getColor(binding.perspectiveView.getContext(), R.color.colorPrimary));
            color.setAntiAlias(true);
            final Boolean enabled = Boolean.TRUE;
            // One enabled zoom listener is wrapped by the perspective touch listener. firstImage
            // gets a separate zoom listener built with an empty string.
            final ZoomTouchListener listener = new ZoomTouchListener(enabled);
            binding.perspectiveView.setOnTouchListener(new PerspectiveTouchListener(binding.perspectiveView, listener));
            binding.firstImage.setImageBitmap(this.overlayBitmap);
            binding.firstImage.setOnTouchListener(new ZoomTouchListener("", enabled));
        }

        return view;
    }


    /**
     * The bitmaps belong to this dialog once it is shown. A caller still holding them must not
     * draw them after dismissal.
     */
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        BitmapUtils.recycle(this.originalBitmap);
        BitmapUtils.recycle(this.overlayBitmap);
    }
}
