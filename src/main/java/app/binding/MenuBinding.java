/*
 * Binds the menu layout, a RelativeLayout root with a profile image and a menu container, which
 * has no expressions, so executeBindings only clears the dirty flags. Construction still maps
 * three slots, tags the root with this binding and schedules a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;

public final class MenuBinding extends NameBaseBinding {

  /**
   * Maps profile_image and menu_container to slots 1 and 2; neither view is passed to the
   * superclass.
   */
  public static final SparseIntArray idToValue = new SparseIntArray();

  static {
    idToValue.put(R.id.profile_image, 1);
    idToValue.put(R.id.menu_container, 2);
  }


  public long dirtyFlags = -1L;

  public MenuBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 3, null, idToValue));
  }

  private MenuBinding(View view, Object[] bindings) {
    super(null, view);
    ((RelativeLayout) bindings[0]).setTag(null);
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
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {

    synchronized (this) {
      // With nothing to apply, clearing the flags is the whole pass, and hasPendingBindings then
      // reports false.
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
