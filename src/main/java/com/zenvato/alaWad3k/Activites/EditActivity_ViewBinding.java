/*
 * Looks up five views of the edit screen by id and stores them in EditActivity's fields, including
 * the custom erase image view and the drawing view. Unbind drops every one of those references
 * again. The binding can be used only once: after unbind its target reference is null, and calling
 * unbind again throws IllegalStateException.
 */
package com.zenvato.alaWad3k.Activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.CustomViews.addEraseImageView;
import com.zenvato.alaWad3k.Draw.DrawView;
import com.zenvato.alaWad3k.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  public EditActivity_ViewBinding(EditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view is not of the stated
    // class, so the layout must contain all five.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit, "field 'mainLayout'", FrameLayout.class);
    target.edit_image = Utils.findRequiredViewAsType(source, R.id.edit_image, "field 'edit_image'", addEraseImageView.class);
    target.mDrawView = Utils.findRequiredViewAsType(source, R.id.draw_view, "field 'mDrawView'", DrawView.class);
    target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.utilityRecyclerView, "field 'mainRecyclerView'", RecyclerView.class);
    target.edit_root_view = Utils.findRequiredViewAsType(source, R.id.edit_root_view, "field 'edit_root_view'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    EditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.edit_image = null;
    target.mDrawView = null;
    target.mainRecyclerView = null;
    target.edit_root_view = null;
  }
}
