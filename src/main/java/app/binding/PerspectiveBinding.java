/*
 * Binds the perspective dialog layout and connects two image buttons to the
 * PerspectiveDialogFragment variable through numbered callbacks. Construction maps five slots,
 * tags the root with this binding, and creates callback 2 for cancel and callback 1 for done.
 * executeBindings attaches the cancel callback to secondImage and the done callback to thirdImage.
 * Done passes the bitmap from the PerspectiveView's getMatrixBitmap to the fragment's view model
 * and then dismisses; cancel only dismisses.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.generated.callback.OnClickListener;
import app.colors.PerspectiveDialogFragment;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.custom_view.perspective_view.PerspectiveView;

public final class PerspectiveBinding extends PerspectiveBaseBinding implements OnClickListener.Listener {

  /**
   * Maps background and perspectiveView to slots 3 and 4; slots 1 and 2 are the two clickable
   * images.
   */
  public static final SparseIntArray idToValue = new SparseIntArray();

  static {
    idToValue.put(R.id.background, 3);
    idToValue.put(R.id.perspectiveView, 4);
  }


  public long dirtyFlags = -1L;

  public PerspectiveBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 5, null, idToValue));
  }

  private PerspectiveBinding(View view, Object[] bindings) {
    // Slot 3 is the background image, slots 2 and 1 are the clickable images and slot 4 is the
    // PerspectiveView.
    super(null, view, (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[1],
        (PerspectiveView) bindings[4]);
    secondImage.setTag(null);
    thirdImage.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    // The id passed here selects the branch in _internalCallbackOnClick.
    cancelCallback = new OnClickListener(this, 2);
    doneCallback = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
    // Ids other than 1 and 2 fall through and do nothing.
    switch(callbackId) {
      case 1: {
        PerspectiveDialogFragment viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click does nothing while no fragment is set.
        if (viewModelJavaLangObjectNull) {
          // Hands the warped bitmap back before closing the dialog.
          viewModel.viewModel.onBitmapReady(viewModel.binding.perspectiveView.getMatrixBitmap());
          viewModel.dismiss();
        }
        break;
      }
      case 2: {
        PerspectiveDialogFragment viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.dismiss();
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Both listeners are set only on the pass after invalidateAll, because nothing else sets bit
    // 2.
    if ((dirtyFlags & 2L) != 0L) {
      secondImage.setOnClickListener(cancelCallback);
      thirdImage.setOnClickListener(doneCallback);
    }
  }

  /**
   * Assigned in the constructor before invalidateAll, so executeBindings never sees it null.
   */
  public final OnClickListener cancelCallback;

  public final OnClickListener doneCallback;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Tracks no observable fields, so a field change never asks for a rebind.
        return false;
    }
}
