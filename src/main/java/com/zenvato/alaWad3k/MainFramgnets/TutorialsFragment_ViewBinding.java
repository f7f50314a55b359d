/*
 * Binds a TutorialsFragment's recycler and banner container fields from its view and wires
 * debounced clicks on the back view to OnBack. unbind nulls those fields and the listener and may
 * run only once; a second call throws IllegalStateException.
 */
package com.zenvato.alaWad3k.MainFramgnets;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class TutorialsFragment_ViewBinding implements Unbinder {
  private TutorialsFragment target;

  private View backButton;

  public TutorialsFragment_ViewBinding(final TutorialsFragment target, View source) {
    this.target = target;

    View view;
    target.tutorials_recyler = Utils.findRequiredViewAsType(source, R.id.tutorials_recyler, "field 'tutorials_recyler'", RecyclerView.class);
    target.mAdsContainer = Utils.findRequiredView(source, R.id.root_banner, "field 'mAdsContainer'");
    // The quoted text names OnBack in the error raised when the Searchoreback view is missing.
    view = Utils.findRequiredView(source, R.id.Searchoreback, "method 'OnBack'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.OnBack();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tutorials_recyler = null;
    target.mAdsContainer = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
