/*
 * Builds a zoom viewer over the activity's content frame: a black backdrop, a padded image, a
 * loading spinner, a bottom bar of four options and an ad strip. It then animates the image from
 * the thumbnail's on-screen rect until it fills the content. The image loads through Glide from a
 * reference built from the two keys. Tapping the image runs the reverse animation, removes the
 * layer and, if an option queued it, starts the editor. Both animations and their listeners share
 * the animator field, which tells a user close apart from a second show call.
 */
package com.zenvato.alaWad3k.CustomViews;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.g;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.Activites.EditActivity;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Dialogs.UriResolver;
import com.zenvato.alaWad3k.Utitltes.ads.ActionBase;
import com.zenvato.alaWad3k.Utitltes.ads.AdManager;
import com.zenvato.alaWad3k.Utitltes.helpers.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.helpers.PermissionChecker;
import com.zenvato.alaWad3k.Utitltes.other.BitmapRequest;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.tasks.ImageDownloader;
import com.zenvato.alaWad3k.tasks.ImageHistory;
import com.zenvato.alaWad3k.utils.EditConstants;
import com.zenvato.alaWad3k.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.i;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * The instance only hosts the logic: show builds separate views, and the shown code never adds
 * this view to any layout.
 */
public class ZoomerImageView extends ImageView {
    private SpinKitView spinner;
    /**
     * Holds whichever animation is running, open or close. Listeners compare against it to choose
     * their cleanup, and it is nulled before a deliberate cancel so the cancelled set's listener
     * skips removing the layer.
     */
    Animator animator;
    String parentKey;
    String imageKey;
    LinearLayout adContainer;
    /**
     * Set by openEditor; the close animation's end or cancel callback starts editIntent and then
     * resets it.
     */
    Boolean launchPending = false;
    com.google.android.gms.ads.e adController;
    Intent editIntent;
    View overlay;
    ImageView imageView;
    g activity;
    /**
     * When false, the host activity finishes after starting the editor, and the intent carries
     * act=main.
     */
    boolean finishOnDone;

    public ZoomerImageView(Context context) {
        super(context);

    }


    public ZoomerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * p and k are the parent and image keys used for the image reference, downloads, sharing and
     * editor extras. Nothing happens unless the activity is alive, and each call stacks a new
     * layer onto the content frame.
     */
    public final void show(final View thumbView, String p, String k, final g activity, final Boolean finish) {
        this.activity = activity;
        this.finishOnDone = finish;
        if (ImageUtils.isAlive(activity)) {
            // A set left over from an earlier show still equals animator, so cancelling it makes
            // its own cancel listener remove that earlier layer before the new one is built.
            if (animator != null) {
                animator.cancel();
            }

            parentKey = p;
            imageKey = k;

            final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
            final FrameLayout overlayLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            overlayLayout.setLayoutParams(params);

            // Added last to the content frame, so the layer draws above the existing screen.
            content.addView(overlayLayout);

            // Cleared only when the image is tapped closed.
            AppController.zoomerOpen = true;
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);


            overlay = new View(activity);
            int blackColor = Color.rgb(0, 0, 0);
            overlay.setLayoutParams(params2);
            overlay.setBackgroundColor(blackColor);
            overlayLayout.addView(overlay);


            imageView = new ImageView(activity);
            imageView.setId(R.id.zoomer_image);

            FrameLayout.LayoutParams params33 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // The bottom padding of 55dp keeps the image clear of the 55dp option bar. The top
            // padding adds a value computed from the activity, plus 25dp on KitKat and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                imageView.setPadding(0, (ScreenUtils.dpToPx(25f, getContext())) + com.google.android.gms.ads.d.g.a(activity), 0, ScreenUtils.dpToPx(55f, getContext()));
            } else {
                imageView.setPadding(0, com.google.android.gms.ads.d.g.a(activity), 0, ScreenUtils.dpToPx(55f, getContext()));
            }
            imageView.setLayoutParams(params33);
            // Stays hidden until the open animation is about to start.
            imageView.setVisibility(View.GONE);
            overlayLayout.addView(imageView);


            // Inflated without a parent, so its size and bottom gravity are set by hand: full
            // screen width and the same 55dp height the image padding reserves.
            @SuppressLint("InflateParams") final View controlsView = View.inflate(getContext(), R.layout.zoomer_option_lay, null);
            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(
                    ScreenUtils.getScreenWidth(getContext()),
                    ScreenUtils.dpToPx(55f, getContext()));
            params3.gravity = Gravity.BOTTOM;
            controlsView.setLayoutParams(params3);

            spinner = new SpinKitView(activity);
            spinner.setColor(Color.WHITE);
            spinner.setIndeterminateDrawable(new com.github.ybq.android.spinkit.c.b_2());
            FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(
                    ScreenUtils.dpToPx(30f, getContext()),
                    ScreenUtils.dpToPx(30f, getContext()));
            params5.gravity = Gravity.CENTER;
            params5.setMargins(ScreenUtils.dpToPx(9f, getContext()), ScreenUtils.dpToPx(9f, getContext()), ScreenUtils.dpToPx(9f, getContext()), ScreenUtils.dpToPx(9f, getContext()));
            spinner.setLayoutParams(params5);
            overlayLayout.addView(spinner);
            // Added after the image and spinner, so the bar draws on top of them.
            overlayLayout.addView(controlsView);
            adController = AdManager.createAdView((Context) activity);
            adContainer = new LinearLayout(activity);
            overlayLayout.addView(adContainer);
            FrameLayout.LayoutParams params7 =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            params7.gravity = Gravity.TOP;
            // The 25dp margin on KitKat and newer matches the extra top padding given to the
            // image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                params7.setMargins(0, ScreenUtils.dpToPx(25f, getContext()), 0, 0);
            }

            adContainer.setLayoutParams(params7);


            AdManager.attach(adController, adContainer);

            // Must run after inflation; it attaches the four option layouts in controlsView to
            // onClick, so the bar does nothing without it.
            ButterKnife.bind(this, controlsView);
            // Start bounds are the thumbnail's rect, widened to the aspect ratio of the final bounds

            final Rect startBounds = new Rect();
            final Rect finalBounds = new Rect();
            final Point globalOffset = new Point();

            // Both rects are global screen coordinates. Subtracting the content frame's offset
            // puts them in the layer's local space, where the image's X and Y are measured.
            thumbView.getGlobalVisibleRect(startBounds);
            content.getGlobalVisibleRect(finalBounds, globalOffset);
            startBounds.offset(-globalOffset.x, -globalOffset.y);
            finalBounds.offset(-globalOffset.x, -globalOffset.y);
            final float startScale;
            // Keeps the aspect ratio of finalBounds and widens the thumbnail rect along one axis
            // to match. For a 100x100 thumbnail and 1080x1920 content, 0.5625 is not greater than
            // 1, so startScale = 100/1080 ≈ 0.0926 and startHeight ≈ 177.8. That gives deltaHeight
            // ≈ 38.9, added on each side.
            if ((float) finalBounds.width() / finalBounds.height()
                    > (float) startBounds.width() / startBounds.height()) {
                startScale = (float) startBounds.height() / finalBounds.height();
                float startWidth = startScale * finalBounds.width();
                float deltaWidth = (startWidth - startBounds.width()) / 2;
                // Rect fields are ints, so the compound assignment truncates the adjusted edge.
                startBounds.left -= deltaWidth;
                startBounds.right += deltaWidth;
            } else {
                startScale = (float) startBounds.width() / finalBounds.width();
                float startHeight = startScale * finalBounds.height();
                float deltaHeight = (startHeight - startBounds.height()) / 2;
                startBounds.top -= deltaHeight;
                startBounds.bottom += deltaHeight;
            }
            // The thumbnail is hidden so only the zooming copy shows; closing restores it.
            thumbView.setAlpha(0f);
            imageView.setVisibility(View.VISIBLE);
            // A top-left pivot makes scaling grow from the corner that the X and Y animators move,
            // so the scaled image stays inside the computed rects.
            imageView.setPivotX(0f);
            imageView.setPivotY(0f);

            // Construct and run the parent animation of the four translation and scale animations
            AnimatorSet set = new AnimatorSet();
            set
                    .setDuration(250)
                    .play(ObjectAnimator.ofFloat(imageView, View.X,
                            startBounds.left, finalBounds.left))
                    .with(ObjectAnimator.ofFloat(imageView, View.Y,
                            startBounds.top, finalBounds.top))
                    .with(ObjectAnimator.ofFloat(imageView, View.SCALE_X,
                            startScale, 1f))
                    .with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y,
                            startScale, 1f));
            set.setInterpolator(new DecelerateInterpolator());
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    imageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Nulled so a later tap does not cancel a set that has already finished.
                    animator = null;

                }

                // Runs when a tap or another show call cancels the open animation. After a tap the
                // close animation then starts from wherever the image currently is; after another
                // show call this layer is removed.
                @Override
                public void onAnimationCancel(Animator animation) {
                    if (animator == animation) {
                        imageView.setVisibility(View.GONE);
                        AdManager.detach(adController, adContainer);
                        AppController.getInstance();
                        AppController.removeView(overlayLayout);
                    }
                    // Whichever cause, the controls and backdrop views are removed; only a cancel
                    // from a new show call also drops the whole layer and the ad.
                    animator = null;
                    AppController.getInstance();
                    AppController.removeView(controlsView);
                    AppController.getInstance();
                    AppController.removeView(overlay);
                }
            });
            set.start();
            animator = set;

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // animator is nulled before cancel, so the open listener sees animation !=
                    // animator and leaves the layer in place for the close animation.
                    if (animator != null) {
                        Animator running = animator;
                        animator = null;
                        running.cancel();
                    }
                    AdManager.detach(adController, adContainer);

                    AppController.zoomerOpen = false;
                    AppController.getInstance();
                    AppController.removeView(controlsView);
                    AppController.getInstance();
                    AppController.removeView(overlay);

                    // Only end values are given, so each property animates from wherever the
                    // interrupted or finished open animation left it.
                    AnimatorSet set = new AnimatorSet();
                    set.play(ObjectAnimator
                            .ofFloat(imageView, View.X, startBounds.left))
                            .with(ObjectAnimator
                                    .ofFloat(imageView,
                                            View.Y, startBounds.top))
                            .with(ObjectAnimator
                                    .ofFloat(imageView,
                                            View.SCALE_X, startScale))
                            .with(ObjectAnimator
                                    .ofFloat(imageView,
                                            View.SCALE_Y, startScale));
                    set.setInterpolator(new DecelerateInterpolator());
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Fades the thumbnail back in; the cancel path below sets its alpha
                            // instantly.
                            thumbView.animate().alpha(1f).start();
                            imageView.setImageDrawable(null);
                            AppController.getInstance();
                            AppController.removeView(overlayLayout);
                            // The Glide request is cleared only while the activity is alive.
                            if (ImageUtils.isAlive(ZoomerImageView.this.activity)) {
                                ((GlideRequests) Glide.with(ZoomerImageView.this.activity)).clear(imageView);
                            }


                            if (animator != null) {
                                animator.cancel();
                            }
                            animator = null;
                            // The editor starts only after the layer is gone. launchPending is
                            // reset so a queued launch fires once, whether the end or the cancel
                            // callback runs.
                            if (launchPending) {
                                ZoomerImageView.this.activity.startActivity(editIntent);
                                if (!finishOnDone) {
                                    ZoomerImageView.this.activity.finish();
                                }
                                launchPending = false;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            thumbView.setAlpha(1f);
                            imageView.setImageDrawable(null);
                            AppController.getInstance();
                            AppController.removeView(overlayLayout);
                            animator = null;
                            if (launchPending) {
                                ZoomerImageView.this.activity.startActivity(editIntent);
                                if (!finishOnDone) {
                                    ZoomerImageView.this.activity.finish();
                                }
                                launchPending = false;
                            }
                        }
                    });
                    set.start();
                    animator = set;
                }
            });

            // The activity is checked again because the load needs a live context.
            if (ImageUtils.isAlive(activity)) {
                GlideRequests requests = (GlideRequests) Glide.with(activity);
                AppController.getInstance();
                requests.load(AppController.getImageReference(k, p, false)).listener(new com.bumptech.glide.f.f() {
                    @Override
                    public boolean a(GlideException e) {
                        return false;
                    }

                    @Override
                    public boolean a(Object resource) {
                        // Hides the spinner once the image resource arrives; the failure callback
                        // leaves it spinning.
                        if (spinner != null) {
                            spinner.setVisibility(GONE);
                        }
                        return false;
                    }

                }).transition(com.bumptech.glide.load.c.c.c_2.a(300)).diskCacheStrategy(i.c).into(imageView);
            }
        }
    }


    /**
     * Reached through the ButterKnife binding made in show, and dispatches on the option layout's
     * id.
     */
    @OnClick({R.id.zoomer_cut_lay, R.id.zoomer_download_lay, R.id.zoomer_editLay, R.id.zoomer_shareLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zoomer_cut_lay:
                openEditor(true);
                break;
            case R.id.zoomer_download_lay:
                // A null drawable means the image has not loaded yet, so download and share show a
                // toast instead.
                if (imageView.getDrawable() != null) {
                    // If the permission check fails, it returns without downloading.
                    if (!PermissionChecker.check(activity, 29)) {
                        return;
                    }
                    // The instance is not kept; whatever it does starts from its constructor.
                    new ImageDownloader(activity, parentKey, imageKey);
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.image_not_loaded), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.zoomer_editLay:
                openEditor(false);
                break;
            case R.id.zoomer_shareLay:

                if (imageView.getDrawable() != null) {
                    if (ImageUtils.isAlive(activity)) {
                        // The loading dialog is hidden in both the success and the failure
                        // callback, so it never stays open after a result.
                        DialogUtils.showLoading(activity);
                        BitmapRequest<Bitmap> bitmapRequest = ((GlideRequests) Glide.with(activity)).asBitmap();
                        AppController.getInstance();
                        bitmapRequest.load(AppController.getImageReference(imageKey, parentKey, false)).diskCacheStrategy(i.c).into(new com.bumptech.glide.f.a.f() {
                            @Override
                            public void a(Object resource, com.bumptech.glide.f.b.d transition) {
                                DialogUtils.hideLoading(activity);
                                final Bitmap bitmap = (Bitmap) resource;
                                // A null or recycled bitmap ends the share here, with the dialog
                                // already hidden.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    // The mutable copy is separate from Glide's bitmap, so
                                    // recycling it below leaves Glide's resource intact.
                                    final Bitmap bitmap1 = bitmap.copy(bitmap.getConfig(), true);
                                    AppController.getInstance();
                                    // Saved as the temporary image file; the returned Uri is
                                    // resolved before it goes to the dialog.
                                    final Uri uri = AppController.saveBitmap(bitmap1, activity, EditConstants.ImageFile.Tempo);
                                    new ActionBase().run(new ActionBase.ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            // The copy is recycled once it has been saved and is
                                            // no longer needed.
                                            ImageUtils.recycle(bitmap1);
                                            ImageUtils.showDialog(activity, UriResolver.resolve(uri));
                                            ImageHistory.add(parentKey, imageKey);

                                        }
                                    }, activity, false);
                                }
                            }

                            @Override
                            public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                                DialogUtils.hideLoading(activity);
                            }
                        });

                    }
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.image_not_loaded), Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    /**
     * Both editor paths require a loaded image. The editor is not started here: a queued launch
     * runs after the close animation.
     */
    private void openEditor(final Boolean crop) {
        if (imageView.getDrawable() == null) {
            Toast.makeText(activity, getContext().getString(R.string.image_not_loaded), Toast.LENGTH_LONG).show();
        } else {
            new ActionBase().run(new ActionBase.ActionCallback() {
                @Override
                public void onAction() {
                    // Queued before the click so that the close listener finds the intent ready.
                    launchPending = true;
                    editIntent = new Intent(activity, EditActivity.class);
                    if (crop) {
                        // The crop extra is added only when crop is true; otherwise it is absent
                        // from the intent.
                        editIntent.putExtra("crop", "yes");
                    }
                    editIntent.putExtra("parent", parentKey);
                    editIntent.putExtra("key", imageKey);
                    if (!finishOnDone) {
                        editIntent.putExtra("act", "main");
                    }
                    // Triggers the same close path as a user tap, and that close path starts
                    // editIntent when it ends or is cancelled.
                    imageView.performClick();
                    ImageHistory.add(parentKey, imageKey);
                }
            }, activity, false);
        }
    }
}
