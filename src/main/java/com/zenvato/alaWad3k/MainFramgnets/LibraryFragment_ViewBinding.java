/*
 * Wires three views of an inflated layout into a LibraryFragment's fields and later releases them.
 * The constructor finds each view in source by id and assigns it, and fails at once if any id is
 * absent. unbind clears the same fields, and because it nulls its own target first, a second call
 * throws instead of running again.
 */
package com.zenvato.alaWad3k.MainFramgnets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    target.libraryRecycler = Utils.findRequiredViewAsType(source, R.id.library_recycler, "field 'libraryRecycler'", RecyclerView.class);
    target.inside_main_parent = Utils.findRequiredViewAsType(source, R.id.inside_main_parent, "field 'inside_main_parent'", RelativeLayout.class);
    target.mAdsContainer = Utils.findRequiredView(source, R.id.root_banner, "field 'mAdsContainer'");
  }

  @Override
  public void unbind() {
    LibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.libraryRecycler = null;
    target.inside_main_parent = null;
    target.mAdsContainer = null;
  }
}
