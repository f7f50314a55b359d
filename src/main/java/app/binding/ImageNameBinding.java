/*
 * Binds the view_holder_add_particpant layout so that a click on its rootLayout adds a new,
 * uniquely named SpyPlayer. Construction maps the view tree, stores this binding on the root view
 * and marks everything dirty; the next executeBindings then attaches the single click callback. On
 * a click, the code reaches the SpyVariantFragment through the ParticipantViewHolder variable and
 * names the player from the current participant list. It then passes a player fragment built by
 * MediaHelper to a helper.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.FragmentActivity;
import androidx.databinding.generated.callback.OnClickListener;
import com.zenvato.alaWad3k.R;
import app.spy.SpyPlayer;
import app.adapters.RecyclerCallback;
import app.adapters.ParticipantViewHolder;
import app.adapters.SpyVariantFragment;
import app.game.MediaHelper;

public final class ImageNameBinding extends SingleViewBinding2 implements OnClickListener.Listener {

  /**
   * View ids without bound expressions, mapped to their slot in the bindings array. Slot 0 is the
   * root and slot 1 is rootLayout, so the array is sized 4 to hold slots 0 to 3.
   */
  public static final SparseIntArray idToValue = new SparseIntArray();

  static {
    idToValue.put(R.id.image, 2);
    idToValue.put(R.id.name, 3);
  }


  /**
   * Starts with all bits set, so a pass is pending even before invalidateAll; bit 2 requests the
   * click wiring.
   */
  public long dirtyFlags = -1L;

  public final OnClickListener itemCallback;

  public ImageNameBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 4, null, idToValue));
  }

  /** Binds an inflated view_holder_add_particpant view, or returns the binding already on it. */
  public static ImageNameBinding bind(View view) {
    return (ImageNameBinding) bind(null, view, R.layout.view_holder_add_particpant);
  }

  private ImageNameBinding(View view, Object[] bindings) {
    // Slot 1 becomes rootLayout in the superclass; no binding component is used.
    super(null, view, (ConstraintLayout) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the tags that mapBindings used to find the root and rootLayout.
    rootLayout.setTag(null);
    // Lets bind return this instance for the same view instead of building a new one.
    view.setTag(R.id.dataBinding, this);
    // Uses callback id 1; _internalCallbackOnClick ignores the id because this is the only
    // callback.
    itemCallback = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll and executeBindings write under, so it sees
    // their latest value.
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
    ParticipantViewHolder viewModel = this.mViewModel;
    // A click does nothing while no view model is set.
    if (viewModel != null) {
      // The holder's actions must be a SpyVariantFragment; any other type throws
      // ClassCastException here.
      SpyVariantFragment fragment = (SpyVariantFragment) viewModel.getActions();
      // The name comes from the adapter's current participant list at click time, not at bind
      // time.
      SpyPlayer item = new SpyPlayer("", fragment.generateUniqueName(fragment.getParticipantAdapter().getParticipantsList()));
      FragmentActivity activity = fragment.requireActivity();
      // Passes the activity, the new player fragment (which holds a RecyclerCallback tied back to
      // this fragment) and the embeded container id.
      com.bumptech.glide.e_2.G(activity,
          MediaHelper.Companion.createPlayerFragment(item, new RecyclerCallback(fragment, 0)), R.id.embeded, null);
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are read and cleared under the lock and applied outside it, so an invalidate
      // that arrives during the apply sets them again and is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // After invalidateAll the flags are 2, and 2 & 2 is non-zero, so the listener is set.
    if ((dirtyFlags & 2L) != 0L) {
      rootLayout.setOnClickListener(itemCallback);
    }
  }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so a call to setVariable never stores anything.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Tracks no observable fields, so a field change never asks for a rebind.
        return false;
    }
}
