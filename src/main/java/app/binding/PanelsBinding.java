/*
 * Binds the panels layout, which has no expressions; only the RecyclerView in slot 3 goes to the
 * superclass, and executeBindings merely clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;

public final class PanelsBinding extends RecyclerBaseBinding {

  /**
   * Maps layout, title and panels_rv to slots 1 to 3; slot 0 is the root.
   */
  public static final SparseIntArray idToValue = new SparseIntArray();

  static {
    idToValue.put(R.id.layout, 1);
    idToValue.put(R.id.title, 2);
    idToValue.put(R.id.panels_rv, 3);
  }


  public long dirtyFlags = -1L;

  public PanelsBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 4, null, idToValue));
  }

  private PanelsBinding(View view, Object[] bindings) {
    // Slots 1 and 2 are mapped but not kept by this binding.
    super(null, view, (RecyclerView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets the binding be found again from the root view.
    view.setTag(R.id.dataBinding, this);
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
      // Sets bit 1, unlike the sibling bindings, which set 2; executeBindings ignores the bits
      // either way.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {

    synchronized (this) {
      dirtyFlags = 0L;
    }
  }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
