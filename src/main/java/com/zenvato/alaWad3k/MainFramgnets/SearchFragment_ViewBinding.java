/*
 * Binds SearchFragment's single ad container view by id from the inflated source and clears it on
 * unbind, which throws if called a second time.
 */
package com.zenvato.alaWad3k.MainFramgnets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.mAdsContainer = Utils.findRequiredView(source, R.id.root_banner, "field 'mAdsContainer'");
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdsContainer = null;
  }
}
