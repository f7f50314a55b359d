/*
 * Lets the user cut a region out of an image passed by Uri, either by painting a mask (draw-cut
 * mode) or by tracing an outline over the picture (crop mode), then refine the cut with an eraser
 * and save it. onCreate decodes the image off the main flow and, once it arrives, builds the
 * editor for the chosen mode and wires every button to onClick. The first press of done runs
 * saveCutBitmap to fill resultBitmap and fades the editor out; once showEraseView has run,
 * hasErased routes undo, redo, move, back and done to the eraser instead. The second press of done
 * stores an output Uri in a static field of FilterFactoryActivity or EditActivity and writes the
 * PNG. The fields resultBitmap, cropView, drawCutLayout, eraseView and isMoveMode are shared by
 * all of these steps, and onDestroy releases whichever editors still exist.
 */
package com.zenvato.alaWad3k.activity;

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
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.custom_view.AddErraseImageView;
import com.zenvato.alaWad3k.custom_view.CropView;
import com.zenvato.alaWad3k.custom_view.DrawCutFrameLayout;
import com.zenvato.alaWad3k.custom_view.RoundRectCornerImageView;
import com.zenvato.alaWad3k.custom_view.bubble_seek.BubbleSeekBar;
import com.zenvato.alaWad3k.custom_view.cropper.CropImageView;
import com.zenvato.alaWad3k.kot.model.MessageRequest;
import com.zenvato.alaWad3k.kot.model.enums.Tempo;
import com.zenvato.alaWad3k.kot.ui.view.BaseImageView;
import com.zenvato.alaWad3k.kot.view_model.manager.draw.DrawView;

import java.io.File;

import colors.ColorFilterUtil;
import errors.ErrorUtil;
import gestures.TouchListener;
import helpers.AnimationEndListener;
import helpers.ConfirmDialogListener;
import helpers.CropHandListener;
import helpers.CropTouchListener;
import helpers.ImageLoader;
import helpers.RotateAnimator;
import imaging.BitmapUtil;
import imaging.ImageFileSaver;
import loading.ImageDecodeTask;
import logging.ErrorLogger;
import utils.MessageDialogUtil;
import utils.PermissionUtil;
import utils.ViewUtil;

/**
 * Besides handling button clicks, the activity listens to the crop view: each overlay move
 * requests an asynchronous crop, and the finished crop is shown in previewImage.
 */
public class FaceCutActivity extends AppCompatActivity implements View.OnClickListener, CropImageView.OnSetCropOverlayMovedListener, CropImageView.OnCropImageCompleteListener {
    public RoundRectCornerImageView previewImage;
    public FrameLayout rootLayout;
    public CropView cropView;
    public DrawCutFrameLayout drawCutLayout;
    /**
     * Holds the decoded source until saveCutBitmap replaces it with the cut result; showEraseView
     * reads it, and onDestroy recycles it.
     */
    public Bitmap resultBitmap;
    public BaseImageView doneButton;
    public ImageView redoIcon;
    public ImageView undoIcon;
    public AddErraseImageView eraseView;
    public ImageView moveIcon;
    /**
     * Picks which activity's static Uri field receives the saved output on the final done press.
     */
    public Boolean isFactory;
    public RelativeLayout faceCutOptionContainer;
    public LinearLayout circleLayout;
    public ImageView clearIcon;

    /**
     * The default is overwritten in onCreate by the "isdrawcut" extra, whose own default is false,
     * so crop mode is used unless the caller asks for draw-cut.
     */
    public Boolean isDrawCut = true;
    /**
     * In move mode, touches pan the active editor instead of drawing, cutting or erasing; the move
     * icon toggles it in every phase.
     */
    public Boolean isMoveMode = false;

    /**
     * False during the cut phase; showEraseView sets it to true, after which undo, redo, move,
     * done and back all act on eraseView.
     */
    public Boolean hasErased = false;
    public boolean isReady = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_cut);
        previewImage = findViewById(R.id.preview_image);

        // "faceImage" is the source picture, "factory" picks the output target, and "isdrawcut"
        // picks the editing mode.
        final Uri imageUri = getIntent().getParcelableExtra("faceImage");
        isFactory = getIntent().getBooleanExtra("factory", false);
        isDrawCut = getIntent().getBooleanExtra("isdrawcut", false);

        // All view lookups and click listeners are set inside the callback, so no button can reach
        // onClick before a bitmap exists.
        new ImageDecodeTask(this, imageUri, new ImageDecodeTask.Callback() {

            @Override
            public void onLoaded(Bitmap bitmap) {
                resultBitmap = bitmap;

                // A failed decode shows an error and closes the activity before any editor is
                // built.
                if (resultBitmap == null) {
                    ErrorUtil.showError(FaceCutActivity.this);
                    FaceCutActivity.this.finish();
                    return;
                }
                redoIcon = findViewById(R.id.facecut_redo);
                undoIcon = findViewById(R.id.facecut_undo);
                rootLayout = findViewById(R.id.facecutroo);
                moveIcon = findViewById(R.id.face_cut_move_icon);
                faceCutOptionContainer = findViewById(R.id.face_cut_option_container);
                circleLayout = findViewById(R.id.cicle_Lay);
                redoIcon.setClickable(false);
                undoIcon.setClickable(false);
                // Draw-cut mode wraps the bitmap in a DrawCutFrameLayout, whose drawView records
                // the strokes that later serve as the mask.
                if (isDrawCut) {
                    drawCutLayout = new DrawCutFrameLayout(FaceCutActivity.this, bitmap);
                    rootLayout.addView(drawCutLayout);

                    // Each drawing event re-reads drawView's undo and redo history so the icons
                    // match it.
                    drawCutLayout.drawView.setOnDrawViewListener(new DrawView.OnDrawViewListener() {
                        @Override
                        public void onStartDrawing() {
                            FaceCutActivity.this.updateDrawButtons(drawCutLayout.drawView);
                        }

                        @Override
                        public void onStopDrawing() {
                            FaceCutActivity.this.updateDrawButtons(drawCutLayout.drawView);
                        }

                        @Override
                        public void onClearDrawing() {
                            FaceCutActivity.this.updateDrawButtons(drawCutLayout.drawView);
                        }

                        @Override
                        public void onInvalidate() {
                            drawCutLayout.drawView.invalidate();

                        }
                    });
                    // setup is deferred to the first global layout and the listener removes
                    // itself, so setup runs exactly once, after the view has been laid out.
                    drawCutLayout.drawView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            drawCutLayout.drawView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            drawCutLayout.drawView.setup();
                        }
                    });
                    BubbleSeekBar bar = findViewById(R.id.seek__bar_draw_Size);
                    final TextView strokeWidthText = findViewById(R.id.tv_stroke_width);

                    // The seek bar value is truncated to an int for both the stroke width and its
                    // label, so 12.7 becomes 12.
                    bar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                        @Override
                        public void onProgressFinished(float x) {

                        }

                        @Override
                        public void onProgressChanged(BubbleSeekBar bar, float x) {
                            drawCutLayout.drawView.setDrawWidth((int) x);
                            strokeWidthText.setText(getResources().getString(R.string.stroke_width, (int) x));
                        }
                    });

                    // Brings the draw controls above the layout that was just added to rootLayout.
                    findViewById(R.id.draw_lay).bringToFront();
                } else {
                    // Crop mode has no stroke controls, so the draw panel is hidden.
                    findViewById(R.id.draw_lay).setVisibility(View.GONE);


                    // The anonymous CropView subclass forwards its history changes to the undo and
                    // redo icons; each callback returns early when PermissionUtil.isActive reports
                    // the activity as inactive.
                    cropView = new CropView(FaceCutActivity.this, resultBitmap) {
                        @Override
                        public void onUndoRedoEnabled(Boolean shouldEnableRedo) {
                            if (!PermissionUtil.isActive(FaceCutActivity.this)) return;
                            // A true argument enables redo and gives it the enabled tint; false
                            // enables undo by swapping in its active drawable.
                            if (shouldEnableRedo) {

                                redoIcon.setEnabled(true);
                                redoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                                        R.drawable.facecut_redo_disabled, null));
                                redoIcon.setColorFilter(ColorFilterUtil.adjust(-63, 8, 27));

                            } else {
                                undoIcon.setEnabled(true);
                                undoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                                        R.drawable.facecut_undo, null));
                            }

                        }

                        @Override
                        public void onUndoRedoDisabled(Boolean shouldDisableUndo) {
                            if (!PermissionUtil.isActive(FaceCutActivity.this)) return;
                            if (shouldDisableUndo) {
                                undoIcon.setEnabled(false);
                                undoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                                        R.drawable.facecut_undo_disabled, null));

                            } else {
                                redoIcon.setEnabled(false);
                                redoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                                        R.drawable.facecut_redo_disabled, null));
                                redoIcon.setColorFilter(ColorFilterUtil.adjust(0, 0, 0));

                            }
                        }

                        @Override
                        public void onHidePreview() {
                            previewImage.setVisibility(View.INVISIBLE);
                        }
                    };

                    rootLayout.addView(cropView);
                    cropView.setImageBitmap(bitmap);

                    // With both listeners set, moving the overlay triggers getCroppedImageAsync,
                    // and its result lands in onCropImageComplete.
                    cropView.setOnSetCropOverlayMovedListener(FaceCutActivity.this);

                    cropView.setOnCropImageCompleteListener(FaceCutActivity.this);
                }
                // The option bar and the circle are raised after the editor is added, so the
                // editor does not cover them.
                faceCutOptionContainer.bringToFront();
                circleLayout.bringToFront();
                ImageView cropBack = findViewById(R.id.crop_back_btn);
                clearIcon = findViewById(R.id.crop_clear_lay);
                ImageView faceMove = findViewById(R.id.face_cut_move_icon);

                // The clear icon gets its erase image only in draw-cut mode.
                if (isDrawCut)
                    ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_clear_erase, null, clearIcon);
                doneButton = findViewById(R.id.crop_done);
                faceMove.setOnClickListener(FaceCutActivity.this);

                cropBack.setOnClickListener(FaceCutActivity.this);
                doneButton.setOnClickListener(FaceCutActivity.this);
                undoIcon.setOnClickListener(FaceCutActivity.this);
                redoIcon.setOnClickListener(FaceCutActivity.this);

                // The clear icon responds through a touch listener, not a click listener, so
                // onClick never sees it.
                clearIcon.setOnTouchListener(new CropTouchListener(FaceCutActivity.this));
                previewImage.bringToFront();

            }

            @Override
            public void onError() {
                ErrorUtil.showError(FaceCutActivity.this);
                finish();
            }
        });


    }

    /**
     * Sets both history icons from drawView. Redo keeps the same drawable in both states and
     * differs only by its tint, while undo swaps between its active and disabled drawables. A null
     * drawView leaves the icons unchanged.
     */
    public final void updateDrawButtons(DrawView drawView) {
        if (drawView == null) return;
        if (drawView.canRedo()) {
            redoIcon.setEnabled(true);

            ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_redo_disabled, null, redoIcon);
            redoIcon.setColorFilter(ColorFilterUtil.adjust(-63, 8, 27));

        } else {
            redoIcon.setEnabled(false);
            ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_redo_disabled, null, redoIcon);
            redoIcon.setColorFilter(ColorFilterUtil.adjust(0, 0, 0));
        }
        if (drawView.canUndo()) {
            undoIcon.setEnabled(true);
            ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_undo, null, undoIcon);
        } else {
            undoIcon.setEnabled(false);
            ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_undo_disabled, null, undoIcon);
        }
    }

    /**
     * Builds resultBitmap from the active editor and does not remove any view. Any exception is
     * logged and swallowed, so afterwards resultBitmap may still be the source, the cut, or null
     * in crop mode; showEraseView handles the null case.
     */
    public final void saveCutBitmap() {
        Rect rect;

        try{
            if (isDrawCut) {

                           // Renders drawView on top of a mutable copy of its own bitmap, so the
                           // copy holds the complete painted mask.
                           final Bitmap drawBitmap = drawCutLayout.drawView.bitmap.copy(Bitmap.Config.ARGB_8888, true);
                           Canvas drawCanvas = new Canvas(drawBitmap);
                           drawCutLayout.drawView.draw(drawCanvas);


                   int[] pixels = new int[drawBitmap.getHeight()
                           * drawBitmap.getWidth()];
                           // Both arrays are walked with the same counter, so the mask bitmap must
                           // have no more pixels than drawCutLayout's bitmap, or the index runs
                           // past the end and the catch below handles it.
                           int[] croppedPixels = new int[drawCutLayout.getBitmap().getHeight()
                           * drawCutLayout.getBitmap().getWidth()];

                           int transperentPixels = 0;
                           int drawPixels = 0;

                           drawBitmap.getPixels(pixels, 0, drawBitmap.getWidth(), 0, 0,
                           drawBitmap.getWidth(), drawBitmap.getHeight());

                           drawCutLayout.getBitmap().getPixels(croppedPixels, 0, drawCutLayout.getBitmap().getWidth(), 0, 0, drawCutLayout.getBitmap().getWidth(),
                           drawCutLayout.getBitmap().getHeight());

                   int noColor = 0;

                           // clear every pixel of the cut bitmap that the drawn mask left transparent
                           for (int pixel : pixels) {
                               // A pixel value of 0 is fully transparent black and means "not
                               // painted". For a 2x2 mask [0, red, 0, 0], cut pixels 0, 2 and 3
                               // are cleared, and transperentPixels ends at 3.
                               if (pixel != noColor) {
                               } else {

                                   if (croppedPixels[drawPixels] != noColor) {

                                       croppedPixels[drawPixels] = 0;
                                   }
                                   transperentPixels++;
                               }
                               drawPixels++;
                           }
                           // When the whole mask is blank, transperentPixels equals the pixel
                           // count (4 of 4 in the example) and nothing is written back, so the cut
                           // keeps the entire image instead of an empty one.
                           if (transperentPixels !=croppedPixels.length  ) {
                               // The cut is written into drawCutLayout's bitmap in place, which
                               // needs that bitmap to be mutable; resultBitmap then shares it.
                               drawCutLayout.getBitmap().setPixels(croppedPixels, 0, drawCutLayout.getBitmap().getWidth(), 0, 0, drawCutLayout.getBitmap().getWidth(),
                               drawCutLayout.getBitmap().getHeight());
                           }
                           resultBitmap = drawCutLayout.getBitmap();

                           PermissionUtil.recycle(drawBitmap);
                           // The stroke controls are no longer needed once the mask has been
                           // applied.
                           findViewById(R.id.draw_lay).setVisibility(View.GONE);

            } else {
                // The outline is closed before its points are read.
                cropView.closeCropPath();

       if (cropView.getCurrentBitmap() != null && !cropView.getCurrentBitmap().isRecycled()) {

                   resultBitmap = null;
                   Bitmap bmp = null;
           // CropView.cropPoints is a static list shared through the class. When it is empty, the
           // result is a full copy of the current bitmap.
           if (CropView.cropPoints.size() == 0) {

               resultBitmap = Bitmap.createBitmap(cropView.getCurrentBitmap());


           } else {

               // Two passes produce the cut. First the outline is filled with a default opaque
               // paint on a blank ARGB_4444 bitmap. Then the source is drawn with SRC_IN, so it
               // only shows where the fill was drawn.
               bmp = Bitmap.createBitmap(cropView.getCurrentBitmap().getWidth(), cropView.getCurrentBitmap().getHeight(), Bitmap.Config.ARGB_4444);
               resultBitmap = bmp;
               Canvas canvas = new Canvas(bmp);
               Paint paint = new Paint();
               paint.setAntiAlias(true);

               // The outline starts at the first kept point. Points with x or y exactly 0 are
               // skipped.
               Path mPath = new Path();
               boolean started = false;
               for (int i = 0; i < CropView.cropPoints.size(); i++) {
                   if (CropView.cropPoints.get(i).x == 0 || CropView.cropPoints.get(i).y == 0) {

                       continue;

                   } else if (!started) {
                       mPath.moveTo(CropView.cropPoints.get(i).x, CropView.cropPoints.get(i).y);
                       started = true;
                   } else
                       mPath.lineTo(CropView.cropPoints.get(i).x, CropView.cropPoints.get(i).y);
               }
               // A path drawn with the default fill style is closed implicitly, so the last point
               // joins the first without an explicit close.
               canvas.drawPath(mPath, paint);

               paint = new Paint();
               paint.setStyle(Paint.Style.STROKE);
               paint.setStrokeCap(Paint.Cap.ROUND);
               paint.setStrokeJoin(Paint.Join.MITER);



                       paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
               // The blur mask filter softens the edge of the cut-out by a 5.6 radius.
               paint.setMaskFilter(new BlurMaskFilter(5.6f, BlurMaskFilter.Blur.NORMAL));
               paint.setDither(false);
               // The source is drawn over the full bitmap bounds, so it lines up pixel for pixel
               // with the outline coordinates.
               rect = new Rect(0, 0, cropView.getCurrentBitmap().getWidth(), cropView.getCurrentBitmap().getHeight());
               canvas.drawBitmap(cropView.getCurrentBitmap(), null, rect, paint);
           }


       }
            }
        }catch (Exception e){
           // The error is only logged here; the caller then goes on to its animations.
           ErrorLogger.log(e);
        }

    }

    /**
     * Replaces the cut editor with an eraser built from resultBitmap, and moves the activity into
     * the erase phase. A null result ends the activity with an error instead.
     */
    public final void showEraseView() {
        if (resultBitmap == null) {
            ErrorUtil.showError(FaceCutActivity.this);
            finish();
        } else {
            Bitmap b = BitmapUtil.scale(resultBitmap, 0);
            eraseView = new AddErraseImageView(FaceCutActivity.this, b, "FaceEdit");
            // The eraser reports history changes with the same true/false convention as the crop
            // view: disable true means undo, and enable true means redo.
            eraseView.setOnImageSelectListener(new AddErraseImageView.OnImageSelectListener() {
                @Override
                public void onDisableAction(Boolean shouldDisableUndo) {
                    if (shouldDisableUndo) {
                        undoIcon.setEnabled(false);
                        ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_undo_disabled, null, undoIcon);

                    } else {
                        redoIcon.setEnabled(false);
                        ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_redo_disabled, null, redoIcon);
                        redoIcon.setColorFilter(ColorFilterUtil.adjust(0, 0, 0));
                    }
                }

                @Override
                public void onEnableAction(Boolean shouldEnableRedo) {
                    if (shouldEnableRedo) {
                        redoIcon.setEnabled(true);
                        ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_redo_disabled, null, redoIcon);
                        redoIcon.setColorFilter(ColorFilterUtil.adjust(-63, 8, 27));
                    } else {
                        undoIcon.setEnabled(true);
                        ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_undo, null, undoIcon);
                    }

                }


            });

            // The eraser is 500 pixels tall, fills the width, and is centered in rootLayout.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500);
            param.gravity = Gravity.CENTER;
            // It stays invisible until it has been added and the option bar and circle have been
            // raised above it.
            eraseView.setVisibility(View.INVISIBLE);
            eraseView.setLayoutParams(param);
            // Toggling erase mode off and then on leaves the eraser in erase mode, matching
            // isMoveMode being false.
            eraseView.setEraseMode(false, true);
            eraseView.setEraseMode(true, true);


            rootLayout.addView(eraseView);

            faceCutOptionContainer.bringToFront();
            circleLayout.bringToFront();
            eraseView.setVisibility(View.VISIBLE);

            // fade animation
            eraseView.animate().alpha(0f).setDuration(0).start();
            eraseView.animate().alpha(1f).setDuration(500).start();


            // In both modes the old editor is detached from its parent; only the crop view is
            // released first.
            if (isDrawCut) {
                ViewUtil.removeFromParent(drawCutLayout);
            } else {
                cropView.release();
                ViewUtil.removeFromParent(cropView);

            }
            // cropView is cleared, so the later null checks in onClick and onDestroy skip it.
            cropView = null;
            hasErased = true;

        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while PermissionUtil.isActive reports the activity as inactive.
        if (!PermissionUtil.isActive(FaceCutActivity.this)) return;
        switch (v.getId()) {
            case R.id.crop_back_btn: {
                // The warning text and the ConfirmDialogListener code differ between the erase
                // phase (0) and the cut phase (1).
                if (hasErased)
                    MessageDialogUtil.show(this, new MessageRequest(R.string.title_cancel_facecut, R.string.sure_erase, new ConfirmDialogListener(this, 0), true));
                else
                    MessageDialogUtil.show(this, new MessageRequest(R.string.title_cancel_facecut, R.string.free_cut_warning, new ConfirmDialogListener(this, 1), true));
                break;
            }

            case R.id.crop_done: {
                // In the erase phase, done saves the eraser's output. The button is disabled
                // first, so a second tap cannot start a second save.
                if (hasErased) {
                    v.setEnabled(false);
                    if (eraseView != null) {
                        Bitmap adjustedBitmap = eraseView.getAdjustedBitmap();
                        if (adjustedBitmap != null) {
                            Bitmap scaledBitmapEnhanced = BitmapUtil.scale(adjustedBitmap, 0);
                            if (scaledBitmapEnhanced != null) {

                                // The target Uri is computed and stored in the static field before
                                // the PNG is written. The saver's onSaved callback recycles the
                                // scaled bitmap once the file exists.
                                if (isFactory)
                                    FilterFactoryActivity.pendingImageUri = ImageFileSaver.getSaveUri(scaledBitmapEnhanced, FaceCutActivity.this, Tempo.FileToPut);
                                else
                                    EditActivity.pendingShareUri = ImageFileSaver.getSaveUri(scaledBitmapEnhanced, FaceCutActivity.this, Tempo.FileToPut);

                                final Bitmap finalScaledBitmapEnhanced = scaledBitmapEnhanced;

                                new ImageFileSaver(FaceCutActivity.this, scaledBitmapEnhanced, false, Bitmap.CompressFormat.PNG, false) {
                                    @Override
                                    public void onSaved(File file) {
                                        PermissionUtil.recycle(finalScaledBitmapEnhanced);
                                    }
                                };
                                eraseView.release(true);
                                eraseView = null;

                            } else {
                                ErrorUtil.showError(FaceCutActivity.this);
                            }
                            // The activity finishes after both a successful save and a failed
                            // scale. A null adjusted bitmap only shows an error and leaves the
                            // activity open.
                            finish();
                        } else {
                            ErrorUtil.showError(FaceCutActivity.this);
                        }
                    }
                } else {

                    try {

                        isMoveMode = false;
                        // Spins the circle five full turns (1800 degrees) over 1800 ms.
                        // AnimationEndListener receives code 0 when the spin ends.
                        circleLayout.animate().rotation(1800f).setDuration(1800).withEndAction(new AnimationEndListener(FaceCutActivity.this, 0)).start();

                        // The history icons are reset to their disabled look, because the cut
                        // editor's history no longer applies.
                        undoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.facecut_undo_disabled, null));


                        redoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.facecut_redo_disabled, null));

                        new RotateAnimator(this, clearIcon, 900);

                        clearIcon.setOnTouchListener(new CropTouchListener(FaceCutActivity.this));
                        // The cut is computed before the fade starts, while the editor views are
                        // still attached.
                        saveCutBitmap();
                        // Only one of the two editors exists per mode. The crop view fades over
                        // 700 ms with end code 1, and the draw layout fades over 300 ms with end
                        // code 2.
                        if (cropView != null) {

                            cropView.animate().alpha(0.0f).setDuration(700).withEndAction(new AnimationEndListener(FaceCutActivity.this, 1)).start();
                        }
                        else if (drawCutLayout != null) {
                            drawCutLayout.animate().alpha(0.0f).setDuration(300).withEndAction(new AnimationEndListener(FaceCutActivity.this, 2)).start();
                        }

                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        PermissionUtil.recycle(resultBitmap);
                        if (cropView != null)
                            cropView.release();
                        ErrorUtil.showError(this);
                        finish();
                    }
                    // Done stays disabled after the cut has started, so the cut cannot run twice.
                    v.setEnabled(false);
                }

                break;
            }
            case R.id.facecut_redo: {


                // Redo goes to the eraser in the erase phase, and otherwise to the editor of the
                // current mode.
                if (hasErased) {
                    if (eraseView != null) {
                        eraseView.redo();
                    } else {
                        ErrorUtil.showError(FaceCutActivity.this);
                    }

                } else {
                    if (isDrawCut) {
                        if (drawCutLayout != null && drawCutLayout.drawView != null) {
                            drawCutLayout.drawView.redo();
                            // drawView's listener only fires on drawing start, stop and clear, so
                            // the icons are refreshed here after each redo.
                            updateDrawButtons(drawCutLayout.drawView);
                        }
                    } else {
                        if (cropView != null) {
                            cropView.redo();
                        }
                    }
                }
                break;
            }
            case R.id.facecut_undo: {
                if (hasErased) {
                    if (eraseView != null) {
                        eraseView.undo();
                    } else {
                        ErrorUtil.showError(FaceCutActivity.this);

                    }
                } else
                if (isDrawCut) {
                    if (drawCutLayout != null && drawCutLayout.drawView != null) {
                        drawCutLayout.drawView.undo();
                        // The same manual refresh after undo keeps the icons in step with
                        // drawView's history.
                        updateDrawButtons(drawCutLayout.drawView);
                    }
                } else {
                    if (cropView != null) {
                        cropView.undo();
                    }

                }

                break;
            }

            case R.id.face_cut_move_icon: {

                // The move icon always shows the mode a tap will switch to: the eraser image while
                // moving, and the move image while erasing or cutting.
                if (hasErased) {
                    if (isMoveMode) {
                        ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_move, null, moveIcon);

                        eraseView.setEraseMode(true, true);
                        isMoveMode = false;
                    } else {
                        ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_eraser, null, moveIcon);
                        if (eraseView != null)
                            eraseView.setEraseMode(false, true);
                        else {
                            ErrorUtil.showError(FaceCutActivity.this);
                        }
                        isMoveMode = true;
                        // Entering move mode in the erase phase turns off erasing and gives the
                        // eraser a panning TouchListener.
                        if (eraseView != null)
                            eraseView.setOnTouchListener(new TouchListener("", 0, 0, isMoveMode));
                        else {
                            ErrorUtil.showError(FaceCutActivity.this);
                        }
                    }
                } else {
                    if (isDrawCut) {
                        if (drawCutLayout == null || drawCutLayout.drawView == null)
                            return;
                        // In draw-cut mode, move mode disables drawView and pans the whole layout.
                        // Leaving move mode removes the layout's touch listener so strokes reach
                        // drawView again.
                        if (isMoveMode) {
                            ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_move, null, moveIcon);


                            isMoveMode = false;
                            drawCutLayout.drawView.setEnabled(true);
                            drawCutLayout.drawView.setClickable(true);
                            drawCutLayout.setOnTouchListener(null);
                        } else {
                            isMoveMode = true;
                            drawCutLayout.drawView.setEnabled(false);
                            drawCutLayout.drawView.setClickable(false);
                            drawCutLayout.setOnTouchListener(new TouchListener("", 0, 0, isMoveMode));


                            if (moveIcon != null)
                                ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_cut, null, moveIcon);
                        }
                    } else {
                        // In crop mode, leaving move mode clears moveEnabled and restores a
                        // CropHandListener; entering it sets moveEnabled and a panning
                        // TouchListener.
                        if (isMoveMode) {
                            cropView.moveEnabled = false;
                            cropView.setOnTouchHand(new CropHandListener(cropView));

                            isMoveMode = false;

                            if (moveIcon != null)
                                ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_move, null, moveIcon);

                        } else {


                            if (cropView != null) {
                                cropView.moveEnabled = true;
                                cropView.setOnTouchListener(new TouchListener("", 0, 0, true));
                            }

                            else {
                                ErrorUtil.showError(FaceCutActivity.this);
                            }
                            isMoveMode = true;
                            if (moveIcon != null)
                                ImageLoader.load(FaceCutActivity.this, R.drawable.facecut_cut, null, moveIcon);

                        }
                    }
                }
                break;
            }

        }
    }


    /**
     * Shows the asynchronously cropped region, requested from onCropOverlayMoved, in the preview.
     */
    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        previewImage.setImageBitmap(result.bitmap);
    }


    /**
     * The system back key shows the same two warnings as the back button, but with
     * ConfirmDialogListener codes 2 and 3 so the two paths can be told apart.
     */
    @Override
    public void onBackPressed() {
        if (hasErased)
            MessageDialogUtil.show(this, new MessageRequest(R.string.title_cancel_facecut, R.string.sure_erase, new ConfirmDialogListener(this, 2), true));
        else
            MessageDialogUtil.show(this, new MessageRequest(R.string.title_cancel_facecut, R.string.free_cut_warning, new ConfirmDialogListener(this, 3), true));
    }


    /**
     * Frees whichever editors are still attached. cropView is already null once the eraser has
     * been shown.
     */
    @Override
    public void onDestroy() {
        if (eraseView != null)
            eraseView.release(true);

        if (cropView != null)
            cropView.release();


        // resultBitmap is cleared only when PermissionUtil.recycle reports that it recycled it.
        if (PermissionUtil.recycle(resultBitmap)) resultBitmap = null;


        super.onDestroy();
    }


    @Override
    public void onCropOverlayMoved(Rect cropRect) {
        if (previewImage.getVisibility() == View.INVISIBLE)
            previewImage.setVisibility(View.VISIBLE);

        cropView.getCroppedImageAsync();

    }

}
