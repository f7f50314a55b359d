/*
 * Wires Youtube_activity's views and clicks in the ButterKnife binding style. The constructor
 * looks up each required view by id in the given root, assigns it to a field on the target and
 * attaches debouncing click listeners that all call target.onClick. unbind later nulls those
 * fields and detaches every listener. The constructor needs a root that already holds all listed
 * ids, and unbind can succeed only once.
 */
package com.zenvato.alaWad3k.Activites;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.CustomViews.bubble_seek.BubbleSeekBar;
import com.zenvato.alaWad3k.R;
import com.google.android.youtube.player.YouTubePlayerView;

public class Youtube_activity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and that null value is the only marker that the bindings have been
   * cleared.
   */
  private Youtube_activity target;

  /**
   * These six views are kept only so unbind can remove their click listeners, including the back
   * and done buttons, which have no field on the target.
   */
  private View saveView;
  private View showCustomView;
  private View muteView;
  private View pauseView;
  private View backButtonView;
  private View doneButtonView;

  public Youtube_activity_ViewBinding(Youtube_activity target, View view) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, and the quoted
    // description is used in that error message.
    target.bubbleSeekBar = Utils.findRequiredViewAsType(view, R.id.bubbleSeekBar, "field 'bubbleSeekBar'", BubbleSeekBar.class);
    View Capture = Utils.findRequiredView(view, R.id.Capture, "field 'save' and method 'onClick'");
    target.save = Utils.castView(Capture, R.id.Capture, "field 'save'", ImageView.class);
    saveView = Capture;
    // The debouncing listener drops rapid repeat clicks. All six clickable views forward to the
    // same target.onClick, so that method has to tell them apart by the view it receives.
    Capture.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View show_custom = Utils.findRequiredView(view, R.id.show_custom, "field 'show_custom' and method 'onClick'");
    target.show_custom = Utils.castView(show_custom, R.id.show_custom, "field 'show_custom'", ImageView.class);
    showCustomView = show_custom;
    show_custom.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View mute = Utils.findRequiredView(view, R.id.mute, "field 'mute' and method 'onClick'");
    target.mute = Utils.castView(mute, R.id.mute, "field 'mute'", ImageView.class);
    muteView = mute;
    mute.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mYouTubePlayerView = Utils.findRequiredViewAsType(view, R.id.you_tube_view, "field 'mYouTubePlayerView'", YouTubePlayerView.class);
    View PauseImageView = Utils.findRequiredView(view, R.id.PauseImageView, "field 'pauseImage' and method 'onClick'");
    target.pauseImage = Utils.castView(PauseImageView, R.id.PauseImageView, "field 'pauseImage'", ImageView.class);
    pauseView = PauseImageView;
    PauseImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and done buttons are bound only for clicks and are never stored on the target.
    backButtonView = Utils.findRequiredView(view, R.id.youtube_back_btn, "method 'onClick'");
    backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    doneButtonView = Utils.findRequiredView(view, R.id.youtube_done, "method 'onClick'");
    doneButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public final void unbind() {
    // A local copy is read first so the null check and the clearing below work on one reference.
    Youtube_activity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before anything else, so a second unbind call throws instead of
    // clearing twice.
    this.target = null;

    target.bubbleSeekBar = null;
    target.save = null;
    target.show_custom = null;
    target.mute = null;
    target.mYouTubePlayerView = null;
    target.pauseImage = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    saveView.setOnClickListener(null);
    saveView = null;
    showCustomView.setOnClickListener(null);
    showCustomView = null;
    muteView.setOnClickListener(null);
    muteView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
