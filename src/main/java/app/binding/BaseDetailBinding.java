/*
 * Abstract data-binding holder that keeps twelve child views and a SendReferralFragment variable,
 * and exposes some of them through role-named getters. Because the getters return fields by
 * position, code that reads them depends on the constructor's argument order. For example, the
 * content layout comes back both as the sliding card and as the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import referral.SendReferralFragment;

public abstract class BaseDetailBinding extends ViewDataBinding {

  public BaseDetailBinding(Object component, View view, TextView titleView,
      ConstraintLayout contentLayout, TextView subtitleView, ImageView iconView,
      TextView valueView, Button actionButton, ProgressBar progressBar,
      ConstraintLayout footerLayout, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
      View dividerView, TextView hintView) {
    // Passes 0 observed local fields, so this base class tracks no observable.
    super(component, view, 0);
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.valueView = valueView;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.dividerView = dividerView;
    this.hintView = hintView;
  }

  /**
   * getExit returns this view, so the title view doubles as the exit control.
   */
  public final TextView titleView;

  /**
   * getCreationFragmentDragCard and getRootLayout both return this field, so the two names refer
   * to one view.
   */
  public final ConstraintLayout contentLayout;

  public final TextView subtitleView;

  public final ImageView iconView;

  public final TextView valueView;

  /**
   * getInviteButton returns this button.
   */
  public final Button actionButton;

  public final ProgressBar progressBar;

  public final ConstraintLayout footerLayout;

  /**
   * getResultLayout returns this layout, so showing the result means showing the header.
   */
  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  /**
   * getDivider returns this view, so the backdrop and the divider are the same view.
   */
  public final View dividerView;

  /**
   * getCopyInvite returns this view.
   */
  public final TextView hintView;

  public SendReferralFragment viewModel;

  /** The card that slides (creation_fragment_drag_card). */
  public ConstraintLayout getCreationFragmentDragCard() {
    return contentLayout;
  }

  /** The card, as the slide-in reads it. */
  public ConstraintLayout getRootLayout() {
    return contentLayout;
  }

  /** The dimmed backdrop behind the card. */
  public View getDivider() {
    return dividerView;
  }

  /** Closes the screen (click 2). */
  public TextView getExit() {
    return titleView;
  }

  /** Copies the referral code (click 3). */
  public TextView getCopyInvite() {
    return hintView;
  }

  /** Shares the referral link (click 4). */
  public Button getInviteButton() {
    return actionButton;
  }

  /** Shown once the code is known. */
  public ConstraintLayout getResultLayout() {
    return headerLayout;
  }
}
