/*
 * Binds a layout of two icons and a label, and gives each icon its own SearchClickListener tied to
 * the ImageSearchIntroFragment variable. executeBindings builds each listener once, with 1 for the
 * search icon and 0 for the cut icon. On every pass it hands both listeners the current fragment
 * and attaches them. When no fragment is set, both icons get null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;
import app.imagesearch.ImageSearchIntroFragment;

public final class SearchBinding extends BaseSearchBinding {

  public static final SparseIntArray idToValue = new SparseIntArray();

  static {
    // Maps ids without bound expressions to slots 3 to 5; slot 3 becomes searchLabel.
    idToValue.put(R.id.searchDesc, 3);
    idToValue.put(R.id.search_label, 4);
    idToValue.put(R.id.search_cut_label, 5);
  }


  /**
   * The listener fields are kept across passes, so each listener is created only once.
   */
  public SearchClickListener searchClickListener;

  public SearchClickListener cutClickListener;

  public long dirtyFlags = -1L;

  public SearchBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 6, null, idToValue));
  }

  private SearchBinding(View view, Object[] bindings) {
    // Slot 1 is searchIcon and slot 2 is cutIcon; the binding component is passed last, as null.
    super(view, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    searchIcon.setTag(null);
    cutIcon.setTag(null);
    // Stores this binding on the root view so it can be looked up from there.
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
    ImageSearchIntroFragment viewModel = this.viewModel;
    // Masks bits 1 and 2. After invalidateAll the flags are 2, and 2 & 3 = 2 triggers the wiring.
    long changed = dirtyFlags & 3L;
    SearchClickListener searchListener;
    SearchClickListener cutListener;
    // Needs both a pending change and a fragment; otherwise both local listeners stay null.
    if (changed != 0L && viewModel != null) {
      searchListener = this.searchClickListener;
      if (searchListener == null) {
        searchListener = new SearchClickListener(1);
        this.searchClickListener = searchListener;
      }
      // The fragment is re-assigned on every pass, so a replaced fragment reaches the existing
      // listener.
      searchListener.fragment = viewModel;
      cutListener = this.cutClickListener;
      if (cutListener == null) {
        cutListener = new SearchClickListener(0);
        this.cutClickListener = cutListener;
      }
      cutListener.fragment = viewModel;
    } else {
      searchListener = null;
      cutListener = null;
    }
    // Also runs with no fragment, so in that case it clears both icons' listeners.
    if (changed != 0L) {
      searchIcon.setOnClickListener(searchListener);
      cutIcon.setOnClickListener(cutListener);
    }
  }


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
