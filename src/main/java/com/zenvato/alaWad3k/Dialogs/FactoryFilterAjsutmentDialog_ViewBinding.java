/*
 * Connects FactoryFilterAjsutmentDialog to its layout. It stores the banner container and the
 * filter image in the dialog's fields, and sends clicks on six buttons (size up and down, extra
 * size up and down, done and cancel) to the dialog's onClick. unbind clears the fields and
 * listeners and throws if it has already been called.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class FactoryFilterAjsutmentDialog_ViewBinding implements Unbinder {
  private FactoryFilterAjsutmentDialog target;

  /**
   * Held only so unbind can detach their listeners; the dialog has no fields for these buttons.
   */
  private View increaseSizeView;
  private View decreaseSizeView;
  private View decreaseExtraSizeView;
  private View doneView;
  private View increaseExtraSizeView;
  private View cancelView;

  public FactoryFilterAjsutmentDialog_ViewBinding(FactoryFilterAjsutmentDialog target,
      View source) {
    this.target = target;

    View view;
    // root_banner goes into mAdsContainer and filter_image into stock. Both must exist with these
    // types, or the lookup throws.
    target.mAdsContainer = Utils.findRequiredViewAsType(source, R.id.root_banner, "field 'mAdsContainer'", LinearLayout.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.filter_image, "field 'stock'", ImageView.class);
    // The description string names only the method, because this view is not stored in the dialog;
    // it appears only in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.increas_size, "method 'onClick'");
    this.increaseSizeView = view;
    // Debounced, so a rapid repeat click is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.decreas_size, "method 'onClick'");
    this.decreaseSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.decreas_extra_size, "method 'onClick'");
    this.decreaseExtraSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.increas_extra_size, "method 'onClick'");
    this.increaseExtraSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    this.doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public final void unbind() {
    FactoryFilterAjsutmentDialog target = this.target;
    // Throws on a second call. target is nulled before the fields, so the binding already reads as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdsContainer = null;
    target.stock = null;

    // Detaching the listeners keeps clicks from reaching onClick after the dialog's fields are
    // nulled.
    this.increaseSizeView.setOnClickListener(null);
    this.increaseSizeView = null;
    this.decreaseSizeView.setOnClickListener(null);
    this.decreaseSizeView = null;
    this.decreaseExtraSizeView.setOnClickListener(null);
    this.decreaseExtraSizeView = null;
    this.increaseExtraSizeView.setOnClickListener(null);
    this.increaseExtraSizeView = null;
    this.doneView.setOnClickListener(null);
    this.doneView = null;
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
  }
}
