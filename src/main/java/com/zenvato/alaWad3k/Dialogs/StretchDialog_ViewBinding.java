/*
 * Binds StretchDialog's four resize buttons, preview image, width and height labels and separator
 * by id. It wires those buttons plus cancel and done to StretchDialog.onClick, which receives the
 * clicked view so it can tell the six apart. Each lookup fails with its description string if the
 * view is missing. unbind runs once: it clears the eight fields, then removes all six listeners.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class StretchDialog_ViewBinding implements Unbinder {
  private StretchDialog target;

  /**
   * One view is stored per clickable id, kept so unbind can remove its listener.
   */
  private View increaseWidthView;

  private View decreaseWidthView;

  private View decreaseHeightView;

  private View increaseHeightView;

  private View cancelView;

  private View doneView;

  public StretchDialog_ViewBinding(StretchDialog target, View source) {
    this.target = target;

    View view;
    // Each resize button is looked up once and used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.increase_width, "field 'increase_width' and method 'onClick'");
    target.increase_width = Utils.castView(view, R.id.increase_width, "field 'increase_width'", ImageView.class);
    increaseWidthView = view;
    // Debounced listeners ignore a repeat tap that arrives before the previous one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.decrase_width, "field 'decrase_width' and method 'onClick'");
    target.decrase_width = Utils.castView(view, R.id.decrase_width, "field 'decrase_width'", ImageView.class);
    decreaseWidthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.decrease_heigt, "field 'decrease_heigt' and method 'onClick'");
    target.decrease_heigt = Utils.castView(view, R.id.decrease_heigt, "field 'decrease_heigt'", ImageView.class);
    decreaseHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_height, "field 'increase_height' and method 'onClick'");
    target.increase_height = Utils.castView(view, R.id.increase_height, "field 'increase_height'", ImageView.class);
    increaseHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only views get fields but no listeners, and seperator is kept as a plain View.
    target.fliped_image = Utils.findRequiredViewAsType(source, R.id.fliped_image, "field 'fliped_image'", ImageView.class);
    target.width_text = Utils.findRequiredViewAsType(source, R.id.width_text, "field 'width_text'", TextView.class);
    target.height_text = Utils.findRequiredViewAsType(source, R.id.height_text, "field 'height_text'", TextView.class);
    target.seperator = Utils.findRequiredView(source, R.id.seperator, "field 'seperator'");
    // cancel and done are bound only for clicks, so no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // done goes through the same onClick as every other button here.
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StretchDialog target = this.target;
    // target is nulled first, so a second unbind throws here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.increase_width = null;
    target.decrase_width = null;
    target.decrease_heigt = null;
    target.increase_height = null;
    target.fliped_image = null;
    target.width_text = null;
    target.height_text = null;
    target.seperator = null;

    // Listener removal uses the stored views, since cancel and done have no target field to reach
    // them through.
    increaseWidthView.setOnClickListener(null);
    increaseWidthView = null;
    decreaseWidthView.setOnClickListener(null);
    decreaseWidthView = null;
    decreaseHeightView.setOnClickListener(null);
    decreaseHeightView = null;
    increaseHeightView.setOnClickListener(null);
    increaseHeightView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
