/*
 * Runs the camera screen: a live CameraSource preview with per-frame filter drawing, still
 * capture, screen recording to MP4 through MediaProjection and MediaRecorder, and a slide-up
 * result screen where the user can add text, apply filters, save, share or delete. onCreate binds
 * the views, sets up the shared static paints, builds the CameraSource in setupCamera and, on API
 * 21+ for devices not excluded by model, prepares the recorder and asks for screen-capture
 * consent, whose answer arrives in onActivityResult. A finished recording goes from
 * toggleVideoRecording into showPreview, and resetPreview removes that screen and restarts the
 * camera through refreshCameraSource. Much of the state is public static and shared with other
 * classes: the paints, the camera-facing flag, and the tuning steps chosen by the
 * CHANGEforward/CHANGEbackward handlers and changed by adjustStrokeValue.
 */
package com.zenvato.alaWad3k.activity;

import actions.ViewFadeEnd;

import adapters.FilterAdapter;
import adapters.FilterPreviewAdapter;

import ads.InterstitialHelper;

import analytics.Analytics;

import anim.ClickEffects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.display.VirtualDisplay;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.i0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import banner.BannerAdHolder;

import callbacks.ActionListener;
import callbacks.AnimationEndListener;
import callbacks.CameraTouchListener;
import callbacks.ControlsAnimEnd;
import callbacks.ErrorListener;
import callbacks.ImageEditListener;
import callbacks.LongClickListener;
import callbacks.NoOpTouchListener;
import callbacks.PictureCallback;
import callbacks.PreviewClickListener;
import callbacks.PreviewCloseAction;
import callbacks.ShowPictureListener;
import callbacks.TextEditListener;
import callbacks.VideoCompletionListener;
import callbacks.ViewEndAction;

import cleanup.AdCleanup;

import color.ColorPickerDialog;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.camera.CameraSourcePreview;
import com.zenvato.alaWad3k.camera.CameraState;
import com.zenvato.alaWad3k.camera.CameraStateSaver;
import com.zenvato.alaWad3k.camera.FaceLandmarks;
import com.zenvato.alaWad3k.camera.GraphicOverlay;
import com.zenvato.alaWad3k.custom_view.AutofitTextView;
import com.zenvato.alaWad3k.kot.model.FilterFaceModel;
import com.zenvato.alaWad3k.kot.model.MessageRequest;
import com.zenvato.alaWad3k.kot.model.enums.Filters;
import com.zenvato.alaWad3k.kot.model.enums.Tempo;
import com.zenvato.alaWad3k.kot.ui.activty.BaseActivity;
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity;
import com.zenvato.alaWad3k.kot.view_model.util.other.TextAdditionUtil;

import display.DensityUtil;
import display.ScreenOrientationUtil;

import effects.GlowPickerDialog;
import effects.ImageEditDialog;

import errors.ErrorUtil;

import fonts.FontPickerDialog;

import gallery.CameraSettingsFragment;

import imaging.BitmapUtil;
import imaging.ImageFileSaver;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listeners.AnimationListenerAdapter;
import listeners.TextWatcherAdapter;

import locale.LocaleHelper;

import logging.ErrorLogger;

import perf.PerfLogger;

import sharing.ShareTask;

import touch.ViewTouchListener;

import utils.DelayedAction;
import utils.FileUtil;
import utils.MessageDialogUtil;
import utils.PermissionUtil;
import utils.PreferenceUtil;
import utils.ShareUtil;
import utils.StorageUtil;
import utils.TaskUtil;
import utils.ViewUtil;

import vision.CameraSource;
import vision.FaceDetectorAdapter;
import vision.FilterRenderer;

/**
 * Because the activity is itself the View.OnClickListener, one onClick switch serves every
 * camera-screen button registered in onCreate. The result screen built in showPreview uses its own
 * anonymous listener instead, except for the preview image, which is bound to this class.
 */
public class FilterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These paints are shared with other classes. bitmapPaint is rebuilt on every onCreate, but
     * textPaint and strokePaint are only created while null, so colour, typeface and stroke width
     * chosen in one activity instance carry over to the next.
     */
    public static Paint bitmapPaint;
    public static Paint textPaint;
    public static Paint strokePaint;
    /**
     * borderPaint and transformMatrix are final singletons; onCreate only reconfigures
     * borderPaint, giving it the accent colour and a 6px stroke.
     */
    public static final Paint borderPaint = new Paint();
    public static final Matrix transformMatrix = new Matrix();
    public static Boolean isCameraReady = true;
    public static Boolean isTextShadowEnabled = false;
    public static Boolean isSoundEnabled = true;
    /**
     * Selects the front camera when true. The flipButton handler toggles it, onCreate forces it
     * false when no front camera is found and restores it from saved state, and setupCamera reads
     * it to choose the facing.
     */
    public static Boolean isFrontFacing = true;
    public static Boolean isFlashOn = false;
    public static Boolean isStrokeSizeMode = true;
    public static Boolean isCameraRestarting = false;
    public static Boolean isFlipped = false;
    /**
     * Each step value here and the zStep fields below start at 0.01 and change only through
     * adjustStrokeValue. The X and Y offsets move by 0.01 per press, the size and zStep values by
     * 0.1, and the two rotation values by 1. For example, one plus press on rotationStepLarge
     * turns 0.01 into 1.01.
     */
    public static float xOffsetStep = 0.01f;
    public static float yOffsetStep = 0.01f;
    public static float sizeStepSmall = 0.01f;
    public static float sizeStepLarge = 0.01f;
    public static float rotationStepLarge = 0.01f;
    public static float rotationStepSmall = 0.01f;
    public static float minScaleFactor = 0.3f;
    public static float maxScaleFactor = 0.23f;
    public static float strokeWidthDefault = 12.0f;
    public static String defaultTextColor = "orange";
    /**
     * Holds the last non-blank text typed into textEditor. The text watcher in onCreate skips
     * edits that trim to an empty string, so clearing the field keeps the previous value.
     */
    public static String currentTextContent = "-1";
    /**
     * Asset name used by onCreate to load customTypeface. The change_paint handler also passes it
     * to the colour picker as the current font.
     */
    public static String fontFileName = "ffyaseer-regular.otf";
    public static FilterFaceModel faceModel = new FilterFaceModel();
    /**
     * exitToMainActivity saves camera state only when both isCameraActive and isFaceDetectionReady
     * are true. onResume consumes isResumePending once, setting isCameraRestarting and then
     * clearing the pending flag.
     */
    public static boolean isCameraActive = false;
    public static boolean isResumePending = false;
    public static boolean isFaceDetectionReady = false;
    public static int selectedCameraId = 0;
    public static boolean isAdapterReset = false;
    public static float strokeSizeValue = 0.01f;
    public static Boolean isPermissionGranted = false;
    /**
     * The CHANGEforward and CHANGEbackward handlers move a single true flag around an eleven-mode
     * ring that starts at X. adjustStrokeValue tests the flags in a fixed order and adjusts the
     * value of the first true one, so setting two at once means only the earlier one in that order
     * is edited.
     */
    public static Boolean isEditingX = true;
    public static Boolean isEditingY = false;
    public static Boolean isEditingZ1 = false;
    public static Boolean isEditingZ2 = false;
    public static Boolean isEditingZ3 = false;
    public static Boolean isEditingSize = false;
    public static Boolean isEditingZ1Alt = false;
    public static Boolean isEditingZ3y = false;
    public static Boolean isEditingZ1y = false;
    public static Boolean isEditingXy = false;
    public static Boolean isEditingZ2y = false;
    public static float zStepA = 0.01f; // Z2y
    public static float zStepB = 0.01f; // Zy
    public static float zStepC = 0.01f; // Z1y
    public static float zStepD = 0.01f; // Z3y
    public ImageView lastImageView;
    public ImageView captureButton;
    public RecyclerView filtersRecycler;
    /**
     * Screen height divided by the captured bitmap's height, set in showPreview for image results
     * and passed to TextAdditionUtil.addText so added text is sized against the displayed image.
     */
    public float previewScale;
    public int screenDensityDpi;
    /**
     * Holds the ShareTask started from the preview share button so that resetPreview can cancel it
     * when the preview closes.
     */
    public AsyncTask shareTask;
    public Bitmap filterPreviewBitmap;
    public File savedFile;
    public ImageView addTextButton;
    public View dependenciesView;
    public VideoView videoView;
    public ImageView previewBackButton;
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public MediaRecorder mediaRecorder;
    /**
     * Path handed to the delete confirmation dialog; it is set just before the MessageRequest that
     * carries ActionListener code 6.
     */
    public String pendingDeletePath;
    public Typeface customTypeface;
    public GraphicOverlay faceOverlay;
    public ImageView flashButton;
    public ImageView flipCameraButton;
    public ImageView exitButton;
    public TextView strokeSizeText;
    public LinearLayout textEditContainer;
    public RelativeLayout recordingIconContainer;
    public ImageButton strokeMinusButton;
    public ImageButton strokePlusButton;
    public ImageView changeBackwardButton;
    public ImageView changeForwardButton;
    public RelativeLayout alignHorizontalLayout;
    public TextView text1View;
    public FrameLayout drawLayout;
    public TextView text2View;
    public Button okButton;
    public ImageView changePaintButton;
    public EditText textEditor;
    public CameraSourcePreview cameraPreview;
    public LinearLayout rootBannerLayout;
    public MediaPlayer mediaPlayer;
    public View previewView;
    public Bitmap previewBitmap;
    public MediaProjectionManager projectionManager;
    public ImageView glowButton;
    public RelativeLayout doYouKnowLayout;
    public ImageView iconDisplay;
    public ImageView showFiltersButton;
    /**
     * isPreviewShown and isPreviewOpen are set when showPreview builds the result screen and
     * cleared by resetPreview. onBackPressed uses isPreviewOpen to route the back key to the
     * preview back button.
     */
    public Boolean isVideoMode = false;
    public Boolean isPreviewShown = false;
    public Boolean isRecording = false;
    public Boolean isPaused = false;
    public Boolean isSaveAllowed = false;
    /**
     * Count of result screens shown, read from preferences in onCreate and written back after each
     * increment in showPreview to pace interstitials.
     */
    public int timesDisplayedCount = 0;
    public Boolean isFrontCameraMode = false;
    public Boolean isBackCameraMode = false;
    public Boolean isMediaSaved = false;
    /**
     * True while the filter list is expanded. The show_filters handler flips it each time it
     * collapses or expands the list, and onBackPressed collapses the list before it exits the
     * activity.
     */
    public Boolean isReverseMode = true;
    public Boolean isPreviewOpen = false;
    public Boolean isTextEditorHidden = false;
    /**
     * Set while the recording info dialog is showing; dispatchKeyEvent ignores camera-key releases
     * during that time so the key cannot start a capture behind the dialog.
     */
    public Boolean isRecordPromptShown = false;
    public Boolean isDownloadEnabled = false;
    /**
     * True while the text-tools panel on the preview is expanded. The preview_add_text case
     * toggles it, and the back key and the preview_filter case close the panel by clicking that
     * button.
     */
    public Boolean isToolsOpen = false;
    /**
     * Direction of the recording-icon blink. startBlinkAnimation animates from previewAlphaFrom to
     * previewAlphaTo and then swaps them, so the icon alternates between fading in and fading out.
     */
    public int previewAlphaFrom = 0;
    public int previewAlphaTo = 1;
    /**
     * Expanded height of the filter list, read from a dimension resource when the list collapses
     * and used as the target height when it expands again.
     */
    public int filterRecyclerHeight = 0;
    /**
     * Defaults of 480x640 until onCreate replaces them with the display's real size. The same
     * numbers set the MediaRecorder video size and the virtual display size, so the recording
     * matches the screen pixel for pixel.
     */
    public int previewWidth = 480;
    public int previewHeight = 640;
    /**
     * Null until setupCamera assigns a new source. The flipButton handler and onDestroy release it
     * and set it back to null, and refreshCameraSource does nothing while it is null.
     */
    public CameraSource cameraSource = null;
    /**
     * File name of the recording in progress inside the app camera folder. onStop deletes that
     * file when recording is cut short, and resetPreview clears the name.
     */
    public String outputFileName = "";
    /**
     * Banner is loaded in onCreate only in portrait and only when root_banner exists in the
     * layout. The lifecycle methods and setControlsVisibility pause and resume it.
     */
    public final BannerAdHolder rootBannerAd = new BannerAdHolder<>(2);
    /**
     * False for two specific Build.MODEL values. It gates the recorder and projection setup in
     * onCreate, onResume, onPause, onStop and onDestroy, and it makes onBackPressed stop recording
     * through toggleRecordingMode.
     */
    public Boolean isLegacyDeviceOk = true;

    /**
     * Returns true for the thirteen filters listed and false for all others. updateGlowVisibility
     * and setControlsVisibility use it to decide whether glow_container is shown.
     */
    public static Boolean isGlowFilterSelected() {
        switch (CameraState.currentFilter) {
            case glow_glasses:
            case glow_crown:
            case bunny_ears:
            case flower_crown:
            case satan_ears:
            case mystious_mask:
            case neon_bublb:
            case who_saves_you:
            case rere_glasses:
            case khalsana_glasses:
            case harry_glasses:
            case m3lsh_glasses:
            case xexesAndCrown:
                return true;
            default:
                return false;
        }
    }

    // Maps the current screen orientation to an EXIF orientation value.
    public static int getOrientationCode(FilterActivity activity) {
        // Worked cases: landscape (0) gives 6, portrait (1) gives 0, reverse landscape (8) gives 8
        // and reverse portrait (9) gives 3. Any other value, including the fallback from
        // getDisplayRotation, gives 0.
        switch (activity.getDisplayRotation()) {
            case 0:
                return 6;
            case 1:
                return 0;
            case 8:
                return 8;
            case 9:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Returns false when nothing has focus or the focused view has no tag. The font and
     * stroke-colour buttons on the preview use it to require a selected text view before they open
     * their dialogs.
     */
    public static Boolean isFocusedTextViewTagged(FilterActivity activity) {
        return activity.getCurrentFocus() != null && activity.getCurrentFocus().getTag() != null
                && activity.getCurrentFocus().getTag().equals("TheGLoriusTextVIew");
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap, optionally adds the overlay, and then rotates
     * the result according to the flags. Callers pass their isFrontCamera value as
     * isBackCameraMode, and boolForSaving true skips the display-based rotation branch.
     */
    public static Bitmap renderViewToBitmap(FilterActivity activity, View view, Boolean b, Boolean boolForSaving, Boolean isBackCameraMode, int previewRotation) {
        // Hides the move, scale, rotate and delete handles and the text-view backgrounds before
        // drawing, so the editing controls do not appear in the captured image.
        activity.clearViewFocus(view);
        view.invalidate();
        view.requestLayout();
        view.requestFocus();
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the
        // view must already be laid out. This is why showPreview waits for a layout pass before
        // rendering.
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        view.draw(canvas);
        // When b is true, BitmapUtil.drawOverlay is called with the screenshot. The preview passes
        // allowDownload here when saving and sharing.
        if (b) {
            BitmapUtil.drawOverlay(new Canvas(), screenshot, activity, true);
        }
        Bitmap bitmap;
        // Saving or a false isBackCameraMode keeps the screenshot. The only rotation on this path
        // happens when isBackCameraMode is false and previewRotation is nonzero.
        if (boolForSaving || !isBackCameraMode) {
            bitmap = screenshot;
            if (!isBackCameraMode && previewRotation != 0) {
                Matrix matrix = new Matrix();
                // The rotation is negated to undo the preview's rotation. For example,
                // previewRotation 90 turns the bitmap by -90 degrees into a new bitmap.
                matrix.postRotate(-previewRotation);
                bitmap = Bitmap.createBitmap(screenshot, 0, 0, screenshot.getWidth(), screenshot.getHeight(), matrix, true);
            }
        } else {
            // Otherwise the rotation depends on the screen orientation. Portrait (1) and any value
            // other than 0, 8 and 9 keep the screenshot as it is; landscape (0) rotates by 270,
            // reverse landscape (8) by 90 and reverse portrait (9) by 180.
            final int displayRotation = activity.getDisplayRotation();
            if (activity.getDisplayRotation() != 0 && activity.getDisplayRotation() != 8 && activity.getDisplayRotation() != 9) {
                bitmap = screenshot;
            } else {
                final Matrix matrix2 = new Matrix();
                matrix2.postRotate((displayRotation != 0) ? ((displayRotation != 8) ? ((displayRotation != 9) ? 0 : 180) : 90) : 270);
                bitmap = Bitmap.createBitmap(screenshot, 0, 0, screenshot.getWidth(), screenshot.getHeight(), matrix2, true);
            }
        }
        final Bitmap bitmap2 = bitmap;
        return bitmap2;
    }

    /**
     * Shrinks the tapped view to 70% over 200ms while the whole preview slides down by the screen
     * height over 500ms. PreviewCloseAction then receives the preview source to finish closing.
     */
    public static void animatePreviewOut(FilterActivity activity, View view, Object previewSource) {
        view.animate().scaleX(0.7f).scaleY(0.7f).setDuration(200).withEndAction(new ViewEndAction(view, 0)).start();
        activity.previewView.animate().translationY(DensityUtil.getScreenHeight(activity)).setDuration(500)
                .withEndAction(new PreviewCloseAction(activity, previewSource)).start();
    }

    /**
     * Disables both clicking and enabling of the view for 2000ms, so repeated taps on share, glow
     * or gallery cannot open duplicate dialogs or tasks.
     */
    public static void avoidMultiTouch(View a) {
        a.setClickable(false);
        a.setEnabled(false);
        new DelayedAction(a, 2000) {
            @Override
            public void onDelayEnd() {
                a.setClickable(true);
                a.setEnabled(true);
            }
        };
    }

    /**
     * Wraps the base context with LocaleHelper before the activity uses it, so the resources this
     * class loads come from the wrapped context.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    // Returns the screen orientation as an ActivityInfo.SCREEN_ORIENTATION_* value.
    public final int getDisplayRotation() {
        Display display;
        try {
            display = getWindowManager().getDefaultDisplay();
        } catch (Exception e) {
            ErrorLogger.log(e);
            // When the display cannot be read, 1 (portrait) is returned after logging the error.
            return 1;
        }
        int rotation = display.getRotation();
        DisplayMetrics dmetrics = new DisplayMetrics();
        display.getMetrics(dmetrics);
        int widthPixels = dmetrics.widthPixels;
        int heightPixels = dmetrics.heightPixels;
        // This test checks whether the device's natural orientation is portrait. A phone at
        // rotation 0 with 1080x2340 metrics takes the first switch and returns portrait (1). A
        // tablet at rotation 0 with 2560x1600 takes the second switch and returns landscape (0).
        if ((rotation == 0 || rotation == 2) && heightPixels > widthPixels
                || (rotation == 1 || rotation == 3) && widthPixels > heightPixels) {
            switch (rotation) {
                case 0:
                    return 1;
                case 1:
                    return 0;
                case 2:
                    return 9;
                case 3:
                    return 8;
                default:
                    return 1;
            }
        } else {
            switch (rotation) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 8;
                case 3:
                    return 9;
                default:
                    return 0;
            }
        }
    }

    /**
     * Mirrors the screen into the MediaRecorder input surface. onActivityResult calls it once
     * consent yields a MediaProjection.
     */
    public final void createVirtualDisplay() {
        Surface surface = null;
        try {
            // MediaRecorder.getSurface is only valid after prepare() when the video source is the
            // surface. Any exception is logged, and a null surface ends the method without
            // creating a display.
            surface = mediaRecorder.getSurface();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        if (surface == null) {
            return;
        }
        try {
            // Flag 16 is DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR. The display uses the
            // real screen size and density recorded in onCreate. An exception here leaves
            // virtualDisplay unchanged.
            virtualDisplay = mediaProjection.createVirtualDisplay(getClass().getSimpleName(), previewWidth, previewHeight, screenDensityDpi, 16, surface, null, null);
        } catch (Exception e2) {
        }
    }

    /**
     * Recording toggle used by onBackPressed below API 21 or on excluded models. Here no recorder
     * is touched; it only switches the screen between recording-looking and idle states.
     */
    public void toggleRecordingMode() {
        if (this.isRecording) {
            // 10 is SCREEN_ORIENTATION_FULL_SENSOR, which unlocks rotation again when recording
            // stops.
            setRequestedOrientation(10);
            resetToIdleState();
            return;
        }
        // 14 is SCREEN_ORIENTATION_LOCKED, which freezes the current orientation while recording.
        // The 8 passed to setControlsVisibility below is View.GONE.
        setRequestedOrientation(14);
        isRecording = true;
        setControlsVisibility(8);
        ScreenOrientationUtil.prepareForRecording(this);

        exitButton.animate().setDuration(300).withEndAction(new AnimationEndListener(this, 0)).alpha(0f).start();
        // The help dialog, carrying ActionListener code 2, appears on every start until the
        // "isMobizen" preference flag is set.
        if (!PreferenceUtil.getFlag(this, "isMobizen"))
            MessageDialogUtil.show(this, new MessageRequest(R.string.video, R.string.mobizen, R.string.mob_down, new ActionListener(this, 2), true));
    }

    /**
     * Releases any previous player before creating a new one, so only one looping sound plays at a
     * time.
     */
    public void playSound(int soundResId) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(this, soundResId);
        mediaPlayer.setLooping(true);
        // Worked value: log(15)/log(50) is about 2.708/3.912, or 0.692, so both channels play at
        // about 0.308.
        float volume = (float) (Math.log(15) / Math.log(50));
        mediaPlayer.setVolume(1 - volume, 1 - volume);
        mediaPlayer.start();
    }

    /**
     * Collapses the text editor strip. When called from a layout listener it removes that listener
     * first, so the animation runs only once.
     */
    public final void hideTextEditor(ViewTreeObserver.OnGlobalLayoutListener a) {
        if (a != null) {
            showFiltersButton.getViewTreeObserver().removeOnGlobalLayoutListener(a);
        }
        // Slides the show-filters button down by the editor's measured height, taking the space
        // the collapsing editor frees.
        showFiltersButton.animate()
                .translationY(textEditor.getHeight())
                .setDuration(500)
                .start();
        // Scales Y from 1 to 0 with the pivot at the bottom edge, so the strip shrinks downward.
        // setFillAfter keeps it collapsed once the animation ends.
        ScaleAnimation anim = new ScaleAnimation(
                1.0f, 1.0f,
                1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 1.0f
        );
        anim.setDuration(300L);
        anim.setFillAfter(true);
        anim.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                textEditor.setVisibility(View.GONE);
            }
        });
        // The paint button and the editor are disabled at once, while the editor's GONE visibility
        // is applied only when the animation ends.
        changePaintButton.setEnabled(false);
        textEditContainer.startAnimation(anim);
        isTextEditorHidden = true;
        textEditor.setClickable(false);
        textEditor.setEnabled(false);
    }

    /**
     * Does nothing if the editor is already hidden. With animate false it hides the editor
     * immediately; with true it waits for the next layout of showFiltersButton so that
     * textEditor.getHeight() is measured instead of 0.
     */
    public void hideTextEditorWhenReady(Boolean animate) {
        if (!isTextEditorHidden) {
            if (!animate) {
                hideTextEditor(null);
                return;
            }
            // The listener passes itself to hideTextEditor, which removes it from the tree
            // observer, so the hide runs on the first layout pass only.
            showFiltersButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    hideTextEditor(this);
                }
            });
        }
    }

    /**
     * Configures the single MediaRecorder for screen capture and makes sure the output folder
     * exists. The output file is set later in startRecording, after this configuration.
     */
    public final void setupMediaRecorder() {
        try {
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            } else {
                // reset() returns an existing recorder to its initial state so it can be
                // configured again after a previous recording.
                mediaRecorder.reset();
            }
            // The constants select the microphone (1), a Surface video source (2), MPEG-4 output
            // (2), H.264 video (2) and AAC audio (3). MediaRecorder requires sources before format
            // and format before encoders, so this order has to stay.
            mediaRecorder.setAudioSource(1);
            mediaRecorder.setVideoSource(2);
            mediaRecorder.setOutputFormat(2);
            mediaRecorder.setVideoEncoder(2);
            mediaRecorder.setAudioEncoder(3);
            // 705600 is 44100 samples per second times 16 bits, which matches the 44.1kHz sampling
            // rate set next.
            mediaRecorder.setAudioEncodingBitRate(705600);
            mediaRecorder.setAudioSamplingRate(44100);

            // 3 Mbit/s at 16 frames per second, with the video sized to the real screen dimensions
            // taken in onCreate.
            mediaRecorder.setVideoEncodingBitRate(3000000);
            mediaRecorder.setVideoFrameRate(16);
            mediaRecorder.setVideoSize(previewWidth, previewHeight);

            mediaRecorder.setOnErrorListener(new ErrorListener(this));
            // mkdir creates only the last folder level, so the base path from StorageUtil must
            // already exist.
            File alawad3kFolder = new File(StorageUtil.getBasePath() + getString(R.string.alawad3k_camera) + "/");
            if (!alawad3kFolder.exists()) {
                alawad3kFolder.mkdir();
            }
            // Asks for screen-capture consent only when no projection is held; the answer arrives
            // in onActivityResult with request code 1.
            if (mediaProjection == null && projectionManager != null) {
                startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    /**
     * Builds the full-screen result view for a captured Bitmap or a video file path (a String).
     * rotationDegrees and isFrontCamera are passed on to renderViewToBitmap on the save, share and
     * edit paths.
     */
    public final void showPreview(Object previewSource, Boolean allowDownload, Boolean canDelete, File file, Boolean isFrontCamera, int rotationDegrees) {

        // One preview at a time: a second call while previewView exists returns without doing
        // anything. resetPreview sets previewView back to null.
        if (this.previewView != null) {
            return;
        }
        isPreviewShown = true;
        // An interstitial shows on every sixth count (6, 12, 18...) and never on 0. The field is
        // loaded in onCreate, incremented here, and the new count is stored in preferences.
        if (timesDisplayedCount != 0 && timesDisplayedCount % 6 == 0) {
            new InterstitialHelper().show(null, this, false);
        }
        timesDisplayedCount++;
        PreferenceUtil.putInt(this, "times_displayed_camera", timesDisplayedCount);

        isMediaSaved = false;
        savedFile = file;
        // Download counts as already done when automatic saving is on, or when the caller does not
        // allow downloading.
        this.isDownloadEnabled = PreferenceUtil.getBoolean(this, "automatic_save", false) || !allowDownload;
        // The orientation is locked and the camera stopped before the preview is inflated one
        // screen height below the visible area, ready to slide up.
        setRequestedOrientation(14);
        cameraPreview.stop();
        this.previewView = View.inflate(this, R.layout.camera_preview, null);
        previewView.setTranslationY(DensityUtil.getScreenHeight(this));
        ((RelativeLayout) findViewById(R.id.filter_root)).addView(previewView);
        // videoView is looked up through the activity after the preview is attached, so it
        // resolves to the view inside the newly added preview.
        videoView = (VideoView) findViewById(R.id.videoView);
        this.previewBackButton = (ImageView) previewView.findViewById(R.id.preview_back);
        ImageView previewImage = (ImageView) previewView.findViewById(R.id.preview_image);
        this.addTextButton = (ImageView) previewView.findViewById(R.id.preview_add_text);
        ImageView previewFilter = (ImageView) previewView.findViewById(R.id.preview_filter);
        final ImageView saveIcon = (ImageView) previewView.findViewById(R.id.saveIcon);
        final TextView saveText = (TextView) previewView.findViewById(R.id.saveTEXT);
        final LinearLayout downloadLayout = (LinearLayout) previewView.findViewById(R.id.preview_download_lay);
        final LinearLayout shareLayout = (LinearLayout) previewView.findViewById(R.id.preview_share_lay);
        final View blurBackground = previewView.findViewById(R.id.BlurBackGround);
        final LinearLayout toolsLayout = (LinearLayout) previewView.findViewById(R.id.type_tools);
        final RelativeLayout addTextLayout = (RelativeLayout) previewView.findViewById(R.id.edit_text_add_textLay);
        final RelativeLayout strokeColorLayout = (RelativeLayout) previewView.findViewById(R.id.edit_text_strokecolor);
        final RelativeLayout fontChangeLayout = (RelativeLayout) previewView.findViewById(R.id.edit_text_font_change_lay);
        final FrameLayout textLayerLayout = (FrameLayout) previewView.findViewById(R.id.preview_add_text_lay);
        final LinearLayout deleteLayout = (LinearLayout) previewView.findViewById(R.id.preview_delete_lay);
        final ImageView filterEditButton = (ImageView) previewView.findViewById(R.id.preview_filter_edit);
        ScreenOrientationUtil.prepareForPreview(this);
        mediaPlayer.pause();
        if (previewSource instanceof Bitmap) {
            // Worked value: a 960px-high bitmap on a 1920px-high screen gives previewScale 2.0.
            // For a bitmap the video view is hidden and its field is set to null, which onPause
            // and onResume treat as meaning no video is playing.
            previewScale = DensityUtil.getScreenHeight(this) / (float) ((Bitmap) previewSource).getHeight();
            videoView.setVisibility(View.GONE);
            this.videoView = null;
            previewImage.setImageBitmap((Bitmap) previewSource);
        } else {
            // For a video the text, filter and edit tools are hidden and the path is played as a
            // URI. When downloading is not allowed, the video already counts as saved, so
            // resetPreview will not delete it.
            this.addTextButton.setVisibility(View.GONE);
            previewFilter.setVisibility(View.GONE);
            filterEditButton.setVisibility(View.GONE);
            previewImage.setVisibility(View.GONE);
            videoView.setZOrderMediaOverlay(true);
            videoView.setVideoURI(Uri.parse((String) previewSource));
            videoView.start();
            videoView.setOnCompletionListener(new VideoCompletionListener(this));
            if (!allowDownload) {
                isMediaSaved = true;
            }
        }
        LinearLayout shareButtonLayout = shareLayout;
        // After 1.5s the download and share rows are invalidated and laid out again once the
        // slide-in has settled.
        new DelayedAction(downloadLayout, 1500) {
            @Override
            public void onDelayEnd() {
                downloadLayout.invalidate();
                downloadLayout.requestLayout();
                shareButtonLayout.invalidate();
                shareButtonLayout.requestLayout();
            }
        };
        isPreviewOpen = true;
        // Slides the preview into place over 600ms. AnimationEndListener with code 3 runs when the
        // slide finishes.
        previewView.animate().translationY(0).withEndAction(new AnimationEndListener(this, 3)).setDuration(600).start();
        // Inside this anonymous class, a bare this means the listener itself, not the activity.
        // The TextEditListener, PreviewClickListener and deleteLayout bindings below therefore
        // receive the listener.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every click disables its view for 500ms before the switch runs, to block double
                // taps.
                view.setClickable(false);
                view.setEnabled(false);
                new DelayedAction(view, 500) {
                    @Override
                    public void onDelayEnd() {
                        view.setClickable(true);
                        view.setEnabled(true);
                    }
                };
                switch (view.getId()) {
                    case R.id.edit_text_add_textLay:
                        TextAdditionUtil.addText(FilterActivity.this, textLayerLayout, previewScale, true);
                        return;
                    case R.id.edit_text_font_change_lay:
                        ClickEffects.pulse(view);
                        if (isFocusedTextViewTagged(FilterActivity.this)) {
                            // FontPickerDialog opens only while a tagged text view has focus;
                            // otherwise a toast asks the user to select text first.
                            PermissionUtil.showDialog(FilterActivity.this, FontPickerDialog.newInstance(new TextEditListener(this, 0)));
                            return;
                        } else {
                            Toast.makeText(FilterActivity.this, getString(R.string.font_press), Toast.LENGTH_LONG).show();
                            return;
                        }
                    case R.id.edit_text_strokecolor:
                        ClickEffects.pulse(view);
                        if (isFocusedTextViewTagged(FilterActivity.this)) {
                            // Seeds the colour picker with the focused text view's current colour,
                            // stroke, font, stroke width, file flag and gravity, so the dialog
                            // opens on the existing style.
                            AutofitTextView a = (AutofitTextView) getCurrentFocus();
                            int currentTextColor = a.getCurrentTextColor();
                            int strokeColor = a.getStrokeColor();
                            String mTypefacename = a.getmTypefacename();
                            int strokeWidth = a.getstrokeWidth();
                            Boolean isFile = a.getIsFile();
                            int gravity = a.getGravity();
                            ColorPickerDialog colorPicker = ColorPickerDialog.newInstance(currentTextColor, strokeColor, mTypefacename, strokeWidth, isFile, (Boolean) true,
                                    (Boolean) false, (Boolean) false, gravity);

                            colorPicker.listener = new TextEditListener(this, 1);
                            PermissionUtil.showDialog(FilterActivity.this, colorPicker);
                        } else {
                            Toast.makeText(FilterActivity.this, getString(R.string.font_press), Toast.LENGTH_LONG).show();
                        }
                        return;
                    case R.id.preview_filter:
                        // An open tools panel is closed first by clicking the add-text button.
                        if (isToolsOpen) {
                            addTextButton.performClick();
                        }
                        RecyclerView recycler = (RecyclerView) previewView.findViewById(R.id.filter_recycler_preview);
                        recycler.setLayoutManager(new LinearLayoutManager(FilterActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        // The tool buttons slide up by 100dp and the download and share rows slide
                        // right before the filter strip slides in.
                        addTextButton.animate().translationY(-DensityUtil.dpToPx(100, FilterActivity.this)).start();
                        previewFilter.animate().translationY(-DensityUtil.dpToPx(100, FilterActivity.this)).start();
                        filterEditButton.animate().translationY(-DensityUtil.dpToPx(100, FilterActivity.this)).start();
                        downloadLayout.animate().translationX(DensityUtil.dpToPx(100, FilterActivity.this)).start();
                        shareButtonLayout.animate().translationX(DensityUtil.dpToPx(150, FilterActivity.this)).start();
                        ClickEffects.slideIn(previewView.findViewById(R.id.filter_container), DensityUtil.getScreenWidth(FilterActivity.this), DensityUtil.dpToPx(100, FilterActivity.this));
                        // After 300ms a 200x200 scaled copy of previewBitmap feeds the filter
                        // preview adapter. Nothing happens when previewBitmap is null or already
                        // recycled.
                        new DelayedAction(recycler, 300) {
                            @Override
                            public void onDelayEnd() {
                                if (previewBitmap != null && !previewBitmap.isRecycled()) {
                                    filterPreviewBitmap = BitmapUtil.scale(previewBitmap, 200, 200);
                                    recycler.setAdapter(new FilterPreviewAdapter(FilterActivity.this, filterPreviewBitmap));
                                }
                            }
                        };
                        // The back button is rebound to PreviewClickListener, which receives the
                        // moved views so they can be restored. Until then the back button closes
                        // the whole preview.
                        previewBackButton.setOnClickListener(new PreviewClickListener(this, previewFilter, filterEditButton, downloadLayout, shareButtonLayout, view, previewSource));

                        return;
                    case R.id.preview_back:
                        FilterActivity.animatePreviewOut(FilterActivity.this, view, previewSource);
                        return;
                    case R.id.preview_image:
                        clearViewFocus(textLayerLayout);
                        return;
                    case R.id.preview_add_text:
                        ClickEffects.pulse(view);
                        // Toggles the tools panel with ClickEffects.resize. The sizes swap between
                        // landscape and portrait because the panel runs horizontally in landscape
                        // (270x60dp open) and vertically in portrait (60x260dp open).
                        if (isToolsOpen) {
                            int strokeColor;
                            int width;
                            if (getResources().getBoolean(R.bool.is_landscape)) {
                                width = DensityUtil.dpToPx(210, FilterActivity.this);
                                strokeColor = DensityUtil.dpToPx(60, FilterActivity.this);
                            } else {
                                width = DensityUtil.dpToPx(60, FilterActivity.this);
                                strokeColor = DensityUtil.dpToPx(210, FilterActivity.this);
                            }
                            ClickEffects.resize(toolsLayout, width, strokeColor, 0, strokeColor);
                            isToolsOpen = false;
                            previewView.invalidate();
                            return;
                        } else {
                            int width;
                            int height;
                            if (getResources().getBoolean(R.bool.is_landscape)) {
                                width = DensityUtil.dpToPx(270, FilterActivity.this);
                                height = DensityUtil.dpToPx(60, FilterActivity.this);
                            } else {
                                width = DensityUtil.dpToPx(60, FilterActivity.this);
                                height = DensityUtil.dpToPx(260, FilterActivity.this);
                            }
                            ClickEffects.resize(toolsLayout, 0, height, width, height);
                            ClickEffects.resize(blurBackground, 0, height, width, height);
                            previewView.invalidate();
                            isToolsOpen = true;
                            return;
                        }
                    case R.id.preview_filter_edit:
                        // Renders the text layer without the overlay, saves it as a temporary
                        // file, and opens ImageEditDialog on that URI. ImageEditListener receives
                        // previewImage.
                        Uri uri = ImageFileSaver.saveTemporary(renderViewToBitmap(FilterActivity.this, textLayerLayout, false, false, isFrontCamera, rotationDegrees), FilterActivity.this, Tempo.Tempo);
                        PermissionUtil.showDialog(FilterActivity.this, ImageEditDialog.newInstance(uri, new ImageEditListener(this, previewImage)));
                        return;
                    case R.id.preview_delete_lay:
                        ClickEffects.pulse(view);
                        // Deleting requires savedFile. The path is stored in pendingDeletePath and
                        // the confirmation dialog's ActionListener code 6 reads it; without a
                        // saved file an error is shown.
                        if (savedFile != null) {
                            pendingDeletePath = savedFile.getAbsolutePath();
                            MessageDialogUtil.show(FilterActivity.this, new MessageRequest(R.string.delete, R.string.sure_added_delete_video, new ActionListener(FilterActivity.this, 6), true));
                            return;
                        } else {
                            ErrorUtil.showError(FilterActivity.this);
                            return;
                        }
                    case R.id.preview_download_lay:
                        ClickEffects.pulse(view);
                        // When saving is allowed, the delete row appears. If the caller does not
                        // allow deletion, the save button takes on the delete look and the row is
                        // hidden again.
                        if (isSaveAllowed) {
                            isDownloadEnabled = true;
                            deleteLayout.setVisibility(View.VISIBLE);
                            if (canDelete) {
                                deleteLayout.setOnClickListener(this);
                            } else {
                                saveText.setText(R.string.delete);
                                saveIcon.setImageResource(R.drawable.x_mark_rounded);
                                saveIcon.setPadding(3, 3, 3, 3);
                                deleteLayout.setVisibility(View.GONE);
                            }
                        }
                        if (previewSource instanceof Bitmap) {
                            // For images the download row is made clickable again after 2s. The
                            // text layer is rendered with the overlay only when allowDownload is
                            // true, and ImageFileSaver writes the result as a JPEG.
                            new DelayedAction(downloadLayout, 2000) {
                                @Override
                                public void onDelayEnd() {
                                    downloadLayout.setClickable(true);
                                }
                            };
                            Bitmap bitmap = renderViewToBitmap(FilterActivity.this, textLayerLayout, allowDownload, false, isFrontCamera, rotationDegrees);
                            new ImageFileSaver(FilterActivity.this, bitmap, false, Bitmap.CompressFormat.JPEG, false) {
                                @Override
                                public void onSaved(File file) {
                                    // On save, further saves are blocked and the file becomes
                                    // savedFile. The getOrientationCode value is stored under
                                    // "Orientation" in the written file. An IOException is logged,
                                    // and the rendered bitmap is recycled either way.
                                    isSaveAllowed = false;
                                    savedFile = file;
                                    MessageDialogUtil.dismiss(FilterActivity.this);
                                    if (file != null) {
                                        try {
                                            s0.b_2 xif = new s0.b_2(file.getPath());
                                            xif.M("Orientation", String.valueOf(getOrientationCode(FilterActivity.this)));
                                            xif.I();
                                        } catch (IOException e) {
                                            ErrorLogger.log(e);
                                        }
                                    }
                                    PermissionUtil.recycle(bitmap);
                                }
                            };
                            deleteLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        // For a video not yet saved, the file already exists, so saving only marks
                        // it saved, shows a fixed toast, turns the button into a delete button and
                        // asks the media scanner to index the path.
                        if (!isDownloadEnabled) {
                            isMediaSaved = true;
                            Toast.makeText(FilterActivity.this, "\u062a\u0645 \u0627\u0644\u062d\u0641\u0638", Toast.LENGTH_SHORT).show();
                            isDownloadEnabled = isMediaSaved;
                            saveText.setText(R.string.delete);
                            saveIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(25, FilterActivity.this), DensityUtil.dpToPx(25, FilterActivity.this)));
                            saveIcon.setImageResource(R.drawable.x_mark_rounded);
                            int paddingPx = DensityUtil.dpToPx(3, FilterActivity.this);
                            saveIcon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                            deleteLayout.setVisibility(View.GONE);
                            MediaScannerConnection.scanFile(FilterActivity.this.getApplicationContext(), new String[]{String.valueOf(new File((String) previewSource))}, null, null);
                            return;
                        }
                        // Once a video is saved, the same button deletes it after confirmation,
                        // through pendingDeletePath and ActionListener code 6.
                        pendingDeletePath = (String) previewSource;
                        MessageDialogUtil.show(FilterActivity.this, new MessageRequest(R.string.delete, R.string.sure_added_delete_text, new ActionListener(FilterActivity.this, 6), true));
                        return;
                    case R.id.preview_share_lay:
                        ClickEffects.pulse(view);
                        // Sharing is locked for 2s. Images render with boolForSaving true, so no
                        // display-based rotation is applied, and the task is kept in shareTask so
                        // resetPreview can cancel it. Videos share their file URI directly.
                        avoidMultiTouch(view);
                        if (previewSource instanceof Bitmap) {
                            Bitmap renderedBitmap = renderViewToBitmap(FilterActivity.this, textLayerLayout, allowDownload, true, isFrontCamera, rotationDegrees);
                            shareTask = new ShareTask(FilterActivity.this, renderedBitmap);
                            return;
                        }
                        ShareUtil.share(Uri.fromFile(new File((String) previewSource)), R.string.share_via, FilterActivity.this);
                        return;

                    default:
                        return;

                }
            }
        };

        // Drag-to-dismiss handler. It is attached only to videoView; the preview container itself
        // receives the no-op listener below.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            private float startX;
            private float startY;
            private int activePointerId = -1;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        // The first pointer's id is tracked so that later moves read that finger's
                        // position even if other fingers join.
                        activePointerId = event.getPointerId(0);
                        view.requestFocus();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // findPointerIndex returns -1 after a cancel or when the tracked finger is
                        // gone, in which case the move is ignored.
                        final int pointerIndex = event.findPointerIndex(activePointerId);
                        if (pointerIndex != -1) {
                            final float x = event.getX(pointerIndex);
                            final float y = event.getY(pointerIndex);

                            // Distance moved since the pointer went down
                            final float dx = x - startX;
                            final float dy = y - startY;

                            final View mainView = previewView;
                            final float[] deltas = new float[]{dx, dy};
                            // The offset is mapped through the preview's current transform matrix
                            // before its vertical part is added to translationY.
                            mainView.getMatrix().mapVectors(deltas);
                            mainView.setTranslationY(mainView.getTranslationY() + deltas[1]);
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        activePointerId = -1;
                        break;

                    case MotionEvent.ACTION_UP:
                        // The threshold is 0.3 of the preview height. With a 2000px preview: a
                        // translation below -600 flies up and closes via PreviewCloseAction;
                        // between -600 and 600 it snaps back to 0; above 600 it slides down and
                        // ViewFadeEnd runs; exactly 600 starts no animation.
                        if (previewView.getTranslationY() < (double) (-previewView.getHeight()) * 1.5d / ((double) 5)) {
                            previewView.animate().translationY(-DensityUtil.getScreenHeight(FilterActivity.this)).setDuration(400).withEndAction(new PreviewCloseAction(this, previewSource)).start();
                        } else if (((double) previewView.getHeight()) * 1.5d / ((double) 5) > ((double) previewView.getTranslationY())) {
                            previewView.animate().translationY(0).setDuration(500).start();
                        } else if (((double) previewView.getHeight()) * 1.5d / ((double) 5) < ((double) previewView.getTranslationY())) {
                            previewView.animate().translationY(DensityUtil.getScreenHeight(FilterActivity.this)).setDuration(400).withEndAction(new ViewFadeEnd(this, previewSource)).start();
                        }
                        activePointerId = -1;
                        break;
                }

                // Returning true consumes every event, so the video view gets no clicks of its own
                // while this listener is set.
                return true;
            }
        };
        // NoOpTouchListener on the container stops touches from reaching the camera views beneath
        // the preview.
        previewView.setOnTouchListener(NoOpTouchListener.INSTANCE);
        if (videoView != null) {
            videoView.setOnTouchListener(touchListener);
        }
        this.previewBackButton.setOnClickListener(listener);
        this.addTextButton.setOnClickListener(listener);
        downloadLayout.setOnClickListener(listener);
        shareButtonLayout.setOnClickListener(listener);
        addTextLayout.setOnClickListener(listener);
        strokeColorLayout.setOnClickListener(listener);
        fontChangeLayout.setOnClickListener(listener);
        // previewImage reports to the activity's onClick, whose switch has no case for it, rather
        // than to the preview listener.
        previewImage.setOnClickListener(this);
        previewFilter.setOnClickListener(listener);
        filterEditButton.setOnClickListener(listener);
        // The preview is sized to the screen in pixels, and requestLayout applies the new size.
        previewView.getLayoutParams().height = DensityUtil.getScreenHeight(this);
        previewView.getLayoutParams().width = DensityUtil.getScreenWidth(this);
        previewView.requestLayout();

        if (previewSource instanceof Bitmap) {
            // For front-camera images, filters are drawn into the rendered bitmap once the text
            // layer has a size. Other images are shown as captured.
            if (isFrontCamera) {

                textLayerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the render-and-draw work runs on a
                        // single layout pass.
                        textLayerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // True for the taimia and asnan filters; it chooses the argument passed to
                        // b() on the builder below.
                        boolean backCameraMode = isTaimiOrAsnanFilter().booleanValue();

                        // With boolForSaving true the rendered bitmap gets no rotation, and it
                        // becomes the canvas target for the drawing below.
                        previewBitmap = renderViewToBitmap(FilterActivity.this, textLayerLayout, false, true, true, rotationDegrees);

                        ImageView imgView = faceOverlay.getImageViewToDraw();
                        FilterActivity activity = FilterActivity.this;

                        Bitmap bitmap = previewBitmap;

                        of.c_2.a_2 mFaceDetectorBuilder = new of.c_2.a_2(activity);
                        mFaceDetectorBuilder.c(1);
                        mFaceDetectorBuilder.e(0);
                        mFaceDetectorBuilder.b(backCameraMode ? 1 : 0);
                        mFaceDetectorBuilder.e = false;
                        mFaceDetectorBuilder.c = false;
                        mFaceDetectorBuilder.d(0.0f);
                        of.c_2 detector = mFaceDetectorBuilder.a();

                        // PerfLogger reports the time taken by the stage started here, first for
                        // the detect step and then for the drawing loop.
                        long start = System.nanoTime();
                        Canvas canvas = new Canvas(bitmap);

                        FaceDetectorAdapter adapter = new FaceDetectorAdapter(detector);
                        // outputFrame holds the rendered bitmap together with its width and height
                        // before adapter.detect reads it.
                        mf.b_2 outputFrame = new mf.b_2(null);
                        int frameWidth = bitmap.getWidth();
                        int frameHeight = bitmap.getHeight();
                        outputFrame.c = bitmap;
                        mf.b_2.b_3 size = outputFrame.a;
                        size.a = frameWidth;
                        size.b = frameHeight;
                        ByteBuffer buffer = outputFrame.b;
                        SparseArray<of.b_2> faces = adapter.detect(outputFrame);

                        PerfLogger.logElapsed(start, "asdasd  Detection");
                        // For the rainbow, million_smiles and thug filters,
                        // FilterRenderer.drawTarget points at the overlay's ImageView during the
                        // draw. It is reset to null after the overlays are drawn.
                        if (CameraState.currentFilter == Filters.rainbow || CameraState.currentFilter == Filters.million_smiles || CameraState.currentFilter == Filters.thug) {
                            FilterRenderer.drawTarget = imgView;
                        }
                        start = System.nanoTime();

                        // Each result from detect is drawn separately, and its index is passed to
                        // drawFilter.
                        for (int index = 0; index < faces.size(); index++) {
                            of.b_2 face = faces.valueAt(index);
                            PointF leftEye = FaceLandmarks.getLandmark(face, 6);
                            PointF mouthLeft = FaceLandmarks.getLandmark(face, 5);
                            PointF mouthRight = FaceLandmarks.getLandmark(face, 11);
                            PointF bottomMouth = FaceLandmarks.getLandmark(face, 4);
                            PointF rightEye = FaceLandmarks.getLandmark(face, 10);
                            PointF nose = FaceLandmarks.getLandmark(face, 7);
                            PointF noseBottom = FaceLandmarks.getLandmark(face, 1);
                            // Worked value: rightEye at (100,200) and bottomMouth at (130,240) are
                            // 50px apart, giving noseHeight 22.5.
                            float noseHeight = (float) Math.sqrt(Math.pow(rightEye.y - bottomMouth.y, 2.0d) + Math.pow(rightEye.x - bottomMouth.x, 2.0d)) * 0.45f;
                            // A value of -1 or above 0.4 counts as open, so -1 and 0.5 both give
                            // true while 0.3 gives false.
                            boolean isLeftEyeOpen = face.i == -1.0f || face.i > 0.4f;
                            boolean isRightEyeOpen = face.j == -1.0f || face.j > 0.4f;
                            // faceTopRight is a() offset by half of c and d, and faceTopLeft
                            // subtracts those halves again. For a() at (50,80), c 100 and d 120,
                            // the results are (100,140) and (50,80).
                            PointF faceTopRight = new PointF((face.a().x + (face.c / 2.0f)), (face.a().y + (face.d / 2.0f)));
                            PointF faceTopLeft = new PointF((faceTopRight.x - (face.c / 2.0f)), (faceTopRight.y - (face.d / 2.0f)));

                            FilterRenderer.updateFace(face, face.c,
                                    isLeftEyeOpen, isRightEyeOpen, true);
                            CameraState.drawFilter(null, canvas, leftEye, mouthLeft, mouthRight, bottomMouth,
                                    rightEye, nose, noseBottom, noseHeight, index, faceTopLeft,
                                    faceTopRight, activity);
                        }
                        PerfLogger.logElapsed(start, "asdasd  drawing");
                        Rect clipBounds = FilterRenderer.drawBounds;
                        // Bounds are a screen-sized window centred horizontally. A 1200x2400
                        // bitmap on a 1080x2280 screen gives left 60, right 1140, top 0 and bottom
                        // 2340.
                        int left = (bitmap.getWidth() - DensityUtil.getScreenWidth(activity)) / 2;
                        int rightOffset = (bitmap.getWidth() - DensityUtil.getScreenWidth(activity)) / 2;
                        clipBounds.set(left, 0, DensityUtil.getScreenWidth(activity) + rightOffset,
                                bitmap.getHeight() - (bitmap.getHeight() - DensityUtil.getScreenHeight(activity)) / 2);
                        FilterRenderer.drawOverlays(activity, canvas, bitmap);
                        FilterRenderer.drawTarget = null;
                        adapter.detector.d();

                        // The original source bitmap is recycled once the drawn copy is displayed,
                        // so previewSource must not be drawn again after this point.
                        previewImage.setImageBitmap(previewBitmap);
                        PermissionUtil.recycle((Bitmap) previewSource);
                        // Without automatic saving nothing is written here. Otherwise a mutable
                        // copy is saved, so previewBitmap stays valid for display while the copy
                        // is recycled after the save.
                        if (!PreferenceUtil.getBoolean(FilterActivity.this, "automatic_save", false))
                            return;
                        deleteLayout.setOnClickListener(listener);
                        Bitmap imgToSave = previewBitmap;
                        Bitmap copiedBitmap = imgToSave.copy(imgToSave.getConfig(), true);
                        // BitmapUtil.drawOverlay runs on the copy while the constructor arguments
                        // are evaluated, before the saver receives it.
                        new ImageFileSaver(FilterActivity.this, copiedBitmap, false, Bitmap.CompressFormat.JPEG, BitmapUtil.drawOverlay(new Canvas(), copiedBitmap, FilterActivity.this, true)) {
                            @Override
                            public void onSaved(File file) {
                                PermissionUtil.recycle(copiedBitmap);
                                if (file != null) {
                                    savedFile = file;
                                    try {
                                        s0.b_2 xif = new s0.b_2(file.getPath());
                                        xif.M("Orientation", String.valueOf(getOrientationCode(FilterActivity.this)));
                                        xif.I();
                                    } catch (IOException e) {
                                        ErrorLogger.log(e);
                                    }
                                }
                            }
                        };
                    }
                });
            } else {
                previewBitmap = (Bitmap) previewSource;
            }

        } else if (previewSource != null) {
            // A video that is not from the front camera, or one saved automatically, is already
            // kept, so the save button shows the delete look. Only the automatic-save case asks
            // the media scanner to index the file.
            if (!isFrontCamera) {
                isMediaSaved = isDownloadEnabled = true;
                saveText.setText(R.string.delete);
                saveIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(25, this), DensityUtil.dpToPx(25, this)));
                saveIcon.setImageResource(R.drawable.x_mark_rounded);
                int paddingPx = DensityUtil.dpToPx(3, this);
                saveIcon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                deleteLayout.setVisibility(View.GONE);
            } else if (PreferenceUtil.getBoolean(this, "automatic_save", false)) {
                isMediaSaved = isDownloadEnabled = true;
                saveText.setText(R.string.delete);
                saveIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(25, this), DensityUtil.dpToPx(25, this)));
                saveIcon.setImageResource(R.drawable.x_mark_rounded);
                int paddingPx = DensityUtil.dpToPx(3, this);
                saveIcon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                deleteLayout.setVisibility(View.GONE);
                MediaScannerConnection.scanFile(FilterActivity.this.getApplicationContext(), new String[]{String.valueOf(new File((String) previewSource))}, null, null);
            }
        }
        // The delete row always ends up using the preview listener, replacing any earlier binding,
        // and it stays hidden until the media counts as downloaded.
        deleteLayout.setOnClickListener(listener);
        if (!isDownloadEnabled) {
            deleteLayout.setVisibility(View.GONE);
        }
        RelativeLayout frameLayout = previewView.findViewById(R.id.buttons);
        // -1 is MATCH_PARENT for both dimensions, stretching the buttons layer over the whole
        // preview.
        frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        frameLayout.invalidate();
        frameLayout.requestLayout();
    }

    /**
     * Runs a 2s linear alpha animation and restarts itself from its end callback with the
     * direction swapped, so the recording icon pulses 0→1, then 1→0, and so on.
     */
    public final void startBlinkAnimation(View a) {
        AlphaAnimation blinkAnimation = new AlphaAnimation(previewAlphaFrom, previewAlphaTo);

        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setDuration(2000);
        blinkAnimation.setStartOffset(0);
        blinkAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (previewAlphaFrom == 1) {
                    previewAlphaFrom = 0;
                    previewAlphaTo = 1;
                } else {
                    previewAlphaFrom = 1;
                    previewAlphaTo = 0;
                }
                startBlinkAnimation(a);
            }
        });
        a.startAnimation(blinkAnimation);
    }

    /**
     * Slides a full-screen dependencies layout up from below over 600ms and blocks touches to the
     * camera beneath. onBackPressed slides it away again.
     */
    public final void showDependenciesView() {
        dependenciesView = View.inflate(this, R.layout.depencies_download, null);
        dependenciesView.setTranslationY(DensityUtil.getScreenHeight(this));
        ((RelativeLayout) findViewById(R.id.filter_root)).addView(dependenciesView);
        dependenciesView.animate().translationY(0.0f).setDuration(600).start();
        dependenciesView.setOnTouchListener(NoOpTouchListener.INSTANCE);
        dependenciesView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    }

    /**
     * Leaves the tapped view unclickable. A picture is requested only while the camera exists and
     * canTakePicture is true, under the source's camera lock. canTakePicture is then cleared, so
     * further presses take nothing until it is set true again. The analytics event is logged on
     * every call.
     */
    public final void takePicture(View view) {
        view.setClickable(false);
        ClickEffects.pulse(view);
        CameraSource source = cameraSource;
        if (source != null) {
            synchronized (source.cameraLock) {
                Camera camera = source.camera;
                if (camera != null && source.canTakePicture) {
                    CameraSource.ShutterCallbackWrapper shutterCallback = new CameraSource.ShutterCallbackWrapper(null);
                    shutterCallback.delegate = PictureCallback.INSTANCE;
                    CameraSource.PictureCallbackWrapper pictureCallback = source.new PictureCallbackWrapper(null);
                    // The picture bytes go to ActionListener with code 3 through the wrapper.
                    pictureCallback.delegate = new ActionListener(this, 3);
                    camera.takePicture(shutterCallback, null, null, pictureCallback);
                    source.canTakePicture = false;
                }
            }
        }
        Analytics.logCapture(this, CameraState.currentFilter.name(), Analytics.Type.image);
    }

    public void startRecording() {
        // Recording starts only while the camera can take a picture. The overlay's touch listener
        // is removed for the duration, and toggleVideoRecording restores it when recording stops.
        if (Boolean.valueOf(cameraSource.canTakePicture)) {
            faceOverlay.touchView.setOnTouchListener(null);
            ScreenOrientationUtil.prepareForRecording(this);
            isVideoMode = false;
            // The file name is "AlaWad3k-" plus the current time in milliseconds, for example
            // AlaWad3k-123456789.mp4. Setting it after setupMediaRecorder keeps MediaRecorder's
            // order of output format before output file.
            outputFileName = "AlaWad3k-" + System.currentTimeMillis() + ".mp4";
            mediaRecorder.setOutputFile(StorageUtil.getBasePath() + getString(R.string.alawad3k_camera) + "/" + outputFileName);
            setRequestedOrientation(14);
            isRecording = true;
            setControlsVisibility(8);
            faceOverlay.clear();
            // The exit button fades out, and AnimationEndListener code 4 runs afterwards. The
            // recording icon is brought to the front and starts blinking.
            exitButton.animate().setDuration(300).withEndAction(new AnimationEndListener(this, 4)).alpha(0f).start();
            ImageView iconDisplayRecord = (ImageView) findViewById(R.id.icon_display_recording);
            recordingIconContainer.setVisibility(View.VISIBLE);
            iconDisplay.bringToFront();
            iconDisplayRecord.bringToFront();
            startBlinkAnimation(iconDisplayRecord);
            new DelayedAction(iconDisplayRecord, 100) {
                @Override
                public void onDelayEnd() {
                    TextView borderDrawable = (TextView) findViewById(R.id.text_Alalawad3k);
                    // After 100ms the title text slides to x 0 over 2s, following a 1s delay, and
                    // then ViewFadeEnd runs.
                    borderDrawable.animate().setStartDelay(1000).translationX(0).setDuration(2000).withEndAction(new ViewFadeEnd(this, borderDrawable)).start();
                }
            };
        }

    }

    public void toggleVideoRecording() {
        // Screen recording is offered below API 29 only. From API 29 a fixed text message is shown
        // instead.
        if (Build.VERSION.SDK_INT < 29) {
            if (isPermissionGranted) {
                if (!isRecording) {
                    // The first start shows an info dialog (ActionListener code 0) unless the
                    // "isRecord" flag is set. isRecordPromptShown marks that dialog for
                    // dispatchKeyEvent.
                    if (PreferenceUtil.getFlag(this, "isRecord")) {
                        isRecordPromptShown = false;
                        startRecording();
                    } else {
                        isRecordPromptShown = true;
                        MessageDialogUtil.showInfo(this, R.string.recored_info, new ActionListener(this, 0));
                    }
                } else {
                    // Stopping hides the banner, restores the overlay touch listener, logs the
                    // video event and returns the controls to idle before releasing the virtual
                    // display.
                    if (rootBannerAd.getAdView() != null) {
                        rootBannerAd.getAdView().setVisibility(View.GONE);
                    }
                    faceOverlay.touchView.setOnTouchListener(new ViewTouchListener("", 0, 0, true));
                    Analytics.logCapture(this, CameraState.currentFilter.toString(), Analytics.Type.video);
                    isVideoMode = false;
                    resetToIdleState();
                    if (virtualDisplay != null) {
                        virtualDisplay.release();
                        virtualDisplay = null;
                    }
                    try {
                        // MediaRecorder.stop throws a RuntimeException when no valid data was
                        // recorded; the exception is logged and the preview still opens on the
                        // file path.
                        mediaRecorder.stop();
                    } catch (Exception ex) {
                        ErrorLogger.log(ex);
                    }
                    String path = StorageUtil.getBasePath() + getString(R.string.alawad3k_camera) + "/" + outputFileName;
                    showPreview(path, true, false, null, true, 0);
                    // The recorder is reconfigured immediately so the next recording can start,
                    // and the overlay is cleared.
                    setupMediaRecorder();
                    faceOverlay.clear();
                }
            } else {
                // Without consent, the screen-capture request is sent again and onActivityResult
                // handles it under request code 1.
                if (projectionManager != null && Build.VERSION.SDK_INT < 29) {
                    startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
                }
            }
        } else {
            MessageDialogUtil.showText(this, "\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d \u0639\u0644\u064a \u0627\u0646\u062f\u0631\u0648\u064a\u062f Q \u0648\u0644\u0643\u0646\u0646\u0627 \u0634\u063a\u0627\u0644\u064a\u0646 \u0627\u0646\u0646\u0627 \u0646\u062a\u064a\u062d\u0647 \u062a\u0627\u0646\u064a.");
        }
    }

    /**
     * Recursively clears focus from every descendant and resets its focusable flags. Children
     * tagged as move, scale, delete or rotate handles are hidden, and tagged text views lose their
     * background.
     */
    public final void clearViewFocus(View view) {
        if (view != null) {
            getWindow().getDecorView().clearFocus();
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    viewGroup.getChildAt(i).clearFocus();
                    viewGroup.getChildAt(i).setFocusableInTouchMode(false);
                    viewGroup.getChildAt(i).setFocusable(false);
                    viewGroup.getChildAt(i).setFocusableInTouchMode(true);
                    viewGroup.getChildAt(i).setFocusable(true);
                    if (viewGroup.getChildAt(i).getTag() != null) {
                        switch (viewGroup.getChildAt(i).getTag().toString()) {
                            case "iv_scale":
                            case "move":
                            case "iv_delete":
                            case "iv_rotate":
                                viewGroup.getChildAt(i).setVisibility(View.GONE);
                                break;
                            case "TheGLoriusTextVIew":
                                viewGroup.getChildAt(i).setBackground(null);
                                break;
                            default:
                                break;
                        }
                    }
                    clearViewFocus(viewGroup.getChildAt(i));
                }
            }
        }
    }

    /**
     * Shows the newest entry of the save folder in lastImageView, provided storage permission is
     * granted. An empty or missing folder shows the small_icon placeholder instead.
     */
    public final void loadLastImageThumbnail() {
        int length;
        File savedImagesDir = new File(FileUtil.getInstance().getFolderPath());
        List<File> fileList = null;
        if (savedImagesDir.exists() && savedImagesDir.listFiles() != null) {
            length = savedImagesDir.listFiles().length;
            fileList = new ArrayList<>();
            Collections.addAll(fileList, savedImagesDir.listFiles());
        } else {
            length = 0;
        }
        if (length > 0 && fileList != null) {
            // FileUtil.sortByDate orders the list, and index 0 is taken as the file to show.
            // Images are loaded through the o.d_2 chain; anything else gets a MINI_KIND video
            // thumbnail.
            List<File> sortedFiles = FileUtil.sortByDate(fileList);
            if (PermissionUtil.hasStoragePermission(this)) {
                if (FileUtil.isImage(sortedFiles.get(0).getAbsolutePath())) {
                    o.d_2.h(this).w(sortedFiles.get(0)).X(j7.e_2.b).V().F(lastImageView);
                } else {
                    Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(sortedFiles.get(0).getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                    lastImageView.setImageBitmap(BitmapUtil.prepareThumbnail(thumbnail, true));
                }
            }
        } else if (PermissionUtil.hasStoragePermission(this)) {
            o.d_2.h(this).x(R.drawable.small_icon).X(j7.e_2.b).V().F(lastImageView);
        }
    }

    public void updateGlowVisibility() {
        findViewById(R.id.glow_container).setVisibility(isGlowFilterSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * The hardware camera key is consumed whenever it is pressed. While no preview is open, a long
     * press triggers the capture button's long click, and a release either takes a picture or,
     * during recording, triggers the long click again to stop.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        if (event.getKeyCode() == KeyEvent.KEYCODE_CAMERA) {
            if (previewView == null) {
                if (action == KeyEvent.ACTION_DOWN && event.isLongPress()) {
                    captureButton.performLongClick();
                } else if (action == KeyEvent.ACTION_UP && !isRecordPromptShown) {
                    if (!isRecording) {
                        takePicture(captureButton);
                    } else {
                        captureButton.performLongClick();
                    }
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The camera state is saved, and the static faceModel cleared, only when both the camera and
     * detection are marked ready. The method then returns to NewMainActivity and finishes.
     */
    public final void exitToMainActivity() {
        if (isCameraActive && isFaceDetectionReady) {
            CameraStateSaver.save(this, selectedCameraId);
            faceModel = null;
        }
        startActivity(new Intent(this, NewMainActivity.class));
        finish();
    }

    /**
     * true adds one step and false subtracts one. The first true isEditing flag in this chain
     * picks the field; with none set the change goes to strokeSizeValue. For example, a minus
     * press while isEditingZ3 is set turns rotationStepSmall 0.01 into -0.99.
     */
    public final void adjustStrokeValue(Boolean v) {
        int value = v ? 1 : -1;

        if (isEditingX) {
            xOffsetStep += 0.01f * value;
        } else if (isEditingY) {
            yOffsetStep += 0.01f * value;
        } else if (isEditingZ1) {
            sizeStepLarge += 0.1f * value;
        } else if (isEditingZ2) {
            rotationStepLarge += value;
        } else if (isEditingZ1Alt) {
            sizeStepSmall += 0.1f * value;
        } else if (isEditingZ3) {
            rotationStepSmall += value;
        } else if (isEditingZ3y) {
            zStepB += 0.1f * value;
        } else if (isEditingZ1y) {
            zStepC += 0.1f * value;
        } else if (isEditingZ2y) {
            zStepA += 0.1f * value;
        } else if (isEditingXy) {
            zStepD += 0.1f * value;
        } else {
            strokeSizeValue += 0.01f * value;
        }
    }

    /**
     * Builds the detector and a new CameraSource but does not start it; refreshCameraSource hands
     * it to the preview. Callers pass 1 for the taimia/asnan filters and for meme_lord
     * respectively, else 0.
     */
    public final void setupCamera(int leftEyeState, int mouthState) {

        isFrontCameraMode = (leftEyeState == 1);
        isBackCameraMode = (mouthState == 1);

        Context context = getApplicationContext();
        isCameraRestarting = true;

        of.c_2.a_2 mFaceDetectorBuilder = new of.c_2.a_2(context);
        mFaceDetectorBuilder.c(1);

        mFaceDetectorBuilder.b(leftEyeState);
        mFaceDetectorBuilder.e = true;
        mFaceDetectorBuilder.e(mouthState);

        mFaceDetectorBuilder.d(0f);

        of.c_2 mFaceDetector = mFaceDetectorBuilder.a();
        ActionListener actionListener = new ActionListener(this, 4);
        mf.d_2 multiProcessor = new mf.d_2<>(null);
        // ActionListener code 4 is attached to the detector's processor, so results are reported
        // to that listener.
        multiProcessor.a = actionListener;
        mFaceDetector.e(multiProcessor);

        // When mFaceDetector.b() returns false, API 25 and below checks the sticky low-storage
        // broadcast and shows a toast if it is present; otherwise, and on all newer APIs, the
        // dependencies view appears.
        if (!mFaceDetector.b()) {
            if (Build.VERSION.SDK_INT <= 25) {
                // The sticky low-storage broadcast is only present while storage is low.
                boolean hasLowStorage = registerReceiver(null, new IntentFilter("android.intent.action.DEVICE_STORAGE_LOW")) != null;
                if (hasLowStorage) {
                    MessageDialogUtil.toast(this, R.string.low_storage_error);
                } else {
                    showDependenciesView();
                }
            } else {
                showDependenciesView();
            }
        }
        int facing = isFrontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Despite its name, useFlash only records whether the API level is 21 or above, which
        // picks a 480x360 rather than 320x240 minimum preview size.
        boolean useFlash = Build.VERSION.SDK_INT >= 21;
        Context context2 = getApplicationContext();
        CameraSource cameraSource = new CameraSource(null);
        if (context2 == null) {
            throw new IllegalArgumentException("No context supplied.");
        }
        cameraSource.context = context2;
        cameraSource.focusMode = "continuous-picture";
        cameraSource.requestedFps = 14.0f;
        // Facing has to be 0 (back) or 1 (front), and each preview dimension must be in
        // 1..1000000, otherwise IllegalArgumentException is thrown.
        if (facing != 0 && facing != 1) {
            throw new IllegalArgumentException("Invalid camera: " + facing);
        }
        cameraSource.facing = facing;
        int minPreviewWidth = useFlash ? 480 : 320;
        int minPreviewHeight = useFlash ? 360 : 240;
        if (minPreviewWidth <= 0 || minPreviewWidth > 1000000 || minPreviewHeight <= 0 || minPreviewHeight > 1000000) {
            throw new IllegalArgumentException("Invalid preview size: " + minPreviewWidth + "x" + minPreviewHeight);
        }
        cameraSource.requestedPreviewWidth = minPreviewWidth;
        cameraSource.requestedPreviewHeight = minPreviewHeight;
        cameraSource.frameProcessor = cameraSource.new CameraSourceListener(mFaceDetector);
        this.cameraSource = cameraSource;

    }

    public final Boolean isMemeLordFilter() {
        return CameraState.currentFilter == Filters.meme_lord;
    }

    public final Boolean isTaimiOrAsnanFilter() {
        return CameraState.currentFilter == Filters.taimia || CameraState.currentFilter == Filters.asnan;
    }

    /**
     * True for the rainbow, shitme, justText and death_note filters. The show_filters handler and
     * onResume use it to decide whether the text editor stays visible.
     */
    public Boolean isTextFilterSelected() {
        switch (CameraState.currentFilter) {
            case rainbow:
            case shitme:
            case justText:
            case death_note:
                return true;
            default:
                return false;
        }
    }

    /**
     * Fades the camera controls to alpha 1 or 0 over 300ms. For VISIBLE the views are made visible
     * first so the fade-in can be seen. ControlsAnimEnd on the text container runs after its fade.
     */
    public final void setControlsVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            setViewsVisibility(View.VISIBLE);
        }

        textEditContainer.animate()
                .setDuration(300)
                .alpha(visibility == View.VISIBLE ? 1f : 0f)
                .withEndAction(new ControlsAnimEnd(this, visibility))
                .start();

        filtersRecycler.animate()
                .setDuration(300)
                .alpha(visibility == View.VISIBLE ? 1f : 0f)
                .start();

        lastImageView.animate()
                .setDuration(300)
                .alpha(visibility == View.VISIBLE ? 1f : 0f)
                .start();

        flashButton.animate()
                .alpha(visibility == View.VISIBLE ? 1f : 0f)
                .setDuration(300)
                .start();

        flipCameraButton.animate()
                .alpha(visibility == View.VISIBLE ? 1f : 0f)
                .setDuration(300)
                .start();

        captureButton.animate()
                .alpha(visibility == View.VISIBLE ? 1f : 0f)
                .setDuration(300)
                .start();

        showFiltersButton.animate()
                .alpha(visibility == View.VISIBLE ? 1f : 0f)
                .setDuration(300)
                .start();

        alignHorizontalLayout.animate()
                .alpha(visibility == View.VISIBLE ? 1f : 0f)
                .setDuration(300)
                .start();

        findViewById(R.id.filter_setting).animate()
                .setDuration(300)
                .alpha(visibility == View.VISIBLE ? 1f : 0f)
                .start();

        exitButton.animate()
                .alpha(visibility == View.VISIBLE ? 1f : 0f)
                .setDuration(300)
                .start();

        recordingIconContainer.setVisibility(visibility);
        // The banner follows the controls and is resumed or paused with them; glow_container
        // changes only while a glow filter is selected.
        if (rootBannerLayout != null) {
            rootBannerLayout.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                rootBannerAd.resume();
                rootBannerLayout.bringToFront();
            } else {
                rootBannerAd.pause();
            }
        }

        if (isGlowFilterSelected()) {
            findViewById(R.id.glow_container).setVisibility(visibility);
            findViewById(R.id.glow_container).animate().alpha(visibility == View.VISIBLE ? 1f : 0f)
                    .setDuration(300).start();
        }

        // This line overrides the setVisibility(visibility) above: passing GONE leaves the
        // recording icon VISIBLE, and any other value leaves it GONE.
        recordingIconContainer.setVisibility(visibility != View.GONE ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets visibility on the main controls with no animation; setControlsVisibility calls it
     * before fading in.
     */
    public final void setViewsVisibility(int visibility) {
        textEditContainer.setVisibility(visibility);
        filtersRecycler.setVisibility(visibility);
        lastImageView.setVisibility(visibility);
        flashButton.setVisibility(visibility);
        flipCameraButton.setVisibility(visibility);
        captureButton.setVisibility(visibility);
        showFiltersButton.setVisibility(visibility);
        exitButton.setVisibility(visibility);
        alignHorizontalLayout.setVisibility(visibility);
    }

    /**
     * Brings the controls back and clears the paused and recording flags; used whenever recording
     * ends or is abandoned.
     */
    public final void resetToIdleState() {
        setControlsVisibility(View.VISIBLE);
        isPaused = false;
        isRecording = false;
    }

    /**
     * Each hint is shown once: a set preference flag for the tag skips it. The same text goes to
     * both text views, and AnimationEndListener code 1 runs after the 1s entry animation.
     */
    public void showHelpHint(String text, String tag) {
        if (PreferenceUtil.getFlag(this, tag)) return;
        text1View.setText(text);
        text2View.setText(text);
        doYouKnowLayout.setVisibility(View.VISIBLE);
        doYouKnowLayout.animate().translationX(0).scaleX(1).scaleY(1).setDuration(1000).withEndAction(new AnimationEndListener(this, 1)).start();
    }

    /**
     * Reverses hideTextEditor only when the editor is marked hidden. It expands the container from
     * height 0, moves the show-filters button back to 0, and re-enables the paint button and the
     * editor.
     */
    public void showTextEditor() {
        if (isTextEditorHidden) {
            changePaintButton.setEnabled(true);
            ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(300);
            anim.setFillAfter(false);
            anim.setAnimationListener(new AnimationListenerAdapter() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    textEditor.setVisibility(View.VISIBLE);
                }
            });
            textEditContainer.startAnimation(anim);
            isTextEditorHidden = false;
            showFiltersButton.animate().translationY(0).setDuration(500).start();
            textEditor.setClickable(true);
            textEditor.setEnabled(true);
        }
    }

    /**
     * Removes the preview, clears its fields and unlocks orientation before restarting the camera.
     * The saved file is deleted only when deletion is requested and the media was never marked
     * saved.
     */
    public final void resetPreview(View view, Boolean deletePreviouslySavedFile, String filePath) {
        isPreviewShown = false;
        isToolsOpen = false;
        ((RelativeLayout) findViewById(R.id.filter_root)).removeView(view);
        previewView = null;
        videoView = null;
        outputFileName = null;
        addTextButton = null;
        PermissionUtil.recycle(previewBitmap);
        previewBitmap = null;
        setRequestedOrientation(10);
        this.isPreviewOpen = false;
        // The camera restarts before the thumbnail refreshes, so the last-image button reflects
        // any file saved or deleted during the preview.
        refreshCameraSource();
        PermissionUtil.recycle(previewBitmap);
        PermissionUtil.recycle(filterPreviewBitmap);
        if (deletePreviouslySavedFile && !isMediaSaved) {
            FileUtil.deleteFile(this, filePath);
        }
        loadLastImageThumbnail();
        MediaPlayer mediaPlayer2 = mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.start();
        }
        // TaskUtil.cancel receives the share task, so a share still running when the preview
        // closes is handed to it.
        TaskUtil.cancel(shareTask);
    }

    /**
     * Gives the current CameraSource and the face overlay to the preview and requests a start. Any
     * exception is logged and shown as an error dialog instead of being thrown.
     */
    public void refreshCameraSource() {
        if (cameraSource != null) {
            try {
                CameraSourcePreview preview = this.cameraPreview;
                preview.overlay = this.faceOverlay;
                if (cameraSource == null) {
                    preview.stop();
                }
                preview.cameraSource = cameraSource;
                if (cameraSource != null) {
                    preview.startRequested = true;
                    preview.startIfReady();
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
                ErrorUtil.showError(this);
            }
        }
    }

    /**
     * Opens the save-permission dialog with the supplied message; its activate button reports to
     * ActionListener code 5.
     */
    public final void showPermissionDialog(int message) {
        MessageDialogUtil.show(this, new MessageRequest(R.string.save_title, message, R.string.activate, new ActionListener(this, 5), true));
    }

    // Converts an EXIF orientation value to rotation degrees.
    public final int getRotationDegrees(int orientation) {
        // Other values, including the 0 that getOrientationCode returns for portrait, give 0
        // degrees.
        switch (orientation) {
            case 3:
                return 180;
            case 6:
                return 90;
            case 8:
                return 270;
            default:
                return 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the screen-capture consent sent from onCreate, setupMediaRecorder and
        // toggleVideoRecording. Any result other than RESULT_OK (-1) clears the permission flag
        // and offers a retry through ActionListener code 1.
        if (requestCode == 1) {
            if (resultCode != -1) {
                isPermissionGranted = false;
                MessageDialogUtil.show(this, new MessageRequest(R.string.permissions, R.string.never_ask_again_handle_screen_filter, R.string.retry,
                        new ActionListener(this, 1), true));
                return;
            }
            isPermissionGranted = true;
            try {
                // A failure while getting the projection shows a toast, but isPermissionGranted
                // stays true. The virtual display is created only while a recorder exists.
                mediaProjection = projectionManager.getMediaProjection(resultCode, data);
            } catch (Exception e) {
                MessageDialogUtil.toast(this, R.string.wrong_happend);
            }
            if (mediaRecorder != null) {
                createVirtualDisplay();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling follows a priority order: pop a fragment, dismiss the dependencies view,
        // stop recording, close the text tools, close the preview, collapse the filter list, and
        // only then exit.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            try {
                super.onBackPressed();
            } catch (Exception e) {
            }
        } else {
            View view = this.dependenciesView;
            if (view != null) {
                view.animate().translationY(DensityUtil.getScreenHeight(this)).setDuration(500).withEndAction(new AnimationEndListener(this, 2)).start();
            } else if (this.isRecording) {
                // On API below 21 or excluded models, recording is stopped through the state-only
                // toggle; otherwise toggleVideoRecording stops the recorder and opens the preview.
                if (Build.VERSION.SDK_INT < 21 || !this.isLegacyDeviceOk) {
                    toggleRecordingMode();
                } else {
                    toggleVideoRecording();
                }
            } else if (this.isToolsOpen && this.addTextButton != null) {
                this.addTextButton.performClick();
            } else if (this.isPreviewOpen) {
                this.previewBackButton.performClick();
            } else if (isReverseMode) {
                showFiltersButton.performClick();
            } else {
                exitToMainActivity();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.change_glow:
                cameraPreview.stop();
                avoidMultiTouch(view);
                PermissionUtil.showDialog(this, new GlowPickerDialog());
                return;
            case R.id.flipButton:
                // Flipping releases the current source, rebuilds it for the other facing with the
                // same filter-derived flags, and restarts the preview. setupCamera sets
                // isCameraRestarting back to true right after it is cleared here.
                isFrontFacing = !isFrontFacing;
                cameraPreview.getmOverlay().reset(true);

                if (cameraSource != null) {
                    cameraSource.release();
                    this.cameraSource = null;
                }

                isCameraRestarting = false;
                setupCamera(isTaimiOrAsnanFilter() ? 1 : 0, isMemeLordFilter() ? 1 : 0);

                refreshCameraSource();
                return;
            case R.id.stroke_Minus:
                adjustStrokeValue(false);
                return;

            case R.id.stroke_Plus:
                adjustStrokeValue(true);
                return;

            // Steps forward through the ring X, Y, Size, Z, Z1, Z2, Z3, Zy, Z1y, Z2y, Z3y and back
            // to X. Each branch shows the label of the mode it switches to; only one branch runs
            // per click because of the else-if chain.
            case R.id.CHANGEforward:
                if (isEditingY) {
                    strokeSizeText.setText("Size");
                    isEditingY = false;
                    isEditingSize = true;
                } else if (isEditingX) {
                    strokeSizeText.setText("Y");
                    isEditingY = true;
                    isEditingX = false;
                } else if (isEditingZ1) {
                    strokeSizeText.setText("Z1");
                    isEditingZ1 = false;
                    isEditingZ2 = true;
                } else if (isEditingZ2) {
                    strokeSizeText.setText("Z2");
                    isEditingZ2 = false;
                    isEditingZ1Alt = true;
                } else if (isEditingZ1Alt) {
                    strokeSizeText.setText("Z3");
                    isEditingZ1Alt = false;
                    isEditingZ3 = true;
                } else if (isEditingZ3) {
                    strokeSizeText.setText("Zy");

                    isEditingZ3y = true;
                    isEditingZ3 = false;
                } else if (isEditingZ3y) {
                    strokeSizeText.setText("Z1y");

                    isEditingZ3y = false;
                    isEditingZ1y = true;
                } else if (isEditingZ1y) {
                    strokeSizeText.setText("Z2y");

                    isEditingZ1y = false;
                    isEditingZ2y = true;
                } else if (isEditingZ2y) {
                    strokeSizeText.setText("Z3y");

                    isEditingZ2y = false;
                    isEditingXy = true;
                } else if (isEditingXy) {
                    strokeSizeText.setText("X");

                    isEditingXy = false;
                    isEditingX = true;
                } else if (isEditingSize) {
                    strokeSizeText.setText("Z");

                    isEditingSize = false;
                    isEditingZ1 = true;
                }
                return;

            // Walks the same ring in reverse: Y goes to X, X goes to Z3y, Size goes to Y, and so
            // on. Each branch clears the current flag and sets the previous one.
            case R.id.CHANGEbackward:
                if (isEditingY) {
                    strokeSizeText.setText("X");

                    isEditingY = false;
                    isEditingX = true;
                } else if (isEditingX) {
                    strokeSizeText.setText("Z3y");

                    isEditingXy = true;
                    isEditingX = false;
                } else if (isEditingZ1) {
                    strokeSizeText.setText("Size");

                    isEditingZ1 = false;
                    isEditingSize = true;
                } else if (isEditingZ2) {
                    strokeSizeText.setText("Z");
                    isEditingZ2 = false;
                    isEditingZ1 = true;
                } else if (isEditingZ1Alt) {
                    strokeSizeText.setText("Z1");

                    isEditingZ1Alt = false;
                    isEditingZ2 = true;
                } else if (isEditingZ3) {
                    strokeSizeText.setText("Z2");

                    isEditingZ1Alt = true;
                    isEditingZ3 = false;
                } else if (isEditingZ1y) {
                    strokeSizeText.setText("Zy");

                    isEditingZ1y = false;
                    isEditingZ3y = true;
                } else if (isEditingZ2y) {
                    strokeSizeText.setText("Z1y");

                    isEditingZ2y = false;
                    isEditingZ1y = true;
                } else if (isEditingXy) {
                    strokeSizeText.setText("Z2y");

                    isEditingXy = false;
                    isEditingZ2y = true;
                } else if (isEditingZ3y) {
                    strokeSizeText.setText("Z3");

                    isEditingZ3y = false;
                    isEditingZ3 = true;
                } else if (isEditingSize) {
                    strokeSizeText.setText("Y");

                    isEditingSize = false;
                    isEditingY = true;
                }

                return;

            case R.id.change_paint:
                avoidMultiTouch(view);
                float strokeSize = strokePaint.getStrokeWidth();
                // The colour picker opens on the live text paint settings. The last argument, 17,
                // is Gravity.CENTER.
                PermissionUtil.showDialog(this, ColorPickerDialog.newInstance(textPaint.getColor(), strokePaint.getColor(), fontFileName, (int) strokeSize, isFlipped, false, isTextShadowEnabled, true, 17));
                return;

            case R.id.exit_camera:
                exitToMainActivity();
                return;

            case R.id.flast_button:
                // Runs only on devices reporting a flash. An "off" mode switches to torch at full
                // alpha; any other value, including null, switches to off and dims the button to
                // 0.8.
                if (getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                    String flashMode = cameraSource.flashMode;
                    if (flashMode != null && flashMode.equals("off")) {
                        cameraSource.setFlashMode("torch");
                        view.setAlpha(1f);
                    } else {
                        cameraSource.setFlashMode("off");
                        view.setAlpha(0.8f);
                    }
                }
                return;

            case R.id.last_image_camera:
                cameraPreview.stop();
                avoidMultiTouch(view);
                ClickEffects.pulse(view);
                // With storage permission, the gallery fragment is added over filter_root and
                // ShowPictureListener receives its results; without permission the click only
                // stops the camera.
                if (PermissionUtil.hasStoragePermission(this)) {
                    CameraSettingsFragment cameraSettingsFragment = CameraSettingsFragment.newInstance(true);
                    CameraSettingsFragment.listener = new ShowPictureListener(this, cameraSettingsFragment);
                    i0_2 beginTransaction = ViewUtil.beginTransaction(this);
                    beginTransaction.b(R.id.filter_root, cameraSettingsFragment);
                    beginTransaction.f();
                    return;
                }
                return;

            case R.id.press_capture:
                takePicture(view);
                return;

            case R.id.show_filters:

                // Collapsing saves the expanded height, shrinks the list to 0, flips the arrow by
                // 180 degrees and hides the text editor at once.
                if (isReverseMode) {

                    filterRecyclerHeight = (int) getResources().getDimension(R.dimen.filter_recycler_height);

                    ClickEffects.resize(filtersRecycler, filtersRecycler.getWidth(), filtersRecycler.getHeight(), filtersRecycler.getWidth(), 0);

                    view.animate().rotation(180).translationY(textEditor.getHeight()).setDuration(500).start();
                    hideTextEditorWhenReady(false);
                    isReverseMode = false;
                } else {

                    // Expanding restores the saved height. The editor comes back only for text
                    // filters; otherwise the arrow rotates back but stays shifted down by the
                    // editor height.
                    ClickEffects.resize(filtersRecycler, filtersRecycler.getWidth(), 0, filtersRecycler.getWidth(), filterRecyclerHeight);
                    if (isTextFilterSelected()) {
                        view.animate().rotation(0).translationY(0).setDuration(500).start();
                        showTextEditor();
                    } else {
                        showFiltersButton.animate().rotation(0).translationY(textEditor.getHeight()).setDuration(500).start();
                    }
                    isReverseMode = true;
                }
                return;

            default:
                return;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.customTypeface = Typeface.createFromAsset(getAssets(), fontFileName);
        String str = Build.MODEL;

        // Two specific Build.MODEL values turn off the screen-recording setup for the lifetime of
        // this activity.
        this.isLegacyDeviceOk = !str.equals("P8 Lite") && !str.equals("hi6210sft");
        setRequestedOrientation(10);
        // Reverse landscape (8) loads a separate layout; every other orientation uses
        // activity_filter.
        if (getDisplayRotation() == 8) {
            setContentView(R.layout.activity_reverse_filter);
        } else {
            setContentView(R.layout.activity_filter);
        }
        this.drawLayout = (FrameLayout) findViewById(R.id.asdasdasdasdsa);
        this.glowButton = (ImageView) findViewById(R.id.change_glow);
        this.doYouKnowLayout = (RelativeLayout) findViewById(R.id.do_you_know_lay);
        this.iconDisplay = (ImageView) findViewById(R.id.icon_display);
        this.showFiltersButton = (ImageView) findViewById(R.id.show_filters);
        this.lastImageView = (ImageView) findViewById(R.id.last_image_camera);
        this.captureButton = (ImageView) findViewById(R.id.press_capture);
        this.filtersRecycler = (RecyclerView) findViewById(R.id.camera_filters_recycler);
        this.faceOverlay = (GraphicOverlay) findViewById(R.id.faceOverlay);
        this.flashButton = (ImageView) findViewById(R.id.flast_button);
        this.flipCameraButton = (ImageView) findViewById(R.id.flipButton);
        this.exitButton = (ImageView) findViewById(R.id.exit_camera);
        this.strokeSizeText = (TextView) findViewById(R.id.text_stroke_size);
        this.textEditContainer = (LinearLayout) findViewById(R.id.text_edit_container);
        this.recordingIconContainer = (RelativeLayout) findViewById(R.id.recording_icon_container);
        this.strokeMinusButton = (ImageButton) findViewById(R.id.stroke_Minus);
        this.strokePlusButton = (ImageButton) findViewById(R.id.stroke_Plus);
        this.changeBackwardButton = (ImageView) findViewById(R.id.CHANGEbackward);
        this.changeForwardButton = (ImageView) findViewById(R.id.CHANGEforward);
        this.alignHorizontalLayout = (RelativeLayout) findViewById(R.id.align_horizontal_main);
        this.text1View = (TextView) findViewById(R.id.text_1);
        this.text2View = (TextView) findViewById(R.id.text_2);
        this.okButton = (Button) findViewById(R.id.ok_bn);
        this.changePaintButton = (ImageView) findViewById(R.id.change_paint);
        this.textEditor = (EditText) findViewById(R.id.textShitme);
        this.cameraPreview = (CameraSourcePreview) findViewById(R.id.preview);
        this.faceOverlay.setDrawLay(this.drawLayout);
        this.mediaPlayer = new MediaPlayer();
        // Flag 2 is Paint.FILTER_BITMAP_FLAG. The default text paint is white (-1) and the stroke
        // paint black (-16777216) with a 5px stroke.
        Paint paint = new Paint(2);
        bitmapPaint = paint;
        paint.setDither(false);
        bitmapPaint.setAntiAlias(false);
        borderPaint.setColor(d0.a_2.b(this, R.color.colorAccent));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(6.0f);
        if (textPaint == null) {
            Paint paint2 = new Paint();
            textPaint = paint2;
            paint2.setColor(-1);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTypeface(this.customTypeface);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setDither(true);
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            textPaint.setStrokeCap(Paint.Cap.ROUND);
            textPaint.setAntiAlias(true);
            textPaint.setFilterBitmap(true);
        }
        if (strokePaint == null) {
            Paint paint3 = new Paint();
            strokePaint = paint3;
            paint3.setColor(-16777216);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(5.0f);
            strokePaint.setTypeface(this.customTypeface);
            strokePaint.setTextAlign(Paint.Align.CENTER);
            strokePaint.setDither(true);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setAntiAlias(true);
            strokePaint.setFilterBitmap(true);
        }
        this.textEditor.setTypeface(this.customTypeface);
        this.textEditor.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textEditor.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().trim().equals("")) {
                    currentTextContent = s.toString();
                }
            }
        });
        int numberOfCameras = Camera.getNumberOfCameras();

        Boolean hasFrontCamera;

        // Looks for a front-facing camera (facing 1). An exception while reading camera info is
        // treated as having none, which forces the back camera and hides the flip button.
        int i = 0;
        while (true) {
            if (i >= numberOfCameras) {
                hasFrontCamera = false;
                break;
            }
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            try {
                Camera.getCameraInfo(i, cameraInfo);
                if (1 == cameraInfo.facing) {
                    hasFrontCamera = true;
                    break;
                }
                i++;
            } catch (Exception exception) {
                hasFrontCamera = false;
                break;
            }
        }
        if (!hasFrontCamera) {
            isFrontFacing = false;
            flipCameraButton.setVisibility(View.INVISIBLE);
        }
        // A saved facing choice replaces the detected default, so rotation or recreation keeps the
        // camera the user picked.
        if (savedInstanceState != null) {
            isFrontFacing = savedInstanceState.getBoolean("IsFrontFacing");
        }

        // The camera must exist before the touch and click listeners below, because the flash and
        // flip handlers use cameraSource.
        setupCamera(isTaimiOrAsnanFilter() ? 1 : 0, isMemeLordFilter() ? 1 : 0);
        CameraTouchListener dVar = CameraTouchListener.INSTANCE;
        this.captureButton.setOnTouchListener(dVar);
        this.flipCameraButton.setOnTouchListener(dVar);
        this.exitButton.setOnTouchListener(dVar);
        this.lastImageView.setOnTouchListener(dVar);
        this.flipCameraButton.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);
        this.captureButton.setOnClickListener(this);
        this.showFiltersButton.setOnClickListener(this);
        this.lastImageView.setOnClickListener(this);
        this.flashButton.setOnClickListener(this);
        this.changeBackwardButton.setOnClickListener(this);
        this.changeForwardButton.setOnClickListener(this);
        this.strokeMinusButton.setOnClickListener(this);
        this.strokePlusButton.setOnClickListener(this);
        this.changePaintButton.setOnClickListener(this);
        this.glowButton.setOnClickListener(this);
        // Zero-length files in the save folder are deleted before the thumbnail is loaded, so the
        // last-image button does not pick an empty file.
        File fileDir = new File(FileUtil.getInstance().getFolderPath());
        if (fileDir.exists() && fileDir.listFiles() != null) {
            for (File child : fileDir.listFiles()) {
                if (child.length() == 0) {
                    FileUtil.deleteFile(this, child.getAbsolutePath());
                }
            }
        }
        loadLastImageThumbnail();

        if (Build.VERSION.SDK_INT >= 21 && isLegacyDeviceOk) {
            DisplayMetrics metrics = new DisplayMetrics();
            try {
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
            // The density and the real display size feed the virtual display and the recorder
            // video size, so a 1080x2340 screen records at 1080x2340.
            this.screenDensityDpi = metrics.densityDpi;
            try {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getRealSize(size);
                this.previewWidth = size.x;
                this.previewHeight = size.y;
                this.mediaRecorder = new MediaRecorder();
                setupMediaRecorder();
                // Consent is requested at startup only below API 29, matching the range where
                // toggleVideoRecording records.
                this.projectionManager = (MediaProjectionManager) getSystemService("media_projection");
                if (this.projectionManager != null && Build.VERSION.SDK_INT < 29) {
                    startActivityForResult(this.projectionManager.createScreenCaptureIntent(), 1);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        this.captureButton.setOnLongClickListener(new LongClickListener(this));
        findViewById(R.id.filter_setting).setVisibility(View.GONE);
        this.filtersRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.filtersRecycler.setAdapter(new FilterAdapter(this, false));
        updateGlowVisibility();
        // With animate true the editor hides after the first layout, once its height is known.
        hideTextEditorWhenReady(true);
        Typeface customFont = Typeface.createFromAsset(getAssets(), "ffyaseer-regular.otf");
        this.text1View.setTypeface(customFont);
        this.text2View.setTypeface(customFont);
        this.okButton.setTypeface(customFont);
        this.doYouKnowLayout.setTranslationX(DensityUtil.getScreenWidth(this));
        this.doYouKnowLayout.setScaleY(0.0f);
        this.doYouKnowLayout.setScaleX(0.0f);
        this.doYouKnowLayout.setOnTouchListener(NoOpTouchListener.INSTANCE);
        // The count comes from the "Alawad3kNew" preferences in private mode (0), and showPreview
        // uses it to pace interstitials.
        this.timesDisplayedCount = getSharedPreferences("Alawad3kNew", 0).getInt("times_displayed_camera", 0);
        if (!getResources().getBoolean(R.bool.is_landscape) && findViewById(R.id.root_banner) != null) {
            this.rootBannerLayout = (LinearLayout) findViewById(R.id.root_banner);
            this.rootBannerAd.load(this.rootBannerLayout, this);
        }
    }

    /**
     * Releases the player, banner, camera source and, where recording was set up, the media
     * projection before AdCleanup and the superclass teardown.
     */
    @Override
    public void onDestroy() {
        MessageDialogUtil.dismiss(this);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.rootBannerAd.destroy(this.rootBannerLayout);
        if (this.cameraSource != null) {
            this.cameraSource.release();
            this.cameraSource = null;
        }
        if (Build.VERSION.SDK_INT >= 21 && this.isLegacyDeviceOk && this.mediaProjection != null) {
            try {
                this.mediaProjection.stop();
                this.mediaProjection = null;
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }
        AdCleanup.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        this.rootBannerAd.pause();
        // The camera stops only when no video preview is open; an open video is paused instead.
        if (this.videoView == null) {
            this.cameraPreview.stop();
        }
        if (this.videoView != null) {
            this.videoView.pause();
        }
        // The projection is stopped and dropped on every pause, and it is not requested again on
        // resume.
        if (Build.VERSION.SDK_INT >= 21 && this.isLegacyDeviceOk && this.mediaProjection != null) {
            try {
                this.mediaProjection.stop();
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
            this.mediaProjection = null;
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // A pending resume marks the camera as restarting once and then clears the pending flag.
        if (isCameraActive && isResumePending) {
            isCameraRestarting = true;
            isResumePending = false;
        }
        this.rootBannerAd.resume();
        // The camera restarts only when no preview covers it; a paused video and the sound player
        // resume.
        if (this.previewView == null) {
            refreshCameraSource();
        }
        if (this.videoView != null) {
            this.videoView.start();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
        // onStop releases the recorder, so on eligible devices it is rebuilt here before recording
        // can start again.
        if (this.mediaRecorder == null && Build.VERSION.SDK_INT >= 21 && this.isLegacyDeviceOk) {
            setupMediaRecorder();
        }
        // After layout the flash and flip buttons are centred on fractions of
        // alignHorizontalLayout. In portrait, with a 1000px width and 100px buttons, flash goes to
        // x 200 (25%) and flip to x 700 (75%). In landscape they go to 72% and 25% of the height.
        this.alignHorizontalLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                alignHorizontalLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (isTextFilterSelected()) {
                    showTextEditor();
                } else {
                    hideTextEditorWhenReady(false);
                }
                if (getResources().getBoolean(R.bool.is_landscape)) {
                    flashButton.setY((((float) alignHorizontalLayout.getHeight()) * 0.72f) - ((float) (flashButton.getHeight() / 2)));
                    flipCameraButton.setY((((float) alignHorizontalLayout.getHeight()) * 0.25f) - ((float) (flipCameraButton.getHeight() / 2)));
                    return;
                }
                flashButton.setX((((float) alignHorizontalLayout.getWidth()) * 0.25f) - ((float) (flashButton.getWidth() / 2)));
                flipCameraButton.setX((((float) alignHorizontalLayout.getWidth()) * 0.75f) - ((float) (flipCameraButton.getWidth() / 2)));
            }
        });
        // When another screen has set isAdapterReset, the filter list gets a new adapter built
        // with the current isCameraActive value.
        if (isAdapterReset) {
            isAdapterReset = false;
            filtersRecycler.setAdapter(new FilterAdapter(this, isCameraActive));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the camera choice so onCreate can restore it.
        savedInstanceState.putBoolean("IsFrontFacing", isFrontFacing);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Below API 21 or on excluded models there is no recorder to release.
        if (Build.VERSION.SDK_INT < 21 || !this.isLegacyDeviceOk) {
            return;
        }
        // Stopping mid-recording returns the controls to idle, stops and releases the recorder,
        // and deletes the unfinished output file so no partial video stays in the folder.
        if (this.isRecording) {
            resetToIdleState();
            if (this.virtualDisplay != null) {
                this.virtualDisplay.release();
                this.virtualDisplay = null;
            }
            try {
                this.mediaRecorder.stop();
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
            this.mediaRecorder.release();
            this.mediaRecorder = null;
            if (this.outputFileName != null) {
                FileUtil.deleteFile(this, StorageUtil.getBasePath() + getString(R.string.alawad3k_camera) + "/" + this.outputFileName);
                return;
            }
            return;
        }
        // When not recording the recorder is simply released; onResume creates a new one.
        if (this.mediaRecorder != null) {
            this.mediaRecorder.release();
        }
        this.mediaRecorder = null;
    }
}
