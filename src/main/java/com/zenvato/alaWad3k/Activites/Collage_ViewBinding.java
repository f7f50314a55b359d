/*
 * Binds three views from the given root view into Collage's fields and nulls them again on unbind.
 * The constructor must run before anything reads those fields. After unbind they are null, and a
 * second unbind throws.
 */
package com.zenvato.alaWad3k.Activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class Collage_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and nulled by the first unbind. The null check at the start of unbind
   * uses it to detect a repeated call.
   */
  private Collage target;

  public Collage_ViewBinding(Collage target, View view) {
    this.target = target;

    target.selectedImageRecycler = Utils.findRequiredViewAsType(view, R.id.selectedImageRecycler, "field 'selectedImageRecycler'", RecyclerView.class);
    target.percentCollageLay = Utils.findRequiredViewAsType(view, R.id.percentCollageLay, "field 'percentCollageLay'", FrameLayout.class);
    target.gallery_lay = Utils.findRequiredViewAsType(view, R.id.gallery_container, "field 'gallery_lay'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    Collage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedImageRecycler = null;
    target.percentCollageLay = null;
    target.gallery_lay = null;
  }
}
