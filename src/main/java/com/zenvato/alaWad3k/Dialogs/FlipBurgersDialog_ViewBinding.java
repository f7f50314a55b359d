/*
 * Wires FlipBurgersDialog's views for ButterKnife. The constructor finds each view in source,
 * stores the four edit icons and the preview in the dialog's fields, and routes clicks from the
 * four icons, cancel and done to the dialog's onClick through debouncing listeners. Its own
 * references to the six clickable views exist so unbind can detach their listeners. unbind may run
 * once, and it nulls the dialog's view fields as well.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class FlipBurgersDialog_ViewBinding implements Unbinder {

  /**
   * Becomes null in unbind and doubles as the already-unbound flag.
   */
  private FlipBurgersDialog target;
  private View leftView;
  private View rightView;
  private View verticalView;
  private View horizontalView;
  private View cancelView;
  private View doneView;

  /**
   * findRequiredView throws when an id is absent from source, and castView throws when the view is
   * not an ImageView; the description string names the field or method in the message.
   */
  public FlipBurgersDialog_ViewBinding(final FlipBurgersDialog target, View source) {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vertical, "field 'vertical' and method 'onClick'");
    target.vertical = Utils.castView(view, R.id.vertical, "field 'vertical'", ImageView.class);
    verticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal, "field 'horizontal' and method 'onClick'");
    target.horizontal = Utils.castView(view, R.id.horizontal, "field 'horizontal'", ImageView.class);
    horizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The preview only displays images, so it gets no listener and no kept reference.
    target.fliped_image = Utils.findRequiredViewAsType(source, R.id.fliped_image, "field 'fliped_image'", ImageView.class);
    // cancel and done have no fields in the dialog and are bound for clicks alone.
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
    FlipBurgersDialog target = this.target;
    if (target == null) {
      // A second unbind fails here rather than dereferencing the nulled views below.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.left = null;
    target.right = null;
    target.vertical = null;
    target.horizontal = null;
    target.fliped_image = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    verticalView.setOnClickListener(null);
    verticalView = null;
    horizontalView.setOnClickListener(null);
    horizontalView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
