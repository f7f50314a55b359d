/*
 * Binds the options row layout and makes both of its icons share one click listener built from the
 * SearchDialog variable. Construction maps seven slots: slot 6 is the actor name text, slots 2 and
 * 1 are the start and end icons, and slot 5 is the separator. executeBindings creates the listener
 * once and attaches it to both icons with the current dialog. When no dialog is set, it clears
 * both listeners instead.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;
import app.search.SearchDialog;

public final class OptionsBinding extends BaseOptionsBinding {

  /**
   * Maps ids without bound expressions to slots 3 to 6; slot 0 is the root.
   */
  public static final SparseIntArray idToValue = new SparseIntArray();

  static {
    idToValue.put(R.id.options_lay, 3);
    idToValue.put(R.id.fas_title, 4);
    idToValue.put(R.id.sep, 5);
    idToValue.put(R.id.actor_name, 6);
  }


  /**
   * Built once with argument 5 and reused by every later pass.
   */
  public androidx.appcompat.widget.q1_2 clickListener;

  public long dirtyFlags = -1L;

  public OptionsBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 7, null, idToValue));
  }

  private OptionsBinding(View view, Object[] bindings) {
    super(null, view, (TextView) bindings[6], (ImageView) bindings[2], (ImageView) bindings[1],
        (View) bindings[5]);
    // Clears the tags that mapBindings used to find the two icons and the root.
    startIcon.setTag(null);
    endIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    SearchDialog viewModel = this.viewModel;
    // Masks bits 1 and 2. The value 2 left by invalidateAll gives 2 & 3 = 2, so the listeners are
    // set.
    long changed = dirtyFlags & 3L;
    androidx.appcompat.widget.q1_2 clickListener;
    // Needs both a pending change and a dialog; without the dialog, the icons get null.
    if (changed != 0L && viewModel != null) {
      clickListener = this.clickListener;
      if (clickListener == null) {
        clickListener = new androidx.appcompat.widget.q1_2(5);
        this.clickListener = clickListener;
      }
      clickListener.b = viewModel;
    } else {
      clickListener = null;
    }
    // Also runs with a null dialog, so the icons lose any listener set earlier.
    if (changed != 0L) {
      startIcon.setOnClickListener(clickListener);
      endIcon.setOnClickListener(clickListener);
    }
  }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id; the viewModel field is only set directly.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Tracks no observable fields, so this never requests a rebind.
        return false;
    }
}
