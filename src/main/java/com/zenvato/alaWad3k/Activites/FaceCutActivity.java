/*
 * Lets the user cut a region out of an image loaded from the "faceImage" Uri extra, refine it with
 * an eraser, and save it. The "isdrawcut" extra picks the cut tool: a DrawContainerView whose
 * drawn strokes act as a keep-mask, or a CropImageView that collects a polygon of points. The
 * first press of the done button builds the cut bitmap in currentBitmap, fades the cut view out
 * and calls finishCutting. finishCutting swaps in an addEraseImageView and sets eraseMode. A later
 * done press tries to trim and save the erased result before finishing. Undo, redo and move clicks
 * go to whichever view the drawMode and eraseMode flags select, and cutting tracks whether move
 * mode is on.
 */
package com.zenvato.alaWad3k.Activites;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.Camera.ColorFilters;
import com.zenvato.alaWad3k.CustomViews.CropImageView;
import com.zenvato.alaWad3k.CustomViews.DrawContainerView;
import com.zenvato.alaWad3k.CustomViews.RoundRectCornerImageView;
import com.zenvato.alaWad3k.CustomViews.addEraseImageView;
import com.zenvato.alaWad3k.CustomViews.bubble_seek.BubbleSeekBar;
import com.zenvato.alaWad3k.CustomViews.cropper.CropperImageView;
import com.zenvato.alaWad3k.Dialogs.EraserSizeDialog;
import com.zenvato.alaWad3k.Draw.DrawMode;
import com.zenvato.alaWad3k.Draw.DrawView;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.dialog.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.other.BitmapSaveTask;
import com.zenvato.alaWad3k.Utitltes.other.DelayedAction;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.touch.TouchHandler;
import com.zenvato.alaWad3k.tasks.BitmapLoader;
import com.zenvato.alaWad3k.utils.EditConstants;

import java.io.File;

/**
 * Registered as the click listener for the toolbar buttons and, in polygon mode, as the crop
 * view's overlay-move and crop-complete listener. Each overlay move requests an asynchronous crop,
 * and its result comes back through onCropImageComplete into the preview.
 */
public class FaceCutActivity extends AppCompatActivity implements View.OnClickListener,
        CropperImageView.OnSetCropOverlayMovedListener, CropperImageView.OnCropImageCompleteListener {
    /**
     * Set only in polygon mode, and set back to null by finishCutting once the erase stage begins.
     */
    public CropImageView cropView;
    /**
     * Created by finishCutting. It is non-null only during the erase stage, until the save path or
     * onDestroy releases it.
     */
    public addEraseImageView eraseView;
    /**
     * Created only in draw mode and detached from the layout by finishCutting, though the field
     * keeps its reference.
     */
    public DrawContainerView drawContainer;
    /**
     * The initializer is overwritten in onCreate by the "isdrawcut" extra, which defaults to
     * false, so polygon mode is the default once the activity is created.
     */
    public Boolean drawMode = true;
    /**
     * Holds the loaded image, then the cut result that finishCutting hands to the erase view.
     * onDestroy recycles it.
     */
    Bitmap currentBitmap;
    ImageView moveIcon;
    ImageView clearButton;
    ImageView redoButton;
    ImageView undoButton;
    FrameLayout rootLayout;
    LinearLayout circleLayout;
    RelativeLayout optionContainer;
    ImageView doneButton;
    /**
     * Taken from the "factory" extra. It selects which activity's static imageUri receives the
     * saved file.
     */
    private Boolean fromFactory;
    private RoundRectCornerImageView previewImage;
    /**
     * True while move (pan) mode is on instead of cutting or erasing. The move icon toggles it,
     * and the first done press resets it.
     */
    private Boolean cutting = false;
    /**
     * False during the cut stage and set to true by finishCutting. onClick and onBackPressed
     * branch on it.
     */
    Boolean eraseMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every view lookup except the preview waits until the bitmap has loaded, so those fields
        // stay null until the load callback runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_cut);
        // Looked up before loading because the crop callbacks and onCropOverlayMoved show and hide
        // it.
        this.previewImage = (RoundRectCornerImageView) findViewById(R.id.preview_image);

        Uri imageUri = getIntent().getParcelableExtra("faceImage");
        this.fromFactory = getIntent().getBooleanExtra("factory", false);
        this.drawMode = getIntent().getBooleanExtra("isdrawcut", false);
        // The load result arrives through the listener. A failure exits with an error, and a
        // successful load builds the whole cut UI for the chosen mode.
        new BitmapLoader(this, imageUri, new BitmapLoader.BitmapLoadListener() {
            @Override
            public final void onLoadFailed() {
                exitActivity();
            }

            @Override
            public final void onBitmapLoaded(Bitmap bitmap) {
                currentBitmap = bitmap;
                // A null bitmap is handled like a failed load: an error is shown and the activity
                // closes before any view is set up.
                if (currentBitmap == null) {
                    AppController.getInstance().showError(FaceCutActivity.this);
                    finish();
                    return;
                }
                FaceCutActivity.this.redoButton = (ImageView) FaceCutActivity.this.findViewById(R.id.facecut_redo);
                FaceCutActivity.this.undoButton = (ImageView) FaceCutActivity.this.findViewById(R.id.facecut_undo);
                FaceCutActivity.this.rootLayout = (FrameLayout) FaceCutActivity.this.findViewById(R.id.facecutroo);
                FaceCutActivity.this.moveIcon = (ImageView) FaceCutActivity.this.findViewById(R.id.face_cut_move_icon);
                FaceCutActivity.this.optionContainer = (RelativeLayout) FaceCutActivity.this.findViewById(R.id.face_cut_option_container);
                FaceCutActivity.this.circleLayout = (LinearLayout) FaceCutActivity.this.findViewById(R.id.cicle_Lay);
                // Undo and redo start unclickable; the history callbacks enable them once there is
                // something to undo or redo.
                FaceCutActivity.this.redoButton.setClickable(false);
                FaceCutActivity.this.undoButton.setClickable(false);
                if (FaceCutActivity.this.drawMode) {
                    FaceCutActivity.this.drawContainer = new DrawContainerView(FaceCutActivity.this, bitmap);
                    FaceCutActivity.this.rootLayout.addView(FaceCutActivity.this.drawContainer);
                    // Every history change in the draw view (a new path, an undo or a redo)
                    // refreshes both buttons through updateRedoUndo.
                    FaceCutActivity.this.drawContainer.drawView.setOnDrawViewListener(new DrawView.OnDrawViewListener() {
                        @Override
                        public final void onPathAdded() {
                            updateRedoUndo(FaceCutActivity.this.drawContainer.drawView);
                        }

                        @Override
                        public final void onUndo() {
                            updateRedoUndo(FaceCutActivity.this.drawContainer.drawView);
                        }

                        @Override
                        public final void onRedo() {
                            updateRedoUndo(FaceCutActivity.this.drawContainer.drawView);
                        }

                        @Override
                        public final void onRefresh() {
                            FaceCutActivity.this.drawContainer.drawView.invalidate();
                        }
                    });
                    // initCanvas needs the view to have been laid out. The listener removes itself
                    // first, so initialization runs once even though global layout events repeat.
                    FaceCutActivity.this.drawContainer.drawView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public final void onGlobalLayout() {
                            FaceCutActivity.this.drawContainer.drawView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            FaceCutActivity.this.drawContainer.drawView.initCanvas();
                        }
                    });
                    final BubbleSeekBar bar = ((BubbleSeekBar) FaceCutActivity.this.findViewById(R.id.seek__bar_draw_Size));
                    final TextView strokeWidth = (TextView) FaceCutActivity.this.findViewById(R.id.tv_stroke_width);
                    // The bubble seek bar's float progress is truncated to an int stroke width;
                    // for example, 12.7 becomes 12. That value is written straight into the draw
                    // view and shown through the stroke_width format string.
                    bar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                        public final void onProgressFinished(float progress) {
                        }

                        public final void onProgressChanged(BubbleSeekBar seekBar, float progressFloat) {
                            final int progress = (int) progressFloat;
                            FaceCutActivity.this.drawContainer.drawView.strokeWidth = progress;
                            strokeWidth.setText(FaceCutActivity.this.getResources().getString(R.string.stroke_width, progress));
                        }
                    });
                    // The draw controls were inflated before the container was added, so they are
                    // raised back above it.
                    FaceCutActivity.this.findViewById(R.id.draw_lay).bringToFront();
                } else {
                    // 8 is View.GONE: the stroke-width controls are hidden entirely in polygon
                    // mode.
                    FaceCutActivity.this.findViewById(R.id.draw_lay).setVisibility(8);
                    // The anonymous subclass maps the crop view's history callbacks onto the
                    // buttons. onHistoryAvailable(true) enables redo with the adjust(-63, 8, 27)
                    // tint, and false enables undo with its normal icon. Both callbacks do nothing
                    // once the activity is no longer alive.
                    FaceCutActivity.this.cropView = new CropImageView(FaceCutActivity.this, FaceCutActivity.this.currentBitmap) {
                        public final void onHistoryAvailable(Boolean onSquare) {
                            if (!ImageUtils.isActivityAlive(FaceCutActivity.this)) {
                                return;
                            }
                            if (onSquare) {
                                FaceCutActivity.this.redoButton.setEnabled(true);
                                FaceCutActivity.this.redoButton.setImageDrawable(ResourcesCompat.getDrawable(FaceCutActivity.this.getResources(), R.drawable.facecut_redo_disabled, null));
                                FaceCutActivity.this.redoButton.setColorFilter(ColorFilters.adjust(-63.0f, 8.0f, 27.0f));
                                return;
                            }
                            FaceCutActivity.this.undoButton.setEnabled(true);
                            FaceCutActivity.this.undoButton.setImageDrawable(ResourcesCompat.getDrawable(FaceCutActivity.this.getResources(), R.drawable.facecut_undo, null));
                        }

                        protected final void onCropStart() {
                            // 4 is View.INVISIBLE. The preview is hidden while a cut is being
                            // drawn, and onCropOverlayMoved makes it visible again.
                            FaceCutActivity.this.previewImage.setVisibility(4);
                        }

                        // A true flag disables undo, and false disables redo and resets its tint
                        // with a zero adjustment.
                        public final void onHistoryUnavailable(Boolean canRedo) {
                            if (!ImageUtils.isActivityAlive(FaceCutActivity.this)) {
                                return;
                            }
                            if (canRedo) {
                                FaceCutActivity.this.undoButton.setEnabled(false);
                                FaceCutActivity.this.undoButton.setImageDrawable(ResourcesCompat.getDrawable(FaceCutActivity.this.getResources(), R.drawable.facecut_undo_disabled, null));
                                return;
                            }
                            FaceCutActivity.this.redoButton.setEnabled(false);
                            FaceCutActivity.this.redoButton.setImageDrawable(ResourcesCompat.getDrawable(FaceCutActivity.this.getResources(), R.drawable.facecut_redo_disabled, null));
                            FaceCutActivity.this.redoButton.setColorFilter(ColorFilters.adjust(0.0f, 0.0f, 0.0f));
                        }
                    };
                    // addView puts the crop view on top of the layout, which is why the option and
                    // circle layouts are raised again below.
                    FaceCutActivity.this.rootLayout.addView(FaceCutActivity.this.cropView);
                    FaceCutActivity.this.cropView.setImageBitmap(bitmap);
                    FaceCutActivity.this.cropView.setOnSetCropOverlayMovedListener(FaceCutActivity.this);
                    FaceCutActivity.this.cropView.setOnCropImageCompleteListener(FaceCutActivity.this);
                }
                // Raising these after the cut view was added keeps the toolbar and circle above it
                // in either mode.
                FaceCutActivity.this.optionContainer.bringToFront();
                FaceCutActivity.this.circleLayout.bringToFront();
                ImageView backButton = (ImageView) FaceCutActivity.this.findViewById(R.id.crop_back_btn);
                FaceCutActivity.this.clearButton = (ImageView) FaceCutActivity.this.findViewById(R.id.crop_clear_lay);
                ImageView moveIcon = (ImageView) FaceCutActivity.this.findViewById(R.id.face_cut_move_icon);
                // In draw mode the clear button toggles between drawing and erasing strokes, so it
                // starts with the erase icon while drawing is active.
                if (FaceCutActivity.this.drawMode) {
                    FaceCutActivity.this.clearButton.setImageDrawable(ResourcesCompat.getDrawable(FaceCutActivity.this.getResources(), R.drawable.facecut_clear_erase, null));
                }
                FaceCutActivity.this.doneButton = (ImageView) FaceCutActivity.this.findViewById(R.id.crop_done);
                moveIcon.setOnClickListener(FaceCutActivity.this);
                backButton.setOnClickListener(FaceCutActivity.this);
                FaceCutActivity.this.doneButton.setOnClickListener(FaceCutActivity.this);
                FaceCutActivity.this.undoButton.setOnClickListener(FaceCutActivity.this);
                FaceCutActivity.this.redoButton.setOnClickListener(FaceCutActivity.this);
                // Handles the clear button by raw action codes: 0 (ACTION_DOWN) brightens it by
                // 25, 3 (ACTION_CANCEL) resets it, and 1 (ACTION_UP) performs the action and
                // resets it. Returning true consumes every event, so the button receives the whole
                // gesture.
                FaceCutActivity.this.clearButton.setOnTouchListener(new View.OnTouchListener() {
                    public final boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            FaceCutActivity.this.clearButton.setColorFilter(ColorFilters.brightness(25));
                        } else if (event.getAction() == 3) {
                            FaceCutActivity.this.clearButton.setColorFilter(ColorFilters.brightness(0));
                        } else if (event.getAction() == 1) {
                            if (FaceCutActivity.this.drawMode) {
                                // drawing starts as true, so the first tap switches the draw view
                                // to ERASER and shows the draw icon as the way back. The second
                                // tap restores DRAW.
                                if (FaceCutActivity.this.drawing) {
                                    FaceCutActivity.this.drawing = false;
                                    FaceCutActivity.this.drawContainer.drawView.mode = DrawMode.ERASER;
                                    // The last argument, 0, is Toast.LENGTH_SHORT.
                                    Toast.makeText(FaceCutActivity.this, R.string.move_eraser, 0).show();
                                    FaceCutActivity.this.clearButton.setImageDrawable(ResourcesCompat.getDrawable(FaceCutActivity.this.getResources(), R.drawable.facecut_clear_draw, null));
                                } else {
                                    FaceCutActivity.this.drawing = true;
                                    FaceCutActivity.this.drawContainer.drawView.mode = DrawMode.DRAW;
                                    Toast.makeText(FaceCutActivity.this, R.string.move_draw_str, 0).show();
                                    FaceCutActivity.this.clearButton.setImageDrawable(ResourcesCompat.getDrawable(FaceCutActivity.this.getResources(), R.drawable.facecut_clear_erase, null));
                                }
                                FaceCutActivity.this.clearButton.setColorFilter(ColorFilters.brightness(0));
                            } else {
                                // In polygon mode this button asks for confirmation to reset the
                                // cut. The "faceCut" tag identifies this dialog.
                                DialogUtils.showConfirmDialog(FaceCutActivity.this, R.string.title_reset_face_cut, R.string.sure_reset, "faceCut");
                                FaceCutActivity.this.clearButton.setColorFilter(ColorFilters.brightness(0));
                            }
                        }
                        return true;
                    }
                });
                // The preview is raised last so it sits above the cut view and the toolbars.
                FaceCutActivity.this.previewImage.bringToFront();
            }
        });
    }

    public final void onClick(final View v) {
        // Clicks that arrive after the activity is finishing or destroyed are ignored.
        if (!ImageUtils.isActivityAlive(this)) {
            return;
        }
        switch (v.getId()) {
            case R.id.crop_done:
                // The done button has two stages: in the erase stage it saves, and otherwise it
                // turns the cut into a bitmap and starts the erase stage.
                if (this.eraseMode) {
                    // The done button is disabled for the save. It is enabled again if no
                    // adjusted bitmap is returned.
                    v.setEnabled(false);
                    if (this.eraseView != null) {
                        Bitmap adjust = this.eraseView.getAdjustedBitmap();
                        if (adjust != null) {
                            AppController.getInstance();
                            // The adjusted bitmap is passed through AppController.trimBitmap. If
                            // that returns null, an error is shown and the activity closes without
                            // saving.
                            Bitmap croppedFaceBitmap = AppController.trimBitmap(adjust, 0);
                            if (croppedFaceBitmap != null) {
                                // The saved Uri goes to FilterFactoryActivity.imageUri when the
                                // activity was started with the "factory" extra, and to
                                // EditActivity.imageUri otherwise.
                                if (this.fromFactory) {
                                    AppController.getInstance();
                                    FilterFactoryActivity.imageUri = AppController.saveBitmap(croppedFaceBitmap, this, EditConstants.ImageFile.FileToPut);
                                } else {
                                    AppController.getInstance();
                                    EditActivity.imageUri = AppController.saveBitmap(croppedFaceBitmap, this, EditConstants.ImageFile.FileToPut);
                                }
                                // A PNG BitmapSaveTask is created for the trimmed bitmap. Its
                                // onSaved callback recycles that bitmap, so the bitmap is handed
                                // over to the task here.
                                new BitmapSaveTask(this, "", "", croppedFaceBitmap, false, Bitmap.CompressFormat.PNG, false) {
                                    @Override
                                    public final void onSaved(File file2) {
                                        ImageUtils.recycleBitmap(croppedFaceBitmap);
                                    }
                                };
                                // The erase view is released and set to null before finish, so
                                // onDestroy finds nothing left to release.
                                this.eraseView.release(Boolean.valueOf(true));
                                this.eraseView = null;
                                finish();
                            } else {
                                AppController.getInstance().showError(this);
                                finish();
                            }
                        } else {
                            // With no adjusted bitmap, the button is enabled again so the user can
                            // retry without leaving.
                            AppController.getInstance().showError(this);
                            v.setEnabled(true);
                        }
                    }
                } else {
                    try {
                        // Move mode is switched off, so the erase stage starts in its normal mode
                        // rather than panning.
                        this.cutting = false;
                        // A rotation of 1800 degrees over 1800 ms is five full turns at 360
                        // degrees per 360 ms. Its end action re-enables the done button, which is
                        // disabled at the end of this branch.
                        this.circleLayout.animate().rotation(1800.0f).setDuration(1800).withEndAction(new Runnable() {
                            public final void run() {
                                FaceCutActivity.this.doneButton.setEnabled(true);
                            }
                        }).start();
                        // Both history buttons show their disabled images as the cut history is
                        // left behind.
                        this.undoButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.facecut_undo_disabled, null));
                        this.redoButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.facecut_redo_disabled, null));
                        // After a 900 ms delay, the clear button shows the eraser-size icon and
                        // the move icon returns to its move image.
                        new DelayedAction(this.clearButton, 900) {
                            @Override
                            public final void perform() {
                                FaceCutActivity.this.clearButton.setImageDrawable(ResourcesCompat.getDrawable(FaceCutActivity.this.getResources(), R.drawable.facecut_eraser_size_disabled, null));
                                FaceCutActivity.this.moveIcon.setImageDrawable(ResourcesCompat.getDrawable(FaceCutActivity.this.getResources(), R.drawable.facecut_move, null));
                            }
                        };
                        // The clear button's cut-stage listener is replaced. ACTION_UP now opens
                        // EraserSizeDialog and then falls through into the ACTION_CANCEL case, so
                        // both actions reset the brightness.
                        this.clearButton.setOnTouchListener(new View.OnTouchListener() {
                            public final boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case 0:
                                        FaceCutActivity.this.clearButton.setColorFilter(ColorFilters.brightness(25));
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        ImageUtils.showDialog(FaceCutActivity.this, new EraserSizeDialog());
                                    case MotionEvent.ACTION_CANCEL:
                                        FaceCutActivity.this.clearButton.setColorFilter(ColorFilters.brightness(0));
                                        break;
                                }
                                return true;
                            }
                        });
                        try {
                            Bitmap source;
                            // Draw mode: the draw view's bitmap is copied and the view's strokes
                            // are rendered onto the copy, which becomes the keep-mask for the
                            // image in drawContainer.
                            if (this.drawMode) {
                                source = this.drawContainer.drawView.bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                Canvas c10 = new Canvas(source);
                                this.drawContainer.drawView.draw(c10);
                                // The loop pairs the two arrays index by index, so the mask copy
                                // and the container bitmap are expected to have the same width and
                                // height.
                                int[] pixels = new int[(source.getHeight() * source.getWidth())];
                                int[] pixels1 = new int[(this.drawContainer.getBitmap().getHeight() * this.drawContainer.getBitmap().getWidth())];

                                source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
                                this.drawContainer.getBitmap().getPixels(pixels1, 0, this.drawContainer.getBitmap().getWidth(), 0, 0, this.drawContainer.getBitmap().getWidth(), this.drawContainer.getBitmap().getHeight());

                                // clear every image pixel where the drawn mask is transparent
                                int nTransparent = 0;
                                for (int i = 0; i < pixels.length; i++) {
                                    // A mask pixel of 0 is fully transparent black. For example,
                                    // if mask pixel i is 0 and image pixel i is 0xFF336699, the
                                    // image pixel becomes 0, while pixels under any non-zero mask
                                    // value are kept.
                                    if (pixels[i] == 0) {
                                        if (pixels1[i] != 0) {
                                            pixels1[i] = 0;
                                        }
                                        nTransparent++;
                                    }
                                }
                                // When the mask is transparent everywhere, nTransparent equals the
                                // array length; for example, a 100x100 mask gives 10000 = 10000.
                                // The pixels are then not written back, and the image stays whole.
                                if (pixels1.length != nTransparent) {
                                    this.drawContainer.getBitmap().setPixels(pixels1, 0, this.drawContainer.getBitmap().getWidth(), 0, 0, this.drawContainer.getBitmap().getWidth(), this.drawContainer.getBitmap().getHeight());
                                }

                                // currentBitmap now refers to the container's own bitmap, not a
                                // copy. The mask copy is recycled right after.
                                this.currentBitmap = this.drawContainer.getBitmap();
                                ImageUtils.recycleBitmap(source);
                                findViewById(R.id.draw_lay).setVisibility(View.GONE);
                            } else {
                                CropImageView cropImageView = this.cropView;
                                // lastPoint is refreshed from currentPoint so the closing check
                                // below compares the true end of the path.
                                cropImageView.lastPoint = cropImageView.currentPoint;
                                // close the cut path back to its first point
                                if (cropImageView.pathStarted && CropImageView.points.size() > 12 && cropImageView.firstPoint != null
                                        && cropImageView.lastPoint != null && !CropImageView.isSamePoint(cropImageView.firstPoint, cropImageView.lastPoint)) {
                                    CropImageView.points.add(cropImageView.firstPoint);
                                }
                                // When the crop view's bitmap is missing or recycled, this block
                                // is skipped and currentBitmap keeps the loaded image.
                                if (!(this.cropView.getCurrentBitmap() == null || this.cropView.getCurrentBitmap().isRecycled())) {
                                    this.currentBitmap = null;
                                    if (CropImageView.points.size() != 0) {
                                        // An ARGB_4444 bitmap of the same size receives the filled
                                        // polygon, using a default fill paint. The image is then
                                        // drawn over it with SRC_IN, so it survives only where the
                                        // polygon left alpha.
                                        this.currentBitmap = Bitmap.createBitmap(this.cropView.getCurrentBitmap().getWidth(), this.cropView.getCurrentBitmap().getHeight(), Bitmap.Config.ARGB_4444);
                                        Canvas canvas = new Canvas(this.currentBitmap);
                                        Paint paint = new Paint();
                                        paint.setAntiAlias(true);
                                        Path path = new Path();
                                        boolean firstVertex = true;
                                        for (int i = 0; i < CropImageView.points.size(); i++) {
                                            // Points with an x or a y of 0 are skipped, and the
                                            // first point kept starts the path. For example, in
                                            // (0,5), (10,10), (20,10), (20,20) the path starts at
                                            // (10,10).
                                            if (!(CropImageView.points.get(i).x == 0 || CropImageView.points.get(i).y == 0)) {
                                                if (firstVertex) {
                                                    path.moveTo(CropImageView.points.get(i).x, CropImageView.points.get(i).y);
                                                    firstVertex = false;
                                                } else {
                                                    path.lineTo(CropImageView.points.get(i).x, CropImageView.points.get(i).y);
                                                }
                                            }
                                        }
                                        canvas.drawPath(path, paint);

                                        Paint paint2 = new Paint();
                                        paint2.setStyle(Paint.Style.STROKE);
                                        paint2.setStrokeCap(Paint.Cap.ROUND);
                                        paint2.setStrokeJoin(Paint.Join.MITER);
                                        // SRC_IN keeps source pixels only where the destination
                                        // already has alpha, which is inside the filled polygon.
                                        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                        paint2.setMaskFilter(new BlurMaskFilter(5.6f, BlurMaskFilter.Blur.NORMAL));
                                        paint2.setDither(false);
                                        // The destination rectangle matches the source bitmap's
                                        // size, so the image is drawn 1:1 without scaling.
                                        Rect inRect = new Rect(0, 0, this.cropView.getCurrentBitmap().getWidth(), this.cropView.getCurrentBitmap().getHeight());
                                        canvas.drawBitmap(this.cropView.getCurrentBitmap(), null, inRect, paint2);
                                    } else {
                                        // With no points at all, the whole image is copied
                                        // unchanged as the cut result.
                                        this.currentBitmap = Bitmap.createBitmap(this.cropView.getCurrentBitmap());
                                    }
                                }

                            }

                        } catch (Exception e2) {
                            // A failure while building the cut is only logged; the fade and
                            // finishCutting still run with whatever currentBitmap holds.
                            e2.printStackTrace();
                        }
                        // Only one of these views exists, depending on the mode. The crop view
                        // fades over 700 ms and the draw container over 300 ms, and each then
                        // calls finishCutting.
                        if (this.cropView != null) {
                            this.cropView.animate().alpha(0.0f).setDuration(700).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    finishCutting();
                                }
                            }).start();
                        } else if (this.drawContainer != null) {
                            this.drawContainer.animate().alpha(0.0f).setDuration(300).withEndAction(new Runnable() {
                                public final void run() {
                                    finishCutting();
                                }
                            }).start();
                        }
                    } catch (Exception e) {
                        // If setting up the cut stage fails, the current bitmap is recycled, the
                        // crop view is released and the activity exits with an error.
                        e.printStackTrace();
                        ImageUtils.recycleBitmap(this.currentBitmap);
                        if (this.cropView != null) {
                            this.cropView.release();
                        }
                        exitActivity();
                    }
                    // Disabled here to block a second press during the transition; the rotation's
                    // end action re-enables it.
                    v.setEnabled(false);
                }
                return;
            case R.id.crop_back_btn:
                // Both stages ask for confirmation before leaving. The tag string tells the
                // erase-stage dialog apart from the cut-stage dialog.
                if (this.eraseMode) {
                    DialogUtils.showConfirmDialog(this, R.string.title_cancel_facecut, R.string.sure_erase, "face_cut_erase_exit");
                    return;
                } else {
                    DialogUtils.showConfirmDialog(this, R.string.title_cancel_facecut, R.string.free_cut_warning, "freeCut_exit");
                    return;
                }
            case R.id.face_cut_move_icon:
                // In each stage the move icon toggles cutting. The icon shows the tool to return
                // to: the eraser or cut image while panning, and the move image otherwise.
                if (this.eraseMode) {
                    if (this.cutting) {
                        this.moveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.facecut_move, null));
                        // Leaving move mode in the erase stage calls setEraseMode(true, true).
                        // Entering it calls setEraseMode(false, true) and attaches a TouchHandler
                        // to the erase view.
                        this.eraseView.setEraseMode(Boolean.valueOf(true), Boolean.valueOf(true));
                        this.cutting = false;
                        return;
                    }
                    this.moveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.facecut_eraser, null));
                    if (this.eraseView != null) {
                        this.eraseView.setEraseMode(Boolean.valueOf(false), Boolean.valueOf(true));
                    } else {
                        AppController.getInstance().showError(this);
                    }
                    this.cutting = true;
                    if (this.eraseView != null) {
                        this.eraseView.setOnTouchListener(new TouchHandler("", 0, 0, Boolean.valueOf(true)));
                        return;
                    } else {
                        AppController.getInstance().showError(this);
                        return;
                    }
                } else if (this.drawMode) {
                    // In draw mode, panning disables the draw view and gives the container a
                    // TouchHandler. Leaving it re-enables the draw view and removes the
                    // container's touch listener.
                    if (this.drawContainer == null || this.drawContainer.drawView == null) {
                        return;
                    }
                    if (this.cutting) {
                        this.moveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.facecut_move, null));
                        this.cutting = false;
                        this.drawContainer.drawView.setEnabled(true);
                        this.drawContainer.drawView.setClickable(true);
                        this.drawContainer.setOnTouchListener(null);
                        return;
                    }
                    this.cutting = true;
                    this.drawContainer.drawView.setEnabled(false);
                    this.drawContainer.drawView.setClickable(false);
                    this.drawContainer.setOnTouchListener(new TouchHandler("", 0, 0, Boolean.valueOf(true)));
                    if (this.moveIcon != null) {
                        this.moveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.facecut_cut, null));
                        return;
                    }
                    return;
                } else if (this.cutting) {
                    this.cropView.moveMode = false;
                    this.cropView.restoreTouch();
                    this.cutting = false;
                    if (this.moveIcon != null) {
                        this.moveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.facecut_move, null));
                        return;
                    }
                    return;
                } else {
                    if (this.cropView != null) {
                        this.cropView.moveMode = true;
                        this.cropView.setOnTouchListener(new TouchHandler("", 0, 0, Boolean.valueOf(true)));
                    } else {
                        AppController.getInstance().showError(this);
                    }
                    this.cutting = true;
                    if (this.moveIcon != null) {
                        this.moveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.facecut_cut, null));
                        return;
                    }
                    return;
                }
            case R.id.facecut_redo:
                // Redo goes to the view of the current stage. In draw mode the buttons are
                // refreshed here, and in polygon mode the crop view's history callbacks update
                // them.
                if (this.eraseMode) {
                    if (this.eraseView != null) {
                        this.eraseView.redo();
                        return;
                    } else {
                        AppController.getInstance().showError(this);
                        return;
                    }
                } else if (this.drawMode) {
                    if (this.drawContainer == null || this.drawContainer.drawView == null) {
                        return;
                    }
                    this.drawContainer.drawView.redo();
                    updateRedoUndo(this.drawContainer.drawView);
                    return;
                } else if (this.cropView != null) {
                    this.cropView.redo();
                    return;
                } else {
                    return;
                }
            case R.id.facecut_undo:
                // Undo goes to the views in the same order as redo, with the same button refresh
                // in draw mode.
                if (this.eraseMode) {
                    if (this.eraseView != null) {
                        this.eraseView.undo();
                        return;
                    } else {
                        AppController.getInstance().showError(this);
                        return;
                    }
                } else if (this.drawMode) {
                    if (this.drawContainer == null || this.drawContainer.drawView == null) {
                        return;
                    }
                    this.drawContainer.drawView.undo();
                    updateRedoUndo(this.drawContainer.drawView);
                    return;
                } else if (this.cropView != null) {
                    this.cropView.undo();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Shared exit for a failed load, a failed cut-stage setup, and a null cut result: an error is
     * shown, then the activity closes.
     */
    final void exitActivity() {
        AppController.getInstance().showError(this);
        finish();
    }

    /**
     * super is not called, so Back never closes the activity directly. It shows the same
     * stage-specific confirmation as the back button.
     */
    public void onBackPressed() {
        if (this.eraseMode) {
            DialogUtils.showConfirmDialog(this, R.string.title_cancel_facecut, R.string.sure_erase, "face_cut_erase_exit");
        } else {
            DialogUtils.showConfirmDialog(this, R.string.title_cancel_facecut, R.string.free_cut_warning, "freeCut_exit");
        }
    }

    /**
     * Releases whichever views still exist and recycles currentBitmap. The field is set to null
     * only when recycleBitmap reports success.
     */
    protected void onDestroy() {
        if (this.eraseView != null) {
            this.eraseView.release(Boolean.valueOf(true));
        }
        if (this.cropView != null) {
            this.cropView.release();
        }
        if (ImageUtils.recycleBitmap(this.currentBitmap)) {
            this.currentBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onCropOverlayMoved() {
        if (this.previewImage.getVisibility() == 4) {
            this.previewImage.setVisibility(0);
        }
        this.cropView.getCroppedImageAsync();
    }

    /**
     * Reads canRedo and canUndo from the draw view. Redo is enabled with the adjust(-63, 8, 27)
     * tint or disabled with a zero adjustment, and undo switches between its normal and disabled
     * icons. A null view leaves both buttons unchanged.
     */
    private void updateRedoUndo(DrawView v) {
        if (v != null) {
            if (v.canRedo()) {
                this.redoButton.setEnabled(true);
                this.redoButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.facecut_redo_disabled, null));
                this.redoButton.setColorFilter(ColorFilters.adjust(-63.0f, 8.0f, 27.0f));
            } else {
                this.redoButton.setEnabled(false);
                this.redoButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.facecut_redo_disabled, null));
                this.redoButton.setColorFilter(ColorFilters.adjust(0.0f, 0.0f, 0.0f));
            }
            if (v.canUndo()) {
                this.undoButton.setEnabled(true);
                this.undoButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.facecut_undo, null));
            } else {
                this.undoButton.setEnabled(false);
                this.undoButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.facecut_undo_disabled, null));
            }
        }
    }

    @Override
    public final void onCropImageComplete(CropperImageView.CropResult result) {
        // Shows each asynchronous crop result in the rounded preview.
        this.previewImage.setImageBitmap(result.bitmap);
    }

    // replaces the cut view with the erase view showing the cut result
    private void finishCutting() {
        // Without a cut result, the erase stage cannot start, and the activity exits with an
        // error.
        if (this.currentBitmap != null) {
            AppController.getInstance();
            // The erase view receives a trimmed bitmap from AppController.trimBitmap, tagged
            // "FaceEdit".
            Bitmap bitmap = AppController.trimBitmap(this.currentBitmap, 0);
            this.eraseView = new addEraseImageView(this, bitmap, "FaceEdit");
            // These callbacks drive the buttons the same way as the crop view's: a true redo flag
            // enables redo with its tint, and a true undo flag disables undo.
            this.eraseView.setOnImageSelectListener(new addEraseImageView.OnImageSelectListener() {
                @Override
                public final void onActionAvailable(Boolean redo) {
                    if (redo) {
                        FaceCutActivity.this.redoButton.setEnabled(true);
                        FaceCutActivity.this.redoButton.setImageDrawable(ResourcesCompat.getDrawable(FaceCutActivity.this.getResources(), R.drawable.facecut_redo_disabled, null));
                        FaceCutActivity.this.redoButton.setColorFilter(ColorFilters.adjust(-63.0f, 8.0f, 27.0f));
                        return;
                    }
                    FaceCutActivity.this.undoButton.setEnabled(true);
                    FaceCutActivity.this.undoButton.setImageDrawable(ResourcesCompat.getDrawable(FaceCutActivity.this.getResources(), R.drawable.facecut_undo, null));
                }

                @Override
                public final void onActionUnavailable(Boolean undo) {
                    if (undo) {
                        FaceCutActivity.this.undoButton.setEnabled(false);
                        FaceCutActivity.this.undoButton.setImageDrawable(ResourcesCompat.getDrawable(FaceCutActivity.this.getResources(), R.drawable.facecut_undo_disabled, null));
                        return;
                    }
                    FaceCutActivity.this.redoButton.setEnabled(false);
                    FaceCutActivity.this.redoButton.setImageDrawable(ResourcesCompat.getDrawable(FaceCutActivity.this.getResources(), R.drawable.facecut_redo_disabled, null));
                    FaceCutActivity.this.redoButton.setColorFilter(ColorFilters.adjust(0.0f, 0.0f, 0.0f));
                }
            });
            // -1 is MATCH_PARENT, so the view spans the full width at a height of 500 px. Gravity
            // 17 is Gravity.CENTER.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, 500);
            params.gravity = 17;
            // The view stays invisible while it is configured and added, then it is shown. Its
            // alpha is set to 0 instantly and animated to 1 over 500 ms.
            this.eraseView.setVisibility(4);
            this.eraseView.setLayoutParams(params);
            this.eraseView.setEraseMode(Boolean.valueOf(false), Boolean.valueOf(true));
            this.eraseView.setEraseMode(Boolean.valueOf(true), Boolean.valueOf(true));
            this.rootLayout.addView(this.eraseView);
            // The toolbars are raised again because addView placed the erase view above them.
            this.optionContainer.bringToFront();
            this.circleLayout.bringToFront();
            this.eraseView.setVisibility(0);
            this.eraseView.animate().alpha(0.0f).setDuration(0L).start();
            this.eraseView.animate().alpha(1.0f).setDuration(500L).start();
            // The cut view is detached from the layout. In polygon mode it is released first.
            if (this.drawMode) {
                AppController.getInstance();
                AppController.removeFromParent(this.drawContainer);
            } else {
                this.cropView.release();
                AppController.getInstance();
                AppController.removeFromParent(this.cropView);
            }
            this.cropView = null;
            // From here on the done, undo, redo, move and back actions use the erase-stage
            // branches.
            this.eraseMode = true;
            return;
        }
        exitActivity();
    }

    /**
     * The draw-mode toggle state for the clear button. It starts as true to match the DRAW mode
     * and the erase icon set in onCreate.
     */
    private boolean drawing=true;
}
