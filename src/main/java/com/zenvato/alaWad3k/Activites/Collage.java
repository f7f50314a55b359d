/*
 * Runs a collage editor: a frame of up to nine cells, each filled from a gallery picker or from
 * images shared to the app, with per-cell controls to edit, crop, blur or flip its picture.
 * onCreate sets collageLimit from the intent or from the shared images. The first onResume sizes
 * and scales the frame; once it is laid out and storage permission is granted, setupCollageLayout
 * builds the cells and loadGalleryImages fills the picker. The static cellImageIds maps each cell
 * to an index in galleryFiles, while selectedIndexes and selectedCount track the same picks for
 * the chosen-image strip and the limit.
 */
package com.zenvato.alaWad3k.Activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvato.alaWad3k.Adapters.CollageImageAdapter;
import com.zenvato.alaWad3k.Adapters.SelectedImageAdapter;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.Dialogs.BitmapDialog;
import com.zenvato.alaWad3k.Dialogs.FlipBurgersDialog;
import com.zenvato.alaWad3k.Model.CollageSize;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.animation.ResizeAnimation;
import com.zenvato.alaWad3k.Utitltes.common.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.common.PermissionChecker;
import com.zenvato.alaWad3k.Utitltes.other.DelayedAction;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.GridLayoutManagerEXT;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.other.LinearLayoutManagerEXT;
import com.zenvato.alaWad3k.Utitltes.touch.TouchHandler;
import com.zenvato.alaWad3k.listeners.ItemClickListener;
import com.zenvato.alaWad3k.tasks.BitmapLoader;
import com.zenvato.alaWad3k.tasks.GalleryLoader;
import com.zenvato.alaWad3k.tasks.SelectedImageLoader;
import com.zenvato.alaWad3k.utils.EditConstants;
import com.zenvato.alaWad3k.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.c.a.g;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements View.OnClickListener so the control buttons, the top bar buttons and the two-cell
 * orientation options all go to onClick, which tells them apart by tag, gravity and id.
 */
public class Collage extends AppCompatActivity implements View.OnClickListener {
    /**
     * One slot per possible cell, holding the galleryFiles index shown in that cell or -1 when the
     * cell is empty. Because it is static it outlives an activity instance, which is why onCreate
     * resets it. Arrays.asList gives a fixed-size list, and the code only ever uses set and get on
     * it.
     */
    public static final List<Integer> cellImageIds = Arrays.asList(-1, -1, -1, -1, -1, -1, -1, -1, -1);
    /**
     * Gallery indexes in the order they were picked; it backs SelectedImageAdapter, so a pick
     * appends here and a removal from the strip reads its gallery index from here.
     */
    private final ArrayList<Integer> selectedIndexes = new ArrayList();
    /**
     * Stream Uris from a multi-image share whose resolved path AppController accepts, cut down to
     * at most nine in onCreate.
     */
    private final ArrayList<Parcelable> sharedUris = new ArrayList();
    /**
     * Files found by GalleryLoader; the indexes in selectedIndexes, cellImageIds and
     * selectedImageId all point into this list.
     */
    private final List<File> galleryFiles = new ArrayList();
    /**
     * Unscaled frame size given to percentCollageLay by scaleCollageToFit; the two-cell
     * orientation switch passes the two values in swapped order for landscape.
     */
    private int collageHeight;
    private int collageWidth;
    /**
     * Screen height less 140 dp, the tallest the scaled collage may be.
     */
    private int maxCollageHeight;
    /**
     * Tag of the last control button clicked, which is its cell index; onActivityResult puts the
     * cropped bitmap into the cell at this index.
     */
    private int pendingCellIndex;
    private RecyclerView galleryRecycler;
    private SelectedImageAdapter selectedAdapter;
    /**
     * Gallery index of the image last removed through the strip, used to restore its gallery
     * thumbnail and to find the cell showing it.
     */
    private int selectedImageId;
    private SelectedImageLoader bitmapLoader;
    private BitmapLoader cropLoader;
    /**
     * Column count for the gallery grid, read from an integer resource in onCreate.
     */
    public static int gridSpan;
    public Boolean isYoutube = false;
    private boolean galleryExpanded = false;
    /**
     * Orientation of the two-cell collage: true gives each cell full width and half height, false
     * gives half width and full height.
     */
    boolean portraitMode = true;
    /**
     * Three-cell arrangement flags; each option click sets exactly one of them true, and
     * getCellSize and the re-layout code read them.
     */
    boolean threeStackedLayout = true;
    boolean rightCellLandscape = false;
    boolean leftCellLandscape = false;
    /**
     * Set after the first onResume, so the frame is sized and the cells built only once, not again
     * on later resumes.
     */
    private boolean layoutAnimated = false;
    /**
     * Number of images currently picked; the gallery refuses further picks once it equals
     * collageLimit.
     */
    private int selectedCount = 0;
    /**
     * Index of the next cell to build. It is never reset, so a later call of setupCollageLayout
     * adds no further cells. createControlButton tags each control with it.
     */
    private int cellCounter = 0;
    /**
     * Number of cells: the intent's collageLimit extra (9 when absent), or the count of usable
     * shared images.
     */
    int collageLimit = 0;
    /**
     * Next cell to receive a shared image; it advances only when that image is found in the
     * gallery.
     */
    private int sharedUriIndex = 0;
    /**
     * Permission outcome flags set by onRequestPermissionsResult, then read and cleared by
     * onPostResume and onResumeFragments.
     */
    private boolean storageGranted = false;
    private boolean storageDenied = false;
    /**
     * Set when a share brings fewer than two usable images; onResume then skips sizing and
     * building the collage.
     */
    private Boolean shareTooFew = false;
    /**
     * Tag of the cell whose controls are showing. It starts at 0, matching cell 0, the only cell
     * built with its controls visible.
     */
    int selectedCellTag = 0;
    /**
     * Scale factor last applied to, or being animated onto, percentCollageLay; the centring code
     * multiplies the frame width by it.
     */
    float collageScale;
    /**
     * Image view of the cell that the blur or flip action targets; the flip callback writes its
     * result into it.
     */
    public ImageView activeEditView;
    @BindView(R.id.selectedImageRecycler)
    RecyclerView selectedImageRecycler;
    @BindView(R.id.percentCollageLay)
    FrameLayout percentCollageLay;
    @BindView(R.id.gallery_container)
    RelativeLayout gallery_lay;

    /**
     * Resets shared state, reads the launch intent, works out collageLimit and the height cap, and
     * wires the top bar; the cells are built later, once the frame has been sized in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getInstance().registerActivity(this);
        setContentView(R.layout.activity_collage);
        ButterKnife.bind(this);
        // cellImageIds is static, so without this reset picks from an earlier instance would still
        // be in the slots.
        int totalImages = cellImageIds.size();

        for (int i = 0; i < totalImages; ++i) {
            cellImageIds.set(i, -1);
        }

        this.isYoutube = this.getIntent().getBooleanExtra("isyoutube", false);
        this.collageLimit = this.getIntent().getIntExtra("collageLimit", 9);
        Iterator iterator;
        Parcelable parcelableUri;
        // A multi-image share overrides the intent's limit; Uris whose resolved path AppController
        // rejects are dropped before counting.
        if ("android.intent.action.SEND_MULTIPLE".equals(this.getIntent().getAction()) && this.getIntent().hasExtra("android.intent.extra.STREAM")) {
            iterator = this.getIntent().getParcelableArrayListExtra("android.intent.extra.STREAM").iterator();

            while (iterator.hasNext()) {
                parcelableUri = (Parcelable) iterator.next();
                Uri uri = (Uri) parcelableUri;
                if (AppController.getInstance().isValidPath(AppController.getPathFromUri(this, uri))) {
                    this.sharedUris.add(parcelableUri);
                }
            }

            // Fewer than two usable images ends in a message dialog; two to nine set collageLimit
            // to the count; ten or more keep the first nine. For example, 12 shared Uris lose the
            // last 3, leaving nine and collageLimit 9.
            if (this.sharedUris.size() != 0 && this.sharedUris.size() != 1) {
                if (this.sharedUris.size() < 10) {
                    this.collageLimit = this.sharedUris.size();
                } else {
                    this.collageLimit = 9;

                    do {
                        this.sharedUris.remove(this.sharedUris.size() - 1);
                    } while (this.sharedUris.size() > 9);
                }
            } else {
                this.shareTooFew = true;
                DialogUtils.showMessage(this, "اقل عدد للصور هو 2", "collage_out");
            }
        }

        // If dpToPx gives 420 px for 140 dp on a 1920 px tall screen, maxCollageHeight is 1500 px.
        gridSpan = this.getResources().getInteger(R.integer.numberOfcollageCells);
        this.maxCollageHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.dpToPx(140.0F, this);
        // Below API 19 the main container's margins are cleared and the status bar spacer view is
        // hidden.
        if (Build.VERSION.SDK_INT < 19) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.findViewById(R.id.main_container_collage).getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            this.findViewById(R.id.statusbar).setVisibility(View.GONE);
        }

        this.findViewById(R.id.Edit_back_btn).setOnClickListener(this);
        this.findViewById(R.id.done_collage).setOnClickListener(this);
        this.findViewById(R.id.collage_drag_down).setOnClickListener(this);
    }

    /**
     * Wraps the base context with Calligraphy so the activity's views pick up its font handling.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * highlightView and clearHighlight mark which layout option is active by switching its
     * background between the highlight and the transparent colour resources.
     */
    private void highlightView(View v) {
        v.setBackgroundColor(android.support.v4.content.a.b_2.a(this.getResources(), R.color.highlightcollage));
    }

    final void clearHighlight(View v) {
        v.setBackgroundColor(android.support.v4.content.a.b_2.a(this.getResources(), R.color.transparent));
    }

    /**
     * Builds one of a cell's four control buttons at a fixed 150x109 px, placed by the given
     * gravity. Its tag is the current cellCounter, which equals the index of the cell being built
     * because the counter is advanced only after the controls are made; onClick relies on that tag
     * and on the gravity to know the cell and the action.
     */
    private View createControlButton(int gravity, int id, int drawableRes) {
        ImageView control = new ImageView(this);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(150, 109);
        params.gravity = gravity;
        control.setLayoutParams(params);
        control.setScaleType(ImageView.ScaleType.FIT_CENTER);
        control.setTag(this.cellCounter);
        control.setId(id);
        control.setOnClickListener(this);
        control.setBackground(ContextCompat.getDrawable(this, drawableRes));
        return control;
    }

    /**
     * Sets a cell's four controls to the given visibility; each lookup is null-checked, so a
     * control that is not found is skipped.
     */
    private static void setControlsVisibility(FrameLayout layout, int visibility) {
        ImageView cut = (ImageView) layout.findViewById(R.id.image_cut);
        ImageView edit = (ImageView) layout.findViewById(R.id.image_edit_collage);
        ImageView blur = (ImageView) layout.findViewById(R.id.image_blur_collage);
        ImageView flip = (ImageView) layout.findViewById(R.id.image_flip_collage);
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
     * Returns how many times a cell fits across (x) and down (y) the frame, so a cell is frame
     * width / x by frame height / y. For a collageLimit outside 2 to 9 it returns null.
     */
    private CollageSize getCellSize(int cellCounter) {
        CollageSize size = null;
        switch (this.collageLimit) {
            // Three cells: three full-width rows when stacked; otherwise the landscape cell (2
            // with the right option, 0 with the left) spans the width at half height and the other
            // two take a quarter each.
            case 3:
                if (this.threeStackedLayout) {
                    size = new CollageSize(1, 3);
                } else if (cellCounter == 2 && this.rightCellLandscape || cellCounter == 0 && this.leftCellLandscape) {
                    size = new CollageSize(1, 2);
                } else {
                    size = new CollageSize(2, 2);
                }
                break;
            case 4:
                size = new CollageSize(2, 2);
                break;
            // Five cells: cells 0 to 3 are half width, and cell 4 is full width; all are a third
            // of the height.
            case 5:
                size = new CollageSize(cellCounter == 4 ? 1 : 2, 3);
                break;
            case 6:
                size = new CollageSize(2, 3);
                break;
            // Seven cells, all a third high: cells 0, 1, 5 and 6 are half width, two per row at
            // top and bottom, while cells 2, 3 and 4 share the middle row at a third of the width.
            case 7:
                size = new CollageSize();
                if (cellCounter != 0 && cellCounter != 1 && cellCounter != 5 && cellCounter != 6) {
                    size.x = 3;
                } else {
                    size.x = 2;
                }

                size.y = 3;
                break;
            // Eight cells: cells 3 and 4 form a middle row of two, and the other six form rows of
            // three above and below.
            case 8:
                size = new CollageSize();
                if (cellCounter != 4 && cellCounter != 3) {
                    size.x = 3;
                } else {
                    size.x = 2;
                }

                size.y = 3;
                break;
            case 9:
                size = new CollageSize(3, 3);
                break;
            // Two cells: portraitMode gives each cell full width and half height, landscape gives
            // half width and full height.
            case 2:
                size = new CollageSize();
                if (!this.portraitMode) {
                    size.x = 2;
                    size.y = 1;
                } else {
                    size.x = 1;
                    size.y = 2;
                }
        }

        return size;
    }

    /**
     * Animates the group's layout size from its current layout params to the target over 1000 ms;
     * the re-layout code waits 1100 ms so it runs once this has finished.
     */
    private static void animateLayoutSize(ViewGroup viewGroup, int width, int height) {
        ResizeAnimation animation = new ResizeAnimation(viewGroup, viewGroup.getLayoutParams().width, viewGroup.getLayoutParams().height, width, height);
        animation.setDuration(1000L);
        viewGroup.startAnimation(animation);
    }

    /**
     * Builds the collage contents: the layout option row for the current collageLimit, then one
     * cell per index, then the gallery panel and the chosen-image strip. Cells are sized from
     * percentCollageLay.getWidth() and getHeight(), so this is called from the second layout
     * listener in scaleCollageToFit, after the frame has taken its new size, or from onPostResume
     * after a permission grant.
     */
    private void setupCollageLayout() {
        switch (this.collageLimit) {
            // Three cells get three option views: the portrait and landscape views from the
            // layout, plus a view built here that shows the landscape image rotated 180 degrees.
            // Clicks on that view take the listener's default branch, the left-landscape
            // arrangement.
            case 3:
                LinearLayout lay3 = (LinearLayout) this.findViewById(R.id.VerticalHorizontal2Lay);
                lay3.requestLayout();
                final ImageView portrait3 = (ImageView) this.findViewById(R.id.collage_portrait_2);
                final ImageView landscape3 = (ImageView) this.findViewById(R.id.collage_lanscape_2);
                final ImageView stacked = new ImageView(this);
                if (Build.VERSION.SDK_INT >= 17) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) portrait3.getLayoutParams();
                    params.setMarginStart(20);
                }

                android.widget.LinearLayout.LayoutParams params1 = new android.widget.LinearLayout.LayoutParams(0, -1);
                params1.weight = 1.0F;
                stacked.setLayoutParams(params1);
                stacked.setPadding(5, 5, 5, 5);
                stacked.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                landscape3.setPadding(5, 5, 5, 5);
                stacked.setBackground(android.support.v4.content.a.b_2.a(this.getResources(), R.drawable.highlight, null));
                ((GlideRequests) Glide.with(this)).load(R.drawable.collage_portrait_3).into(portrait3);
                landscape3.setImageDrawable(android.support.v4.content.a.b_2.a(this.getResources(), R.drawable.collage_horizontal_3_2up, null));
                stacked.setImageDrawable(android.support.v4.content.a.b_2.a(this.getResources(), R.drawable.collage_horizontal_3_2up, null));
                stacked.setRotation(180.0F);
                lay3.addView(stacked);
                if (AppController.getInstance().isRightToLeft()) {
                    portrait3.setPadding(0, 0, 20, 0);
                } else {
                    portrait3.setPadding(20, 0, 0, 0);
                }

                // One listener serves all three options. Each branch sets the three flags,
                // animates the frame's scale and unscaled size to the new dimensions, then re-lays
                // the cells after 1100 ms, when the 1000 ms size animation is done and getWidth
                // and getHeight report the new size.
                android.view.View.OnClickListener portriatOnClicklist = new android.view.View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.collage_lanscape_2:
                                Collage.this.threeStackedLayout = false;
                                Collage.this.rightCellLandscape = true;
                                Collage.this.leftCellLandscape = false;
                                Collage.this.computeScale(1400, 1800);
                                Collage.this.percentCollageLay.animate().scaleX(Collage.this.collageScale).start();
                                Collage.this.percentCollageLay.animate().scaleY(Collage.this.collageScale).start();
                                animateLayoutSize(Collage.this.percentCollageLay, 1400, 1800);
                                (new Handler()).postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Starting counts for the divisions below. For three cells
                                        // with the right option they start at 2 by 2. With the
                                        // left option both start at 0; the loop sets them for cell
                                        // 0 before any division, and values carry over from one
                                        // cell to the next.
                                        FrameLayout cell = null;
                                        int layOutYCount = 0;
                                        int layoutXCount = 0;
                                        if (Collage.this.collageLimit == 2) {
                                            if (!Collage.this.portraitMode) {
                                                layoutXCount = 2;
                                                layOutYCount = 1;
                                            } else {
                                                layoutXCount = 1;
                                                layOutYCount = 2;
                                            }
                                        } else if (Collage.this.threeStackedLayout) {
                                            layoutXCount = 1;
                                            layOutYCount = 3;
                                        } else if (Collage.this.rightCellLandscape) {
                                            layoutXCount = 2;
                                            layOutYCount = 2;
                                        } else {
                                            layoutXCount = 0;
                                            layOutYCount = 0;
                                        }

                                        // Cells are visited in child order, which is cell index
                                        // order because they were added starting from cell 0.
                                        for (int i = 0; i < Collage.this.percentCollageLay.getChildCount(); ++i) {
                                            cell = (FrameLayout) Collage.this.percentCollageLay.getChildAt(i);
                                            if (cell == null) {
                                                return;
                                            }

                                            // For three cells the counts are adjusted per cell:
                                            // the landscape cell gets 1 by 2 and, with the left
                                            // option, cells 1 and 2 get 2 by 2; any other cell
                                            // keeps the values from the cell before.
                                            if (Collage.this.collageLimit == 3) {
                                                if (i == 2 && Collage.this.rightCellLandscape || i == 0 && Collage.this.leftCellLandscape) {
                                                    layoutXCount = 1;
                                                    layOutYCount = 2;
                                                } else if (i == 1 && Collage.this.leftCellLandscape || i == 2 && Collage.this.leftCellLandscape) {
                                                    layoutXCount = 2;
                                                    layOutYCount = 2;
                                                }

                                                // Cell 1 is moved by a quarter of the frame's width
                                                // and height: for a 1400x1800 frame, 350 px right
                                                // and 450 px up with the right option, 350 right and
                                                // 450 down with the left, and back to no offset for
                                                // the stacked layout.
                                                if (i == 1 && Collage.this.rightCellLandscape) {
                                                    cell.animate().translationX((float) (Collage.this.percentCollageLay.getWidth() / 4)).setDuration(500L).start();
                                                    cell.animate().translationY((float) (-Collage.this.percentCollageLay.getHeight() / 4)).setDuration(500L).start();
                                                } else if (i == 1 && Collage.this.leftCellLandscape) {
                                                    cell.animate().translationX((float) (Collage.this.percentCollageLay.getWidth() / 4)).setDuration(500L).start();
                                                    cell.animate().translationY((float) (Collage.this.percentCollageLay.getHeight() / 4)).setDuration(500L).start();
                                                } else if (i == 1 && Collage.this.threeStackedLayout) {
                                                    cell.animate().translationX(0.0F).setDuration(500L).start();
                                                    cell.animate().translationY(0.0F).setDuration(500L).start();
                                                }
                                            } else if (i != 0 || Collage.this.portraitMode) {
                                                if (i == 0 && Collage.this.portraitMode) {
                                                    cell.animate().translationX(0.0F).setDuration(500L).start();
                                                }
                                            } else {
                                                cell.animate().translationX((float) (Collage.this.percentCollageLay.getWidth() / layoutXCount)).setDuration(500L).start();
                                            }

                                            // Each cell is resized over 1000 ms to the frame size
                                            // divided by the counts; the right option on a
                                            // 1400x1800 frame gives 700x900 for cells 0 and 1 and
                                            // 1400x900 for cell 2.
                                            ResizeAnimation animation2 = new ResizeAnimation(cell, cell.getWidth(), cell.getHeight(), Collage.this.percentCollageLay.getWidth() / layoutXCount, Collage.this.percentCollageLay.getHeight() / layOutYCount);
                                            animation2.setDuration(1000L);
                                            cell.startAnimation(animation2);
                                            // The cell's image is child 0, as added in the
                                            // cell-building loop; if it is missing the whole pass
                                            // stops, not just this cell.
                                            final ImageView img = (ImageView) cell.getChildAt(0);
                                            if (img == null) {
                                                return;
                                            }

                                            // Only a cell with an image is refitted. The image is
                                            // scaled to cover its cell: full cell width first,
                                            // then full cell height if that leaves it shorter than
                                            // the cell. A 1000x500 bitmap in a 700x900 cell gives
                                            // 700x350, too short, so 1800x900.
                                            if (img.getDrawable() != null) {
                                                Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                                                int imageProposedWidth = Collage.this.percentCollageLay.getWidth() / layoutXCount;
                                                int imageProposedHeight = imageProposedWidth * bitmap.getHeight() / bitmap.getWidth();
                                                if (imageProposedHeight < Collage.this.percentCollageLay.getHeight() / layOutYCount) {
                                                    imageProposedHeight = Collage.this.percentCollageLay.getHeight() / layOutYCount;
                                                    imageProposedWidth = bitmap.getWidth() * imageProposedHeight / bitmap.getHeight();
                                                }

                                                ResizeAnimation animation1 = new ResizeAnimation(img, img.getWidth(), img.getHeight(), imageProposedWidth, imageProposedHeight);
                                                animation1.setDuration(500L);
                                                img.startAnimation(animation1);
                                                // A new TouchHandler gets the new cell size, and the
                                                // image's translation is reset, so earlier panning
                                                // does not carry into the new layout.
                                                img.setOnTouchListener(new TouchHandler("collage", Collage.this.percentCollageLay.getWidth() / layoutXCount, Collage.this.percentCollageLay.getHeight() / layOutYCount, false));
                                                img.animate().translationX(0.0F).setDuration(0L).start();
                                                img.animate().translationY(0.0F).setDuration(0L).start();
                                            }
                                        }

                                        // Re-centres the scaled frame horizontally. With pivot 0,0
                                        // set in scaleCollageToFit, x is the left edge of the
                                        // scaled frame: a 1400 px frame at 0.5 on a 1080 px screen
                                        // is 700 px wide, so x = (1080 - 700) / 2 = 190. When the
                                        // scaled frame is wider than the screen, x is set to half
                                        // the excess.
                                        if ((float) Collage.this.percentCollageLay.getWidth() * Collage.this.collageScale > (float) ScreenUtils.getScreenWidth(Collage.this)) {
                                            Collage.this.percentCollageLay.animate().x(((float) Collage.this.percentCollageLay.getWidth() * Collage.this.collageScale - (float) ScreenUtils.getScreenWidth(Collage.this)) / 2.0F).start();
                                        } else {
                                            Collage.this.percentCollageLay.animate().x(((float) ScreenUtils.getScreenWidth(Collage.this) - (float) Collage.this.percentCollageLay.getWidth() * Collage.this.collageScale) / 2.0F).start();
                                        }

                                    }
                                }, 1100L);
                                Collage.this.highlightView(v);
                                Collage.this.clearHighlight(stacked);
                                Collage.this.clearHighlight(portrait3);
                                break;
                            // Stacked option: the frame goes to 900x1600, and every cell becomes 1
                            // across by 3 down, 900x533 each, with cell 1 moved back to no offset.
                            case R.id.collage_portrait_2:
                                Collage.this.threeStackedLayout = true;
                                Collage.this.rightCellLandscape = false;
                                Collage.this.leftCellLandscape = false;
                                Collage.this.computeScale(900, 1600);
                                Collage.this.percentCollageLay.animate().scaleX(Collage.this.collageScale).start();
                                Collage.this.percentCollageLay.animate().scaleY(Collage.this.collageScale).start();
                                animateLayoutSize(Collage.this.percentCollageLay, 900, 1600);
                                (new Handler()).postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Same re-layout as the right-landscape branch, now
                                        // reading the flags set for the stacked layout, so the
                                        // counts start at 1 and 3 and stay there for all three
                                        // cells.
                                        FrameLayout cell = null;
                                        int layOutYCount = 0;
                                        int layoutXCount = 0;
                                        if (Collage.this.collageLimit == 2) {
                                            if (!Collage.this.portraitMode) {
                                                layoutXCount = 2;
                                                layOutYCount = 1;
                                            } else {
                                                layoutXCount = 1;
                                                layOutYCount = 2;
                                            }
                                        } else if (Collage.this.threeStackedLayout) {
                                            layoutXCount = 1;
                                            layOutYCount = 3;
                                        } else if (Collage.this.rightCellLandscape) {
                                            layoutXCount = 2;
                                            layOutYCount = 2;
                                        } else {
                                            layoutXCount = 0;
                                            layOutYCount = 0;
                                        }

                                        for (int i = 0; i < Collage.this.percentCollageLay.getChildCount(); ++i) {
                                            cell = (FrameLayout) Collage.this.percentCollageLay.getChildAt(i);
                                            if (cell == null) {
                                                return;
                                            }

                                            if (Collage.this.collageLimit == 3) {
                                                if (i == 2 && Collage.this.rightCellLandscape || i == 0 && Collage.this.leftCellLandscape) {
                                                    layoutXCount = 1;
                                                    layOutYCount = 2;
                                                } else if (i == 1 && Collage.this.leftCellLandscape || i == 2 && Collage.this.leftCellLandscape) {
                                                    layoutXCount = 2;
                                                    layOutYCount = 2;
                                                }

                                                if (i == 1 && Collage.this.rightCellLandscape) {
                                                    cell.animate().translationX((float) (Collage.this.percentCollageLay.getWidth() / 4)).setDuration(500L).start();
                                                    cell.animate().translationY((float) (-Collage.this.percentCollageLay.getHeight() / 4)).setDuration(500L).start();
                                                } else if (i == 1 && Collage.this.leftCellLandscape) {
                                                    cell.animate().translationX((float) (Collage.this.percentCollageLay.getWidth() / 4)).setDuration(500L).start();
                                                    cell.animate().translationY((float) (Collage.this.percentCollageLay.getHeight() / 4)).setDuration(500L).start();
                                                } else if (i == 1 && Collage.this.threeStackedLayout) {
                                                    cell.animate().translationX(0.0F).setDuration(500L).start();
                                                    cell.animate().translationY(0.0F).setDuration(500L).start();
                                                }
                                            } else if (i != 0 || Collage.this.portraitMode) {
                                                if (i == 0 && Collage.this.portraitMode) {
                                                    cell.animate().translationX(0.0F).setDuration(500L).start();
                                                }
                                            } else {
                                                cell.animate().translationX((float) (Collage.this.percentCollageLay.getWidth() / layoutXCount)).setDuration(500L).start();
                                            }

                                            ResizeAnimation animation2 = new ResizeAnimation(cell, cell.getWidth(), cell.getHeight(), Collage.this.percentCollageLay.getWidth() / layoutXCount, Collage.this.percentCollageLay.getHeight() / layOutYCount);
                                            animation2.setDuration(1000L);
                                            cell.startAnimation(animation2);
                                            final ImageView img = (ImageView) cell.getChildAt(0);
                                            if (img == null) {
                                                return;
                                            }

                                            if (img.getDrawable() != null) {
                                                Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                                                int imageProposedWidth = Collage.this.percentCollageLay.getWidth() / layoutXCount;
                                                int imageProposedHeight = imageProposedWidth * bitmap.getHeight() / bitmap.getWidth();
                                                if (imageProposedHeight < Collage.this.percentCollageLay.getHeight() / layOutYCount) {
                                                    imageProposedHeight = Collage.this.percentCollageLay.getHeight() / layOutYCount;
                                                    imageProposedWidth = bitmap.getWidth() * imageProposedHeight / bitmap.getHeight();
                                                }

                                                ResizeAnimation animation1 = new ResizeAnimation(img, img.getWidth(), img.getHeight(), imageProposedWidth, imageProposedHeight);
                                                animation1.setDuration(500L);
                                                img.startAnimation(animation1);
                                                img.setOnTouchListener(new TouchHandler("collage", Collage.this.percentCollageLay.getWidth() / layoutXCount, Collage.this.percentCollageLay.getHeight() / layOutYCount, false));
                                                img.animate().translationX(0.0F).setDuration(0L).start();
                                                img.animate().translationY(0.0F).setDuration(0L).start();
                                            }
                                        }

                                        if ((float) Collage.this.percentCollageLay.getWidth() * Collage.this.collageScale > (float) ScreenUtils.getScreenWidth(Collage.this)) {
                                            Collage.this.percentCollageLay.animate().x(((float) Collage.this.percentCollageLay.getWidth() * Collage.this.collageScale - (float) ScreenUtils.getScreenWidth(Collage.this)) / 2.0F).start();
                                        } else {
                                            Collage.this.percentCollageLay.animate().x(((float) ScreenUtils.getScreenWidth(Collage.this) - (float) Collage.this.percentCollageLay.getWidth() * Collage.this.collageScale) / 2.0F).start();
                                        }

                                    }
                                }, 1100L);
                                Collage.this.highlightView(v);
                                Collage.this.clearHighlight(stacked);
                                Collage.this.clearHighlight(landscape3);
                                break;
                            // Reached by the view built in this method, which has no id: the
                            // left-landscape option, with a 1400x1800 frame and cell 0 full width.
                            default:
                                Collage.this.threeStackedLayout = false;
                                Collage.this.rightCellLandscape = false;
                                Collage.this.leftCellLandscape = true;
                                Collage.this.computeScale(1400, 1800);
                                Collage.this.percentCollageLay.animate().scaleX(Collage.this.collageScale).start();
                                Collage.this.percentCollageLay.animate().scaleY(Collage.this.collageScale).start();
                                animateLayoutSize(Collage.this.percentCollageLay, 1400, 1800);
                                (new Handler()).postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Same re-layout with leftCellLandscape set: the counts
                                        // start at 0, and cell 0 sets them to 1 by 2 before use. A
                                        // 1400x1800 frame gives a 1400x900 cell 0 and 700x900
                                        // cells 1 and 2.
                                        FrameLayout cell = null;
                                        int layOutYCount = 0;
                                        int layoutXCount = 0;
                                        if (Collage.this.collageLimit == 2) {
                                            if (!Collage.this.portraitMode) {
                                                layoutXCount = 2;
                                                layOutYCount = 1;
                                            } else {
                                                layoutXCount = 1;
                                                layOutYCount = 2;
                                            }
                                        } else if (Collage.this.threeStackedLayout) {
                                            layoutXCount = 1;
                                            layOutYCount = 3;
                                        } else if (Collage.this.rightCellLandscape) {
                                            layoutXCount = 2;
                                            layOutYCount = 2;
                                        } else {
                                            layoutXCount = 0;
                                            layOutYCount = 0;
                                        }

                                        for (int i = 0; i < Collage.this.percentCollageLay.getChildCount(); ++i) {
                                            cell = (FrameLayout) Collage.this.percentCollageLay.getChildAt(i);
                                            if (cell == null) {
                                                return;
                                            }

                                            if (Collage.this.collageLimit == 3) {
                                                if (i == 2 && Collage.this.rightCellLandscape || i == 0 && Collage.this.leftCellLandscape) {
                                                    layoutXCount = 1;
                                                    layOutYCount = 2;
                                                } else if (i == 1 && Collage.this.leftCellLandscape || i == 2 && Collage.this.leftCellLandscape) {
                                                    layoutXCount = 2;
                                                    layOutYCount = 2;
                                                }

                                                if (i == 1 && Collage.this.rightCellLandscape) {
                                                    cell.animate().translationX((float) (Collage.this.percentCollageLay.getWidth() / 4)).setDuration(500L).start();
                                                    cell.animate().translationY((float) (-Collage.this.percentCollageLay.getHeight() / 4)).setDuration(500L).start();
                                                } else if (i == 1 && Collage.this.leftCellLandscape) {
                                                    cell.animate().translationX((float) (Collage.this.percentCollageLay.getWidth() / 4)).setDuration(500L).start();
                                                    cell.animate().translationY((float) (Collage.this.percentCollageLay.getHeight() / 4)).setDuration(500L).start();
                                                } else if (i == 1 && Collage.this.threeStackedLayout) {
                                                    cell.animate().translationX(0.0F).setDuration(500L).start();
                                                    cell.animate().translationY(0.0F).setDuration(500L).start();
                                                }
                                            } else if (i != 0 || Collage.this.portraitMode) {
                                                if (i == 0 && Collage.this.portraitMode) {
                                                    cell.animate().translationX(0.0F).setDuration(500L).start();
                                                }
                                            } else {
                                                cell.animate().translationX((float) (Collage.this.percentCollageLay.getWidth() / layoutXCount)).setDuration(500L).start();
                                            }

                                            ResizeAnimation animation2 = new ResizeAnimation(cell, cell.getWidth(), cell.getHeight(), Collage.this.percentCollageLay.getWidth() / layoutXCount, Collage.this.percentCollageLay.getHeight() / layOutYCount);
                                            animation2.setDuration(1000L);
                                            cell.startAnimation(animation2);
                                            final ImageView img = (ImageView) cell.getChildAt(0);
                                            if (img == null) {
                                                return;
                                            }

                                            if (img.getDrawable() != null) {
                                                Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                                                int imageProposedWidth = Collage.this.percentCollageLay.getWidth() / layoutXCount;
                                                int imageProposedHeight = imageProposedWidth * bitmap.getHeight() / bitmap.getWidth();
                                                if (imageProposedHeight < Collage.this.percentCollageLay.getHeight() / layOutYCount) {
                                                    imageProposedHeight = Collage.this.percentCollageLay.getHeight() / layOutYCount;
                                                    imageProposedWidth = bitmap.getWidth() * imageProposedHeight / bitmap.getHeight();
                                                }

                                                ResizeAnimation animation1 = new ResizeAnimation(img, img.getWidth(), img.getHeight(), imageProposedWidth, imageProposedHeight);
                                                animation1.setDuration(500L);
                                                img.startAnimation(animation1);
                                                img.setOnTouchListener(new TouchHandler("collage", Collage.this.percentCollageLay.getWidth() / layoutXCount, Collage.this.percentCollageLay.getHeight() / layOutYCount, false));
                                                img.animate().translationX(0.0F).setDuration(0L).start();
                                                img.animate().translationY(0.0F).setDuration(0L).start();
                                            }
                                        }

                                        if ((float) Collage.this.percentCollageLay.getWidth() * Collage.this.collageScale > (float) ScreenUtils.getScreenWidth(Collage.this)) {
                                            Collage.this.percentCollageLay.animate().x(((float) Collage.this.percentCollageLay.getWidth() * Collage.this.collageScale - (float) ScreenUtils.getScreenWidth(Collage.this)) / 2.0F).start();
                                        } else {
                                            Collage.this.percentCollageLay.animate().x(((float) ScreenUtils.getScreenWidth(Collage.this) - (float) Collage.this.percentCollageLay.getWidth() * Collage.this.collageScale) / 2.0F).start();
                                        }

                                    }
                                }, 1100L);
                                Collage.this.highlightView(v);
                                Collage.this.clearHighlight(landscape3);
                                Collage.this.clearHighlight(portrait3);
                        }

                    }
                };
                portrait3.setOnClickListener(portriatOnClicklist);
                landscape3.setOnClickListener(portriatOnClicklist);
                stacked.setOnClickListener(portriatOnClicklist);
                break;
            case 2:
                // Two cells: the portrait option starts highlighted, and both options go to this
                // activity's onClick, which calls switchOrientation.
                final ImageView landscape = (ImageView) this.findViewById(R.id.collage_lanscape_2);
                final ImageView portrait = (ImageView) this.findViewById(R.id.collage_portrait_2);
                this.highlightView(portrait);
                portrait.setOnClickListener(this);
                landscape.setOnClickListener(this);
                break;
            case 4:
            case 8:
            case 9:
            case 6:
            case 7:
            case 5:
                // Four to nine cells have no layout options; the option row is handed to
                // AppController.styleLayout instead.
                LinearLayout layOut = (LinearLayout) this.findViewById(R.id.VerticalHorizontal2Lay);
                AppController.getInstance().styleLayout(layOut);
                break;
            default:
        }

        // Builds cells until cellCounter reaches collageLimit. Each cell is a FrameLayout tagged
        // with its index, holding the image as child 0 followed by the edit, cut, blur and flip
        // controls. Other code finds the image with getChildAt(0), so that order matters.
        while (this.cellCounter < this.collageLimit) {
            CollageSize cellSize = this.getCellSize(this.cellCounter);
            ImageView insidCellImage = new ImageView(this);
            insidCellImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A new cell shows the add placeholder with 150 px padding and a border until a
            // picture is placed in it.
            insidCellImage.setPadding(150, 150, 150, 150);
            ((GlideRequests) Glide.with(this)).load(R.drawable.collage_add_white).into(insidCellImage);
            insidCellImage.setBackground(android.support.v4.content.a.b_2.a(this.getResources(), R.drawable.collage_border, null));
            insidCellImage.setId(R.id.image_view_collage);
            FrameLayout cell = new FrameLayout(this);
            cell.setTag(this.cellCounter);
            // Cell size is the frame size divided by getCellSize. Integer division drops the
            // remainder (1400 / 3 = 466, and three rows make 1398), and the height gets one extra
            // pixel.
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(this.percentCollageLay.getWidth() / cellSize.x, this.percentCollageLay.getHeight() / cellSize.y + 1);
            final ImageView cut = (ImageView) this.createControlButton(8388659, R.id.image_cut, R.drawable.cut_collage);
            final ImageView edit = (ImageView) this.createControlButton(8388661, R.id.image_edit_collage, R.drawable.edit_collage_selector);
            final ImageView flip = (ImageView) this.createControlButton(8388693, R.id.image_flip_collage, R.drawable.flip_collage_selector);
            final ImageView blur = (ImageView) this.createControlButton(8388691, R.id.image_blur_collage, R.drawable.blur_collage_selector);
            // params is the same object set on the cell here, so the gravities assigned below
            // still take effect when the cell is added.
            cell.setLayoutParams(params);
            // Each cell's place in the frame comes from a gravity chosen per collageLimit and cell
            // index; the re-layout code moves cells from these places with translations.
            switch (this.collageLimit) {
                case 3:
                    switch (this.cellCounter) {
                        case 0:
                            params.gravity = 48;
                            break;
                        case 1:
                            params.gravity = 17;
                            break;
                        case 2:
                            params.gravity = 80;
                    }
                    break;
                case 4:
                    switch (this.cellCounter) {
                        case 0:
                            params.gravity = 8388659;
                            break;
                        case 1:
                            params.gravity = 8388661;
                            break;
                        case 2:
                            params.gravity = 8388691;
                            break;
                        default:
                            params.gravity = 8388693;
                    }
                    break;
                case 5:
                    switch (this.cellCounter) {
                        case 0:
                            params.gravity = 8388659;
                            break;
                        case 1:
                            params.gravity = 8388661;
                            break;
                        case 2:
                            params.gravity = 8388627;
                            break;
                        case 3:
                            params.gravity = 8388629;
                            break;
                        default:
                            params.gravity = 80;
                    }
                    break;
                case 6:
                    switch (this.cellCounter) {
                        case 0:
                            params.gravity = 8388659;
                            break;
                        case 1:
                            params.gravity = 8388661;
                            break;
                        case 2:
                            params.gravity = 8388627;
                            break;
                        case 3:
                            params.gravity = 8388629;
                            break;
                        case 4:
                            params.gravity = 8388691;
                            break;
                        case 5:
                            params.gravity = 8388693;
                            break;
                        default:
                    }
                    break;
                case 7:
                    switch (this.cellCounter) {
                        case 0:
                            params.gravity = 8388659;
                            break;
                        case 1:
                            params.gravity = 8388661;
                            break;
                        case 2:
                            params.gravity = 8388627;
                            break;
                        case 3:
                            params.gravity = 17;
                            break;
                        case 4:
                            params.gravity = 8388629;
                            break;
                        case 5:
                            params.gravity = 8388691;
                            break;
                        case 6:
                            params.gravity = 8388693;
                            break;
                        default:
                    }
                    break;
                case 8:
                    switch (this.cellCounter) {
                        case 0:
                            params.gravity = 8388659;
                            break;
                        case 1:
                            params.gravity = 49;
                            break;
                        case 2:
                            params.gravity = 8388661;
                            break;
                        case 3:
                            params.gravity = 8388627;
                            break;
                        case 4:
                            params.gravity = 8388629;
                            break;
                        case 5:
                            params.gravity = 8388691;
                            break;
                        case 6:
                            params.gravity = 81;
                            break;
                        case 7:
                            params.gravity = 8388693;
                            break;
                        default:
                    }
                    break;
                case 9:
                    switch (this.cellCounter) {
                        case 0:
                            params.gravity = 8388659;
                            break;
                        case 1:
                            params.gravity = 49;
                            break;
                        case 2:
                            params.gravity = 8388661;
                            break;
                        case 3:
                            params.gravity = 8388627;
                            break;
                        case 4:
                            params.gravity = 17;
                            break;
                        case 5:
                            params.gravity = 8388629;
                            break;
                        case 6:
                            params.gravity = 8388691;
                            break;
                        case 7:
                            params.gravity = 81;
                            break;
                        case 8:
                            params.gravity = 8388693;
                            break;
                        default:
                    }
                    break;
                case 2:
                    if (this.cellCounter == 0) {
                        params.gravity = 48;
                    } else {
                        params.gravity = 80;
                    }
                    break;
                default:
            }

            // The counter is advanced before the visibility check, so cellCounter > 1 means every
            // cell but the first hides its controls. The first keeps them visible and shows the
            // cut tutorial.
            ++this.cellCounter;
            this.percentCollageLay.addView(cell);
            cell.addView(insidCellImage);
            cell.addView(edit);
            cell.addView(cut);
            cell.addView(blur);
            cell.addView(flip);
            if (this.cellCounter > 1) {
                flip.setVisibility(View.INVISIBLE);
                edit.setVisibility(View.INVISIBLE);
                cut.setVisibility(View.INVISIBLE);
                blur.setVisibility(View.INVISIBLE);
            } else if (this.cellCounter == 1) {
                AppController.getInstance().showTutorial(this, "cut", cut, "إقطع ودور أي صوره مضافه من هنا", com.github.a.a.a_2.e.RIGHT, true);
            }

            final FrameLayout finalCell = cell;
            // Tapping an image selects its cell: the controls of the cell tagged selectedCellTag
            // are hidden, this cell's are shown, and its tag becomes selectedCellTag. Tapping the
            // cell that is already selected changes nothing.
            insidCellImage.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (Collage.this.selectedCellTag != (Integer) finalCell.getTag()) {
                        ViewGroup parent = Collage.this.percentCollageLay;

                        for (int i = 0; i < parent.getChildCount(); ++i) {
                            if (parent.getChildAt(i) instanceof FrameLayout && parent.getChildAt(i).getTag() != null && (Integer) parent.getChildAt(i).getTag() == Collage.this.selectedCellTag) {
                                FrameLayout child = (FrameLayout) parent.getChildAt(i);
                                ImageView cut = (ImageView) child.findViewById(R.id.image_cut);
                                ImageView edit = (ImageView) child.findViewById(R.id.image_edit_collage);
                                ImageView blur = (ImageView) child.findViewById(R.id.image_blur_collage);
                                ImageView flip = (ImageView) child.findViewById(R.id.image_flip_collage);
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

                        Collage.setControlsVisibility(finalCell, 0);
                    }

                    Collage.this.selectedCellTag = (Integer) finalCell.getTag();
                }
            });
        }

        // The gallery panel is brought above the collage and given a TouchHandler. It is sized to
        // the screen width and half the screen height, with a top margin of the full screen
        // height, so it starts below the screen.
        this.gallery_lay.bringToFront();
        this.gallery_lay.setOnTouchListener(new TouchHandler("gallery", 0, 0, false));
        android.widget.FrameLayout.LayoutParams params2 = new android.widget.FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this) / 2);
        params2.topMargin = ScreenUtils.getScreenHeight(this);
        this.gallery_lay.setLayoutParams(params2);
        this.galleryRecycler = new RecyclerView(this);
        this.galleryRecycler.setFocusable(false);
        this.galleryRecycler.setPadding(3, 3, 3, 0);
        this.galleryRecycler.setFocusableInTouchMode(false);
        ((LinearLayout) this.findViewById(R.id.gallery_lay)).addView(this.galleryRecycler);
        // Sliding it up by half the screen height leaves it covering the bottom half of the
        // screen.
        this.gallery_lay.animate().translationY((float) (-ScreenUtils.getScreenHeight(this) / 2)).setDuration(500L).start();
        this.galleryRecycler.setLayoutManager(new GridLayoutManagerEXT(this, gridSpan));

        this.selectedImageRecycler.setLayoutManager(new LinearLayoutManagerEXT(this, 0, false));
        // The strip's click callback removes a pick: it restores the image's gallery thumbnail,
        // lowers selectedCount, empties the first cell showing it, and clears the strip when no
        // picks remain.
        this.selectedAdapter = new SelectedImageAdapter(this, this.selectedIndexes, this.galleryFiles, new ItemClickListener() {
            @Override
            public final void onItemClick(int selectedIndCellIndex, View view) {
                super.onItemClick(selectedIndCellIndex, view);
                // The index is clamped: one past the end becomes the last item, and -1 becomes 0.
                // On an empty list 0 is still out of range, so selectedImageId keeps its previous
                // value.
                if (selectedIndCellIndex == Collage.this.selectedIndexes.size()) {
                    selectedIndCellIndex = Collage.this.selectedIndexes.size() - 1;
                }

                if (selectedIndCellIndex == -1) {
                    selectedIndCellIndex = 0;
                }

                if (selectedIndCellIndex < Collage.this.selectedIndexes.size()) {
                    Collage.this.selectedImageId = Collage.this.selectedIndexes.get(selectedIndCellIndex);
                    AppController.getInstance().updateSelection(selectedIndCellIndex, Collage.this.selectedAdapter, Collage.this.selectedIndexes);
                }

                // When the gallery lookup returns a holder for that image, its thumbnail is
                // reloaded without blur.
                CollageImageAdapter.SingleItemRowHolder holder = (CollageImageAdapter.SingleItemRowHolder) Collage.this.galleryRecycler.c(Collage.this.selectedImageId);
                if (holder != null) {
                    Collage.loadThumbnail(holder.imgThumb, Collage.this.selectedImageId, Collage.this.galleryFiles, Collage.this);
                }

                --Collage.this.selectedCount;

                // Only the first cell holding this gallery index is cleared. Its slot goes back to
                // -1, and its image (child 0) gets the placeholder, padding, border, full-size
                // params and no touch listener, so it can be filled again.
                for (int i = 0; i < Collage.cellImageIds.size(); ++i) {
                    if ((Integer) Collage.cellImageIds.get(i) == Collage.this.selectedImageId) {
                        Collage.cellImageIds.set(i, -1);
                        ViewGroup cell = (ViewGroup) Collage.this.percentCollageLay.getChildAt(i);

                        for (int j = 0; j < cell.getChildCount(); ++j) {
                            ImageView img = (ImageView) cell.getChildAt(0);
                            img.setImageBitmap(null);
                            ((GlideRequests) Glide.with(Collage.this)).load(R.drawable.collage_add_white).into(img);
                            img.setPadding(150, 150, 150, 150);
                            img.setBackground(android.support.v4.content.a.b_2.a(Collage.this.getResources(), R.drawable.collage_border, null));
                            img.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -1));
                            img.setOnTouchListener(null);
                        }
                        break;
                    }
                }

                // Once no picks remain, the list is emptied and the strip's views are cleared.
                if (Collage.this.selectedCount == 0) {
                    Collage.this.selectedIndexes.clear();
                    Collage.this.selectedAdapter.d_3.a();
                    Collage.this.selectedImageRecycler.removeAllViewsInLayout();
                }
            }
        });
        this.selectedImageRecycler.setAdapter(this.selectedAdapter);
        this.gallery_lay.animate().translationY((float) (-ScreenUtils.getScreenHeight(this) / 2)).setDuration(500L).start();
    }

    /**
     * Loads the gallery files in the background. When they arrive, images from a share are placed
     * first, and then the grid adapter is set up so that taps add pictures to the collage.
     */
    private void loadGalleryImages() {
        GalleryLoader galleryLoader = new GalleryLoader(this);
        galleryLoader.callback = new GalleryLoader.GalleryLoadCallback() {
            @Override
            public final void onGalleryLoaded(List<File> files) {
                Collage.this.galleryFiles.addAll(files);
                // Each shared image is matched to the gallery by absolute path. A match appends
                // its gallery index to selectedIndexes, puts it in the next cell and starts
                // loading it. With three shared images where the second is missing, cells 0 and 1
                // get the first and third, and selectedCount ends at 2.
                if ("android.intent.action.SEND_MULTIPLE".equals(Collage.this.getIntent().getAction()) && Collage.this.getIntent().hasExtra("android.intent.extra.STREAM") && Collage.this.galleryFiles.size() > 0) {
                    Iterator iterator = Collage.this.sharedUris.iterator();

                    while (iterator.hasNext()) {
                        Parcelable resource = (Parcelable) iterator.next();
                        Uri uri = (Uri) resource;
                        String path = AppController.getInstance().getPathFromUri(Collage.this, uri);
                        if (Collage.this.sharedUriIndex < Collage.this.sharedUris.size()) {
                            int foundIndex = -1;

                            for (int index = 0; Collage.this.galleryFiles.size() > index; ++index) {
                                if (path.equals(((File) Collage.this.galleryFiles.get(index)).getAbsolutePath())) {
                                    Collage.this.selectedIndexes.add(index);
                                    foundIndex = index;
                                    break;
                                }
                            }

                            // A path not found in the gallery is skipped, so it takes no cell and
                            // is not counted.
                            if (foundIndex != -1) {
                                Collage.cellImageIds.set(Collage.this.sharedUriIndex, foundIndex);
                                Collage.this.loadSelectedImage(Collage.this.sharedUriIndex);
                                // selectedCount is set to the number of shared images placed so
                                // far, not incremented.
                                Collage.this.selectedCount = Collage.this.sharedUriIndex + 1;
                                ++Collage.this.sharedUriIndex;
                            }
                        }
                    }
                }

                // The progress view is hidden whether or not any files were found.
                Collage.this.findViewById(R.id.load_progress_gallery).setVisibility(View.GONE);
                if (Collage.this.galleryRecycler != null) {
                    Collage.this.galleryRecycler.setAdapter(new CollageImageAdapter(Collage.this.galleryFiles, Collage.this, new ItemClickListener() {
                        @Override
                        public final void onItemClick(int position, View view) {
                            super.onItemSelected(position);
                            // A tap is accepted while selectedCount differs from collageLimit;
                            // otherwise a toast built from two string resources around
                            // collageLimit states the limit.
                            if (Collage.this.selectedCount != Collage.this.collageLimit) {
                                ++Collage.this.selectedCount;

                                // The tapped thumbnail is redrawn blurred to mark it as picked;
                                // removing the pick from the strip restores it through
                                // loadThumbnail.
                                loadBlurredImage((ImageView) view, (File) Collage.this.galleryFiles.get(position), Collage.this);
                                Collage.this.selectedIndexes.add(position);
                                Collage.this.selectedImageRecycler.getRecycledViewPool().a();
                                Collage.this.selectedAdapter.d_3.a();

                                // The pick fills the first empty slot, so a cell emptied from the
                                // strip is reused before later ones. With slots 3, -1, 5 and a tap
                                // on position 7, slot 1 becomes 7 and cell 1 loads it.
                                for (int i = 0; i < Collage.cellImageIds.size(); ++i) {
                                    if ((Integer) Collage.cellImageIds.get(i) == -1) {
                                        Collage.cellImageIds.set(i, position);
                                        Collage.this.loadSelectedImage(i);
                                        break;
                                    }
                                }
                            } else {
                                Toast.makeText(view.getContext(), Collage.this.getString(R.string.maximum) + Collage.this.collageLimit + Collage.this.getString(R.string.unselect_please), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }));
                }

            }
        };
        galleryLoader.execute();
    }

    /**
     * grantResults 0 is a grant and -1 a denial. A denial on any request sets storageDenied, while
     * only a grant for request 100, the code passed to PermissionChecker.checkPermission, sets
     * storageGranted. Both flags are acted on after the activity resumes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == -1) {
            this.storageDenied = true;
        }

        if (grantResults.length > 0 && grantResults[0] == 0 && requestCode == 100) {
            this.storageGranted = true;
        }

    }

    /**
     * A pending denial shows the rationale message when the platform says one should be shown, and
     * otherwise the dialog that leads to app settings.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (this.storageDenied) {
            this.storageDenied = false;
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                DialogUtils.showMessage(this, this.getString(R.string.per_message), "permisson");
            } else {
                DialogUtils.showDialog(this, R.string.permissions, R.string.never_ask_again_handle, "app_settings");
            }
        }

    }

    /**
     * After a grant, the collage is built and the gallery loaded here; this is the path taken when
     * the permission check in scaleCollageToFit did not pass.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (this.storageGranted) {
            this.storageGranted = false;
            this.setupCollageLayout();
            this.loadGalleryImages();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A share with fewer than two images leaves the collage unbuilt while its message dialog
        // is shown.
        if (this.shareTooFew.booleanValue()) {
            return;
        }

        // Only the first resume starts sizing. Each collageLimit has a fixed unscaled frame size
        // in pixels, such as 1000x1300 for two cells and 787x1400 for three. Any other limit
        // builds nothing, yet the flag is still set.
        if (!this.layoutAnimated) {
            switch (this.collageLimit) {
                case 2:
                    this.scaleCollageToFit(1000, 1300);
                    break;
                case 3:
                    this.scaleCollageToFit(787, 1400);
                    break;
                case 4:
                    this.scaleCollageToFit(1400, 1400);
                    break;
                case 5:
                    this.scaleCollageToFit(1050, 1400);
                    break;
                case 6:
                    this.scaleCollageToFit(955, 1400);
                    break;
                case 7:
                    this.scaleCollageToFit(1400, 1145);
                    break;
                case 8:
                    this.scaleCollageToFit(1400, 1145);
                    break;
                case 9:
                    this.scaleCollageToFit(1400, 1400);
                    break;
            }

            this.layoutAnimated = true;
        }

    }

    // Sizes the collage once laid out, scales it to fit the screen, then builds the cells.
    private void scaleCollageToFit(final int width, final int height) {
        this.percentCollageLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The listener removes itself on its first call, so the size change below, which
                // triggers another layout, does not run it again.
                Collage.this.percentCollageLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Collage.this.percentCollageLay.getLayoutParams().height = height;
                Collage.this.percentCollageLay.getLayoutParams().width = width;
                Collage.this.percentCollageLay.requestLayout();
                // Pivot 0,0 makes scaling shrink or grow toward the top-left corner, so setX below
                // places the left edge of the scaled frame.
                Collage.this.percentCollageLay.setPivotY(0.0F);
                Collage.this.percentCollageLay.setPivotX(0.0F);
                Collage.this.collageHeight = Collage.this.percentCollageLay.getLayoutParams().height;
                Collage.this.collageWidth = Collage.this.percentCollageLay.getLayoutParams().width;
                float scale;
                // Fits the frame within maxCollageHeight and the screen width. With a 1500 px cap
                // and a 1080 px screen, 1400x1400 is not too tall, so scale = 1080 / 1400 = 0.771
                // and the scaled height of 1080 fits. For 787x1400, 1080 / 787 = 1.372, but 1400 x
                // 1.372 = 1921 exceeds 1500, so scale = 1500 / 1400 = 1.071. The scale can be
                // above 1.
                if (Collage.this.collageHeight > Collage.this.maxCollageHeight) {
                    scale = (float) Collage.this.maxCollageHeight / (float) Collage.this.collageHeight;
                    Collage.this.percentCollageLay.setScaleX(scale);
                    Collage.this.percentCollageLay.setScaleY(scale);
                    if ((float) Collage.this.collageWidth * scale > (float) ScreenUtils.getScreenWidth(Collage.this)) {
                        scale = (float) ScreenUtils.getScreenWidth(Collage.this) / (float) Collage.this.collageWidth;
                        Collage.this.percentCollageLay.setScaleX(scale);
                        Collage.this.percentCollageLay.setScaleY(scale);
                    }

                    Collage.this.collageScale = scale;
                } else {
                    scale = (float) ScreenUtils.getScreenWidth(Collage.this) / (float) Collage.this.collageWidth;
                    Collage.this.percentCollageLay.setScaleX(scale);
                    Collage.this.percentCollageLay.setScaleY(scale);
                    if ((float) Collage.this.collageHeight * scale > (float) Collage.this.maxCollageHeight) {
                        scale = (float) Collage.this.maxCollageHeight / (float) Collage.this.collageHeight;
                        Collage.this.percentCollageLay.setScaleX(scale);
                        Collage.this.percentCollageLay.setScaleY(scale);
                    }

                    Collage.this.collageScale = scale;
                }

                // Top margin: 70 dp below API 19, where onCreate hides the status bar spacer, and
                // 95 dp otherwise.
                FrameLayout.LayoutParams lp;
                if (Build.VERSION.SDK_INT < 19) {
                    lp = (FrameLayout.LayoutParams) Collage.this.findViewById(R.id.percentCollageLay).getLayoutParams();
                    lp.setMargins(0, ScreenUtils.dpToPx(70.0F, Collage.this), 0, 0);
                } else {
                    lp = (FrameLayout.LayoutParams) Collage.this.findViewById(R.id.percentCollageLay).getLayoutParams();
                    lp.setMargins(0, ScreenUtils.dpToPx(95.0F, Collage.this), 0, 0);
                }

                // Centres horizontally the same way as the re-layout code; a 1400 px frame at
                // 0.771 is 1080 px wide on a 1080 px screen, so x = 0.
                if ((float) Collage.this.collageWidth * Collage.this.collageScale > (float) ScreenUtils.getScreenWidth(Collage.this)) {
                    Collage.this.percentCollageLay.setX(((float) Collage.this.collageWidth * Collage.this.collageScale - (float) ScreenUtils.getScreenWidth(Collage.this)) / 2.0F);
                } else {
                    Collage.this.percentCollageLay.setX(((float) ScreenUtils.getScreenWidth(Collage.this) - (float) Collage.this.collageWidth * Collage.this.collageScale) / 2.0F);
                }

                Collage.this.percentCollageLay.requestLayout();
                Collage.this.percentCollageLay.invalidate();
                // A second one-shot listener waits for the layout at the new size before building
                // cells, because setupCollageLayout reads the frame's measured width and height.
                Collage.this.percentCollageLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        Collage.this.percentCollageLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Builds only if the permission check passes; otherwise onPostResume
                        // builds once a grant for request 100 is reported.
                        if (PermissionChecker.checkPermission(Collage.this, 100)) {
                            Collage.this.setupCollageLayout();
                            Collage.this.loadGalleryImages();
                        }

                    }
                });
            }
        });
    }

    /**
     * Computes the same fit as scaleCollageToFit for a target size and stores it in collageScale
     * without applying it; callers animate the frame to it. For 1400x1800 with a 1500 px cap and a
     * 1080 px screen: 1500 / 1800 = 0.833, but 1400 x 0.833 = 1167 is wider than 1080, so the
     * scale becomes 1080 / 1400 = 0.771.
     */
    final void computeScale(int width, int height) {
        float scale;
        if (height > this.maxCollageHeight) {
            scale = (float) this.maxCollageHeight / (float) height;
            if ((float) width * scale > (float) ScreenUtils.getScreenWidth(this)) {
                scale = (float) ScreenUtils.getScreenWidth(this) / (float) width;
            }

            this.collageScale = scale;
        } else {
            scale = (float) ScreenUtils.getScreenWidth(this) / (float) width;
            if ((float) height * scale > (float) this.maxCollageHeight) {
                scale = (float) this.maxCollageHeight / (float) height;
            }

            this.collageScale = scale;
        }

    }

    /**
     * Back first moves the gallery panel to a translation of -70 dp. Only when it is already
     * exactly there, and not mid-animation, does back show the exit confirmation.
     */
    @Override
    public void onBackPressed() {
        if (this.gallery_lay != null && this.gallery_lay.getTranslationY() != -ScreenUtils.dpToPx(70.0F, this)) {
            this.gallery_lay.animate().translationY(-ScreenUtils.dpToPx(70.0F, this)).start();
        } else {
            DialogUtils.showDialog(this, R.string.title_install_cancel, R.string.Collage_message, "collage_exit");
        }

    }

    /**
     * Switches the two-cell collage between orientations. The caller passes collageWidth and
     * collageHeight in the new order, along with the option views to highlight and clear. The
     * frame animates to the new scale and size, and DelayedAction, given 1100 like the three-cell
     * options, runs the cell re-layout.
     */
    private void switchOrientation(int width, int height, View enable, View disable) {
        this.computeScale(width, height);
        this.percentCollageLay.animate().scaleX(this.collageScale).start();
        this.percentCollageLay.animate().scaleY(this.collageScale).start();
        animateLayoutSize(this.percentCollageLay, width, height);
        new DelayedAction(this.percentCollageLay, 1100) {
            @Override
            public final void onDelayed() {
                FrameLayout cell = null;
                int layOutYCount = 0;
                int layoutXCount = 0;
                // For two cells the counts come from portraitMode: landscape gives 2 across by 1
                // down, portrait 1 by 2. For a 1000x1300 frame turned to 1300x1000, each cell
                // becomes 650x1000.
                if (Collage.this.collageLimit == 2) {
                    if (!Collage.this.portraitMode) {
                        layoutXCount = 2;
                        layOutYCount = 1;
                    } else {
                        layoutXCount = 1;
                        layOutYCount = 2;
                    }
                } else if (Collage.this.threeStackedLayout) {
                    layoutXCount = 1;
                    layOutYCount = 3;
                } else if (Collage.this.rightCellLandscape) {
                    layoutXCount = 2;
                    layOutYCount = 2;
                } else {
                    layoutXCount = 0;
                    layOutYCount = 0;
                }

                for (int i = 0; i < Collage.this.percentCollageLay.getChildCount(); ++i) {
                    cell = (FrameLayout) Collage.this.percentCollageLay.getChildAt(i);
                    if (cell == null) {
                        return;
                    }

                    if (Collage.this.collageLimit == 3) {
                        if (i == 2 && Collage.this.rightCellLandscape || i == 0 && Collage.this.leftCellLandscape) {
                            layoutXCount = 1;
                            layOutYCount = 2;
                        } else if (i == 1 && Collage.this.leftCellLandscape || i == 2 && Collage.this.leftCellLandscape) {
                            layoutXCount = 2;
                            layOutYCount = 2;
                        }

                        if (i == 1 && Collage.this.rightCellLandscape) {
                            cell.animate().translationX((float) (Collage.this.percentCollageLay.getWidth() / 4)).setDuration(500L).start();
                            cell.animate().translationY((float) (-Collage.this.percentCollageLay.getHeight() / 4)).setDuration(500L).start();
                        } else if (i == 1 && Collage.this.leftCellLandscape) {
                            cell.animate().translationX((float) (Collage.this.percentCollageLay.getWidth() / 4)).setDuration(500L).start();
                            cell.animate().translationY((float) (Collage.this.percentCollageLay.getHeight() / 4)).setDuration(500L).start();
                        } else if (i == 1 && Collage.this.threeStackedLayout) {
                            cell.animate().translationX(0.0F).setDuration(500L).start();
                            cell.animate().translationY(0.0F).setDuration(500L).start();
                        }
                    } else if (i != 0 || Collage.this.portraitMode) {
                        if (i == 0 && Collage.this.portraitMode) {
                            cell.animate().translationX(0.0F).setDuration(500L).start();
                        }
                    } else {
                        cell.animate().translationX((float) (Collage.this.percentCollageLay.getWidth() / layoutXCount)).setDuration(500L).start();
                    }

                    ResizeAnimation animation2 = new ResizeAnimation(cell, cell.getWidth(), cell.getHeight(), Collage.this.percentCollageLay.getWidth() / layoutXCount, Collage.this.percentCollageLay.getHeight() / layOutYCount);
                    animation2.setDuration(1000L);
                    cell.startAnimation(animation2);
                    final ImageView img = (ImageView) cell.getChildAt(0);
                    if (img == null) {
                        return;
                    }

                    // Image refit as in the three-cell options: a 4000x3000 bitmap in a 650x1000
                    // cell gives 650x487, too short, so it becomes 1333x1000.
                    if (img.getDrawable() != null) {
                        Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                        int imageProposedWidth = Collage.this.percentCollageLay.getWidth() / layoutXCount;
                        int imageProposedHeight = imageProposedWidth * bitmap.getHeight() / bitmap.getWidth();
                        if (imageProposedHeight < Collage.this.percentCollageLay.getHeight() / layOutYCount) {
                            imageProposedHeight = Collage.this.percentCollageLay.getHeight() / layOutYCount;
                            imageProposedWidth = bitmap.getWidth() * imageProposedHeight / bitmap.getHeight();
                        }

                        ResizeAnimation animation1 = new ResizeAnimation(img, img.getWidth(), img.getHeight(), imageProposedWidth, imageProposedHeight);
                        animation1.setDuration(500L);
                        img.startAnimation(animation1);
                        img.setOnTouchListener(new TouchHandler("collage", Collage.this.percentCollageLay.getWidth() / layoutXCount, Collage.this.percentCollageLay.getHeight() / layOutYCount, false));
                        img.animate().translationX(0.0F).setDuration(0L).start();
                        img.animate().translationY(0.0F).setDuration(0L).start();
                    }
                }

                if ((float) Collage.this.percentCollageLay.getWidth() * Collage.this.collageScale > (float) ScreenUtils.getScreenWidth(Collage.this)) {
                    Collage.this.percentCollageLay.animate().x(((float) Collage.this.percentCollageLay.getWidth() * Collage.this.collageScale - (float) ScreenUtils.getScreenWidth(Collage.this)) / 2.0F).start();
                } else {
                    Collage.this.percentCollageLay.animate().x(((float) ScreenUtils.getScreenWidth(Collage.this) - (float) Collage.this.percentCollageLay.getWidth() * Collage.this.collageScale) / 2.0F).start();
                }

            }
        };
        this.highlightView(enable);
        this.clearHighlight(disable);
    }

    /**
     * Handles clicks from the per-cell controls and from the activity's own buttons. A tagged view
     * is treated as a control button: its tag is the cell index and its gravity tells which action
     * it is. The id switch then handles the top bar, the gallery handle and the two-cell options.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            ImageView image = (ImageView) v;
            final ImageView imageview = (ImageView) ((FrameLayout) image.getParent()).findViewById(R.id.image_view_collage);
            if (imageview != null && imageview.getDrawable() != null) {
                // The gravities match those createControlButton was given: 8388661 is the edit
                // button, 8388691 blur, 8388693 flip, and the default case is the cut button at
                // 8388659.
                int gravity = ((android.widget.FrameLayout.LayoutParams) image.getLayoutParams()).gravity;
                switch (gravity) {
                    // Edit: the bitmap is saved through AppController and opened in BitmapDialog;
                    // a non-null result replaces the cell's image without refitting it.
                    case 8388661:
                        AppController.getInstance();
                        ImageUtils.showDialog(this, BitmapDialog.create(AppController.saveBitmap(((BitmapDrawable) imageview.getDrawable()).getBitmap(), this, EditConstants.ImageFile.ImageToCut), new BitmapDialog.BitmapDialogCallback() {
                            @Override
                            public final void onResult(Bitmap result) {
                                if (result != null) {
                                    imageview.setImageBitmap(result);
                                }

                            }
                        }));
                        break;
                    // Blur: activeEditView records the target image before the blur dialog opens.
                    case 8388691:
                        this.activeEditView = imageview;
                        DialogUtils.showDialog(this, R.string.title_blur, R.string.blurex, "blurcollage");
                        break;
                    // Flip: the dialog opens only while the activity is still valid, and its
                    // result goes into activeEditView.
                    case 8388693:
                        this.activeEditView = imageview;

                        if (ImageUtils.isActivityValid(this)) {
                            FlipBurgersDialog.openIn(this, ((BitmapDrawable) imageview.getDrawable()).getBitmap(), new FlipBurgersDialog.FlipCallback() {
                                @Override
                                public final void onResult(Bitmap result) {
                                    Collage.this.activeEditView.setImageBitmap(result);
                                }
                            });
                        }
                        break;
                    // Cut: the bitmap is saved and opened in UCrop. The output goes to a file
                    // named after EditConstants.ImageFile.FileToPut with a .png suffix in the
                    // temps folder of the app's files directory, at most 700x700. The crop comes
                    // back through onActivityResult.
                    default:
                        File temps = new File(this.getFilesDir(), "temps");
                        if ((temps.exists() || temps.mkdir()) && imageview != null && imageview.getDrawable() != null) {
                            File file = new File(temps, EditConstants.ImageFile.FileToPut.name() + ".png");
                            Uri sourceUri = AppController.getInstance().saveBitmap(((BitmapDrawable) imageview.getDrawable()).getBitmap(), this, EditConstants.ImageFile.ImageToCut);
                            UCrop boi = UCrop.of(sourceUri, Uri.fromFile(file)).withMaxResultSize(700, 700);
                            UCrop.Options options = AppController.getInstance().getCropOptions(this, R.string.edit_image);
                            boi.withOptions(options).start(this);
                        }
                }
            }

            // Recorded on every control click, so onActivityResult knows which cell a crop belongs
            // to.
            this.pendingCellIndex = (Integer) v.getTag();
        }

        switch (v.getId()) {
            case R.id.Edit_back_btn:
                DialogUtils.showDialog(this, R.string.title_install_cancel, R.string.Collage_message, "collage_exit");
                break;
            // The gallery handle cycles the panel. A first click lowers it to -70 dp and turns the
            // arrow 180 degrees. If it is still at -70 dp on the next click, it rises back to half
            // the screen, and its height animates from 70 dp to half the screen. If it was moved
            // elsewhere in between, it is lowered to -70 dp again.
            case R.id.collage_drag_down:
                if (!this.galleryExpanded) {
                    this.galleryExpanded = true;
                    this.gallery_lay.animate().translationY((float) (-ScreenUtils.dpToPx(70.0F, this))).start();
                    v.animate().rotation(180.0F).setDuration(500L).start();
                } else if (this.gallery_lay.getTranslationY() == (float) (-ScreenUtils.dpToPx(70.0F, this))) {
                    this.gallery_lay.animate().translationY((float) (-ScreenUtils.getScreenHeight(this) / 2)).start();
                    v.animate().rotation(0.0F).setDuration(500L).start();
                    ResizeAnimation animation1 = new ResizeAnimation(this.gallery_lay, ScreenUtils.getScreenWidth(this), ScreenUtils.dpToPx(70.0F, this), ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this) / 2);
                    animation1.setDuration(1000L);
                    this.gallery_lay.startAnimation(animation1);
                    this.galleryExpanded = false;
                } else {
                    this.gallery_lay.animate().translationY((float) (-ScreenUtils.dpToPx(70.0F, this))).start();
                }
                break;
            // Landscape passes collageHeight as the width, turning 1000x1300 into 1300x1000;
            // portrait passes them back in the original order.
            case R.id.collage_lanscape_2:
                this.portraitMode = false;
                this.switchOrientation(this.collageHeight, this.collageWidth, v, this.findViewById(R.id.collage_portrait_2));
                break;
            case R.id.collage_portrait_2:
                this.portraitMode = true;
                this.switchOrientation(this.collageWidth, this.collageHeight, v, this.findViewById(R.id.collage_lanscape_2));
                break;
            case R.id.done_collage:
                DialogUtils.showDialog(this, R.string.title_install, R.string.sure_done, "collage_done");
        }

    }

    /**
     * A successful crop (resultCode -1, Activity.RESULT_OK, request 69, with an output Uri) is
     * decoded by BitmapLoader. The result is placed in the cell at pendingCellIndex the same way
     * setCellBitmap places a bitmap. A failed load leaves the cell unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1 && requestCode == 69 && UCrop.getOutput(data) != null) {
            this.cropLoader = new BitmapLoader(this, UCrop.getOutput(data), new BitmapLoader.BitmapLoadListener() {
                @Override
                public final void onBitmapLoaded(Bitmap result) {
                    if (Collage.this.percentCollageLay != null && Collage.this.percentCollageLay instanceof ViewGroup) {
                        ViewGroup viewGroup = Collage.this.percentCollageLay;

                        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                            ViewGroup frameLayout = (ViewGroup) viewGroup.getChildAt(Collage.this.pendingCellIndex);

                            for (int c = 0; c < frameLayout.getChildCount(); ++c) {
                                if (result == null) {
                                    ImageView imgv = (ImageView) frameLayout.getChildAt(0);
                                    imgv.setImageBitmap(null);
                                    ((GlideRequests) Glide.with(Collage.this)).load(R.drawable.collage_add_white).into(imgv);
                                    imgv.setPadding(150, 150, 150, 150);
                                } else {
                                    // Cell size is read from the current flags and collageLimit,
                                    // so a crop placed after an orientation or arrangement change
                                    // fits the new cell size.
                                    CollageSize cellSize = Collage.this.getCellSize(Collage.this.pendingCellIndex);
                                    final ImageView imgv = (ImageView) frameLayout.getChildAt(0);
                                    imgv.setImageDrawable(null);
                                    imgv.setPadding(0, 0, 0, 0);
                                    imgv.setImageBitmap(result);
                                    // The zoom callback selects the cropped image's cell with the
                                    // same logic as selectCell.
                                    imgv.setOnTouchListener(new TouchHandler("collage", Collage.this.percentCollageLay.getWidth() / cellSize.x, Collage.this.percentCollageLay.getHeight() / cellSize.y, false, new TouchHandler.ZoomTouchCallback() {
                                        @Override
                                        public final void onZoom() {
                                            ImageView img = imgv;
                                            FrameLayout cell = (FrameLayout) img.getParent();
                                            if (Collage.this.selectedCellTag != (Integer) cell.getTag()) {
                                                ViewGroup parent = Collage.this.percentCollageLay;

                                                for (int i = 0; i < parent.getChildCount(); ++i) {
                                                    if (parent.getChildAt(i) instanceof FrameLayout && parent.getChildAt(i).getTag() != null && (Integer) parent.getChildAt(i).getTag() == Collage.this.selectedCellTag) {
                                                        FrameLayout child = (FrameLayout) parent.getChildAt(i);
                                                        ImageView cut = (ImageView) child.findViewById(R.id.image_cut);
                                                        ImageView edit = (ImageView) child.findViewById(R.id.image_edit_collage);
                                                        ImageView blur = (ImageView) child.findViewById(R.id.image_blur_collage);
                                                        ImageView flip = (ImageView) child.findViewById(R.id.image_flip_collage);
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

                                                Collage.setControlsVisibility(cell, 0);
                                            }

                                            Collage.this.selectedCellTag = (Integer) cell.getTag();
                                        }
                                    }));
                                    imgv.setBackground(null);
                                    int imageProposedWidth = Collage.this.percentCollageLay.getWidth() / cellSize.x;
                                    // Cover fit as in setCellBitmap: a 700x700 crop in a nine-cell
                                    // 1400x1400 frame, whose cells are 466x466, stays 466x466.
                                    int imageProposedHeight = imageProposedWidth * result.getHeight() / result.getWidth();
                                    if (imageProposedHeight < Collage.this.percentCollageLay.getHeight() / cellSize.y) {
                                        imageProposedHeight = Collage.this.percentCollageLay.getHeight() / cellSize.y;
                                        imageProposedWidth = result.getWidth() * imageProposedHeight / result.getHeight();
                                    }

                                    // The size is set directly, without animation, and the
                                    // translation is reset to 0.
                                    imgv.getLayoutParams().height = imageProposedHeight;
                                    imgv.getLayoutParams().width = imageProposedWidth;
                                    imgv.animate().translationX(0.0F).start();
                                    imgv.invalidate();
                                    imgv.requestLayout();
                                }
                            }
                        }
                    }

                }

                @Override
                public final void onBitmapLoadFailed() {
                }
            });
        }

    }

    // Marks the given cell as selected, showing its controls and hiding those of the previous one.
    private void selectCell(FrameLayout cell) {
        // If the cell is already selected, only the tag is recorded again. Otherwise the previous
        // cell is found by its tag among the frame's FrameLayout children.
        if (this.selectedCellTag != (Integer) cell.getTag()) {
            ViewGroup parent = this.percentCollageLay;

            for (int i = 0; i < parent.getChildCount(); ++i) {
                if (parent.getChildAt(i) instanceof FrameLayout && parent.getChildAt(i).getTag() != null && (Integer) parent.getChildAt(i).getTag() == this.selectedCellTag) {
                    FrameLayout child = (FrameLayout) parent.getChildAt(i);
                    ImageView cut = (ImageView) child.findViewById(R.id.image_cut);
                    ImageView edit = (ImageView) child.findViewById(R.id.image_edit_collage);
                    ImageView blur = (ImageView) child.findViewById(R.id.image_blur_collage);
                    ImageView flip = (ImageView) child.findViewById(R.id.image_flip_collage);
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

            setControlsVisibility(cell, 0);
        }

        this.selectedCellTag = (Integer) cell.getTag();
    }

    // Puts the bitmap into the image of the given cell, or resets the cell when the bitmap is null.
    private void setCellBitmap(View view, Bitmap bitmap, int cellIndex) {
        // Child 0 of the cell is the image view. A null bitmap restores the add placeholder and
        // padding but keeps the params and touch listener set for an earlier picture.
        if (view != null && view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                ViewGroup frameLayout = (ViewGroup) viewGroup.getChildAt(cellIndex);

                for (int c = 0; c < frameLayout.getChildCount(); ++c) {
                    if (bitmap == null) {
                        ImageView imgv = (ImageView) frameLayout.getChildAt(0);
                        imgv.setImageBitmap(null);
                        ((GlideRequests) Glide.with(this)).load(R.drawable.collage_add_white).into(imgv);
                        imgv.setPadding(150, 150, 150, 150);
                    } else {
                        // The image drops the placeholder's padding and background and gets a
                        // TouchHandler limited to the cell size, whose zoom callback selects the
                        // cell.
                        CollageSize cellSize = this.getCellSize(cellIndex);
                        final ImageView imgv = (ImageView) frameLayout.getChildAt(0);
                        imgv.setImageDrawable(null);
                        imgv.setPadding(0, 0, 0, 0);
                        imgv.setImageBitmap(bitmap);
                        imgv.setOnTouchListener(new TouchHandler("collage", this.percentCollageLay.getWidth() / cellSize.x, this.percentCollageLay.getHeight() / cellSize.y, false, new TouchHandler.ZoomTouchCallback() {
                            @Override
                            public final void onZoom() {
                                Collage.this.selectCell((FrameLayout) imgv.getParent());
                            }
                        }));
                        imgv.setBackground(null);
                        // Cover fit: in a four-cell 1400x1400 frame the cell is 700x700, and an
                        // 800x600 bitmap gives 700x525, shorter than the cell, so it becomes
                        // 933x700.
                        int imageProposedWidth = this.percentCollageLay.getWidth() / cellSize.x;
                        int imageProposedHeight = bitmap.getHeight() * imageProposedWidth / bitmap.getWidth();
                        if (imageProposedHeight < this.percentCollageLay.getHeight() / cellSize.y) {
                            imageProposedHeight = this.percentCollageLay.getHeight() / cellSize.y;
                            imageProposedWidth = bitmap.getWidth() * imageProposedHeight / bitmap.getHeight();
                        }

                        imgv.getLayoutParams().height = imageProposedHeight;
                        imgv.getLayoutParams().width = imageProposedWidth;
                        imgv.animate().translationX(0.0F).start();
                        imgv.invalidate();
                        imgv.requestLayout();
                    }
                }
            }
        }
    }

    // Loads the gallery image picked for the given cell in the background and shows it in its cell.
    private void loadSelectedImage(int index) {
        // Only starts when index is within cellImageIds and its gallery index is within
        // galleryFiles; otherwise the cell stays as it is.
        if (cellImageIds.size() > index && this.galleryFiles.size() > cellImageIds.get(index)) {
            try {
                // The loader gets a copy of cellImageIds taken now, so later picks do not change
                // the list it was given. Only the latest loader is kept in bitmapLoader, and that
                // is the one onDestroy cancels.
                this.bitmapLoader = new SelectedImageLoader(this, this.galleryFiles, new ArrayList<Integer>(cellImageIds), index);
                this.bitmapLoader.listener = new SelectedImageLoader.OnImageLoadedListener() {
                    @Override
                    public final void onImageLoaded(Bitmap bitmap, int cellIndex) {
                        Collage.this.setCellBitmap(Collage.this.percentCollageLay, bitmap, cellIndex);
                    }
                };
                this.bitmapLoader.execute();
            } catch (Exception e) {
                AppController.getInstance().reportError(this);
            }
        }
    }

    /**
     * Shows the gallery file at selectedImageId in the given view through Glide, without blur; the
     * strip uses it to undo a thumbnail's blur once its pick is removed. An invalid activity or
     * index is skipped, and exceptions are only printed.
     */
    public static void loadThumbnail(ImageView viewById, int selectedImageId, List<File> galleryFiles, Activity activity) {
        try {
            if (ImageUtils.isActivityValid(activity) && AppController.getInstance().isValidIndex(galleryFiles, selectedImageId)) {
                ((GlideRequests) Glide.with(activity)).load(galleryFiles.get(selectedImageId)).diskCacheStrategy(com.bumptech.glide.load.engine.i.b).a().b().into(viewById);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws the file into the view through Glide with an extra transformation and a
     * BlurTransformation of radius 25 and sampling 1; the gallery uses it to mark a picked
     * thumbnail. Exceptions are only printed.
     */
    public static void loadBlurredImage(ImageView view, File file, Activity activity) {
        try {
            ((GlideRequests) Glide.with(activity)).load(file).a(new Transformation[]{new g(), new BlurTransformation(25, 1)}).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels the most recent crop loader and selected-image loader through AppController before
     * calling super.
     */
    @Override
    protected void onDestroy() {
        AppController.getInstance().cancelBitmapLoader(this.cropLoader);
        AppController.getInstance().cancelSelectedImageLoader(this.bitmapLoader);
        super.onDestroy();
    }
}
