/*
 * Binds the filter factory screen: an ImageView canvas and twelve buttons go into
 * FilterFactoryActivity's fields. Three more views (done, cancel and reset) get only a click
 * handler. All fifteen clickable views send their clicks to the target's single onClick(View),
 * which receives the clicked view. The binding keeps its own reference to each clickable view so
 * that unbind can detach the listeners after clearing the activity's fields.
 */
package com.zenvato.alaWad3k.Activites;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class FilterFactoryActivity_ViewBinding implements Unbinder {
  private FilterFactoryActivity target;

  /**
   * These fifteen references are read only in unbind, where each view's click listener is removed.
   */
  private View leftEyeView;
  private View rightEyeView;
  private View foreheadView;
  private View leftCheekView;
  private View rightCheekView;
  private View bottomLibView;
  private View noseBaseView;
  private View babyonaView;
  private View maskView;
  private View galleryPickView;
  private View netPickView;
  private View cutPickView;
  private View doneView;
  private View cancelView;
  private View resetView;

  public FilterFactoryActivity_ViewBinding(FilterFactoryActivity target, View source) {
    this.target = target;

    // canvas gets only a field and no click handler. Like every lookup here, it throws
    // IllegalStateException if its id is missing.
    target.canvas = Utils.findRequiredViewAsType(source, R.id.canvas, "field 'canvas'", ImageView.class);
    View view;
    // Splitting the lookup into findRequiredView and castView lets the same raw view both fill the
    // field and receive the listener. castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.left_eye, "field 'left_eye' and method 'onClick'");
    target.left_eye = Utils.castView(view, R.id.left_eye, "field 'left_eye'", Button.class);
    leftEyeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and then calls doClick. The anonymous
    // listener holds the target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        // target here is the constructor parameter, so the call still reaches the activity after
        // this.target is nulled, until the listener is removed.
        target.onClick(clicked);
      }
    });
    // The remaining buttons repeat the same find, cast, store and listen steps. Because each one
    // forwards to the same onClick, clicks are told apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.right_eye, "field 'right_eye' and method 'onClick'");
    target.right_eye = Utils.castView(view, R.id.right_eye, "field 'right_eye'", Button.class);
    rightEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forehead, "field 'forehead' and method 'onClick'");
    target.forehead = Utils.castView(view, R.id.forehead, "field 'forehead'", Button.class);
    foreheadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_cheek, "field 'right_cheek' and method 'onClick'");
    target.right_cheek = Utils.castView(view, R.id.left_cheek, "field 'right_cheek'", Button.class);
    leftCheekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_cheek, "field 'left_cheek' and method 'onClick'");
    target.left_cheek = Utils.castView(view, R.id.right_cheek, "field 'left_cheek'", Button.class);
    rightCheekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_lib, "field 'bottom_lib' and method 'onClick'");
    target.bottom_lib = Utils.castView(view, R.id.bottom_lib, "field 'bottom_lib'", Button.class);
    bottomLibView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nose_base, "field 'nose_base' and method 'onClick'");
    target.nose_base = Utils.castView(view, R.id.nose_base, "field 'nose_base'", Button.class);
    noseBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.babyona, "field 'babyona' and method 'onClick'");
    target.babyona = Utils.castView(view, R.id.babyona, "field 'babyona'", Button.class);
    babyonaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mask, "field 'mask' and method 'onClick'");
    target.mask = Utils.castView(view, R.id.mask, "field 'mask'", Button.class);
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_pick, "field 'gallery_pick' and method 'onClick'");
    target.gallery_pick = Utils.castView(view, R.id.gallery_pick, "field 'gallery_pick'", Button.class);
    galleryPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_pick, "field 'net_pick' and method 'onClick'");
    target.net_pick = Utils.castView(view, R.id.net_pick, "field 'net_pick'", Button.class);
    netPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cut_pick, "field 'cut_pick' and method 'onClick'");
    target.cut_pick = Utils.castView(view, R.id.cut_pick, "field 'cut_pick'", Button.class);
    cutPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // done, cancel and reset are looked up only to receive clicks. No target field is assigned for
    // them, so their only reference here is the one this binding stores.
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public final void unbind() {
    FilterFactoryActivity target = this.target;
    // The guard runs before any clearing, so a second unbind throws instead of dereferencing the
    // view references already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then each stored view loses its listener. Those view references
    // must still be set when this runs, which holds only on the first unbind.
    target.canvas = null;
    target.left_eye = null;
    target.right_eye = null;
    target.forehead = null;
    target.right_cheek = null;
    target.left_cheek = null;
    target.bottom_lib = null;
    target.nose_base = null;
    target.babyona = null;
    target.mask = null;
    target.gallery_pick = null;
    target.net_pick = null;
    target.cut_pick = null;

    // Removing the listener breaks the path from the view through the anonymous listener to the
    // activity. Nulling the reference then releases the view from this binding.
    leftEyeView.setOnClickListener(null);
    leftEyeView = null;
    rightEyeView.setOnClickListener(null);
    rightEyeView = null;
    foreheadView.setOnClickListener(null);
    foreheadView = null;
    leftCheekView.setOnClickListener(null);
    leftCheekView = null;
    rightCheekView.setOnClickListener(null);
    rightCheekView = null;
    bottomLibView.setOnClickListener(null);
    bottomLibView = null;
    noseBaseView.setOnClickListener(null);
    noseBaseView = null;
    babyonaView.setOnClickListener(null);
    babyonaView = null;
    maskView.setOnClickListener(null);
    maskView = null;
    galleryPickView.setOnClickListener(null);
    galleryPickView = null;
    netPickView.setOnClickListener(null);
    netPickView = null;
    cutPickView.setOnClickListener(null);
    cutPickView = null;
    // The three click-only views are detached the same way, because their listeners also hold the
    // target.
    doneView.setOnClickListener(null);
    doneView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
