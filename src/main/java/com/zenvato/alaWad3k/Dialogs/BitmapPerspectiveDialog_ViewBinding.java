/*
 * Binds BitmapPerspectiveDialog to its layout. It assigns the dialog's PerspectiveView and
 * background ImageView fields, and routes the cancel and done buttons to its onClick through
 * debouncing listeners. unbind clears those fields and listeners, and throws if it is called
 * twice.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.CustomViews.PerspectiveView.PerspectiveView;
import com.zenvato.alaWad3k.R;

public class BitmapPerspectiveDialog_ViewBinding implements Unbinder {
  private BitmapPerspectiveDialog target;

  private View cancelView;

  private View doneView;

  public BitmapPerspectiveDialog_ViewBinding(final BitmapPerspectiveDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts, so a view of another type under that id fails at this
    // point.
    target.perspectiveView = Utils.findRequiredViewAsType(source, R.id.perspectiveView, "field 'perspectiveView'", PerspectiveView.class);
    target.backgroindImage = Utils.findRequiredViewAsType(source, R.id.background, "field 'backgroindImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public final void unbind() {
    // A local copy lets the field be cleared before the dialog's fields are nulled.
    BitmapPerspectiveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.perspectiveView = null;
    target.backgroindImage = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
