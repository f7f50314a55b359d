/*
 * Connects RateFragment's four buttons to its onClick for ButterKnife through debouncing
 * listeners. The fragment has no bound view fields, so the binding only attaches listeners and
 * keeps each view so unbind can clear it.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class RateFragment_ViewBinding implements Unbinder {

  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RateFragment target;
  private View okayButton;
  private View neverRemindButton;
  private View remindLaterButton;
  private View goToPageButton;

  public RateFragment_ViewBinding(final RateFragment target, View source) {
    this.target = target;
    // findRequiredView throws if the id is missing from source, so the layout must contain all
    // four buttons.
    View view = Utils.findRequiredView(source, R.id.okay_rate, "method 'onClick'");
    okayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.never_remind_later_rate, "method 'onClick'");
    neverRemindButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_later_rate, "method 'onClick'");
    remindLaterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_page_rate, "method 'onClick'");
    goToPageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws. Otherwise only the listeners and this object's view references are
   * cleared, since the fragment holds no bound fields to null.
   */
  @Override
  public final void unbind() {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    okayButton.setOnClickListener(null);
    okayButton = null;
    neverRemindButton.setOnClickListener(null);
    neverRemindButton = null;
    remindLaterButton.setOnClickListener(null);
    remindLaterButton = null;
    goToPageButton.setOnClickListener(null);
    goToPageButton = null;
  }
}
