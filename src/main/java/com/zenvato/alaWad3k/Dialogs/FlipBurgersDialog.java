/*
 * Shows a bitmap full screen and lets the user rotate it by 90 degrees either way or mirror it
 * vertically or horizontally, returning the edited image through FlipCallback. openIn checks the
 * bitmap, gives the dialog a mutable ARGB_8888 copy and adds the dialog without a tag.
 * onCreateView seeds an ImageTransform with that copy and shows it. Each edit button sets the
 * transform's fields, calls apply() and keeps the result as both the preview and the current
 * bitmap. onResume sizes and places the four edit icons once the controls row is laid out.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.image.ImageTransform;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.screen.ScreenUtils;

public class FlipBurgersDialog extends DialogFragment {

  private View rootView;
  /**
   * Holds the copy from openIn, then whatever the latest apply() returned; done passes this value
   * to the callback, and cancel or back recycle it.
   */
  private Bitmap bitmap;
  private FlipCallback callback;
  /**
   * Becomes true on the first edit and never resets; done calls the callback only when it is true,
   * so confirming an untouched image returns nothing.
   */
  private Boolean edited = Boolean.valueOf(false);
  /**
   * Every edit sets all three of rotation, flipVertical and flipHorizontal, so no setting from an
   * earlier button leaks into the next apply().
   */
  private ImageTransform transform;

  @BindView(R.id.left)
  ImageView left;

  @BindView(R.id.right)
  ImageView right;

  @BindView(R.id.vertical)
  ImageView vertical;

  @BindView(R.id.horizontal)
  ImageView horizontal;

  @BindView(R.id.fliped_image)
  ImageView fliped_image;

  public interface FlipCallback {

    void onResult(Bitmap bitmap);
  }

  /**
   * Null, recycled or zero-width input shows an error instead, and nothing happens when
   * ImageUtils.isActivityAlive is false. The dialog works on its own copy, so the caller's bitmap
   * is not the one recycled here. commitAllowingStateLoss lets the add proceed even after the
   * activity has saved its state.
   */
  public static void openIn(AppCompatActivity activity, Bitmap bitmap, FlipCallback callback) {
    if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0) {
      AppController.getInstance().showError((Activity) activity);
    } else if (ImageUtils.isActivityAlive(activity)) {
      FlipBurgersDialog dialog = new FlipBurgersDialog();
      dialog.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
      dialog.callback = callback;
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      transaction.add(dialog, null);
      transaction.commitAllowingStateLoss();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    this.rootView = inflater.inflate(R.layout.fragment_flip_burgers, container);
    ButterKnife.bind(this, this.rootView);
    // A null f_3 or window skips both the window animation and the back-key listener.
    if (!(f_3 == null || f_3.getWindow() == null)) {
      f_3.getWindow().setWindowAnimations(R.style.anim);
      f_3.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
          // Every key event is consumed. Only the release of the back key (keyCode 4 is
          // KEYCODE_BACK, action 1 is ACTION_UP) recycles the bitmap, drops it from the transform
          // and calls a().
          if (keyCode != 4 || event.getAction() != 1) {
            return true;
          }
          ImageUtils.recycle(FlipBurgersDialog.this.bitmap);
          FlipBurgersDialog.this.transform.source = null;
          FlipBurgersDialog.this.a();
          return true;
        }
      });
    }
    this.transform = new ImageTransform();
    this.transform.source = this.bitmap;
    this.fliped_image.setImageBitmap(this.bitmap);
    return this.rootView;
  }

  /**
   * Receives clicks for all six buttons from the generated binding. The four edit cases return
   * early, so only cancel and done reach the a() call at the end, and an unknown id returns
   * without it.
   */
  @OnClick
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.left:
        this.edited = Boolean.valueOf(true);
        this.transform.rotation = -90.0f;
        this.transform.flipVertical = false;
        this.transform.flipHorizontal = false;
        // The same assignment stores the result in bitmap, so done sends, and cancel recycles, the
        // latest edited image.
        this.fliped_image.setImageBitmap(this.bitmap = this.transform.apply());
        return;
      case R.id.right:
        this.edited = Boolean.valueOf(true);
        this.transform.rotation = 90.0f;
        this.transform.flipVertical = false;
        this.transform.flipHorizontal = false;
        this.fliped_image.setImageBitmap(this.bitmap = this.transform.apply());
        return;
      case R.id.vertical:
        this.edited = Boolean.valueOf(true);
        ImageView imageView = this.fliped_image;
        ImageTransform imageTransform = this.transform;
        imageTransform.flipVertical = true;
        imageTransform.rotation = 0.0f;
        imageTransform.flipHorizontal = false;
        imageView.setImageBitmap(this.bitmap = this.transform.apply());
        return;
      case R.id.horizontal:
        this.edited = Boolean.valueOf(true);
        ImageView preview = this.fliped_image;
        ImageTransform horizontalTransform = this.transform;
        horizontalTransform.flipHorizontal = true;
        horizontalTransform.rotation = 0.0f;
        horizontalTransform.flipVertical = false;
        preview.setImageBitmap(this.bitmap = this.transform.apply());
        return;
      case R.id.cancel:
        // Cancel recycles the current image and detaches it from the transform; the callback is
        // not called.
        ImageUtils.recycle(this.bitmap);
        this.transform.source = null;
        break;
      case R.id.done:
        if (this.edited.booleanValue()) {
          this.callback.onResult(this.bitmap);
          break;
        }
        break;
      default:
        return;
    }
    a();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    b_(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
  }

  @Override
  public void onResume() {
    super.onResume();
    // A failure while registering the listener is swallowed, leaving the controls at their layout
    // sizes.
    try {
      this.rootView.findViewById(R.id.controlls).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
          // Removing itself first makes the sizing run once, so the setLayoutParams calls below
          // cannot retrigger it on the next layout pass.
          FlipBurgersDialog.this.rootView.findViewById(R.id.controlls).getViewTreeObserver().removeOnGlobalLayoutListener(this);
          // The icon side is 70% of the screen width split four ways, truncated to int. A 1080 px
          // screen gives (1080 - 324) / 4 = 189 px, used for the row height and for every icon's
          // width and height.
          int side_bar_width_pub = (int) (((double) ScreenUtils.getScreenWidth(FlipBurgersDialog.this.getContext())) - (((double) ScreenUtils.getScreenWidth(FlipBurgersDialog.this.getContext())) * 0.3d)) / 4;
          LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) FlipBurgersDialog.this.rootView.findViewById(R.id.controlls).getLayoutParams();
          params.height = side_bar_width_pub;
          FlipBurgersDialog.this.rootView.findViewById(R.id.controlls).setLayoutParams(params);
          RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) FlipBurgersDialog.this.left.getLayoutParams();
          param.height = side_bar_width_pub;
          param.width = side_bar_width_pub;
          FlipBurgersDialog.this.left.setLayoutParams(param);
          RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) FlipBurgersDialog.this.right.getLayoutParams();
          param2.height = side_bar_width_pub;
          param2.width = side_bar_width_pub;
          FlipBurgersDialog.this.right.setLayoutParams(param2);
          RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) FlipBurgersDialog.this.horizontal.getLayoutParams();
          param3.height = side_bar_width_pub;
          param3.width = side_bar_width_pub;
          FlipBurgersDialog.this.horizontal.setLayoutParams(param3);
          RelativeLayout.LayoutParams param4 = (RelativeLayout.LayoutParams) FlipBurgersDialog.this.vertical.getLayoutParams();
          param4.height = side_bar_width_pub;
          param4.width = side_bar_width_pub;
          FlipBurgersDialog.this.vertical.setLayoutParams(param4);
          // Padding is 18 dp converted to pixels on phones, or the padd_button_shot dimension when
          // the isTablet resource is true.
          int RoundCorner = 18;
          if (FlipBurgersDialog.this.getResources().getBoolean(R.bool.isTablet)) {
            RoundCorner = FlipBurgersDialog.this.getResources().getDimensionPixelSize(R.dimen.padd_button_shot);
          } else {
            RoundCorner = ScreenUtils.dpToPx((float) RoundCorner, FlipBurgersDialog.this.getContext());
          }
          FlipBurgersDialog.this.left.setPadding(RoundCorner, RoundCorner, RoundCorner, RoundCorner);
          FlipBurgersDialog.this.right.setPadding(RoundCorner, RoundCorner, RoundCorner, RoundCorner);
          FlipBurgersDialog.this.horizontal.setPadding(RoundCorner, RoundCorner, RoundCorner, RoundCorner);
          FlipBurgersDialog.this.vertical.setPadding(RoundCorner, RoundCorner, RoundCorner, RoundCorner);
          // Each icon is centred on a fixed share of the screen width (15%, 38%, 62% and 85%) by
          // subtracting half its side. With 1080 px and side 189, left sits at 162 - 94 = 68 px.
          FlipBurgersDialog.this.left.setX((float) ((((double) ScreenUtils.getScreenWidth(FlipBurgersDialog.this.getContext())) * 0.15d) - ((double) (side_bar_width_pub / 2))));
          FlipBurgersDialog.this.right.setX((float) ((((double) ScreenUtils.getScreenWidth(FlipBurgersDialog.this.getContext())) * 0.38d) + 0.005d - ((double) (side_bar_width_pub / 2))));
          FlipBurgersDialog.this.horizontal.setX((float) ((((double) ScreenUtils.getScreenWidth(FlipBurgersDialog.this.getContext())) * 0.62d) - 0.005d - ((double) (side_bar_width_pub / 2))));
          FlipBurgersDialog.this.vertical.setX((float) ((((double) ScreenUtils.getScreenWidth(FlipBurgersDialog.this.getContext())) * 0.85d) - ((double) (side_bar_width_pub / 2))));
        }
      });
    } catch (Exception e) {
    }
  }
}
