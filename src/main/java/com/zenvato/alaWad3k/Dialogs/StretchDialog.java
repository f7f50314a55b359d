/*
 * Lets the user stretch a copy of a bitmap independently in width and height in 50 px steps, then
 * returns a scaled bitmap through StretchCallback. width and height hold the target size: a tap
 * moves it one step, while a long press sets the axis and direction flags and posts ResizeTask.
 * ResizeTask repeats every 200 ms until a touch up or cancel clears the flag. Every step, and the
 * final result on done, rescales the unchanged copy rather than the previous preview. onDismiss
 * marks the dialog dismissed and recycles the copy, which also halts any queued step.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;

public class StretchDialog extends DialogFragment {

  private final int stepSize = 50;
  /**
   * ResizeTask is posted here, and each run schedules the next one on it.
   */
  private final Handler handler = new Handler();
  private Bitmap bitmap;
  /**
   * Target size in pixels; it stays zero until onCreateView copies the bitmap's size.
   */
  private int width = 0;
  private int height = 0;
  private StretchCallback callback;
  /**
   * growing and shrinking are raised by a long press and lowered by a touch up or cancel on a
   * button of the same direction. ResizeTask only steps while one is raised, checking growing
   * first.
   */
  private Boolean growing = Boolean.valueOf(false);
  private Boolean shrinking = Boolean.valueOf(false);
  /**
   * true steps the width, false the height.
   */
  private Boolean widthAxis = Boolean.valueOf(false);
  /**
   * Set in onDismiss so a ResizeTask already queued returns instead of scaling the recycled
   * bitmap.
   */
  private boolean dismissed = false;

  @BindView(R.id.height_text)
  TextView height_text;

  @BindView(R.id.decrease_heigt)
  ImageView decrease_heigt;

  @BindView(R.id.increase_height)
  ImageView increase_height;

  @BindView(R.id.width_text)
  TextView width_text;

  @BindView(R.id.decrase_width)
  ImageView decrase_width;

  @BindView(R.id.increase_width)
  ImageView increase_width;

  @BindView(R.id.fliped_image)
  ImageView fliped_image;

  @BindView(R.id.seperator)
  View seperator;

  public interface StretchCallback {

    void onResult(Bitmap bitmap);
  }

  // Repeats the resize step while a resize button is held down
  private final class ResizeTask implements Runnable {

    @Override
    public final void run() {
      // Shrinking stops once either side is under 60 px, so a side can still step from exactly 60
      // down to 10. For example, width 160 shrinks to 110, then 60, then 10, and the next run
      // returns.
      if (StretchDialog.this.dismissed || StretchDialog.this.bitmap == null || StretchDialog.this.bitmap.getHeight() == 0 || StretchDialog.this.bitmap.getWidth() == 0 || ((StretchDialog.this.width < 60 || StretchDialog.this.height < 60) && StretchDialog.this.shrinking.booleanValue())) {
        return;
      }
      if (StretchDialog.this.growing.booleanValue()) {
        if (StretchDialog.this.widthAxis.booleanValue()) {
          StretchDialog.this.fliped_image.setImageBitmap(Bitmap.createScaledBitmap(StretchDialog.this.bitmap, StretchDialog.this.width = StretchDialog.this.width + 50, StretchDialog.this.height, false));
        } else {
          StretchDialog.this.fliped_image.setImageBitmap(Bitmap.createScaledBitmap(StretchDialog.this.bitmap, StretchDialog.this.width, StretchDialog.this.height = StretchDialog.this.height + 50, false));
        }
        // Each run queues a fresh task 200 ms later, so the chain ends only when a guard above
        // returns or both flags are false.
        StretchDialog.this.handler.postDelayed(new ResizeTask(), 200);
      } else if (StretchDialog.this.shrinking.booleanValue()) {
        if (StretchDialog.this.widthAxis.booleanValue()) {
          StretchDialog.this.fliped_image.setImageBitmap(Bitmap.createScaledBitmap(StretchDialog.this.bitmap, StretchDialog.this.width = StretchDialog.this.width - 50, StretchDialog.this.height, false));
        } else {
          StretchDialog.this.fliped_image.setImageBitmap(Bitmap.createScaledBitmap(StretchDialog.this.bitmap, StretchDialog.this.width, StretchDialog.this.height = StretchDialog.this.height - 50, false));
        }
        StretchDialog.this.handler.postDelayed(new ResizeTask(), 200);
      }
    }
  }

  /**
   * Null, recycled or zero-width input shows an error, and a failed copy (Bitmap.copy returns
   * null) returns silently. The dialog keeps only its own copy, which onDismiss later recycles.
   */
  public static void openIn(AppCompatActivity activity, Bitmap bitmap, StretchCallback callback) {
    if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0) {
      AppController.getInstance().showError((Activity) activity);
      return;
    }
    StretchDialog dialog = new StretchDialog();
    dialog.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    if (dialog.bitmap == null) {
      return;
    }
    dialog.callback = callback;
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    transaction.add(dialog, null);
    transaction.commitAllowingStateLoss();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.fragment_stretch, container);
    ButterKnife.bind(this, rootView);
    if (!(f_3 == null || f_3.getWindow() == null)) {
      f_3.getWindow().setWindowAnimations(R.style.anim);
    }
    // Without a bitmap or callback, the view is returned after a() with no size read and no press
    // listeners attached.
    if (this.bitmap == null || this.callback == null) {
      a();
      return rootView;
    }
    this.fliped_image.setImageBitmap(this.bitmap);
    // Starting at the copy's own size means done without any change returns a same-size rescale.
    this.height = this.bitmap.getHeight();
    this.width = this.bitmap.getWidth();
    // Returning true consumes the long press, so the view does not also deliver a click to onClick
    // when the finger lifts.
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
      @Override
      public final boolean onLongClick(View p0) {
        switch (p0.getId()) {
          case R.id.decrase_width:
            StretchDialog.this.widthAxis = Boolean.valueOf(true);
            StretchDialog.this.shrinking = Boolean.valueOf(true);
            StretchDialog.this.handler.post(new ResizeTask());
            break;
          case R.id.decrease_heigt:
            StretchDialog.this.widthAxis = Boolean.valueOf(false);
            StretchDialog.this.shrinking = Boolean.valueOf(true);
            StretchDialog.this.handler.post(new ResizeTask());
            break;
          case R.id.increase_height:
            StretchDialog.this.widthAxis = Boolean.valueOf(false);
            StretchDialog.this.growing = Boolean.valueOf(true);
            StretchDialog.this.handler.post(new ResizeTask());
            break;
          case R.id.increase_width:
            StretchDialog.this.widthAxis = Boolean.valueOf(true);
            StretchDialog.this.growing = Boolean.valueOf(true);
            StretchDialog.this.handler.post(new ResizeTask());
            break;
        }
        return true;
      }
    };
    // Only action 1 (ACTION_UP) and 3 (ACTION_CANCEL) matter: they lower the flag of the matching
    // direction, which the next ResizeTask run sees. Returning false leaves the event to the view,
    // which still needs it to detect long presses and clicks.
    View.OnTouchListener touchListener = new View.OnTouchListener() {
      @Override
      public final boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
          case R.id.decrase_width:
            if ((event.getAction() == 1 || event.getAction() == 3) && StretchDialog.this.shrinking.booleanValue()) {
              StretchDialog.this.shrinking = Boolean.valueOf(false);
            }
            break;
          case R.id.decrease_heigt:
            if ((event.getAction() == 1 || event.getAction() == 3) && StretchDialog.this.shrinking.booleanValue()) {
              StretchDialog.this.shrinking = Boolean.valueOf(false);
            }
            break;
          case R.id.increase_height:
            if ((event.getAction() == 1 || event.getAction() == 3) && StretchDialog.this.growing.booleanValue()) {
              StretchDialog.this.growing = Boolean.valueOf(false);
            }
            break;
          case R.id.increase_width:
            if ((event.getAction() == 1 || event.getAction() == 3) && StretchDialog.this.growing.booleanValue()) {
              StretchDialog.this.growing = Boolean.valueOf(false);
            }
            break;
        }
        return false;
      }
    };
    this.increase_height.setOnTouchListener(touchListener);
    this.decrase_width.setOnTouchListener(touchListener);
    this.increase_width.setOnTouchListener(touchListener);
    this.decrease_heigt.setOnTouchListener(touchListener);
    this.increase_height.setOnLongClickListener(longClickListener);
    this.decrase_width.setOnLongClickListener(longClickListener);
    this.increase_width.setOnLongClickListener(longClickListener);
    this.decrease_heigt.setOnLongClickListener(longClickListener);

    return rootView;
  }

  /**
   * Handles single taps as well as the cancel and done buttons. Growing is unconditional, while
   * shrinking needs both sides above 60 px, so a tap never takes a side below 11 (61 - 50). When
   * the bitmap is recycled or empty, the resize switches are skipped but cancel and done still
   * run.
   */
  @OnClick
  void onClick(View view) {
    if (!this.bitmap.isRecycled() && this.bitmap.getWidth() > 0) {
      switch (view.getId()) {
        case R.id.increase_height:
          this.fliped_image.setImageBitmap(Bitmap.createScaledBitmap(this.bitmap, this.width, this.height += 50, false));
          break;
        case R.id.increase_width:
          this.fliped_image.setImageBitmap(Bitmap.createScaledBitmap(this.bitmap, this.width += 50, this.height, false));
          break;
      }
      if (this.width > 60 && this.height > 60) {
        switch (view.getId()) {
          case R.id.decrase_width:
            this.fliped_image.setImageBitmap(Bitmap.createScaledBitmap(this.bitmap, this.width -= 50, this.height, false));
            break;
          case R.id.decrease_heigt:
            this.fliped_image.setImageBitmap(Bitmap.createScaledBitmap(this.bitmap, this.width, this.height -= 50, false));
            break;
        }
      }
    }
    switch (view.getId()) {
      case R.id.cancel:
        break;
      case R.id.done:
        // Done rescales the copy once to the final size, however many steps were taken, and cancel
        // sends nothing. Both then call a(); other ids return.
        this.callback.onResult(Bitmap.createScaledBitmap(this.bitmap, this.width, this.height, false));
        break;
      default:
        return;
    }
    a();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // The copy is recycled here whatever button, if any, ended the dialog. Nulling it afterwards
    // makes the ResizeTask null check stop any later step too.
    super.onDismiss(dialog);
    this.dismissed = true;
    if (this.bitmap != null) {
      ImageUtils.recycle(this.bitmap);
    }
    this.bitmap = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    b_(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
  }
}
