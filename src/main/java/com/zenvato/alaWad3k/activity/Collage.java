/*
 * Builds a photo collage of up to nine cells inside one canvas FrameLayout. onCreate reads the
 * cell count from the intent, or from a multi-image share, and opens a picker. onResume gives the
 * canvas a fixed pixel size per count, and fitCanvas scales it to fit the screen; after a further
 * layout pass and a storage permission check, setupCells creates one FrameLayout per cell, holding
 * an image view and four corner controls. getCellSize turns the count, isPortrait and the
 * three-image variant flags into width and height divisors of the canvas; fillCells and
 * animateCells use these to size each image so it covers its cell. Corner controls reach onClick,
 * which picks edit, blur, flip or crop by the control's gravity, and finished crops come back
 * through onActivityResult into fillCells.
 */
package com.zenvato.alaWad3k.activity;

import imaging.ImageFileSaver;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import utils.AppGate;
import utils.DelayedAction;
import utils.MessageDialogUtil;
import utils.PermissionUtil;
import utils.PreferenceUtil;
import utils.StoragePermissionUtil;
import utils.TaskUtil;
import utils.ViewUtil;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.model.CollageSize;
import com.zenvato.alaWad3k.kot.model.MessageRequest;
import com.zenvato.alaWad3k.kot.model.enums.Tempo;
import com.zenvato.alaWad3k.kot.ui.activty.BaseActivity;
import com.zenvato.alaWad3k.kot.view_model.util.click.DoubleClickImageView;
import com.zenvato.alaWad3k.kot.view_model.util.other.ImageRequest;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import databinding.CollageBinding;

import editing.FlipDialog;
import editing.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import transforms.Transforms;

import loader.ImageLoader;

import loading.ImageLoadTask;

import listeners.CellClickListener;
import listeners.CellTouchListener;
import listeners.CollageSwapListener;
import listeners.EmbedListener;
import listeners.ImageCallback;
import listeners.LoadCallback;
import listeners.MessageAction;
import listeners.NoOpAction;

import decoding.ImageDecodeTask;

import animation.ResizeAnimation;

import gestures.GestureDetectors;

import fragments.EmbedFragment;

import display.DensityUtil;

import runnables.AnimateCellsRunnable;

import touch.TouchListener;

import hints.ErrorUtil;
import picker.PickerLauncher;
import repository.LikeRepository;

/**
 * One activity holds all collage state in public fields and is the click listener for the toolbar
 * buttons, the two-cell orientation buttons and every corner control that createControl makes.
 */
public class Collage extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned only in onCreate after both gate checks pass; when onCreate returns early it stays
     * null, and every rendering method dereferences it.
     */
    public CollageBinding binding;
    /**
     * Filled only from the EXTRA_STREAM of an ACTION_SEND_MULTIPLE intent and trimmed to nine;
     * fitCanvas loads entry i into cell i once the cells exist.
     */
    public ArrayList<Parcelable> imageUris = new ArrayList<>();
    /**
     * Canvas size chosen in onResume or onPostResume and stored by fitCanvas; the orientation
     * buttons pass the pair swapped and never write it back, so every toggle starts from the
     * original size.
     */
    public int layoutWidth;
    public int layoutHeight;
    /**
     * Screen height minus 140 dp, the tallest the scaled canvas may be; for example, a 2000 px
     * screen at density 3 leaves 2000 - 420 = 1580 px.
     */
    public int availableHeight;
    /**
     * Read only for the two-cell layout: portrait stacks the cells (divisors 1 by 2), landscape
     * puts them side by side (2 by 1).
     */
    public boolean isPortrait = true;


    /**
     * Layout variant of the 3 images collage;
     */
    public boolean isFirstVariant = true;
    /**
     * getCellSize and animateCells test the flags in the order first, then second; when both are
     * false the layout is handled as the third variant.
     */
    public boolean isSecondVariant = false;
    public boolean isThirdVariant = false;
    /**
     * Makes onResume size the canvas once per activity instance rather than on every resume.
     */
    public boolean sizeApplied=false;


    /**
     * Counts the cells created so far; setupCells continues from this value, so a second call adds
     * only missing cells, and createControl tags each control with it before it is incremented.
     */
    public int cellIndex = 0;
    /**
     * Static, so all instances share it; onCreate resets each of the nine entries to -1.
     */
    public static final List<Integer> UNSET_TAGS = Arrays.asList(-1, -1, -1, -1, -1, -1, -1, -1, -1);
    /**
     * Canvas scale last set by fitCanvas or computeScale; animateCells reads it to centre the
     * canvas horizontally.
     */
    public float scale;
    /**
     * Number of cells; it picks the canvas size, the cell divisors and the cell gravities, and
     * getCellSize only knows counts 2 to 9.
     */
    public int collageLimit = 0;
    /**
     * Set when storage permission request 100 is granted; onPostResume then builds the cells and
     * refits the canvas, and clears it.
     */
    public boolean pendingLayout = false;
    /**
     * Set when a permission request is denied, and consumed once by retryPendingPermission.
     */
    public boolean permissionDenied = false;
    /**
     * True when a share brought fewer than two images; it keeps onResume from sizing the canvas.
     */
    public Boolean minImagesError = false;
    /**
     * Tag of the cell whose corner controls are shown; it starts at 0, matching setupCells, which
     * leaves controls visible only on the first cell.
     */
    public int selectedCell=0;
    /**
     * Cell image that a blur or flip dialog, opened from onClick, will act on.
     */
    public ImageView pendingImage;
    /**
     * Tag of the cell whose control was clicked last; onActivityResult writes the cropped bitmap
     * into that cell.
     */
    public int selectedTag;
    public boolean isYoutube=false;
    /**
     * Decode of the latest crop result; onDestroy cancels it.
     */
    public ImageDecodeTask cropTask;


    //region life cycle methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Returns before inflating the layout when the repository is not ready or the gate blocks,
        // so binding stays null for those paths.
        super.onCreate(savedInstanceState);
        if (!LikeRepository.isReady()) {
            AppGate.redirect(this);
            return;
        }
        AppController.Companion.prepare(this);
        if (AppGate.isBlocked(this)) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_collage);
        // The list is static, so tags left over from an earlier instance are cleared here.
        for (int i = 0; i < UNSET_TAGS.size(); i++) {
            UNSET_TAGS.set(i, -1);
        }
        // Without the extra the activity plans for nine cells.
        collageLimit = getIntent().getIntExtra("collageLimit", 9);
        isYoutube=getIntent().getBooleanExtra("isYoutube",false);

        // A share of several images sets the cell count from how many arrived.
        if (Intent.ACTION_SEND_MULTIPLE.equals(getIntent().getAction()) && getIntent().hasExtra(Intent.EXTRA_STREAM)) {
            imageUris.clear();
            imageUris.addAll(getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM));
            // Zero or one image raises the error flag and shows an info dialog; the picker below
            // still opens with the limit taken from the intent.
            if (imageUris.size() == 0 || imageUris.size() == 1) {
                minImagesError = true;
                MessageDialogUtil.showInfo(this, "اقل عدد للصور هو 2", new MessageAction(this, 0));
            } else if (imageUris.size() > 9) {
                collageLimit = 9;
                imageUris = new ArrayList<>(imageUris.subList(0, 9));
            } else {
                // Two to nine images give one cell each, e.g. four images give a four-cell
                // collage.
                collageLimit = imageUris.size();
            }
            // The picker source depends on the entry path: gallery for a share, the isYoutube
            // source when that extra is set, and the main options otherwise.
            PickerLauncher.launch(this,
                    collageLimit,
                    PickerLauncher.PickerSource.gallery);
        } else if(isYoutube){
            PickerLauncher.launch(this,
                    collageLimit,
                    PickerLauncher.PickerSource.youtube);
        }else {

            PickerLauncher.launch(this,
                    collageLimit,
                    PickerLauncher.PickerSource.main_options);
        }
        getResources().getInteger(R.integer.numberOfcollageCells);
        availableHeight = DensityUtil.screenHeight(this) - DensityUtil.dpToPx(140, this);
        // Both toolbar buttons reach onClick, which asks for confirmation before finishing or
        // completing.
        findViewById(R.id.Edit_back_btn).setOnClickListener(this);
        findViewById(R.id.done_collage).setOnClickListener(this);
    }
    /**
     * Stores the new intent so later getIntent() calls, such as the share check in fitCanvas, read
     * it; imageUris keeps the list read in onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }
    @Override
    public void retryPendingPermission() {
        super.retryPendingPermission();
        // Clears the flag first so each denial gives one prompt: a rationale message while the
        // system still allows asking, otherwise a prompt pointing to the app settings.
        if (permissionDenied) {
            permissionDenied = false;
            if (StoragePermissionUtil.shouldShowRationale(this)) {
                MessageDialogUtil.showPermissionMessage(this, R.string.per_message);
            } else {
                MessageDialogUtil.showPermissionSettings(this);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Fixed canvas sizes in pixels per count: 2 gives 1000x1300, 3 gives 787x1400, 4 and 9
        // give 1400x1400, 5 gives 1050x1400, 6 gives 955x1400, 7 and 8 give 1400x1145; any other
        // count gets no resize, yet sizeApplied is still set.
        if (!minImagesError&&!sizeApplied) {
            switch (collageLimit) {
                case 2:
                    fitCanvas(1000, 1300);
                    break;
                case 3:
                    fitCanvas(787, 1400);
                    break;
                case 9:
                case 4:
                    fitCanvas(1400, 1400);
                    break;
                case 5:
                    fitCanvas(1050, 1400);

                    break;
                case 6:
                    fitCanvas(955, 1400);
                    break;
                case 7:
                case 8:
                    fitCanvas(1400, 1145);
                    break;
            }
            sizeApplied=true;
        }
        // The info dialog appears on every resume for as long as the is_collage_change preference
        // reads false.
        if(!PreferenceUtil.getBoolean(this,"is_collage_change")){
            MessageDialogUtil.showInfo(this, "تم تغيير طريقه اختيار الصور بانك تدوس علي اي خانه مرتين للاختيار", NoOpAction.INSTANCE);
        }
    }
    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs after request 100 is granted: setupCells adds the cells, then the canvas is
        // refitted with the same size table as onResume.
        if (pendingLayout) {
            setupCells();
            switch (collageLimit) {
                case 2:
                    fitCanvas(1000, 1300);
                    break;
                case 3:
                    fitCanvas(787, 1400);
                    break;
                case 9:
                case 4:
                    fitCanvas(1400, 1400);
                    break;
                case 5:
                    fitCanvas(1050, 1400);

                    break;
                case 6:
                    fitCanvas(955, 1400);
                    break;
                case 7:
                case 8:
                    fitCanvas(1400, 1145);
                    break;
            }
            pendingLayout = false;
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read; a denial of any request arms the retry prompt, while only
        // a grant of request 100, the code fitCanvas passes to checkOrRequest, schedules the cell
        // build.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            permissionDenied = true;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 100) {
            pendingLayout = true;
        }
    }
    @Override
    public void onBackPressed() {
        // Back does not finish at once; it shows the same confirmation as the back button in the
        // toolbar.
        MessageDialogUtil.showConfirm(this,
                new MessageRequest(R.string.title_install_cancel, R.string.Collage_message, new MessageAction(this, 1), true));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful crops are handled; the output is decoded off the main thread and put
        // into the cell recorded in selectedTag, and a decode error leaves the cell unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri output = UCrop.getOutput(data);
            if (output != null) {
                cropTask=new ImageDecodeTask(this, output, new ImageDecodeTask.Callback() {
                    @Override
                    public void onError() {

                    }
                    @Override
                    public void onDecoded(Bitmap bitmap) {
                        fillCells(binding.collageLayout, bitmap, selectedTag);

                    }
                });
            }
        }

    }
    @Override
    public void onDestroy() {
        // Cancels any decode still running from onActivityResult before the activity is destroyed.
        TaskUtil.cancel(cropTask);
        super.onDestroy();
    }
    //end region

    //region rendering layout
    public final void fitCanvas(final int width, final int height) {
        // Defers work to the next global layout of the canvas, then sets its size, scales it to
        // fit within the screen width and availableHeight, centres it, and after one more layout
        // pass builds the cells. Example on a 1080x1580 area: a 1400x1400 canvas fits by height,
        // so scale = 1080/1400 ≈ 0.771; a 787x1400 canvas gives 1080/787 ≈ 1.372, but 1400 × 1.372
        // ≈ 1921 > 1580, so scale becomes 1580/1400 ≈ 1.129.
        binding.collageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the sizing runs once per fitCanvas call.
                binding.collageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                binding.collageLayout.getLayoutParams().height = height;
                binding.collageLayout.getLayoutParams().width = width;
                binding.collageLayout.requestLayout();
                // A top-left pivot makes the scaled canvas grow or shrink from its top-left
                // corner, so the setX offset below places its left edge.
                binding.collageLayout.setPivotY(0);
                binding.collageLayout.setPivotX(0);
                layoutHeight = binding.collageLayout.getLayoutParams().height;
                layoutWidth = binding.collageLayout.getLayoutParams().width;
                float scale;
                // A canvas taller than the room is first fitted by height and then, if still too
                // wide, by width; otherwise it is fitted by width and then, if too tall, by
                // height. Either way the result fits both limits.
                if (layoutHeight > availableHeight) {
                    scale = (float) availableHeight / (float) layoutHeight;
                    binding.collageLayout.setScaleX(scale);
                    binding.collageLayout.setScaleY(scale);
                    if (layoutWidth * scale > DensityUtil.screenWidth(Collage.this)) {
                        scale = (float) DensityUtil.screenWidth(Collage.this) / (float) layoutWidth;
                        binding.collageLayout.setScaleX(scale);
                        binding.collageLayout.setScaleY(scale);
                    }
                } else {
                    scale = (float) DensityUtil.screenWidth(Collage.this) / (float) layoutWidth;
                    binding.collageLayout.setScaleX(scale);
                    binding.collageLayout.setScaleY(scale);
                    if (layoutHeight * scale > availableHeight) {
                        scale = (float) availableHeight / (float) layoutHeight;
                        binding.collageLayout.setScaleX(scale);
                        binding.collageLayout.setScaleY(scale);
                    }
                }
                // The local variable shadows the field, so the chosen scale is copied out for
                // animateCells and the offsets below.
                Collage.this.scale = scale;
                FrameLayout.LayoutParams l = (FrameLayout.LayoutParams)
                        findViewById(R.id.percentCollageLay).getLayoutParams();
                // Places the collage container 95 dp below its parent's top.
                l.setMargins(0, DensityUtil.dpToPx(95, Collage.this), 0, 0);
                if (layoutWidth * Collage.this.scale > DensityUtil.screenWidth(Collage.this)) {
                    binding.collageLayout.setX((layoutWidth * Collage.this.scale - DensityUtil.screenWidth(Collage.this)) / 2);
                } else {
                    // Centres horizontally; e.g. 1400 px at scale 0.6 is 840 px wide, so on a 1080
                    // px screen x = (1080 - 840) / 2 = 120.
                    binding.collageLayout.setX((DensityUtil.screenWidth(Collage.this) - layoutWidth * Collage.this.scale) / 2);
                }
                binding.collageLayout.requestLayout();
                binding.collageLayout.invalidate();
                // A second one-shot listener waits for the layout pass that applies the new size,
                // so setupCells divides the resized canvas width and height.
                binding.collageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.collageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Without storage permission this issues request 100 and stops; a grant
                        // later builds the cells through pendingLayout in onPostResume.
                        if (!StoragePermissionUtil.checkOrRequest(Collage.this, 100)) {
                            return;
                        }
                        setupCells();
                        // For a share, URI i goes to cell i, in the order the intent listed them.
                        if (Intent.ACTION_SEND_MULTIPLE.equals(getIntent().getAction())
                                && getIntent().hasExtra(Intent.EXTRA_STREAM)) {
                            int i = 0;
                            for (Parcelable uri : imageUris) {
                                loadImage(uri, i);
                                i++;
                            }
                        }

                    }
                });
            }
        });
    }
    /**
     * Resizes every cell frame and its image to the divisors of the current two-cell orientation
     * or three-cell variant, moves cells to their new places, rebinds touch handling with the new
     * cell bounds and recentres the canvas. It returns at once without permission, and its divisor
     * choice assumes two or three cells.
     */
    public final void animateCells() {
        if (!PermissionUtil.isGranted(this)) {
            return;
        }
        int divider;
        int dividerY;

        // Two cells: landscape gives half-width, full-height cells (2 by 1); portrait gives
        // full-width, half-height cells (1 by 2).
        if (collageLimit == 2) {
            if (!isPortrait) {
                divider = 2;
                dividerY = 1;
            } else {
                divider = 1;
                dividerY = 2;
            }


        } else if (isFirstVariant) {
            // First three-image variant: three full-width rows, each a third of the canvas height.
            divider = 1;
            dividerY = 3;
        } else if (!isSecondVariant) {
            // the third variant sets its dividers per cell below
            divider = 0;
            dividerY = 0;
        } else {
            // Second variant starts with quarter cells (2 by 2); its last cell is widened in the
            // loop.
            divider = 2;
            dividerY = 2;
        }
        // A missing child ends the whole method, which also skips the recentring at the end.
        for (int i = 0; i < binding.collageLayout.getChildCount(); i++) {
            final FrameLayout cellLayout = (FrameLayout) binding.collageLayout.getChildAt(i);
            if (cellLayout == null)
                return;
            // Overrides carry over to later cells because the divisors are not reset: in the
            // second variant cells 0 and 1 are 2 by 2 and cell 2 is 1 by 2; in the third, cell 0
            // is 1 by 2 and cells 1 and 2 are 2 by 2, matching getCellSize.
            if (collageLimit == 3) {
                if ((i == 2 && isSecondVariant) || (i == 0 && isThirdVariant)) {
                    divider = 1;
                    dividerY = 2;
                } else if ((i == 1 && isThirdVariant) || (i == 2 && isThirdVariant)) {
                    divider = 2;
                    dividerY = 2;
                }
                // Cell 1 moves a quarter of the canvas right and up (second variant) or right and
                // down (third), or back to its origin (first); on a 787x1400 canvas that is 787/4
                // = 196 px across and 1400/4 = 350 px up or down.
                if (i == 1 && isSecondVariant) {
                    cellLayout.animate().translationX(binding.collageLayout.getWidth() / 4).setDuration(500).start();
                    cellLayout.animate().translationY(-binding.collageLayout.getHeight() / 4).setDuration(500).start();
                } else if (i == 1 && isThirdVariant) {
                    cellLayout.animate().translationX(binding.collageLayout.getWidth() / 4).setDuration(500).start();
                    cellLayout.animate().translationY(binding.collageLayout.getHeight() / 4).setDuration(500).start();
                } else if (i == 1 && isFirstVariant) {


                    cellLayout.animate().translationX(0).setDuration(500).start();
                    cellLayout.animate().translationY(0).setDuration(500).start();
                }
            } else {
                // With two cells only cell 0 moves: in landscape it shifts right by half the
                // canvas so the two full-height cells sit side by side, and in portrait it returns
                // to 0.
                if (i == 0 && !isPortrait) {
                    cellLayout.animate().translationX(binding.collageLayout.getWidth() / divider).setDuration(500).start();
                } else if (i == 0 && isPortrait) {
                    cellLayout.animate().translationX(0).setDuration(500).start();
                }
            }
            // The frame resizes from its current size to the new cell size over 1000 ms.
            Animation objAnimation = new ResizeAnimation(cellLayout, cellLayout.getWidth(), cellLayout.getHeight(),
                    binding.collageLayout.getWidth() / divider, binding.collageLayout.getHeight() / dividerY);
            objAnimation.setDuration(1000);
            cellLayout.startAnimation(objAnimation);
            final ImageView view = (ImageView) cellLayout.getChildAt(0);
            if (view == null)
                return;
            // Only cells that already show an image get their image resized; the cast expects the
            // drawable to be a BitmapDrawable.
            if (view.getDrawable() != null) {
                final Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
                // Cover fit: fill the cell width first, and if that leaves the image shorter than
                // the cell, fill the height and widen. For a 500x700 cell and a 1000x800 bitmap,
                // width 500 gives height 400 < 700, so height becomes 700 and width 700 × 1000 /
                // 800 = 875.
                int targetWidth = binding.collageLayout.getWidth() / divider;
                int targetHeight = targetWidth * bitmap.getHeight() / bitmap.getWidth();
                if (targetHeight < binding.collageLayout.getHeight() / dividerY) {
                    targetHeight = binding.collageLayout.getHeight() / dividerY;
                    targetWidth = targetHeight * bitmap.getWidth() / bitmap.getHeight();
                }
                ResizeAnimation objAnimation2 = new ResizeAnimation(view, view.getWidth(), view.getHeight(), targetWidth, targetHeight);
                objAnimation2.setDuration(500);
                view.startAnimation(objAnimation2);
                // The loop index is copied to a final local for the double-tap callback.
                final int finalI = i;
                // A fresh touch listener bounded to the new cell size replaces the old one: a
                // single tap selects the cell and shows its controls, a double tap opens the embed
                // picker for that cell index.
                TouchListener touchListener = new TouchListener(
                        "collage", binding.collageLayout.getWidth() / divider, binding.collageLayout.getHeight() / dividerY, false, Collage.this);
                touchListener.gestureDetector.callback = new GestureDetectors.GestureCallback() {
                    @Override
                    public void onDown(MotionEvent event) {
                    }
                    @Override
                    public void onLongPress(MotionEvent event) {
                    }
                    @Override
                    public void onSingleTapConfirmed(MotionEvent event) {
                        selectCell(Collage.this,cellLayout);
                        cellLayout.requestFocus();
                    }
                    @Override
                    public void onDoubleTap(MotionEvent event) {
                        showEmbedFragment(Collage.this, finalI);
                    }
                };
                view.setOnTouchListener(touchListener);
                // Clears any pan offset at once so the resized image starts at the cell's origin.
                view.animate().translationX(0).setDuration(0).start();
                view.animate().translationY(0).setDuration(0).start();
            }
        }
        // Recentres the canvas with the same formula as fitCanvas, using the current width and the
        // stored scale.
        if (binding.collageLayout.getWidth() * scale > DensityUtil.screenWidth(this)) {
            binding.collageLayout.animate().x((binding.collageLayout.getWidth() * scale - DensityUtil.screenWidth(this)) / 2).start();
        } else {
            binding.collageLayout.animate().x((DensityUtil.screenWidth(this) - binding.collageLayout.getWidth() * scale) / 2).start();
        }

    }
    /**
     * Rescales the canvas for the new size, animates the resize over 1000 ms and starts
     * animateCells 1100 ms later, after that resize ends; then highlights the pressed button and
     * clears the other. onClick passes the stored size swapped for landscape, e.g. 1000x1300
     * becomes 1300x1000.
     */
    public final void animateToOrientation(int width, int height, View selectButton, View otherButton) {
        computeScale(width, height);
        binding.collageLayout.animate().scaleX(scale).start();
        binding.collageLayout.animate().scaleY(scale).start();
        animateResize(this.binding.collageLayout, width, height);
        new DelayedAction(this.binding.collageLayout, 1100) {
            @Override
            public void onElapsed() {
                animateCells();
            }
        };

        setBackGroundGray(selectButton);
        setBackgroundTransparent(otherButton);

    }
    /**
     * Same sequence as animateToOrientation, but schedules the cell animation through a Handler
     * with an AnimateCellsRunnable and clears two other buttons.
     */
    public final void animateSwapLegacy(int width, int height, View selectButton, View otherButton, View otherButton2) {
        computeScale(width, height);
        binding.collageLayout.animate().scaleX(scale).start();
        binding.collageLayout.animate().scaleY(scale).start();
        animateResize(binding.collageLayout, width, height);
        new Handler().postDelayed(new AnimateCellsRunnable(this), 1100);
        setBackGroundGray(selectButton);
        setBackgroundTransparent(otherButton);
        setBackgroundTransparent(otherButton2);
    }
    //endregion

    //region utils
    public final CollageSize getCellSize(int position) {
        // Returns divisors rather than pixels: a cell is canvas width / x wide and canvas height /
        // y high. The variable cases: five cells give half-width cells with cell 4 at full width,
        // all a third high; seven cells give half width for cells 0, 1, 5 and 6 and a third for 2
        // to 4; eight cells give half width for 3 and 4 and a third for the rest. Any count
        // outside 2 to 9 returns null.
        switch (collageLimit) {
            case 2:
                CollageSize collageSize = new CollageSize();

                if (!isPortrait) {
                    collageSize.x = 2;
                    collageSize.y = 1;
                } else {
                    collageSize.x = 1;
                    collageSize.y = 2;
                }
                return collageSize;
            case 3:
                // The three-cell rules match animateCells: first variant 1 by 3 for every cell,
                // the widened cell of the second or third variant 1 by 2, all others 2 by 2.
                if (isFirstVariant) {
                    return new CollageSize(1, 3);
                }
                if ((position == 2 && isSecondVariant) || (position == 0 && isThirdVariant)) {
                    return new CollageSize(1, 2);
                }
                return new CollageSize(2, 2);

            case 4:
                return new CollageSize(2, 2);
            case 5:
                CollageSize collageSize2 = new CollageSize();
                if (position == 4) {
                    collageSize2.x = 1;
                } else {
                    collageSize2.x = 2;
                }
                collageSize2.y = 3;
                return collageSize2;
            case 6:
                return new CollageSize(2, 3);
            case 7:
                CollageSize collageSize3 = new CollageSize();
                if ((position == 0 || position == 1) || (position == 5 || position == 6)) {
                    collageSize3.x = 2;
                } else {
                    collageSize3.x = 3;
                }

                collageSize3.y = 3;
                return collageSize3;
            case 8:
                CollageSize collageSize4 = new CollageSize();
                if (position == 4 || position == 3) {
                    collageSize4.x = 2;
                } else {
                    collageSize4.x = 3;
                }
                collageSize4.y = 3;
                return collageSize4;
            case 9:
                return new CollageSize(3, 3);
            default:
                return null;

        }
    }
    /**
     * Loads the image at path asynchronously, resized and with no progress shown; LoadCallback
     * receives the result together with the target cell position.
     */
    public final void loadImage(Object path, final Integer selectedPosition) {
        ImageLoadTask imageLoadTask = new ImageLoadTask(this, path);
        imageLoadTask.showProgress = false;
        imageLoadTask.resize = true;
        imageLoadTask.setCallback(new LoadCallback(this, selectedPosition));
        imageLoadTask.execute();
    }
    /**
     * Puts bitmap into the cell at selectedPosition among view's children, using child 0 of that
     * frame, which setupCells always adds first as the cell image. A null bitmap restores the
     * placeholder with 150 px padding; a bitmap is shown unpadded, sized to cover the cell and
     * given a touch listener bounded to the cell.
     */
    public final void fillCells(View view, Bitmap bitmap, int selectedPosition) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                ViewGroup frameLayout = (ViewGroup) viewGroup.getChildAt(selectedPosition);
                for (int v = 0; v < frameLayout.getChildCount(); v++) {

                    if (bitmap == null) {
                        final ImageView imageView = (ImageView) frameLayout.getChildAt(0);
                        imageView.setImageBitmap(null);
                        ImageLoader.with(this).x(R.drawable.collage_add_white).F(imageView);


                        imageView.setPadding(150, 150, 150, 150);
                    } else {
                        final ImageView imageView = (ImageView) frameLayout.getChildAt(0);
                        CollageSize dimensions = getCellSize(selectedPosition);

                        int height;
                        int width;
                        imageView.setImageDrawable(null);
                        imageView.setPadding(0, 0, 0, 0);
                        ((ImageRequest) ImageLoader.with(this).h().I(bitmap)).X(Transforms.DEFAULT).F(imageView);

                        imageView.setBackground(null);

                        // Same cover fit as animateCells with the getCellSize divisors; for a
                        // 1400x1400 four-cell canvas the cell is 700x700, and a 1200x900 bitmap
                        // first gives 700x525, then 933x700.
                        width = binding.collageLayout.getWidth() / (dimensions.x);
                        height = width * bitmap.getHeight() / bitmap.getWidth();

                        if (height < binding.collageLayout.getHeight() / (dimensions.y)) {
                            height = binding.collageLayout.getHeight() / dimensions.y;
                            width = height * bitmap.getWidth() / bitmap.getHeight();
                        }


                        // The touch listener is bounded to this cell's size, and CellTouchListener
                        // receives the image and its position.
                        TouchListener touchListener = new TouchListener(
                                "collage", binding.collageLayout.getWidth() / dimensions.x, binding.collageLayout.getHeight() / dimensions.y, false, Collage.this);
                        touchListener.gestureDetector.callback = new CellTouchListener(Collage.this, imageView, selectedPosition);
                        imageView.setOnTouchListener(touchListener);
                        imageView.getLayoutParams().height = height;
                        imageView.getLayoutParams().width = width;
                        // Resets any horizontal offset so the new image starts at the cell's left
                        // edge.
                        imageView.animate().translationX(0).start();
                        imageView.invalidate();
                        imageView.requestLayout();
                    }
                }
            }
        }

    }
    /**
     * Uses the same fitting rule as fitCanvas but only stores the result in scale. For a 1300x1000
     * target on a 1080x1580 area: 1000 ≤ 1580, so scale = 1080/1300 ≈ 0.831, and 1000 × 0.831 ≈
     * 831 ≤ 1580 keeps it.
     */
    public final void computeScale(int targetWidth, int targetHeight) {
        if (targetHeight > availableHeight) {
            scale = (float) availableHeight / (float) targetHeight;
            if (targetWidth * scale > DensityUtil.screenWidth(Collage.this)) {
                scale = (float) DensityUtil.screenWidth(Collage.this) / (float) targetWidth;
            }
        } else {
            scale = (float) DensityUtil.screenWidth(Collage.this) / (float) targetWidth;
            if (targetHeight * scale > availableHeight) {
                scale = (float) availableHeight / (float) targetHeight;
            }
        }
    }
    /**
     * First prepares the row of layout buttons for the count, then creates cell frames from
     * cellIndex up to collageLimit, sized from the current canvas; repeated calls add only the
     * cells not yet made.
     */
    public final void setupCells() {
        switch (collageLimit) {
            // Two cells: the portrait button starts highlighted, matching isPortrait's default,
            // and both buttons go to onClick.
            case 2:
                ImageView h2 = findViewById(R.id.collage_lanscape_2);
                ImageView v2 = findViewById(R.id.collage_portrait_2);
                setBackGroundGray(v2);
                v2.setOnClickListener(this);
                h2.setOnClickListener(this);
                break;
            case 3:
                // The three-cell buttons are set up only before any cell exists, because a later
                // call would add another copy of the third button to the row.
                if (cellIndex > 0)
                    break;
                LinearLayout VerticalHorizontal2Lay = findViewById(R.id.VerticalHorizontal2Lay);


                VerticalHorizontal2Lay.requestLayout();
                ImageView v3 = findViewById(R.id.collage_portrait_2);
                final ImageView h3 = findViewById(R.id.collage_lanscape_2);
                // The third layout button is made in code as the horizontal icon rotated 180
                // degrees; all three buttons share one CollageSwapListener that knows every
                // button.
                final ImageView h32 = new ImageView(this);

                ((LinearLayout.LayoutParams) v3.getLayoutParams()).setMarginStart(20);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1.0f;
                h32.setLayoutParams(layoutParams);
                h32.setPadding(5, 5, 5, 5);
                h32.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                h3.setPadding(5, 5, 5, 5);
                h32.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.highlight, null));


                ImageLoader.with(this).x(R.drawable.collage_portrait_3).F(v3);
                h3.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.collage_horizontal_3_2up, null));

                h32.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.collage_horizontal_3_2up, null));
                h32.setRotation(180);

                VerticalHorizontal2Lay.addView(h32);

                v3.setPadding(0, 0, 20, 0);


                CollageSwapListener colageSwapListener = new CollageSwapListener(Collage.this, h32, h3, v3);

                v3.setOnClickListener(colageSwapListener);
                h3.setOnClickListener(colageSwapListener);
                h32.setOnClickListener(colageSwapListener);

                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            // Four or more cells offer no layout choice, so the button row is hidden.
            case 4:
                LinearLayout VerticalHorizontal2Lay2 = findViewById(R.id.VerticalHorizontal2Lay);
                ViewUtil.hide(VerticalHorizontal2Lay2);
                break;
            default:
        }

        while (cellIndex < collageLimit) {
            final int position = cellIndex;
            CollageSize dimensions = getCellSize(position);
            int height;
            int width;
            DoubleClickImageView imageView = new DoubleClickImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(150, 150, 150, 150);
            if (!isFinishing() && !isDestroyed())
                ImageLoader.with(this).x(R.drawable.collage_add_white).F(imageView);
            imageView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.collage_border, null));
            imageView.setId(R.id.image_view_collage);
            // The initial cell size comes from the divisors; a nine-cell 1400x1400 canvas gives
            // 1400/3 = 466 px cells in both directions.
            width = binding.collageLayout.getWidth() / (dimensions.x);
            height = binding.collageLayout.getHeight() / (dimensions.y);
            final FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setTag(cellIndex);
            FrameLayout.LayoutParams frameLayoutParams =
                    new FrameLayout.LayoutParams(width, height + 1);

            // Each corner holds one control, and onClick tells them apart only by gravity: TOP|END
            // edit, BOTTOM|START blur, BOTTOM|END flip, and TOP|START, the default case, crop.
            ImageView image_remove = (ImageView) createControl(Gravity.TOP | Gravity.START, R.id.image_cut, R.drawable.cut_collage);
            ImageView image_edit = (ImageView) createControl(Gravity.TOP | Gravity.END, R.id.image_edit_collage, R.drawable.edit_collage_selector);
            ImageView image_flip = (ImageView) createControl(Gravity.BOTTOM | Gravity.END, R.id.image_flip_collage, R.drawable.flip_collage_selector);
            ImageView image_blur = (ImageView) createControl(Gravity.BOTTOM | Gravity.START, R.id.image_blur_collage, R.drawable.blur_collage_selector);
            frameLayout.setLayoutParams(frameLayoutParams);
            // Gravity positions each cell in the canvas FrameLayout. The params object is already
            // attached above, so these changes still take effect. For nine cells it forms a 3 by 3
            // grid of TOP, CENTER_VERTICAL and BOTTOM against START, CENTER and END; for five,
            // cell 4 lies full width along the bottom.
            switch (collageLimit) {
                case 2:
                    if (cellIndex == 0)
                        frameLayoutParams.gravity = Gravity.TOP;
                    else
                        frameLayoutParams.gravity = Gravity.BOTTOM;
                    break;

                case 3:
                    switch (cellIndex) {
                        case 0:
                            frameLayoutParams.gravity = Gravity.TOP;
                            break;

                        case 1:
                            frameLayoutParams.gravity = Gravity.CENTER;
                            break;

                        case 2:
                            frameLayoutParams.gravity = Gravity.BOTTOM;
                            break;
                    }
                    break;
                case 4:
                    switch (cellIndex) {
                        case 0:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.START;
                            break;
                        case 1:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.END;
                            break;
                        case 2:
                            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.START;
                            break;
                        default:
                            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                            break;
                    }
                    break;
                case 5:
                    switch (cellIndex) {
                        case 0:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.START;
                            break;
                        case 1:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.END;
                            break;
                        case 2:
                            frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                            break;
                        case 3:
                            frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                            break;
                        default:
                            frameLayoutParams.gravity = Gravity.BOTTOM;
                            break;
                    }
                    break;
                case 6:
                    switch (cellIndex) {
                        case 0:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.START;
                            break;
                        case 1:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.END;
                            break;
                        case 2:
                            frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                            break;
                        case 3:
                            frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                            break;
                        case 4:
                            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.START;
                            break;
                        case 5:
                            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                            break;


                    }
                    break;
                case 7:
                    switch (cellIndex) {
                        case 0:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.START;
                            break;
                        case 1:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.END;
                            break;
                        case 2:
                            frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                            break;
                        case 3:
                            frameLayoutParams.gravity = Gravity.CENTER;
                            break;
                        case 4:
                            frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                            break;
                        case 5:
                            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.START;
                            break;
                        case 6:
                            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                            break;
                    }
                    break;
                case 8:
                    switch (cellIndex) {
                        case 0:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.START;
                            break;
                        case 1:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.CENTER;
                            break;
                        case 2:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.END;
                            break;
                        case 3:
                            frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                            break;
                        case 4:
                            frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                            break;
                        case 5:
                            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.START;
                            break;
                        case 6:
                            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                            break;
                        case 7:
                            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                            break;
                    }
                    break;

                case 9:
                    switch (cellIndex) {
                        case 0:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.START;
                            break;
                        case 1:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.CENTER;
                            break;
                        case 2:
                            frameLayoutParams.gravity = Gravity.TOP | Gravity.END;
                            break;
                        case 3:
                            frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                            break;
                        case 4:
                            frameLayoutParams.gravity = Gravity.CENTER;
                            break;
                        case 5:
                            frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                            break;
                        case 6:
                            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.START;
                            break;
                        case 7:
                            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                            break;
                        case 8:
                            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                            break;
                    }
                    break;

            }

            // Incremented before the checks below, so cellIndex 1 here means the first cell: its
            // controls stay visible and a one-time hint points at its cut control, while later
            // cells hide theirs until selected.
            cellIndex++;
            binding.collageLayout.addView(frameLayout);

            frameLayout.addView(imageView);
            frameLayout.addView(image_edit);
            frameLayout.addView(image_remove);
            frameLayout.addView(image_blur);
            frameLayout.addView(image_flip);
            if (cellIndex > 1) {
                image_flip.setVisibility(View.INVISIBLE);
                image_edit.setVisibility(View.INVISIBLE);
                image_remove.setVisibility(View.INVISIBLE);
                image_blur.setVisibility(View.INVISIBLE);
            } else if (cellIndex == 1) {
                ErrorUtil.showHint(this, "collage_cut_v1", image_remove, "إقطع ودور أي صوره مضافه من هنا", Gravity.BOTTOM);
            }
            // Cell taps go through the image view's own gesture listener to CellClickListener,
            // which receives the frame and its position.
            imageView.getGestureListener().callback = new CellClickListener(this, frameLayout, position);
        }
        new FrameLayout.LayoutParams(DensityUtil.screenWidth(Collage.this), DensityUtil.screenHeight(Collage.this) / 2).topMargin = DensityUtil.screenHeight(Collage.this);

    }
    /**
     * Builds a 150x109 px corner control at the given gravity. Its tag is the current cellIndex,
     * which equals the tag of the frame about to be created because setupCells increments only
     * later; onClick treats a tagged view as a cell control.
     */
    public final View createControl(int gravity, int id, int LayoutDrawable) {
        ImageView view = new ImageView(this);
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(150, 109);
        params.gravity=gravity;
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setTag(cellIndex);
        view.setId(id);
        view.setOnClickListener(this);
        view.setBackground(ContextCompat.getDrawable(
                this, LayoutDrawable));
        return view;
 
    }
    /**
     * Animates a view from its current layout-param size to the target size over 1000 ms.
     */
    public final void animateResize(ViewGroup view, int width, int height) {
        Animation objAnimation = new ResizeAnimation(view, view.getLayoutParams().width, view.getLayoutParams().height, width, height);
        objAnimation.setDuration(1000);
        view.startAnimation(objAnimation);
    }
    /**
     * Marks a layout button as not chosen.
     */
    public final void setBackgroundTransparent(View selectButton) {
        selectButton.setBackgroundColor(ResourcesCompat.getColor(this.getResources(), R.color.transparent, null));

    }
    /**
     * Marks a layout button as chosen.
     */
    public final void setBackGroundGray(View selectButton) {
        selectButton.setBackgroundColor(ResourcesCompat.getColor(this.getResources(), R.color.highlightcollage, null));

    }

    /**
     * Keeps the corner controls on at most the selected cell: tapping another cell hides the
     * previous cell's controls and shows the tapped one's, while tapping the selected cell changes
     * nothing. Frame tags are the Integer indexes set in setupCells, and children without a tag
     * are skipped.
     */
    public static void selectCell(Collage activity, FrameLayout imageFrame) {
        ViewGroup viewGroup = activity.binding.collageLayout;
        //hide control from the last selected image
        if (activity.selectedCell != (int)imageFrame.getTag()) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof FrameLayout && viewGroup.getChildAt(i).getTag() != null) {
                    if ((int)viewGroup.getChildAt(i).getTag() == activity.selectedCell) {
                        FrameLayout lastSelected = (FrameLayout) viewGroup.getChildAt(i);
                        ImageView cut = lastSelected.findViewById(R.id.image_cut);
                        ImageView edit = lastSelected.findViewById(R.id.image_edit_collage);
                        ImageView blur = lastSelected.findViewById(R.id.image_blur_collage);
                        ImageView flip = lastSelected.findViewById(R.id.image_flip_collage);
                        if (edit != null) {
                            edit.setVisibility(View.INVISIBLE);
                        }
                        if (cut != null) {
                            cut.setVisibility(View.INVISIBLE);
                        }
                        if (blur != null) {
                            blur.setVisibility(View.INVISIBLE);
                        }
                        if (flip != null) {
                            flip.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            //show control for the current selected image
            activity.setControlsVisibility(imageFrame, View.VISIBLE);
        }
        activity.selectedCell=(int)imageFrame.getTag();

    }
    /**
     * Looks the four controls up by id within one cell, so a missing control is skipped rather
     * than failing.
     */
    public final void setControlsVisibility(FrameLayout frameLayout, int visibility) {
        ImageView cut = frameLayout.findViewById(R.id.image_cut);
        ImageView edit = frameLayout.findViewById(R.id.image_edit_collage);
        ImageView blur = frameLayout.findViewById(R.id.image_blur_collage);
        ImageView flip = frameLayout.findViewById(R.id.image_flip_collage);

        if (edit != null) {
            edit.setVisibility(visibility);
        }
        if (cut != null) {
            cut.setVisibility(visibility);
        }
        if (blur != null) {
            blur.setVisibility(visibility);
        }
        if (flip != null) {
            flip.setVisibility(visibility);
        }
    }

    /**
     * Opens the embed fragment only when permission is granted; the static listener is set before
     * the transaction and carries the cell index the result belongs to.
     */
    public static void showEmbedFragment(Collage collage, int finalI) {
        if (PermissionUtil.isGranted(collage)) {
            EmbedFragment fragment = EmbedFragment.newInstance(true);
            EmbedFragment.listener = new EmbedListener(collage, fragment, finalI);
            FragmentTransaction t = ViewUtil.beginTransaction(collage);
            t.b(R.id.embeded, fragment);
            t.f();
        }
    }
    /**
     * Saves the cell's bitmap to the cache as the crop input, writes the output to a png in
     * secCache, caps it at 700x700, adds shared crop options and starts UCropActivity;
     * onActivityResult receives the result under REQUEST_CROP. A cell without a drawable starts
     * nothing.
     */
    public final void cropImage(ImageView view, File secCache) {
        if (view.getDrawable() != null) {
            final File file = new File(secCache, Tempo.FileToPut.name() + ".png");
            Uri uriToCrop = ImageFileSaver.saveToCache(
                    ((BitmapDrawable) view.getDrawable()).getBitmap(), this, Tempo.ImageToCut);
            Uri resUri = Uri.fromFile(file);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(UCrop.EXTRA_INPUT_URI, uriToCrop);
            bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, resUri);
            bundle.putInt(UCrop.EXTRA_MAX_SIZE_X, 700);
            bundle.putInt(UCrop.EXTRA_MAX_SIZE_Y, 700);
            bundle.putAll(AppController.cropOptions(this, R.string.edit_image).a);
            intent.setClass(this, UCropActivity.class);
            intent.putExtras(bundle);

            startActivityForResult(intent, UCrop.REQUEST_CROP);
        }
    }

    //end region
    //region listener and tasks
    @Override
    public void onClick(View v) {
        // Only tagged views take the cell-control path, and createControl tags every control it
        // makes; the cast assumes the tagged view is an ImageView inside a cell frame.
        if (v.getTag() != null) {
            ImageView control = (ImageView) v;
            // The cell image is found in the same frame as the control by its shared id.
            ImageView cell = ((FrameLayout) control.getParent()).findViewById(R.id.image_view_collage);
            if (cell != null) {
                if (cell.getDrawable() != null) {
                    final FrameLayout.LayoutParams gravityParams = (FrameLayout.LayoutParams) control.getLayoutParams();
                    // TOP|END opens an edit dialog on a cached copy of the image, BOTTOM|START
                    // stores the cell and asks to confirm a blur, BOTTOM|END opens the flip dialog
                    // when permission is granted, and any other gravity crops.
                    switch (gravityParams.gravity) {
                        case Gravity.TOP | Gravity.END:
                            Uri inputUri = ImageFileSaver.saveToCache(
                                    ((BitmapDrawable) cell.getDrawable()).getBitmap(), this, Tempo.ImageToCut);

                            PermissionUtil.showDialog(this,ImageUtils.newInstance(inputUri,new ImageCallback(cell,0)));
                            break;
                        case Gravity.BOTTOM | Gravity.START:
                            pendingImage=cell;
                            MessageDialogUtil.showConfirm(this,
                                    new MessageRequest(R.string.title_blur, R.string.blurex,new MessageAction(this,3),true));
                            break;
                        case Gravity.BOTTOM | Gravity.END:
                            pendingImage=cell;
                            if (PermissionUtil.isGranted(this)) {
                                FlipDialog.show(this, ((BitmapDrawable) cell.getDrawable()).getBitmap(),new MessageAction(this,4));
                            }

                            break;
                        default:
                            // The temps folder under the app's files directory is created on first
                            // use; if mkdir returns false, the crop does not start.
                            final File secCache = new File(getFilesDir(), "temps");

                            if (!secCache.exists()) {
                                boolean result;
                                result = secCache.mkdir();
                                if (result) {
                                    cropImage(cell, secCache);
                                }
                            } else {
                                cropImage(cell, secCache);
                            }
                            break;
                    }
                }
            }
            // Recorded for every control click, even when nothing ran, so a crop result started
            // here lands in this cell.
            this.selectedTag= (int) v.getTag();

        }
        // Runs for every click, tagged controls included; their ids match no case here, so they
        // fall through to the default.
        switch (v.getId()) {
            case R.id.collage_lanscape_2:
                isPortrait = false;
                // Landscape passes the stored size swapped, so a 1000x1300 canvas animates to
                // 1300x1000.
                animateToOrientation(layoutHeight, layoutWidth, v, findViewById(R.id.collage_portrait_2));
                break;
            case R.id.collage_portrait_2:
                isPortrait = true;
                animateToOrientation(layoutWidth, layoutHeight, v, findViewById(R.id.collage_lanscape_2));
                break;
            case R.id.done_collage:
                MessageDialogUtil.showConfirm(this,
                        new MessageRequest(R.string.title_install, R.string.sure_done, new MessageAction(this, 2), true));

                break;
            case R.id.Edit_back_btn:
                MessageDialogUtil.showConfirm(this,
                        new MessageRequest(R.string.title_install_cancel, R.string.Collage_message, new MessageAction(this, 1), true));
                break;
            default:
                break;
        }
    }
    //endregion
}
