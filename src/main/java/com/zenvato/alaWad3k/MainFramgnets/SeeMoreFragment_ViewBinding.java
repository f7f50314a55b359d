/*
 * Binds SeeMoreFragment's list, header image and ad container by id from the inflated source, and
 * each lookup fails if its id is missing. unbind nulls all three fields and throws if the binding
 * was already cleared.
 */
package com.zenvato.alaWad3k.MainFramgnets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class SeeMoreFragment_ViewBinding implements Unbinder {
  private SeeMoreFragment target;

  public SeeMoreFragment_ViewBinding(SeeMoreFragment target, View source) {
    this.target = target;

    target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.seerec, "field 'mainRecyclerView'", RecyclerView.class);
    target.topScrollableImage = Utils.findRequiredViewAsType(source, R.id.topImageSeemore, "field 'topScrollableImage'", ImageView.class);
    target.mAdsContainer = Utils.findRequiredView(source, R.id.root_banner, "field 'mAdsContainer'");
  }

  @Override
  public void unbind() {
    SeeMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRecyclerView = null;
    target.topScrollableImage = null;
    target.mAdsContainer = null;
  }
}
