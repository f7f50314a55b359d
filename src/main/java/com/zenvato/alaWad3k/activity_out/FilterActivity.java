/*
 * Runs the face-filter camera screen: initCamera builds a face detector and camera source, and
 * restoreCameraPreview starts them on the preview. The static paints, matrices, tuning values and
 * mode flags here are shared with the filter renderers and with the fragments that tune them. A
 * photo goes through takePicture. A screen recording goes through onRecordButton, prepareRecorder,
 * onActivityResult and createVirtualDisplay. Either result lands in showPreview, which inflates a
 * full-screen preview with save, share, delete, text and filter tools and redraws the filters onto
 * a photo just taken. resetPreview tears that preview down and restarts the camera, and the
 * lifecycle methods stop and restart the camera, the screen projection, the recorder and the
 * looping sound in step with the activity.
 */
package com.zenvato.alaWad3k.activity_out;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.display.DisplayManager;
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
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.DownloadViewCloseAction;

import app.filter.adapter.StickerAdapter;
import app.listeners.PermissionCallback;

import com.google.android.gms.internal.measurement.k3_2;

import analytics.Analytics;

import animations.ViewAnimations;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.cam.CameraSourcePreview;
import app.camera.FaceFilterDrawer;
import com.zenvato.alaWad3k.cam.GraphicOverlay;
import com.zenvato.alaWad3k.cam.LandmarkUtils;
import com.zenvato.alaWad3k.custom_view.AutofitTextView;
import com.zenvato.alaWad3k.kot.model.enums.Filters;
import com.zenvato.alaWad3k.kot.model.enums.Tempo;
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel;
import com.zenvato.alaWad3k.kot.model.other.MessageRequest;
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import com.bumptech.glide.d_2;

import effects.RecordingStartedAction;

import app.utils.ImageUtils;

import app.camera.CameraSource;
import app.camera.FaceFilterRenderer;
import facecam.FaceModelStore;
import app.camera.ResizingDetector;
import app.util2.LayoutDispatcher;

import filteractions.BrandTextEndAction;
import app.listeners.LongClickActionListener;
import filteractions.DeleteConfirmAction;
import filteractions.DoYouKnowEndAction;
import filteractions.ExitButtonEndAction;
import filteractions.FaceTrackerFactory;
import filteractions.FilterCallback;
import filteractions.FilterEditListener;
import filteractions.FilterModeBackListener;
import filteractions.GalleryOptionListener;
import filteractions.MobizenAction;
import filteractions.PreviewClosedAction;
import app.listeners.ModeTouchListener;
import filteractions.RecordInfoAction;
import filteractions.RecorderErrorListener;
import filteractions.ScaleResetAction;
import filteractions.ScreenCaptureRetryAction;
import capture.ShutterListener;
import filteractions.SwipeDownEndAction;
import filteractions.SwipeUpEndAction;
import filteractions.TextStyleListener;
import app.camera.ShutterHandler;
import filteractions.VideoCompletionListener;
import filteractions.VisibilityEndAction;

import app.font.FontsFragment;

import app.colors.EditImageFragment;
import app.colors.GlowColorFragment;

import ui.gallery.AlbumsFragment;
import ui.gallery.GalleryListener;
import analytics.AnalyticsHelper;

import app.codec.holder.BitmapUtils;
import app.imageedit.ImageSaver;

import interstitial.InterstitialHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import app.ui.listeners.EmptyAnimationListener;
import listeners.TextChangeWatcher;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import messages.Messages;

import prefs.Prefs;

import screen.ScreenAwake;
import app.util.DensityUtils;

import app.camera.CameraPictureCallback;

import storage.StorageDirs;

import app.fontcolor.FontColorFragment;

import timing.TimeLogger;

import app.gesture2.ZoomTouchListener;

import transitions.PreviewShownAction;

import utils.DelayedAction;
import utils.FileUtils;
import app.camera.FrameProcessor;
import com.zenvato.alaWad3k.kot.view_model.util.other.TextAdditionUtil;

public class FilterActivity extends AppCompatActivity implements View.OnClickListener {
    public static final Matrix identityMatrix;
    /**
     * Created once in the static block; onCreate gives it the accent colour, stroke style and
     * width 6, so each new activity instance reconfigures the same shared object.
     */
    public static final Paint strokePaint;
    public static FilterFaceModel faceModel;
    /**
     * fillPaint (white, filled, centred text) and outlinePaint (black stroke of width 5) are built
     * in onCreate only while null, so colours and widths changed later survive a new activity
     * instance in the same process; basePaint is replaced on each onCreate.
     */
    public static Paint basePaint, outlinePaint, fillPaint;
    /** The paint the filter layers are drawn with: basePaint, set in onCreate. */
    public static Paint bitmapPaint;
    /**
     * Boxed flags with starting values from the static block: isFrontFacing picks the camera side
     * in initCamera and is flipped by the flip button, isTextBold and isStrokeEnabled seed the
     * font-colour dialog, and needsRefresh is set by initCamera and onResume and cleared by the
     * flip handler.
     */
    public static Boolean unusedOffFlag, unusedOnFlag, isStrokeEnabled, spareOnFlag, isFrontFacing, spareOffFlag,
            reservedOnFlag, needsRefresh, isTextBold;
    /**
     * Values tuned by the plus and minus buttons through adjustSelected; each starts at 0.01 in
     * the static block and moves by 0.01, 0.1 or 1 per press, depending on the selected mode.
     */
    public static float scaleValue, spacingValue, alphaValue, rotationValue, xOffset, yOffset;
    public static float defaultAlpha, defaultX, defaultY, defaultZ, defaultScale, defaultTextSize;
    public static String defaultColorName;

    // Shared state of the face-filter renderers and the screens that tune them.
    public static final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint textGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint debugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Matrix drawMatrix = new Matrix();
    public static final Matrix sharedMatrix = new Matrix();
    public static float defaultPlusZX = -250f, defaultPlusZY = -250f, defaultMinusZX = -250f, defaultMinusZY = -250f;
    public static float offsetX, offsetY, angleFactorX, angleFactorY, negativeAngleFactorX, negativeAngleFactorY;
    public static float animationSize, animationSpeed, hatScale, stickerScale, textScale, textSize;
    public static float textSizeFactor = 1f, thugImageScale = 1f, textGlowRadius = 12f;
    public static float glowHue, glowSaturation, glowBrightness;
    public static int tintRed, tintGreen, tintBlue;
    public static boolean tintEnabled, textGlowEnabled, strokeEnabled, showMask;
    public static boolean beardToggled, glassesToggled, moustacheToggled, sunglassesToggled;
    public static boolean alternateVariant, connanAlternate, heartEyesAlternate, mysteriousMaskAlternate;
    public static boolean filterLoaded;
    public static boolean glowColorChanged, isPaused;
    public static Boolean selectedGlow = Boolean.FALSE;
    public static String pirateColor = "", selectedColor = "", selectedFontPath;

    /** The picture of the preview layout, as {@link #captureBitmap}. */
    public static Bitmap captureLayout(FilterActivity activity, FrameLayout frameLayout, Boolean showDate,
                                       Boolean isCaptured, Boolean isFront, int rotationDegree) {
        return captureBitmap(activity, frameLayout, showDate, isCaptured, isFront, rotationDegree);
    }

    /** The picture of the preview layout, as {@link #captureBitmap}. */
    public static Bitmap renderBitmap(FilterActivity activity, FrameLayout frameLayout, Boolean showDate,
                                      Boolean isCaptured, Boolean isFront, int rotationDegree) {
        return captureBitmap(activity, frameLayout, showDate, isCaptured, isFront, rotationDegree);
    }

    /** The EXIF orientation of a picture taken in the activity's current rotation. */
    public static int exifOrientation(FilterActivity activity) {
        return rotationToOrientation(activity);
    }

    public static int getOrientation(FilterActivity activity) {
        return rotationToOrientation(activity);
    }

    /** True while the filter's text view has the focus. */
    public static Boolean hasTextFocus(FilterActivity activity) {
        return isTagFocused(activity);
    }

    public static Boolean isTextFocused(FilterActivity activity) {
        return isTagFocused(activity);
    }
    /**
     * currentText starts as -1, and the text watcher in onCreate replaces it with the typed text
     * only when that text is not blank; fontFileName names the asset onCreate loads as
     * customTypeface.
     */
    public static String currentText, fontFileName;
    /**
     * isRestored and hasFaceData decide in exitToMain whether the stored face model under faceId
     * is removed; needsReload makes onResume set needsRefresh, and needsAdapterReset makes
     * onResume rebuild the filter list.
     */
    public static boolean isRestored, needsReload, hasFaceData, needsAdapterReset;
    public static int faceId;
    /**
     * cameraPermissionGranted records whether the screen-capture request answered in
     * onActivityResult was accepted, and it gates onRecordButton. The mode flags form a ring
     * walked by the CHANGEforward and CHANGEbackward buttons: the static block leaves only
     * modeScale true, and each step clears one flag and sets one, so exactly one stays true.
     */
    public static Boolean cameraPermissionGranted, modeScale, modeStroke, modeRotate, modeOffsetX,
            modeOffsetY, modeSizeLabel, modeAlpha, modeSpacing, modeColor, modeText, isFontMode;

    static {
        strokePaint = new Paint();
        identityMatrix = new Matrix();
        unusedOffFlag = false;
        unusedOnFlag = true;
        isStrokeEnabled = false;
        spareOnFlag = true;
        isFrontFacing = true;
        spareOffFlag = false;
        reservedOnFlag = true;
        needsRefresh = false;
        isTextBold = false;
        scaleValue = 0.01f;
        spacingValue = 0.01f;
        alphaValue = 0.01f;
        rotationValue = 0.01f;
        xOffset = 0.01f;
        yOffset = 0.01f;
        defaultAlpha = 0.3f;
        defaultX = -250f;
        defaultY = -250f;
        defaultZ = -250f;
        defaultScale = 0.23f;
        defaultTextSize = 12f;
        defaultColorName = "orange";
        currentText = "-1";
        fontFileName = "ffyaseer-regular.otf";
        faceModel = new FilterFaceModel();
        isRestored = false;
        needsReload = false;
        hasFaceData = false;
        faceId = 0;
        needsAdapterReset = false;
        cameraPermissionGranted = false;
        modeScale = true;
        modeStroke = false;
        modeRotate = false;
        modeOffsetX = false;
        modeOffsetY = false;
        modeSizeLabel = false;
        modeAlpha = false;
        modeSpacing = false;
        modeColor = false;
        modeText = false;
        isFontMode = false;
    }

    /**
     * Display density in dpi, read in onCreate and passed to the virtual display that feeds the
     * recorder.
     */
    public int screenDensity;
    /**
     * Screen height divided by the previewed photo's height, set in showPreview and passed to
     * TextAdditionUtil.addText; a 960-pixel-high photo on a 1920-pixel-high screen gives 2.0.
     */
    public float bitmapScale;
    public RecyclerView filtersRecycler;
    public ImageView showFiltersButton;
    public ImageView pressCaptureButton;
    public LinearLayout textEditContainer;
    public ImageView changeForwardButton;
    public ImageView changeBackwardButton;
    public ImageView exitButton;
    public TextView strokeSizeText;
    public Typeface customTypeface;
    public ImageButton strokePlusButton;
    public ImageButton strokeMinusButton;
    public GraphicOverlay faceOverlay;
    public FrameLayout previewLayout;
    public EditText textInput;
    public ImageView glowButton;
    public ImageView changePaintButton;
    public ImageView iconDisplay;
    public Button okButton;
    public RelativeLayout doYouKnowLayout;
    public TextView text2;
    public TextView text1;
    public ImageView flashButton;
    public ImageView flipButton;
    public CameraSourcePreview cameraPreview;
    /**
     * Set false in onCreate for the model P8 Lite or an empty model string; while false, the
     * recorder and projection are not set up and a long press uses toggleRecordMode instead of
     * onRecordButton.
     */
    public Boolean supportsRecording = true;
    public ImageView lastImageButton;
    public MediaPlayer mediaPlayer;
    public Bitmap capturedBitmap, savedBitmap;
    /** The overlay frame shown over the camera, removed when its dialog answers. */
    public FrameLayout overlayLayout;
    /** A resource a running task holds, released when the task ends. */
    public Object pendingResource;
    /** The bitmap of the filter preview now shown. */
    public Bitmap currentBitmap;
    public ImageView previewImageRef;

    public Boolean recordingPending = false;
    public ImageView previewBackButton;
    public View previewView;
    public VideoView videoView;
    public File mediaFile;
    public AsyncTask saveTask;
    public AsyncTask<Object, Object, Object> shareTask;
    public Boolean isSaved = false;
    public LinearLayout bannerLayout;
    public Boolean isRecording = false;
    public RelativeLayout horizontalMain;
    public RelativeLayout recordingIconContainer;
    /**
     * showPreview sets isPreviewShowing and isPreviewEditing and resetPreview clears them;
     * isAutoSaveEnabled decides whether the preview's download button saves or asks to delete, and
     * whether the separate delete button is shown.
     */
    public Boolean isPreviewShowing = false, isSaving = false, isPreviewEditing = false,
            isAutoSaveEnabled = false;
    public View downloadView;
    /**
     * True while the first-recording information dialog is up; dispatchKeyEvent ignores the camera
     * key's release while it is set.
     */
    public Boolean waitingForRecordPermission = false;
    public FrameLayout frameContainer;
    /**
     * Number of previews shown so far, stored in the times_displayed_camera preference;
     * showPreview shows an interstitial when it is a non-zero multiple of six.
     */
    public int timesDisplayed = 0;
    public Boolean isRecordingPaused = false, isSpecialFilter = false, isMemeFilter = false;

    /**
     * Starts true. While it is true, the show-filters button collapses the list and sets it false;
     * while it is false, the button expands the list. onBackPressed clicks that button while the
     * flag is true, and exits otherwise.
     */
    public Boolean isFiltersHidden = true;
    public Boolean isToolsVisible = false;
    /**
     * Alpha range of the next pass of the recording-icon blink; blinkRecordingIcon swaps 0→1 and
     * 1→0 after each 2-second pass.
     */
    public int alphaFrom = 0;

    public int alphaTo = 1;

    /**
     * Height the filter list grows back to, read from the filter_recycler_height dimension each
     * time the list is collapsed.
     */
    public int filtersHeight = 0;

    /**
     * Recording size, 480 by 640 until onCreate replaces it with the display's real size in
     * pixels; prepareRecorder and createVirtualDisplay both use it, so the mirrored screen and the
     * video frame have the same size.
     */
    public int recordWidth = 480;

    public int recordHeight = 640;

    public Boolean isTextEditHidden = false;

    /**
     * Path handed to the delete confirmation; set by the preview's download and delete buttons
     * before DeleteConfirmAction's dialog is shown.
     */
    public String deletePath;

    /**
     * Camera source built by initCamera; it is null after the release in the flip handler or
     * onDestroy, and restoreCameraPreview does nothing while it is null.
     */
    public CameraSource cameraHelper = null;

    /**
     * Name of the current recording file under the camera folder: the start time in milliseconds,
     * with no extension. onStop deletes that file when the activity stops mid-recording, and
     * resetPreview sets the name to null.
     */
    public String recordingFileName = "";

    public final k3_2 bannerHelper = new k3_2(3);

    /** While true the face overlay draws nothing over the preview. */
    public boolean hideOverlay = false;

    /** Set once the face overlay's frame has been sized to the camera's first frame. */
    public boolean overlayResized = false;

    /** Rebuilds the filter list, e.g. once the gallery opened over the camera has closed. */
    public final void refreshFilters() {
        filtersRecycler.setAdapter(new StickerAdapter(this, isRestored));
        // The camera was stopped when the gallery opened.
        restoreCameraPreview();
    }

    /**
     * Configured by prepareRecorder; the projection below comes from the screen-capture answer in
     * onActivityResult and is dropped in onPause and onDestroy, and the virtual display mirrors
     * the screen into this recorder's surface.
     */
    public MediaRecorder mediaRecorder;

    public MediaProjectionManager projectionManager;

    public MediaProjection mediaProjection;

    public VirtualDisplay virtualDisplay;

    public static void startScreenCapture(FilterActivity activity) {
        // Asks the user for screen capture only below API 29; the answer returns to
        // onActivityResult under request code 1.
        if (Build.VERSION.SDK_INT < 29) {
            activity.startActivityForResult(activity.projectionManager.createScreenCaptureIntent(), 1);
        }
    }

    public static int rotationToOrientation(FilterActivity activity) {
        // Maps the ActivityInfo orientation from getDisplayRotation to an EXIF orientation value:
        // landscape 0 gives 6, reverse landscape 8 gives 8, reverse portrait 9 gives 3, and
        // portrait 1 or anything else gives 0. showPreview writes the result into saved JPEG
        // files.
        switch (activity.getDisplayRotation()) {
            case 0:
                return 6;
            case 1:
            default:
                return 0;
            case 8:
                return 8;
            case 9:
                return 3;
        }
    }

    public static Bitmap captureBitmap(
            FilterActivity activity,
            FrameLayout frameLayout,
            Boolean showDate, Boolean isCaptured, Boolean isFront, int rotationDegree) {
        // Renders the layout into a new ARGB_8888 bitmap of its current size, after
        // clearFocusRecursive has hidden sticker handles and text-view backgrounds so they do not
        // appear in the picture; the date stamp is added only when showDate is true.
        activity.clearFocusRecursive(frameLayout);
        // Refresh the dynamic views
        frameLayout.invalidate();
        frameLayout.requestLayout();

        // Give the layout focus
        frameLayout.requestFocus();

        // Capture content
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        frameLayout.draw(canvas);


        if (showDate) {
            BitmapUtils.drawDateStamp(new Canvas(), bitmap, activity);
        }

        // With isCaptured false and isFront true, the bitmap is turned by the current display
        // orientation: reverse portrait 180°, reverse landscape 90°, landscape 270°, and portrait
        // not at all. A 1080×1920 render in landscape comes out 1920×1080. Otherwise, when isFront
        // is false and rotationDegree is not 0, it is turned by minus rotationDegree.
        if (!isCaptured && isFront) {

            if (activity.getDisplayRotation() == 0
                    || activity.getDisplayRotation() == 8
                    || activity.getDisplayRotation() == 9) {
                Matrix matrix = new Matrix();

                int degree = 0;
                switch (activity.getDisplayRotation()) {
                    case 9:
                        degree = 180;
                        break;
                    case 8:
                        degree = 90;
                        break;
                    case 0:
                        degree = 270;
                        break;
                }

                matrix.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix,
                        true);
            }

        } else if (!isFront && rotationDegree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-rotationDegree);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                    true);

        }

        return bitmap;
    }

    public static void animateOut(FilterActivity activity, View rootView, Object mediaObject) {
        // Shrinks the pressed view to 70% over 200 ms while the preview slides down by the screen
        // height over 500 ms; ScaleResetAction and PreviewClosedAction run as the two animations
        // end.
        rootView.animate().scaleX(0.7f).scaleY(0.7f).setDuration(200)
                .withEndAction(new ScaleResetAction(1, rootView)).start();
        activity.previewView.animate().translationY(DensityUtils.getScreenHeight(activity)).setDuration(500)
                .withEndAction(new PreviewClosedAction(0, activity, mediaObject)).start();
    }

    public static void adjustSelected(Boolean increase) {
        // Only the first true mode in this order is changed. Steps per press: scale and stroke
        // (which moves spacingValue) 0.01, rotation and alpha 0.1, x and y offset 1. With
        // modeScale set, one plus press takes scaleValue from its starting 0.01 to 0.02.
        // Size-label mode matches no branch and changes nothing.
        int direction = increase ? 1 : -1;
        if (modeScale) {
            scaleValue += direction * 0.01f;
        } else if (modeStroke) {
            spacingValue += direction * 0.01f;
        } else if (modeRotate) {
            rotationValue += direction * 0.1f;
        } else if (modeOffsetX) {
            xOffset += direction * 1.0f;
        } else if (modeAlpha) {
            alphaValue += direction * 0.1f;
        } else if (modeOffsetY) {
            yOffset += direction * 1;
        } else if (modeSpacing) {
            // Unused
        } else if (modeColor) {
            // Unused
        } else if (isFontMode) {
            // Unused
        } else if (modeText) {
            // Unused
        }
    }

    public static Boolean isTaimiaOrAsnan() {
        // True for the two filters for which initCamera, the flip handler and the photo redraw in
        // showPreview ask the detector for classification (smile and eye-open probabilities).
        return FaceFilterDrawer.selectedFilter == Filters.taimia || FaceFilterDrawer.selectedFilter == Filters.asnan;
    }

    /** Faces are classified (smiles, open eyes) for the meme filter only, as initCamera asks. */
    public static Boolean isClassificationEnabled() {
        return FaceFilterDrawer.selectedFilter == Filters.meme_lord;
    }

    /** The glow filters are the ones that take a tint. */
    public static Boolean canTint() {
        return isGlowFilter();
    }

    public static Boolean isGlowFilter() {
        // The glow container is shown in onCreate and toggled in setUiVisibility only for these
        // thirteen filters.
        switch (FaceFilterDrawer.selectedFilter) {
            case neon_bublb:
            case khalsana_glasses:
            case harry_glasses:
            case m3lsh_glasses:
            case flower_crown:
            case xexesAndCrown:
            case mystious_mask:
            case glow_crown:
            case who_saves_you:
            case glow_glasses:
            case satan_ears:
            case rere_glasses:
            case bunny_ears:
                return true;
            default:
                return false;
        }
    }

    /** True while the selected filter's animation plays (startAnimation / toggleAnimation). */
    public static boolean animationRunning;

    /**
     * Whether the selected filter animates with animationSpeed and animationSize: none of Filters'
     * filters is drawn from those values, so none does.
     */
    public static boolean isAnimatedFilter() {
        return false;
    }

    /** Starts the selected filter's animation. */
    public final void startAnimation() {
        toggleAnimation(true);
    }

    /** Turns the selected filter's animation on or off. */
    public final void toggleAnimation(boolean on) {
        animationRunning = on;
    }

    public static Boolean isTextFilter() {
        // Filters that draw the typed text; onResume and the show-filters button show the text
        // field for these and hide it otherwise.
        switch (FaceFilterDrawer.selectedFilter) {
            case shitme:
            case rainbow:
            case justText:
            case death_note:
                return true;
            default:
                return false;
        }
    }

    public static Boolean isTagFocused(FilterActivity activity) {
        // Text views added to a preview carry this tag; the stroke-colour and font buttons act
        // only while such a view has focus, and they cast the focused view to AutofitTextView on
        // that basis.
        return activity.getCurrentFocus() != null && activity.getCurrentFocus().getTag() != null && activity.getCurrentFocus().getTag().equals("TheGLoriusTextVIew");
    }

    public static void avoidMultiTouch(View view) {
        // Disables the view so repeated taps do not open the same dialog or fragment twice; the
        // DelayedAction turns it back on after 2000 ms.
        view.setClickable(false);
        view.setEnabled(false);
        // Enable the view again after two seconds
        new DelayedAction(view, 2000) {
            @Override
            public final void onTimeout() {
                view.setClickable(true);
                view.setEnabled(true);
            }
        };
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept the views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Handles the hardware camera key (code 27). Action 0 is key-down: a long press fires the
        // capture button's long click. Action 1 is key-up: it takes a picture, or fires the long
        // click again while recording, unless the first-recording dialog is pending. The key is
        // consumed even while a preview is open, where it does nothing; other keys go to the
        // default dispatch.
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (keyCode == 27) {
            if ((previewView == null)) {
                if (action == 0 && event.isLongPress()) {
                    pressCaptureButton.performLongClick();
                } else if (action == 1 && !waitingForRecordPermission) {
                    if (!isRecording) {
                        takePicture(pressCaptureButton);
                    } else {
                        pressCaptureButton.performLongClick();
                    }
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void blinkRecordingIcon(View btn_record) {
        // Fades the icon from alphaFrom to alphaTo over 2 s, then swaps the pair and restarts
        // itself from the end listener, so the icon alternates between fading in and fading out;
        // the pair lives in fields so the next pass starts where the last one ended.
        Animation animation = new AlphaAnimation(alphaFrom, alphaTo);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(2000);
        animation.setStartOffset(0);
        animation.setAnimationListener(
                new EmptyAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (alphaFrom == 1) {
                            alphaFrom = 0;
                            alphaTo = 1;
                        } else {
                            alphaFrom = 1;
                            alphaTo = 0;
                        }
                        blinkRecordingIcon(btn_record);
                    }
                });
        btn_record.startAnimation(animation);
    }

    public final void showDownloadDialog() {
        // Adds the dependency-download screen to filter_root below the screen and slides it up
        // over 600 ms; onBackPressed slides it away again while downloadView is set. Its layout
        // parameters are set after addView so it fills the parent.
        downloadView = View.inflate(this, com.zenvato.alaWad3k.R.layout.depencies_download, null);
        downloadView.setTranslationY(DensityUtils.getScreenHeight(this));
        ((RelativeLayout) findViewById(com.zenvato.alaWad3k.R.id.filter_root)).addView(downloadView);
        downloadView.animate().translationY(0).setDuration(600).start();
        downloadView.setOnTouchListener(new ModeTouchListener(0));
        downloadView.setLayoutParams(
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void initCamera(int trackingMode, int activeLandMark) {
        // Builds the face detector and camera source but does not start them; restoreCameraPreview
        // does that. trackingMode 1 turns on classification and activeLandMark 1 selects the
        // accurate detection mode; the two flags below record these choices. All landmarks are
        // detected, faces are tracked between frames, and the minimum face size is 0.
        int highResolution = 0;
        isSpecialFilter = trackingMode == 1;
        isMemeFilter = activeLandMark == 1;

        Context applicationContext = getApplicationContext();
        needsRefresh = true;
        FaceDetector.Builder detectorBuilder = new FaceDetector.Builder(applicationContext);
        detectorBuilder.setLandmarkType(1);
        detectorBuilder.setClassificationType(trackingMode);
        detectorBuilder.setTrackingEnabled(true);
        detectorBuilder.setMode(activeLandMark);
        detectorBuilder.setMinFaceSize(0.0f);
        FaceDetector fDetector = detectorBuilder.build();

        // The multiprocessor asks FaceTrackerFactory for a new tracker for each face id it sees.
        FaceTrackerFactory trackerFactory = new FaceTrackerFactory(1, this);
        // setProcessor releases the processor set before
        fDetector.setProcessor(new MultiProcessor.Builder<Face>(trackerFactory).build());

        // Mobile Vision reports not operational until its native detector files have been
        // downloaded, so the download screen is shown. Below API 26 it first reads the sticky
        // storage-low broadcast: registerReceiver with a null receiver returns that intent only
        // while storage is low, and in that case a low-storage toast replaces the screen.
        if (!fDetector.isOperational()) {
            // The detector is not operational yet: show the download screen unless storage is low
            if (Build.VERSION.SDK_INT > 25) {
                showDownloadDialog();
            } else {
                if (registerReceiver(null, new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW
                )) == null) {
                    // Device storage is not low
                    showDownloadDialog();

                } else {
                    // Storage is low
                    Messages.toast(com.zenvato.alaWad3k.R.string.low_storage_error, this);
                }
            }

        }


        // Facing 1 is the front camera and 0 the back; the argument checks below cannot fail with
        // the values set here.
        int i = isFrontFacing ? 1 : 0;
        if (Build.VERSION.SDK_INT >= 21) {
            highResolution = 1;
        }
        Context cameraContext = getApplicationContext();
        CameraSource cameraSource = new CameraSource();
        if (cameraContext == null) {
            throw new IllegalArgumentException("No context supplied.");
        }
        cameraSource.context = cameraContext;
        cameraSource.focusMode = "continuous-picture";
        cameraSource.requestedFps = 14.0f;
        if (i != 0 && i != 1) {
            throw new IllegalArgumentException("Invalid camera: " + i);
        }
        cameraSource.facing = i;
        int previewWidth;
        // Preview frames are 480×360 from API 21 and 320×240 below, requested at 14 fps with
        // continuous-picture focus.
        if (highResolution != 0) {
            previewWidth = 480;
        } else {
            previewWidth = 320;
        }
        int previewHeight;
        if (highResolution != 0) {
            previewHeight = 360;
        } else {
            previewHeight = 240;
        }
        if (previewWidth <= 0 || previewWidth > 1000000 || previewHeight <= 0 || previewHeight > 1000000) {
            throw new IllegalArgumentException("Invalid preview size: " + previewWidth + "" + previewHeight);
        }
        cameraSource.previewWidth = previewWidth;
        cameraSource.previewHeight = previewHeight;
        // FrameProcessor passes the source's preview frames to this detector.
        cameraSource.frameProcessor = new FrameProcessor(cameraSource, fDetector);
        cameraHelper = cameraSource;

    }

    /** Set once the screen recording may start. */
    public Boolean isReady = false;

    /** The screen capture the recording takes its frames from. */
    public MediaProjection getMediaSource() {
        return mediaProjection;
    }

    /** The display mirrored into the recorder, null until configureMedia made it. */
    public VirtualDisplay getMediaOutput() {
        return virtualDisplay;
    }

    public void configureMedia() {
        createVirtualDisplay();
    }

    public final void createVirtualDisplay() {
        // Mirrors the default display into the recorder's input surface at
        // recordWidth×recordHeight and screenDensity. If the surface cannot be read, the failure
        // goes to Crashlytics and no display is made; if creating the display throws,
        // virtualDisplay keeps its previous value. onActivityResult calls this once capture is
        // granted and a recorder exists.
        Surface surface = null;
        try {
            surface = mediaRecorder.getSurface();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        if (surface != null) {
            try {
                virtualDisplay = mediaProjection.createVirtualDisplay(getClass().getSimpleName(), recordWidth,
                        recordHeight,
                        screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null,
                        null);
            } catch (Exception ex) {
                // The screen is simply not mirrored
            }
        }

    }

    /**
     * Returns the current screen orientation as an ActivityInfo orientation value.
     */
    public final int getDisplayRotation() {
        // Separates a naturally portrait device from a naturally landscape one. It is naturally
        // portrait if the height exceeds the width at rotation 0 or 180, or the width exceeds the
        // height at 90 or 270. There 0°, 90°, 180° and 270° give portrait 1, landscape 0, reverse
        // portrait 9 and reverse landscape 8. On other devices, square displays included, they
        // give landscape 0, portrait 1, reverse landscape 8 and reverse portrait 9. A phone at 90°
        // reporting 1920 by 1080 counts as portrait and returns 0.
        Display display;
        try {
            display = getWindowManager().getDefaultDisplay();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            return 1;
        }

        int rotation = display.getRotation();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int i3 = metrics.widthPixels;
        int i4 = metrics.heightPixels;

        if (((rotation == 0 || rotation == 2) && i4 > i3) || ((rotation == 1 || rotation == 3) && i3 > i4)
        ) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    return 1;
                case Surface.ROTATION_90:
                    return 0;
                case Surface.ROTATION_180:
                    return 9;
                case Surface.ROTATION_270:
                    return 8;
                default:
                    return 1;
            }

        } else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    return 0;
                case Surface.ROTATION_90:
                    return 1;
                case Surface.ROTATION_180:
                    return 8;
                case Surface.ROTATION_270:
                    return 9;
                default:
                    return 0;
            }
        }
    }

    public final void setUiVisibility(final int visibility) {
        // VISIBLE (0) fades the controls to alpha 1 and any other value fades them to 0, over 300
        // ms. Only VISIBLE first makes the main views visible again; when hiding, the views are
        // not made invisible here, and VisibilityEndAction runs when the text container's fade
        // ends.
        if (visibility == 0) {
            setMainViewsVisibility(View.VISIBLE);
        }
        textEditContainer.animate().setDuration(300).alpha(visibility == 0 ? 1f : 0f)
                .withEndAction(new VisibilityEndAction(this, visibility)).start();
        filtersRecycler.animate().setDuration(300).alpha(visibility == 0 ? 1f : 0f)
                .start();

        lastImageButton.animate().setDuration(300).alpha(visibility == 0 ? 1f : 0f)
                .start();

        flashButton.animate().alpha(visibility == 0 ? 1f : 0f).setDuration(300).start();

        flipButton.animate().alpha(visibility == 0 ? 1f : 0f).setDuration(300).start();

        pressCaptureButton.animate().alpha(visibility == 0 ? 1f : 0f).setDuration(300).start();

        showFiltersButton.animate().alpha(visibility == 0 ? 1f : 0f).setDuration(300).start();

        horizontalMain.animate().alpha(visibility == 0 ? 1f : 0f).setDuration(300).start();

        findViewById(com.zenvato.alaWad3k.R.id.filter_setting)
                .animate()
                .setDuration(300)
                .alpha(visibility == 0 ? 1f : 0f)
                .start();

        exitButton.animate().alpha(visibility == 0 ? 1f : 0f).setDuration(300).start();

        // The recording icon's visibility is set twice; the second setting, at the end, is the one
        // that stays: the icon shows when visibility is GONE and hides otherwise.
        recordingIconContainer.setVisibility(visibility);

        // The banner layout only exists outside landscape layouts
        if (bannerHelper != null && bannerLayout != null) {
            bannerLayout.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                // Resume the banner
                bannerHelper.o();
                bannerLayout.bringToFront();
            } else {
                bannerHelper.n();
            }
        }

        // The glow container is changed only while a glow filter is selected; otherwise it is left
        // as it is.
        if (isGlowFilter()) {
            findViewById(com.zenvato.alaWad3k.R.id.glow_container).setVisibility(visibility);
            findViewById(com.zenvato.alaWad3k.R.id.glow_container)
                    .animate()
                    .alpha(visibility != View.VISIBLE ? 0f : 1f)
                    .setDuration(300)
                    .start();
        }

        recordingIconContainer.setVisibility(visibility != View.GONE ? View.GONE : View.VISIBLE);
    }

    public final void toggleRecordMode() {
        // Record mode for devices without screen recording: it hides or shows the controls, locks
        // or frees the orientation and keeps the screen on when starting, without touching the
        // recorder. Starting also shows a message dialog while the preference checked by
        // Prefs.isSet is unset.
        if (!isRecording) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            isRecording = true;
            setUiVisibility(View.GONE);

            ScreenAwake.keepOn(this);

            exitButton
                    .animate()
                    .setDuration(300)
                    .withEndAction(
                            new ExitButtonEndAction(1, this))
                    .alpha(0)
                    .start();

            if (!Prefs.isSet(this, "isMobizen")) {
                MessageRequest request =
                        new MessageRequest(
                                com.zenvato.alaWad3k.R.string.video,
                                com.zenvato.alaWad3k.R.string.mobizen,
                                com.zenvato.alaWad3k.R.string.mob_down,
                                new MobizenAction(0, this),
                                true);

                Messages.show(this, request);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            setUiVisibility(View.VISIBLE);
            isRecording = isRecordingPaused = false;
        }
    }

    public final void hideTextEdit(ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        // Collapses the text container toward its bottom edge over 300 ms and keeps it collapsed
        // (fillAfter), makes the field GONE when the animation ends, slides the show-filters
        // button down by the field's height, and disables the field and the paint button. A
        // non-null listener is the one-shot layout listener from hideTextEditWhenReady, removed
        // here so it does not run on every later layout.
        if (layoutListener != null) {
            showFiltersButton.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        showFiltersButton.animate().translationY((float) textInput.getHeight()).setDuration(500).start();
        // x stays at 1 while y goes from 1 to 0; both pivots are relative to the view itself (type
        // 1) at 1.0, the right and bottom edges.
        Animation animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, 1, 1.0f, 1, 1.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                textInput.setVisibility(View.GONE);
            }
        });
        changePaintButton.setEnabled(false);
        textEditContainer.startAnimation(animation);
        isTextEditHidden = true;
        textInput.setClickable(false);
        textInput.setEnabled(false);
    }

    public final void hideTextEditWhenReady(Boolean animate) {
        // Does nothing while the container is already hidden. With animate true it waits for the
        // next layout pass, so textInput has a measured height for the button's slide; otherwise
        // it hides at once.
        if (!isTextEditHidden) {
            if (animate) {
                ViewTreeObserver viewTreeObserver = showFiltersButton.getViewTreeObserver();

                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        hideTextEdit(this);
                    }
                });
            } else {
                hideTextEdit(null);
            }

        }

    }

    public final void prepareRecorder() {
        // Reuses the recorder after reset() or creates one, then sets sources, output format,
        // encoders, and then rates and size, the order MediaRecorder requires. The values are
        // microphone audio (1), a surface video source (2), MPEG-4 output (2), H.264 video (2) and
        // AAC audio (3). Audio is 44.1 kHz at 705600 bit/s (44100 × 16), and video is 3 Mbit/s at
        // 16 fps, sized recordWidth×recordHeight. startRecording sets the output file later;
        // failures go to Crashlytics.
        try {
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            } else {
                mediaRecorder.reset();
            }
            mediaRecorder.setAudioSource(1);
            mediaRecorder.setVideoSource(2);
            mediaRecorder.setOutputFormat(2);
            mediaRecorder.setVideoEncoder(2);
            mediaRecorder.setAudioEncoder(3);
            mediaRecorder.setAudioEncodingBitRate(705600);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setVideoEncodingBitRate(3000000);
            mediaRecorder.setVideoFrameRate(16);
            mediaRecorder.setVideoSize(recordWidth, recordHeight);
            mediaRecorder.setOnErrorListener(new RecorderErrorListener(this));

            // Creates the camera folder under the storage base directory; mkdir makes a single
            // level, so the base directory has to exist already.
            File file = new File(StorageDirs.getBaseDir() + this.getString(com.zenvato.alaWad3k.R.string.alawad3k_camera) + "/");
            if (!file.exists()) {
                file.mkdir();
            }

            // Without a projection, screen capture is requested again; the answer arrives in
            // onActivityResult.
            if (mediaProjection == null && projectionManager != null) {
                startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
            }

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    @Override
    public final void onActivityResult(int n, int n2, Intent intent) {
        // Handles the screen-capture answer (request code 1). A result other than RESULT_OK (-1)
        // clears cameraPermissionGranted and shows a dialog whose retry runs
        // ScreenCaptureRetryAction. On success it stores the projection and, if a recorder already
        // exists, creates the virtual display at once. If getting the projection throws, a toast
        // is shown, but the flag stays set and the display is still attempted.
        super.onActivityResult(n, n2, intent);
        switch (n) {
            case 1:
                if (n2 != -1) {
                    cameraPermissionGranted = false;
                    MessageRequest v0 =
                            new MessageRequest(
                                    com.zenvato.alaWad3k.R.string.permissions,
                                    com.zenvato.alaWad3k.R.string.never_ask_again_handle_screen_filter,
                                    com.zenvato.alaWad3k.R.string.retry,
                                    new ScreenCaptureRetryAction(this),
                                    true);
                    Messages.show(this, v0);
                    return;
                }
                cameraPermissionGranted = true;
                try {
                    mediaProjection = projectionManager.getMediaProjection(n2, intent);
                } catch (Exception ex) {
                    Messages.toast(com.zenvato.alaWad3k.R.string.wrong_happend, this);
                }


                if (mediaRecorder != null) {
                    createVirtualDisplay();
                }
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // With no fragment on the back stack, back is handled here in priority order. It slides
        // away the download screen, then stops a recording (screen recording from API 21 where
        // supported, otherwise the fallback mode). Next it closes the preview's text tools, then
        // goes back from the preview, then collapses the filter list, and only then exits to the
        // main screen. With fragments stacked, the default handling pops them, and an exception
        // from it is swallowed.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            if (downloadView != null) {
                downloadView.animate().translationY(DensityUtils.getScreenHeight(this)).setDuration(500)
                        .withEndAction(new DownloadViewCloseAction(2, this)).start();
            } else {
                if (isRecording) {
                    if (Build.VERSION.SDK_INT >= 21 && supportsRecording) {
                        onRecordButton();
                    } else {
                        toggleRecordMode();
                    }
                } else if (isToolsVisible && previewImageRef != null) {
                    previewImageRef.performClick();
                } else if (isPreviewEditing) {
                    previewBackButton.performClick();
                } else {

                    if (isFiltersHidden) {
                        showFiltersButton.performClick();
                    } else {
                        exitToMain();
                    }
                }
            }
            return;
        }

        try {
            super.onBackPressed();
        } catch (Exception ex) {
            // Do nothing
        }
    }

    @Override
    @SuppressLint("")
    public void onClick(View view) {
        // Click handler for the camera screen's controls, wired in onCreate; the preview's buttons
        // use PreviewClickListener in showPreview instead.
        switch (view.getId()) {
            case com.zenvato.alaWad3k.R.id.change_paint: {
                avoidMultiTouch(view);
                // The font-colour dialog starts from the shared fill and outline paints, the
                // current font file, and the bold and stroke flags, with centred gravity.
                BitmapUtils.showFragment(
                        this,
                        FontColorFragment.newInstance(
                                fillPaint.getColor(),
                                outlinePaint.getColor(),
                                fontFileName,
                                (int) outlinePaint.getStrokeWidth(),
                                isTextBold,
                                false,
                                isStrokeEnabled,
                                true,
                                Gravity.CENTER));

                break;
            }

            case com.zenvato.alaWad3k.R.id.change_glow: {
                cameraPreview.stop();
                avoidMultiTouch(view);
                BitmapUtils.showFragment(this, new GlowColorFragment());
                break;
            }
            case com.zenvato.alaWad3k.R.id.exit_camera:
                exitToMain();
                break;

            case com.zenvato.alaWad3k.R.id.flast_button: {
                // Toggles between torch and off, only on devices reporting a flash feature. A null
                // flash mode takes the off branch. The button is fully opaque while the torch is
                // on and at 0.8 alpha while it is off.
                if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {

                    if (cameraHelper.flashMode != null && cameraHelper.flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                        cameraHelper.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        view.setAlpha(1f);
                    } else {
                        cameraHelper.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        view.setAlpha(0.8f);
                    }

                }
                break;
            }

            case com.zenvato.alaWad3k.R.id.flipButton: {
                // Flipping clears the overlay, releases the old camera source, rebuilds the
                // detector and source for the other side with the same filter settings, and
                // restarts the preview; initCamera sets needsRefresh back to true.
                isFrontFacing = !isFrontFacing;
                cameraPreview.getmOverlay().clearOverlays(true);

                // Resources released
                if (cameraHelper != null) {
                    cameraHelper.release();
                    cameraHelper = null;
                }

                needsRefresh = false;
                initCamera(isTaimiaOrAsnan() ? 1 : 0, FaceFilterDrawer.selectedFilter == Filters.meme_lord ? 1 : 0);
                restoreCameraPreview();
                break;
            }


            case com.zenvato.alaWad3k.R.id.last_image_camera:
                // Stops the camera and adds the albums gallery over filter_root; refreshFilters
                // restarts the camera once the gallery has closed.
                cameraPreview.stop();
                avoidMultiTouch(view);

                // Click animation
                ViewAnimations.pulse(view);

                // Show the gallery
                if (BitmapUtils.isAlive(this)) {
                    GalleryListener previousListener = AlbumsFragment.clickListener;
                    AlbumsFragment galleryFragment = AnalyticsHelper.newAlbumsFragment();
                    // AlbumsFragment.clickListener is static; it is pointed at a
                    // GalleryOptionListener bound to this activity and the new fragment before
                    // that fragment is added.
                    AlbumsFragment.clickListener = new GalleryOptionListener(this, galleryFragment);

                    androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(com.zenvato.alaWad3k.R.id.filter_root, galleryFragment, null);
                    transaction.commit();
                }
                break;
            case com.zenvato.alaWad3k.R.id.press_capture:
                takePicture(view);
                break;
            case com.zenvato.alaWad3k.R.id.CHANGEforward:
                // Walks the mode ring forward: scale, stroke, size label, rotate, offset X, alpha,
                // offset Y, spacing, colour, font, text, and back to scale. Entering size-label
                // mode shows the label Size, and every other step clears the label.
                if (modeStroke) {
                    strokeSizeText.setText("Size");
                    modeStroke = false;
                    modeSizeLabel = true;
                } else if (modeScale) {
                    strokeSizeText.setText("");
                    modeStroke = true;
                    modeScale = false;
                } else if (modeRotate) {
                    strokeSizeText.setText("");
                    modeRotate = false;
                    modeOffsetX = true;
                } else if (modeOffsetX) {
                    strokeSizeText.setText("");
                    modeOffsetX = false;
                    modeAlpha = true;
                } else if (modeAlpha) {
                    strokeSizeText.setText("");
                    modeAlpha = false;
                    modeOffsetY = true;
                } else if (modeOffsetY) {
                    strokeSizeText.setText("");
                    modeSpacing = true;
                    modeOffsetY = false;
                } else if (modeSpacing) {
                    strokeSizeText.setText("");
                    modeSpacing = false;
                    modeColor = true;
                } else if (modeColor) {
                    strokeSizeText.setText("");
                    modeColor = false;
                    isFontMode = true;
                } else if (isFontMode) {
                    strokeSizeText.setText("");
                    isFontMode = false;
                    modeText = true;
                } else if (modeText) {
                    strokeSizeText.setText("");
                    modeText = false;
                    modeScale = true;
                } else if (modeSizeLabel) {
                    strokeSizeText.setText("");
                    modeSizeLabel = false;
                    modeRotate = true;
                }
                break;
            case com.zenvato.alaWad3k.R.id.CHANGEbackward:
                // Walks the same ring backward, so each step here undoes one forward step;
                // entering size-label mode from rotate shows Size.
                if (modeStroke) {
                    strokeSizeText.setText("");
                    modeStroke = false;
                    modeScale = true;
                } else if (modeScale) {
                    strokeSizeText.setText("");
                    modeText = true;
                    modeScale = false;
                } else if (modeRotate) {
                    strokeSizeText.setText("Size");
                    modeRotate = false;
                    modeSizeLabel = true;
                } else if (modeOffsetX) {
                    strokeSizeText.setText("");
                    modeOffsetX = false;
                    modeRotate = true;
                } else if (modeAlpha) {
                    strokeSizeText.setText("");
                    modeAlpha = false;
                    modeOffsetX = true;
                } else if (modeOffsetY) {
                    strokeSizeText.setText("");
                    modeAlpha = true;
                    modeOffsetY = false;
                } else if (modeColor) {
                    strokeSizeText.setText("");
                    modeColor = false;
                    modeSpacing = true;
                } else if (isFontMode) {
                    strokeSizeText.setText("");
                    isFontMode = false;
                    modeColor = true;
                } else if (modeText) {
                    strokeSizeText.setText("");
                    isFontMode = true;
                    modeText = false;
                } else if (modeSpacing) {
                    strokeSizeText.setText("");
                    modeSpacing = false;
                    modeOffsetY = true;
                } else if (modeSizeLabel) {
                    strokeSizeText.setText("");
                    modeSizeLabel = false;
                    modeStroke = true;
                }
                break;
            case com.zenvato.alaWad3k.R.id.stroke_Minus:
                adjustSelected(false);
                break;
            case com.zenvato.alaWad3k.R.id.stroke_Plus:
                adjustSelected(true);
                break;

            case R.id.show_filters:
                // While isFiltersHidden is true, the list shrinks to height 0, the button turns
                // 180° and slides down by the text field's height, the text edit hides, and the
                // flag turns false. Otherwise the list grows back to filtersHeight and the button
                // turns back, raised with the text field shown for text filters and lowered for
                // others.
                if (isFiltersHidden) {
                    // Close
                    filtersHeight = (int) getResources()
                            .getDimension(com.zenvato.alaWad3k.R.dimen.filter_recycler_height);

                    ViewAnimations.resize(
                            filtersRecycler,
                            filtersRecycler.getWidth(),
                            filtersRecycler.getHeight(),
                            filtersRecycler.getWidth(),
                            0);

                    view.animate().rotation(180).translationY((float) textInput.getHeight())
                            .setDuration(500).start();

                    hideTextEditWhenReady(false);
                    isFiltersHidden = false;
                } else {
                    // Open
                    ViewAnimations.resize(
                            filtersRecycler,
                            filtersRecycler.getWidth(),
                            0,
                            filtersRecycler.getWidth(),
                            filtersHeight);
                    if (isTextFilter()) {
                        view.animate().rotation(0).translationY(0).setDuration(500).start();

                        showTextEdit();
                    } else {
                        showFiltersButton.animate().rotation(0)
                                .translationY((float) textInput.getHeight()).setDuration(500).start();
                    }
                    isFiltersHidden = true;
                }
        }
    }

    /**
     * Initializes the UI and creates the detector pipeline.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customTypeface = Typeface.createFromAsset(this.getAssets(), fontFileName);
        // Screen recording is turned off for the model P8 Lite and for an empty model string.
        supportsRecording = !Build.MODEL.equals("P8 Lite") && !Build.MODEL.equals("");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        // The rotation is read before any layout is set; 8 (reverse landscape) gets the reverse
        // layout.
        if (getDisplayRotation() == 8) {
            setContentView(com.zenvato.alaWad3k.R.layout.activity_reverse_filter);
        } else {
            setContentView(com.zenvato.alaWad3k.R.layout.activity_filter);
        }

        previewLayout = findViewById(com.zenvato.alaWad3k.R.id.asdasdasdasdsa);

        glowButton = findViewById(com.zenvato.alaWad3k.R.id.change_glow);

        doYouKnowLayout = findViewById(com.zenvato.alaWad3k.R.id.do_you_know_lay);
        iconDisplay = findViewById(com.zenvato.alaWad3k.R.id.icon_display);
        showFiltersButton = findViewById(R.id.show_filters);
        lastImageButton = findViewById(com.zenvato.alaWad3k.R.id.last_image_camera);
        pressCaptureButton = findViewById(com.zenvato.alaWad3k.R.id.press_capture);
        filtersRecycler = findViewById(R.id.camera_filters_recycler);
        faceOverlay = findViewById(com.zenvato.alaWad3k.R.id.faceOverlay);
        flashButton = findViewById(com.zenvato.alaWad3k.R.id.flast_button);
        flipButton = findViewById(com.zenvato.alaWad3k.R.id.flipButton);
        exitButton = findViewById(com.zenvato.alaWad3k.R.id.exit_camera);
        strokeSizeText = findViewById(com.zenvato.alaWad3k.R.id.text_stroke_size);
        textEditContainer = findViewById(com.zenvato.alaWad3k.R.id.text_edit_container);
        recordingIconContainer = findViewById(com.zenvato.alaWad3k.R.id.recording_icon_container);
        strokeMinusButton = findViewById(com.zenvato.alaWad3k.R.id.stroke_Minus);
        strokePlusButton = findViewById(com.zenvato.alaWad3k.R.id.stroke_Plus);
        changeBackwardButton = findViewById(com.zenvato.alaWad3k.R.id.CHANGEbackward);
        changeForwardButton = findViewById(com.zenvato.alaWad3k.R.id.CHANGEforward);
        horizontalMain = findViewById(com.zenvato.alaWad3k.R.id.align_horizontal_main);
        text1 = findViewById(com.zenvato.alaWad3k.R.id.text_1);
        text2 = findViewById(com.zenvato.alaWad3k.R.id.text_2);
        okButton = findViewById(com.zenvato.alaWad3k.R.id.ok_bn);
        changePaintButton = findViewById(R.id.change_paint);
        textInput = findViewById(R.id.textShitme);
        cameraPreview = findViewById(com.zenvato.alaWad3k.R.id.preview);

        faceOverlay.setDrawLay(previewLayout);

        mediaPlayer = new MediaPlayer();
        // basePaint filters bitmaps when they are scaled but has dithering and anti-aliasing off;
        // bitmapPaint refers to the same object.
        basePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        bitmapPaint = basePaint;
        basePaint.setDither(false);
        basePaint.setAntiAlias(false);

        strokePaint.setColor(androidx.core.content.ContextCompat.getColor(this, com.zenvato.alaWad3k.R.color.colorAccent));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(6);

        if (fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setColor(Color.WHITE);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setTypeface(customTypeface);
            fillPaint.setTextAlign(Paint.Align.CENTER);
            fillPaint.setDither(true);
            fillPaint.setStrokeJoin(Paint.Join.ROUND);
            fillPaint.setStrokeCap(Paint.Cap.ROUND);
            fillPaint.setAntiAlias(true);
            fillPaint.setFilterBitmap(true);
        }

        if (outlinePaint == null) {
            outlinePaint = new Paint();
            outlinePaint.setColor(Color.BLACK);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(5);
            outlinePaint.setTypeface(customTypeface);
            outlinePaint.setTextAlign(Paint.Align.CENTER);
            outlinePaint.setDither(true);
            outlinePaint.setStrokeJoin(Paint.Join.ROUND);
            outlinePaint.setStrokeCap(Paint.Cap.ROUND);
            outlinePaint.setAntiAlias(true);
            outlinePaint.setFilterBitmap(true);
        }

        textInput.setTypeface(customTypeface);
        // The watcher keeps the last non-blank text in currentText, so clearing the field leaves
        // the previous text in place; beforeTextChanged pulls focus to the field.
        textInput.addTextChangedListener(new TextChangeWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!charSequence.toString().trim().equals("")) {
                    currentText = charSequence.toString();
                }
            }

            @Override
            public void beforeTextChanged(
                    CharSequence charSequence, int start, int count, int after) {
                textInput.requestFocus();

            }

        });

        // Looks for a front camera. If none is found, or reading a camera's info throws, the back
        // camera is used and the flip button is made INVISIBLE, so it keeps its space in the
        // layout.
        Boolean hasFrontCamera = false;
        for (int i = 0, numOfCameras = Camera.getNumberOfCameras(); i < numOfCameras; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            try {
                Camera.getCameraInfo(i, cameraInfo);
                if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraInfo.facing) {
                    hasFrontCamera = true;
                    break;
                }
            } catch (Exception e) {
                hasFrontCamera = false;
                break;
            }
        }

        if (!hasFrontCamera) {
            isFrontFacing = false;
            flipButton.setVisibility(View.INVISIBLE);
        }

        // A side saved before recreation overrides the choice above.
        if (savedInstanceState != null) {
            isFrontFacing = savedInstanceState.getBoolean("IsFrontFacing");
        }

        // Classification for the taimia and asnan filters and accurate mode for meme_lord; the
        // flip handler passes the same pair.
        int trackingMode = isTaimiaOrAsnan() ? 1 : 0;
        boolean lanMarkMode = FaceFilterDrawer.selectedFilter == Filters.meme_lord;

        initCamera(trackingMode, lanMarkMode ? 1 : 0);

        // One ModeTouchListener instance is shared by the four buttons below.
        ModeTouchListener multiClick = new ModeTouchListener(2);

        pressCaptureButton.setOnTouchListener(multiClick);

        flipButton.setOnTouchListener(multiClick);

        exitButton.setOnTouchListener(multiClick);

        lastImageButton.setOnTouchListener(multiClick);

        flipButton.setOnClickListener(this);

        exitButton.setOnClickListener(this);

        pressCaptureButton.setOnClickListener(this);

        showFiltersButton.setOnClickListener(this);

        lastImageButton.setOnClickListener(this);

        flashButton.setOnClickListener(this);

        changeBackwardButton.setOnClickListener(this);

        changeForwardButton.setOnClickListener(this);

        strokeMinusButton.setOnClickListener(this);

        strokePlusButton.setOnClickListener(this);

        changePaintButton.setOnClickListener(this);
        glowButton.setOnClickListener(this);
        // Delete the empty files

        FileUtils.getInstance();
        String rootPath = FileUtils.getRootPath();

        File rootFolder = new File(rootPath);

        // Deletes zero-byte files in the app's root folder before loadLastThumbnail picks a file
        // from that same folder for the last-image button.
        if (rootFolder.exists() && rootFolder.listFiles() != null) {
            for (File file : rootFolder.listFiles()
            ) {

                if (file.length() == 0) {
                    FileUtils.delete(this, file.getAbsolutePath());
                }
            }

        }

        loadLastThumbnail();

        // From API 21 on supported models, the recorder is sized to the display's real size
        // (system bars included) at its density. prepareRecorder runs before projectionManager is
        // assigned, so on a fresh instance it skips its own capture request; the request below is
        // the one sent, and only below API 29.
        if (Build.VERSION.SDK_INT >= 21) {
            if (supportsRecording) {
                DisplayMetrics metrics = new DisplayMetrics();
                try {
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }

                screenDensity = metrics.densityDpi;
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getRealSize(size);
                    recordWidth = size.x;
                    recordHeight = size.y;
                    mediaRecorder = new MediaRecorder();
                    prepareRecorder();
                    projectionManager =
                            (MediaProjectionManager) getSystemService(
                                    Context.MEDIA_PROJECTION_SERVICE);

                    if (projectionManager != null
                            && Build.VERSION.SDK_INT < 29) {
                        startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);

                }
            }
        }

        // A long press on the capture button goes to LongClickActionListener, which
        // dispatchKeyEvent also reaches through performLongClick.
        pressCaptureButton.setOnLongClickListener(new LongClickActionListener(this, 0));

        findViewById(com.zenvato.alaWad3k.R.id.filter_setting).setVisibility(View.GONE);
        filtersRecycler.setLayoutManager(
                new LinearLayoutManager(
                        this, LinearLayoutManager.HORIZONTAL, false));
        // The filter list scrolls horizontally; false is the restored flag that refreshFilters and
        // onResume pass as isRestored.
        filtersRecycler.setAdapter(new StickerAdapter(this, false));

        findViewById(com.zenvato.alaWad3k.R.id.glow_container).setVisibility(isGlowFilter() ? View.VISIBLE : View.GONE);

        // The text edit is hidden after the first layout has given it a height; onResume's layout
        // listener shows it again for text filters.
        hideTextEditWhenReady(true);

        Typeface handType =
                Typeface.createFromAsset(
                        getAssets(),
                        "ffyaseer-regular.otf");

        text1.setTypeface(handType);
        text2.setTypeface(handType);
        okButton.setTypeface(handType);

        // The did-you-know card starts off-screen to the right at scale 0, the state showDoYouKnow
        // animates it from.
        doYouKnowLayout.setTranslationX(DensityUtils.getScreenWidth(this));
        doYouKnowLayout.setScaleY(0);
        doYouKnowLayout.setScaleX(0);

        doYouKnowLayout.setOnTouchListener(new ModeTouchListener(0));

        timesDisplayed = Prefs.getInt(this, "times_displayed_camera", 0);

        // The banner is attached only for non-landscape resources that contain root_banner;
        // otherwise bannerLayout stays null and setUiVisibility skips it.
        if (!getResources().getBoolean(com.zenvato.alaWad3k.R.bool.is_landscape)
                && (findViewById(com.zenvato.alaWad3k.R.id.root_banner) != null)) {
            bannerLayout = findViewById(com.zenvato.alaWad3k.R.id.root_banner);
            bannerHelper.c(bannerLayout, this);
        }
    }

    @Override
    public final void onDestroy() {
        // Releases what onCreate and initCamera acquired: the camera source, the screen projection
        // on the recording path, and the sound player.
        Messages.hideLoading(this);

        // Destroy the banner
        bannerHelper.l(bannerLayout);

        // Resources released
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }

        if (Build.VERSION.SDK_INT >= 21 && supportsRecording && mediaProjection != null) {
            try {
                mediaProjection.stop();
                mediaProjection = null;
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        com.bumptech.glide.e_2.C();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // While a video preview plays, the video is paused instead of the camera, which
        // showPreview has already stopped. The projection is stopped and dropped, so when onResume
        // rebuilds a released recorder, prepareRecorder asks for screen capture again; the looping
        // sound pauses.
        bannerHelper.n();
        if (videoView == null) {
            cameraPreview.stop();
        }

        if (videoView != null) {
            videoView.pause();
        }

        if (Build.VERSION.SDK_INT >= 21 && supportsRecording && mediaProjection != null) {
            try {
                mediaProjection.stop();
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            mediaProjection = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

        super.onPause();
    }

    /**
     * Restarts the camera preview and the media playback.
     */
    @Override
    public final void onResume() {
        // After a restore, a pending needsReload becomes needsRefresh. The camera restarts unless
        // a preview is open, a video preview resumes, and the recorder is rebuilt if onStop
        // released it.
        super.onResume();

        if (isRestored && needsReload) {
            needsRefresh = true;
            needsReload = false;
        }

        // Resume the banner
        bannerHelper.o();

        if (previewView == null) {
            restoreCameraPreview();
        }

        if (videoView != null) {
            videoView.start();
        }

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

        if (mediaRecorder == null && Build.VERSION.SDK_INT >= 21 && supportsRecording) {
            prepareRecorder();
        }

        // Once the controls have their size, shows or hides the text edit for the selected filter
        // and places the flash and flip buttons by their centres: at 72% and 25% of the bar's
        // height in landscape, at 25% and 75% of its width otherwise. A 1080-pixel-wide bar and a
        // 120-pixel-wide flash button put that button's left edge at 270 − 60 = 210. The listener
        // removes itself, so this runs once per resume.
        horizontalMain
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                horizontalMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                if (isTextFilter()) {

                                    showTextEdit();
                                } else {
                                    hideTextEditWhenReady(false);
                                }

                                if (getResources().getBoolean(com.zenvato.alaWad3k.R.bool.is_landscape)) {

                                    flashButton.setY(
                                            horizontalMain.getHeight() * 0.72f - flashButton.getHeight() / 2);

                                    flipButton.setY(
                                            horizontalMain.getHeight() * 0.25f - flipButton.getHeight() / 2);
                                } else {

                                    flashButton.setX(
                                            horizontalMain.getWidth() * 0.25f - flashButton.getWidth() / 2);
                                    flipButton.setX(
                                            horizontalMain.getWidth() * 0.75f - flipButton.getWidth() / 2);
                                }
                            }
                        });

        // A pending adapter reset rebuilds the filter list with the restored flag.
        if (needsAdapterReset) {
            needsAdapterReset = false;

            filtersRecycler.setAdapter(new StickerAdapter(this, isRestored));

        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Keeps the chosen camera side across recreation; onCreate reads it back.
        super.onSaveInstanceState(outState);
        outState.putBoolean("IsFrontFacing", isFrontFacing);
    }

    @Override
    public final void onStop() {
        // Stopping mid-recording discards the recording: the UI comes back, the display and
        // recorder are released, and the unfinished file under the camera folder is deleted. When
        // not recording, only the recorder is released, and onResume rebuilds it.
        super.onStop();
        if (Build.VERSION.SDK_INT >= 21 && supportsRecording) {
            if (isRecording) {
                setUiVisibility(View.VISIBLE);
                isRecording = isRecordingPaused = false;
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                    virtualDisplay = null;
                }
                try {
                    mediaRecorder.stop();
                    mediaRecorder.release();
                    mediaRecorder = null;
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);

                }

                if (recordingFileName != null) {
                    FileUtils.delete(this, StorageDirs.getBaseDir() + getString(com.zenvato.alaWad3k.R.string.alawad3k_camera) + "/" + recordingFileName
                    );
                }

            } else {
                if (mediaRecorder != null) mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    public final void setMainViewsVisibility(int visibility) {
        // Sets the visibility directly, with no fade; setUiVisibility calls this before fading the
        // controls back in.
        textEditContainer.setVisibility(visibility);
        filtersRecycler.setVisibility(visibility);
        lastImageButton.setVisibility(visibility);
        flashButton.setVisibility(visibility);
        flipButton.setVisibility(visibility);
        pressCaptureButton.setVisibility(visibility);
        showFiltersButton.setVisibility(visibility);
        exitButton.setVisibility(visibility);
        horizontalMain.setVisibility(visibility);
    }

    /**
     * Starts the camera preview with the current camera source.
     */
    public final void restoreCameraPreview() {
        if (cameraHelper != null) {
            // Any exception while attaching the overlay or starting the source goes to Crashlytics
            // and shows the generic error toast.
            try {
                cameraPreview.setMOverlay(faceOverlay);

                if (cameraHelper == null) {
                    cameraPreview.stop();
                }

                cameraPreview.cameraSource = cameraHelper;
                if (cameraHelper != null) {
                    cameraPreview.setMStartRequested(true);
                    cameraPreview.startIfReady();
                }
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                ImageUtils.showWrongHappenedToast(this);
            }

        }
    }

    public final void playSound(final int resId) {
        // Replaces the current sound with a looping one from the given resource. The volume is 1 −
        // ln 15 / ln 50 ≈ 1 − 0.692 ≈ 0.31 on both channels, the same for every sound.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = MediaPlayer.create(this, resId);
        mediaPlayer.setLooping(true);

        final int MAX_VOLUME = 50;
        float loudness = (float) (Math.log(15) / Math.log(MAX_VOLUME));
        float volume = 1.0f - loudness;
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.start();

    }

    /** A picked file that is not an image (a video path) goes to the preview like a capture. */
    public void openMedia(Object media, Boolean automaticSave, Boolean isShared, File destFile, Boolean isCaptured, int rotationDegree) {
        showPreview(media, automaticSave, isShared, destFile, isCaptured, rotationDegree);
    }

    /** A photo just taken goes to the preview. */
    public void showCapturedImage(Object media, Boolean automaticSave, Boolean isShared, File destFile, Boolean isCaptured, int rotationDegree) {
        showPreview(media, automaticSave, isShared, destFile, isCaptured, rotationDegree);
    }

    /** Which camera side the flip animation shows (1 shown, 0 hidden). */
    public int frontSide = 1, backSide = 0;

    /** A double tap on the preview flips the camera while this is set. */
    public boolean doubleTapEnabled = true;

    /** Set once the camera has taken the picture. */
    public Boolean pictureTaken = false;

    public ImageView getCaptureButton() {
        return pressCaptureButton;
    }

    /** The overlay the face filters draw on. */
    public GraphicOverlay getFilterView() {
        return faceOverlay;
    }

    /** The capture rendered with its overlays. */
    public Bitmap getResultBitmap() {
        return savedBitmap;
    }

    public void setResultBitmap(Bitmap bitmap) {
        savedBitmap = bitmap;
    }

    /** A saved capture (the bitmap and its file) goes to the preview. */
    public void applyBitmap(Object media, Boolean automaticSave, Boolean isShared, File destFile, Boolean isCaptured, int rotationDegree) {
        showPreview(media, automaticSave, isShared, destFile, isCaptured, rotationDegree);
    }

    public final void showPreview(
            final Object mediaObject,
            final Boolean automaticSave,
            final Boolean isShared,
            File destFile,
            final Boolean isCaptured,
            final int rotationDegree) {
        if (previewView != null) {
            return;
        }
        isPreviewShowing = true;

        // The check runs before the increment, so with a stored count starting at 0 the seventh,
        // thirteenth and later every-sixth previews show an interstitial.
        if (timesDisplayed != 0 && timesDisplayed % 6 == 0) {
            new InterstitialHelper().show(null, this, false);
        }

        Prefs.putInt(this, "times_displayed_camera", ++timesDisplayed);

        isSaved = false;
        mediaFile = destFile;
        // True when automatic saving is on in the preferences or the caller passes automaticSave
        // false; in both cases the download button acts as delete.
        isAutoSaveEnabled = Prefs.getBoolean(this, "automatic_save", false) || !automaticSave;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        cameraPreview.stop();
        previewView = View.inflate(this, com.zenvato.alaWad3k.R.layout.camera_preview, null);
        previewView.setTranslationY(DensityUtils.getScreenHeight(this));

        ((RelativeLayout) findViewById(com.zenvato.alaWad3k.R.id.filter_root)).addView(previewView);
        videoView = findViewById(com.zenvato.alaWad3k.R.id.videoView);
        previewBackButton = previewView.findViewById(com.zenvato.alaWad3k.R.id.preview_back);
        ImageView previewImage = previewView.findViewById(com.zenvato.alaWad3k.R.id.preview_image);
        previewImageRef = previewView.findViewById(com.zenvato.alaWad3k.R.id.preview_add_text);
        ImageView previewFilter = previewView.findViewById(com.zenvato.alaWad3k.R.id.preview_filter);
        final ImageView saveIcon = previewView.findViewById(com.zenvato.alaWad3k.R.id.saveIcon);
        final TextView saveText = previewView.findViewById(com.zenvato.alaWad3k.R.id.saveTEXT);
        final LinearLayout downloadLayout = previewView.findViewById(com.zenvato.alaWad3k.R.id.preview_download_lay);
        final LinearLayout shareLayout = previewView.findViewById(com.zenvato.alaWad3k.R.id.preview_share_lay);
        final View blurBack = previewView.findViewById(com.zenvato.alaWad3k.R.id.BlurBackGround);
        final LinearLayout editText = previewView.findViewById(com.zenvato.alaWad3k.R.id.type_tools);
        final View addTextLayout = previewView.findViewById(com.zenvato.alaWad3k.R.id.edit_text_add_textLay);
        final View updateStrokeColor = previewView.findViewById(com.zenvato.alaWad3k.R.id.edit_text_strokecolor);
        final View changeFont = previewView.findViewById(com.zenvato.alaWad3k.R.id.edit_text_font_change_lay);
        final FrameLayout frameContainerPreview = previewView.findViewById(com.zenvato.alaWad3k.R.id.preview_add_text_lay);
        final LinearLayout deleteLayout = previewView.findViewById(com.zenvato.alaWad3k.R.id.preview_delete_lay);
        final ImageView filterEdit = previewView.findViewById(com.zenvato.alaWad3k.R.id.preview_filter_edit);

        // Reset the system UI flags on devices that show a navigation bar
        Resources resources = getResources();
        // Looks up the platform's config_showNavigationBar boolean; where it is true, the system
        // UI flags are reset to visible.
        int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if ((resourceId > 0 && resources.getBoolean(resourceId))) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // The looping sound pauses while the preview is open; resetPreview starts it again.
        mediaPlayer.pause();

        if (mediaObject instanceof Bitmap) {

            bitmapScale = (float) DensityUtils.getScreenHeight(this) / ((Bitmap) mediaObject).getHeight();

            // For a photo, videoView is hidden and set to null, which makes onPause stop the
            // camera instead of pausing a video.
            videoView.setVisibility(View.GONE);
            videoView = null;

            previewImage.setImageBitmap((Bitmap) mediaObject);
        } else {
            // Editing tools are only available for pictures
            previewImageRef.setVisibility(View.GONE);
            previewFilter.setVisibility(View.GONE);
            filterEdit.setVisibility(View.GONE);

            previewImage.setVisibility(View.GONE);

            // A video plays from its path at once, above the preview's other surfaces;
            // VideoCompletionListener handles its end.
            videoView.setZOrderMediaOverlay(true);
            videoView.setVideoURI(Uri.parse((String) mediaObject));
            videoView.start();
            videoView.setOnCompletionListener(new VideoCompletionListener(this));

            if (!automaticSave) {
                isSaved = true;
            }
        }

        // Let the download and share buttons respond again once the preview has settled
        new DelayedAction(downloadLayout, 2000) {
            @Override
            public void onTimeout() {
                downloadLayout.setClickable(true);
                shareLayout.setClickable(true);
            }
        };
        isPreviewEditing = true;
        // The preview slides up from below the screen over 600 ms, and PreviewShownAction runs at
        // the end.
        previewView.animate().translationY(0).withEndAction(new PreviewShownAction(1, this)).setDuration(600).start();
        // Click handler for the preview's controls. As a local class it reads the final locals and
        // parameters of this showPreview call, so each preview gets its own listener. Each tap
        // first disables the tapped view for two seconds.
        class PreviewClickListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {

                avoidMultiTouch(view);

                switch (view.getId()) {
                    case com.zenvato.alaWad3k.R.id.preview_add_text:
                        ViewAnimations.pulse(view);

                        // Opens or closes the text tool panel. Closing resizes it from 210 × 60 dp
                        // in landscape, or 60 × 210 dp otherwise, to a first size of 0. Opening
                        // goes from a first size of 0 to 270 × 60 dp in landscape, or 60 × 260 dp
                        // otherwise, and grows the blurred backing the same way.
                        if (isToolsVisible) {

                            int firstDegree;
                            int secndDegree;
                            if (getResources().getBoolean(com.zenvato.alaWad3k.R.bool.is_landscape)) {
                                firstDegree = DensityUtils.dpToPx(FilterActivity.this, 210);

                                secndDegree = DensityUtils.dpToPx(FilterActivity.this, 60);
                            } else {
                                firstDegree = DensityUtils.dpToPx(FilterActivity.this, 60);
                                secndDegree = DensityUtils.dpToPx(FilterActivity.this, 210);
                            }

                            ViewAnimations.resize(
                                    editText,
                                    firstDegree,
                                    secndDegree,
                                    0,
                                    secndDegree);

                            isToolsVisible = false;

                            previewView.invalidate();
                        } else {

                            int firstDegree;

                            int secndDegree;
                            if (getResources().getBoolean(com.zenvato.alaWad3k.R.bool.is_landscape)) {
                                firstDegree = DensityUtils.dpToPx(FilterActivity.this, 270);
                                secndDegree =
                                        DensityUtils.dpToPx(FilterActivity.this, 60);
                            } else {
                                firstDegree = DensityUtils.dpToPx(FilterActivity.this, 60);
                                secndDegree =
                                        DensityUtils.dpToPx(FilterActivity.this, 260);
                            }

                            ViewAnimations.resize(
                                    editText,
                                    0,
                                    secndDegree,
                                    firstDegree,
                                    secndDegree);

                            ViewAnimations.resize(
                                    blurBack,
                                    0,
                                    secndDegree,
                                    firstDegree,
                                    secndDegree);

                            previewView.invalidate();

                            isToolsVisible = true;
                        }
                        break;
                    case com.zenvato.alaWad3k.R.id.preview_download_lay:

                        ViewAnimations.pulse(view);

                        // A tap while isSaving is set turns isAutoSaveEnabled on. A shared preview
                        // shows the separate delete button with this listener; other previews turn
                        // this button into the delete button and hide the separate one.
                        if (isSaving) {

                            isAutoSaveEnabled = true;

                            deleteLayout.setVisibility(View.VISIBLE);

                            if (isShared) {
                                deleteLayout.setOnClickListener(this);
                            } else {
                                saveText.setText(com.zenvato.alaWad3k.R.string.delete);
                                saveIcon.setImageResource(com.zenvato.alaWad3k.R.drawable.x_mark_rounded);
                                saveIcon.setPadding(3, 3, 3, 3);

                                deleteLayout.setVisibility(View.GONE);
                            }
                        }

                        // A photo is rendered from the preview frame with its text and stickers,
                        // dated per automaticSave, and saved as JPEG. captureBitmap gets
                        // isCaptured false and isFront equal to this preview's isCaptured, so a
                        // photo just taken is turned by the display orientation when that is not
                        // portrait. Once the file is written, the EXIF orientation is added and
                        // the rendered bitmap recycled.
                        if (mediaObject instanceof Bitmap) {
                            new DelayedAction(downloadLayout, 2000) {
                                @Override
                                public void onTimeout() {
                                    downloadLayout.setClickable(true);
                                }
                            };
                            Bitmap bitmapFinal = captureBitmap(FilterActivity.this, frameContainerPreview, automaticSave, false, isCaptured, rotationDegree);

                            new ImageSaver(FilterActivity.this, bitmapFinal, false, Bitmap.CompressFormat.JPEG, false) {
                                @Override
                                public void onFileSaved(File destFile) {


                                    isSaving = false;

                                    mediaFile = destFile;

                                    Messages.hideLoading(FilterActivity.this);


                                    if (destFile != null) {
                                        try {
                                            ExifInterface exif = new ExifInterface(destFile.getPath());
                                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(rotationToOrientation(FilterActivity.this)));
                                            exif.saveAttributes();
                                        } catch (IOException ex) {
                                            FirebaseCrashlytics.getInstance().recordException(ex);
                                        }
                                    }

                                    BitmapUtils.recycle(bitmapFinal);
                                }
                            };

                            deleteLayout.setVisibility(View.VISIBLE);

                        } else if (!isAutoSaveEnabled) {

                            isSaved = true;
                            Toast.makeText(FilterActivity.this, "\u062a\u0645 \u0627\u0644\u062d\u0641\u0638", Toast.LENGTH_SHORT).show();
                            isAutoSaveEnabled = true;
                            saveText.setText(com.zenvato.alaWad3k.R.string.delete);
                            saveIcon.setLayoutParams(
                                    new LinearLayout.LayoutParams(
                                            DensityUtils.dpToPx(FilterActivity.this, 25),
                                            DensityUtils.dpToPx(FilterActivity.this, 25)));
                            saveIcon.setImageResource(com.zenvato.alaWad3k.R.drawable.x_mark_rounded);
                            int padding = DensityUtils.dpToPx(FilterActivity.this, 3);
                            saveIcon.setPadding(padding, padding, padding, padding);
                            deleteLayout.setVisibility(View.GONE);


                            // For updating the gallery instantly
                            Context context = FilterActivity.this.getApplicationContext();

                            File mediaFile = new File((String) mediaObject);
                            MediaScannerConnection.scanFile(
                                    context, new String[]{String.valueOf(mediaFile)}, null, null);

                        } else {

                            // Otherwise the button deletes: mediaObject is the video path in this
                            // branch, and it goes into deletePath for DeleteConfirmAction behind
                            // the confirmation dialog.
                            deletePath = (String) mediaObject;
                            MessageRequest request =
                                    new MessageRequest(
                                            com.zenvato.alaWad3k.R.string.delete,
                                            com.zenvato.alaWad3k.R.string.sure_added_delete_text,
                                            new DeleteConfirmAction(FilterActivity.this),
                                            true);
                            Messages.show(FilterActivity.this, request);
                        }

                        break;
                    case com.zenvato.alaWad3k.R.id.preview_back:
                        // Shrinks the back button while the preview slides away;
                        // PreviewClosedAction receives the media when the slide ends.
                        animateOut(FilterActivity.this, view, mediaObject);
                        break;
                    case com.zenvato.alaWad3k.R.id.preview_image:
                        // Tapping the photo clears focus, which hides sticker handles and text
                        // backgrounds.
                        clearFocusRecursive(frameContainerPreview);
                        break;
                    case com.zenvato.alaWad3k.R.id.preview_share_lay:
                        ViewAnimations.pulse(view);
                        avoidMultiTouch(view);

                        // A photo is rendered dated per automaticSave and handed to FilterTask,
                        // kept in saveTask for resetPreview. With isCaptured true and isFront
                        // equal to this preview's isCaptured, the render is turned by minus
                        // rotationDegree only when that flag is false and the degree is not 0.
                        if (mediaObject instanceof Bitmap) {
                            Bitmap bitmapFinal = captureBitmap(FilterActivity.this, frameContainerPreview, automaticSave, true, isCaptured, rotationDegree);

                            saveTask = new app.drawing.FilterTask(FilterActivity.this, bitmapFinal);
                        } else {
                            String path = (String) mediaObject;
                            Uri uri = Uri.fromFile(new File(path));
                            Context context = FilterActivity.this;
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType("video/*");
                            shareIntent.putExtra("android.intent.extra.SUBJECT", "");
                            shareIntent.putExtra("android.intent.extra.STREAM", uri);
                            if (context != null) {
                                context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(com.zenvato.alaWad3k.R.string.share_via)));
                            }

                        }

                        break;
                    case com.zenvato.alaWad3k.R.id.preview_filter_edit:
                        // Renders the photo like the download button but without the date stamp,
                        // saves it as a temporary file, and opens EditImageFragment on it; the
                        // result goes to a FilterEditListener bound to previewImage.
                        Bitmap bitmap = captureBitmap(FilterActivity.this, frameContainerPreview, false, false, isCaptured, rotationDegree);

                        Uri uri = BitmapUtils.saveTempBitmap(bitmap, FilterActivity.this, Tempo.Tempo);

                        FilterEditListener listener = new FilterEditListener(FilterActivity.this, previewImage);

                        EditImageFragment fragment = new EditImageFragment();
                        fragment.imageUri = uri;
                        fragment.resultCallback = listener;

                        BitmapUtils.showFragment(FilterActivity.this, fragment);
                        break;
                    case com.zenvato.alaWad3k.R.id.preview_filter:

                        // Switches to filter mode. It closes the text tools if they are open,
                        // moves the editing buttons up by 100 dp and the download and share
                        // buttons aside, and expands filter_container to the screen width by 100
                        // dp. After 300 ms it fills the list from a 200×200 copy of capturedBitmap
                        // stored in savedBitmap, unless capturedBitmap is missing or recycled. The
                        // back button then gets FilterModeBackListener to leave this mode.
                        if (isToolsVisible) {

                            previewImageRef.performClick();

                        }

                        final RecyclerView recyclerPreview = previewView.findViewById(com.zenvato.alaWad3k.R.id.filter_recycler_preview);
                        recyclerPreview.setLayoutManager(new LinearLayoutManager(FilterActivity.this, LinearLayoutManager.HORIZONTAL, false));

                        previewImageRef.animate().translationY(-DensityUtils.dpToPx(FilterActivity.this, 100)).start();

                        previewFilter.animate().translationY(-DensityUtils.dpToPx(FilterActivity.this, 100)).start();

                        filterEdit.animate().translationY(-DensityUtils.dpToPx(FilterActivity.this, 100)).start();

                        downloadLayout.animate().translationX(DensityUtils.dpToPx(FilterActivity.this, 100)).start();

                        shareLayout.animate().translationX(DensityUtils.dpToPx(FilterActivity.this, 150)).start();

                        ViewAnimations.expand(previewView.findViewById(com.zenvato.alaWad3k.R.id.filter_container), DensityUtils.getScreenWidth(FilterActivity.this), DensityUtils.dpToPx(FilterActivity.this, 100));

                        new DelayedAction(recyclerPreview, 300) {

                            @Override
                            public void onTimeout() {
                                if (capturedBitmap == null || capturedBitmap.isRecycled()) {
                                    return;
                                }
                                savedBitmap = BitmapUtils.resize(capturedBitmap, 200, 200);

                                recyclerPreview.setAdapter(new StickerAdapter(FilterActivity.this, savedBitmap));
                            }
                        };

                        previewBackButton.setOnClickListener(
                                new FilterModeBackListener(
                                        this,
                                        previewFilter,
                                        filterEdit,
                                        downloadLayout,
                                        shareLayout,
                                        view,
                                        mediaObject));

                        break;
                    case com.zenvato.alaWad3k.R.id.edit_text_add_textLay:
                        // Adds a text view to the preview frame, scaled by bitmapScale.
                        TextAdditionUtil.addText(
                                FilterActivity.this,
                                frameContainerPreview,
                                bitmapScale,
                                true);

                        break;

                    case com.zenvato.alaWad3k.R.id.edit_text_strokecolor:
                        ViewAnimations.pulse(view);
                        // Opens the font-colour dialog seeded from the focused text view's colour,
                        // stroke colour, typeface, stroke width, file flag and gravity;
                        // TextStyleListener receives the result. Without a focused text view, a
                        // hint toast is shown instead.
                        if (isTagFocused(FilterActivity.this)) {

                            AutofitTextView editText = (AutofitTextView) getCurrentFocus();

                            FontColorFragment dialog;

                            int txt_color = editText.getCurrentTextColor();
                            int strokecolor = editText.getStrokeColor();
                            String type_face = editText.getmTypefacename();
                            int strokewidth = editText.getstrokeWidth();
                            Boolean isFile = editText.getIsFile();

                            dialog = FontColorFragment.newInstance(
                                    txt_color,
                                    strokecolor,
                                    type_face,
                                    strokewidth,
                                    isFile, true, false, false, editText.getGravity());

                            dialog.setCallback(new TextStyleListener(0, FilterActivity.this));

                            BitmapUtils.showFragment(FilterActivity.this, dialog);

                        } else {
                            Toast.makeText(FilterActivity.this, getString(com.zenvato.alaWad3k.R.string.font_press), Toast.LENGTH_LONG)
                                    .show();
                        }

                        break;

                    case com.zenvato.alaWad3k.R.id.edit_text_font_change_lay:

                        ViewAnimations.pulse(view);
                        // Same focus rule as the stroke-colour button; the chosen font goes to
                        // FilterCallback.
                        if (isTagFocused(FilterActivity.this)) {
                            FilterCallback changeFont = new FilterCallback(2, FilterActivity.this);

                            FontsFragment fontDialog = new FontsFragment();
                            fontDialog.setFontListener(changeFont);
                            BitmapUtils.showFragment(FilterActivity.this, fontDialog);
                        } else {
                            Toast.makeText(FilterActivity.this, getString(com.zenvato.alaWad3k.R.string.font_press), Toast.LENGTH_LONG)
                                    .show();
                        }

                        break;

                    case com.zenvato.alaWad3k.R.id.preview_delete_lay:
                        ViewAnimations.pulse(view);
                        // Asks to delete mediaFile: the saved file once a save has finished,
                        // otherwise whatever showPreview received as destFile. A null file gives
                        // the error toast.
                        if (mediaFile != null) {
                            deletePath = mediaFile.getAbsolutePath();
                            MessageRequest request =
                                    new MessageRequest(
                                            com.zenvato.alaWad3k.R.string.delete,
                                            com.zenvato.alaWad3k.R.string.sure_added_delete_video,
                                            new DeleteConfirmAction(FilterActivity.this),
                                            true);


                            Messages.show(FilterActivity.this, request);

                        } else {
                            ImageUtils.showWrongHappenedToast(FilterActivity.this);
                        }

                }
            }

        }

        // Lets a video preview be dragged vertically and sent off the screen. Coordinates are
        // relative to the touched view, which moves with the preview. Each move therefore adds the
        // finger's offset from the down point in that moving frame, mapped through the preview's
        // matrix, to the translation. The pointer id keeps the drag on the first finger.
        class PreviewSwipeListener implements View.OnTouchListener {
            float downX;
            float downY;
            int pointerId = -1;

            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        this.downX = event.getX();
                        this.downY = event.getY();
                        this.pointerId = event.getPointerId(0);
                        touchedView.requestFocus();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int number = event.findPointerIndex(this.pointerId);
                        if (number != -1) {
                            float moveX = event.getX(number);
                            float moveY = event.getY(number);
                            // Map the drag into the preview's coordinates and follow it vertically
                            float[] vector = {moveX - this.downX, moveY - this.downY};
                            previewView.getMatrix().mapVectors(vector);
                            previewView.setTranslationY(previewView.getTranslationY() + vector[1]);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The threshold is 30% of the preview height (1.5 / 5). For a 2000-pixel
                        // preview, below −600 it leaves upward and runs SwipeUpEndAction, from
                        // −600 up to just under 600 it springs back over 500 ms, and above 600 it
                        // leaves downward and runs SwipeDownEndAction. A translation of exactly
                        // 600 matches none of the branches.
                        if (previewView.getTranslationY() < -previewView.getHeight() * 1.5 / 5.0) {
                            previewView
                                    .animate()
                                    .translationY(-DensityUtils.getScreenHeight(FilterActivity.this))
                                    .setDuration(400)
                                    .withEndAction(
                                            new SwipeUpEndAction(0, FilterActivity.this, mediaObject))
                                    .start();
                        } else if (previewView.getHeight() * 1.5 / 5.0 > previewView.getTranslationY()) {
                            previewView.animate().translationY(0).setDuration(500).start();
                        } else if (previewView.getHeight() * 1.5 / 5.0 < previewView.getTranslationY()) {
                            previewView
                                    .animate()
                                    .translationY(DensityUtils.getScreenHeight(FilterActivity.this))
                                    .setDuration(400)
                                    .withEndAction(
                                            new SwipeDownEndAction(0, FilterActivity.this, mediaObject))
                                    .start();
                        }
                        this.pointerId = -1;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        this.pointerId = -1;

                }

                // Every event is reported as consumed, so the drag keeps receiving the gesture.
                return true;
            }
        }

        final PreviewClickListener previewClickListener = new PreviewClickListener();

        previewView.setOnTouchListener(new ModeTouchListener(0));
        // Only a video preview gets the swipe listener, since videoView was set to null above for
        // photos.
        if (videoView != null) {
            videoView.setOnTouchListener(new PreviewSwipeListener());
        }

        previewBackButton.setOnClickListener(previewClickListener);
        previewImageRef.setOnClickListener(previewClickListener);

        downloadLayout.setOnClickListener(previewClickListener);
        shareLayout.setOnClickListener(previewClickListener);
        addTextLayout.setOnClickListener(previewClickListener);
        updateStrokeColor.setOnClickListener(previewClickListener);
        changeFont.setOnClickListener(previewClickListener);
        previewImage.setOnClickListener(previewClickListener);
        previewFilter.setOnClickListener(previewClickListener);
        filterEdit.setOnClickListener(previewClickListener);

        previewView.getLayoutParams().height = DensityUtils.getScreenHeight(this);
        previewView.getLayoutParams().width = DensityUtils.getScreenWidth(this);
        previewView.requestLayout();
        if (mediaObject instanceof Bitmap) {
            // For a photo just taken, once the preview frame is laid out, renders it without date
            // or rotation (isCaptured true, isFront true). It then finds faces on that render,
            // draws the selected filter for each face onto the same bitmap, shows it, and recycles
            // the original capture. The listener removes itself so this runs once.
            if (isCaptured) {

                frameContainerPreview
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        frameContainerPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                        int trackingMode = isTaimiaOrAsnan() ? 1 : 0;
                                        capturedBitmap =
                                                captureBitmap(
                                                        FilterActivity.this,
                                                        frameContainerPreview,
                                                        false,
                                                        true,
                                                        true,
                                                        rotationDegree);

                                        ImageView capturedImageView = faceOverlay.getImageViewToDraw();

                                        Bitmap bitmapWrapper = capturedBitmap;
                                        // A one-shot detector for a single image: no tracking,
                                        // every face rather than the prominent one, fast mode (0),
                                        // all landmarks, and classification only for taimia and
                                        // asnan. ResizingDetector wraps it and is released after
                                        // drawing.
                                        FaceDetector.Builder detectorBuilder = new FaceDetector.Builder(FilterActivity.this);
                                        detectorBuilder.setLandmarkType(1);
                                        detectorBuilder.setMode(0);
                                        detectorBuilder.setClassificationType(trackingMode);
                                        detectorBuilder.setTrackingEnabled(false);
                                        detectorBuilder.setProminentFaceOnly(false);
                                        detectorBuilder.setMinFaceSize(0.0f);
                                        FaceDetector faceDetector = detectorBuilder.build();

                                        long startTime = System.nanoTime();
                                        Canvas mCanvas = new Canvas(bitmapWrapper);
                                        ResizingDetector faceDetectionlHelper = new ResizingDetector(faceDetector);

                                        Frame frameToDraw =
                                                new Frame.Builder().setBitmap(bitmapWrapper).build();

                                        SparseArray<Face> faces =
                                                faceDetectionlHelper.detect(frameToDraw);

                                        TimeLogger.logElapsed(startTime, "asdasd  Detection");

                                        // These three filters draw into the overlay's image view
                                        // during this redraw; overlayView is cleared again once
                                        // drawing ends.
                                        if (FaceFilterDrawer.selectedFilter == Filters.rainbow
                                                || FaceFilterDrawer.selectedFilter == Filters.million_smiles
                                                || FaceFilterDrawer.selectedFilter == Filters.thug) {
                                            FaceFilterRenderer.overlayView = capturedImageView;
                                        }

                                        long drawStartTime = System.nanoTime();
                                        for (int i = 0; i < faces.size(); i++) {
                                            Face trackedFace = faces.valueAt(i);

                                            PointF noseBase =
                                                    LandmarkUtils.getLandmark(6, trackedFace);
                                            PointF leftMouth =
                                                    LandmarkUtils.getLandmark(5, trackedFace);
                                            PointF rightMouth =
                                                    LandmarkUtils.getLandmark(11, trackedFace);

                                            PointF leftPoint =
                                                    LandmarkUtils.getLandmark(4, trackedFace);
                                            PointF rightPoint =
                                                    LandmarkUtils.getLandmark(10, trackedFace);
                                            PointF rightCheek =
                                                    LandmarkUtils.getLandmark(7, trackedFace);
                                            PointF leftCheek =
                                                    LandmarkUtils.getLandmark(1, trackedFace);

                                            // Sticker width is 0.45 of the distance between
                                            // landmarks 4 and 10, the library's left and right
                                            // eye: eyes at (100, 200) and (160, 280) are 100
                                            // apart, giving 45.
                                            double horizontalSquare = Math.pow(rightPoint.x - leftPoint.x, 2.0);
                                            float stickerFaceWidth =
                                                    (float) Math.sqrt(Math.pow(rightPoint.y - leftPoint.y, 2.0) + horizontalSquare)
                                                            * 0.45f;

                                            // Determine if left eye is open (or probability test is turned off)
                                            float leftOpenScore = trackedFace.getIsLeftEyeOpenProbability();
                                            // A probability of −1 means the detector did not
                                            // compute it (classification off), which counts as
                                            // open; otherwise a value above 0.4 counts as open.
                                            boolean isLeftEyeOpen =
                                                    (leftOpenScore == -1.0f)
                                                            || (leftOpenScore > 0.4f);
                                            // Determine if right eye is open (or probability test is turned off)
                                            float rightOpenScore = trackedFace.getIsRightEyeOpenProbability();
                                            boolean isRightEyeOpen =
                                                    (rightOpenScore == -1.0f)
                                                            || (rightOpenScore > 0.4f);

                                            // rectCenter is the face box's centre and rectTop its
                                            // top-left corner: a face at (50, 80) sized 200×240
                                            // gives centre (150, 200) and corner (50, 80).
                                            float faceLeft = trackedFace.getPosition().x;
                                            float centerX = trackedFace.getWidth() / 2.0f + faceLeft;
                                            float faceTop = trackedFace.getPosition().y;
                                            float halfHeight = trackedFace.getHeight() / 2.0f;
                                            float centerY = faceTop + halfHeight;
                                            float leftX = centerX - trackedFace.getWidth() / 2.0f;
                                            PointF rectCenter = new PointF(centerX, centerY);
                                            PointF rectTop = new PointF(leftX, centerY - halfHeight);
                                            FaceFilterRenderer.setTrackingState(
                                                    trackedFace,
                                                    trackedFace.getWidth(),
                                                    isLeftEyeOpen,
                                                    isRightEyeOpen,
                                                    true);

                                            FaceFilterDrawer.drawFilterOverlay(
                                                    null,
                                                    mCanvas,
                                                    noseBase,
                                                    leftMouth,
                                                    rightMouth,
                                                    leftPoint,
                                                    rightPoint,
                                                    rightCheek,
                                                    leftCheek,
                                                    stickerFaceWidth,
                                                    i,
                                                    rectTop,
                                                    rectCenter,
                                                    FilterActivity.this);

                                        }

                                        TimeLogger.logElapsed(drawStartTime, "asdasd  drawing");
                                        // A window of screen width centred horizontally in the
                                        // bitmap, running from the top to the bitmap height minus
                                        // half the height surplus. A 1200×2400 bitmap on a
                                        // 1080×2200 screen gives left 60, top 0, right 1140 and
                                        // bottom 2300.
                                        FaceFilterRenderer.screenRect.set(
                                                (bitmapWrapper.getWidth() - DensityUtils.getScreenWidth(FilterActivity.this)) / 2,
                                                0,
                                                DensityUtils.getScreenWidth(FilterActivity.this) + (bitmapWrapper.getWidth() - DensityUtils.getScreenWidth(FilterActivity.this)) / 2,
                                                bitmapWrapper.getHeight() - (bitmapWrapper.getHeight() - DensityUtils.getScreenHeight(FilterActivity.this)) / 2);

                                        FaceFilterRenderer.drawRegionDecoration(
                                                FilterActivity.this,
                                                bitmapWrapper,
                                                mCanvas);

                                        FaceFilterRenderer.overlayView = null;

                                        faceDetectionlHelper.release();

                                        previewImage.setImageBitmap(capturedBitmap);

                                        BitmapUtils.recycle((Bitmap) mediaObject);

                                        // With automatic saving on in the Alawad3kNew preferences,
                                        // a copy of the filtered photo gets the date stamp and is
                                        // saved as JPEG with the current EXIF orientation, and the
                                        // saved file becomes mediaFile. The copy is recycled once
                                        // written; the shown bitmap is kept.
                                        SharedPreferences sharedPreferences = getSharedPreferences("Alawad3kNew", 0);
                                        if (sharedPreferences.getBoolean("automatic_save", false)) {

                                            deleteLayout.setOnClickListener(previewClickListener);

                                            final Bitmap bitmapFinal = capturedBitmap.copy(capturedBitmap.getConfig(), true);

                                            Boolean isShowDate = BitmapUtils.drawDateStamp(new Canvas(), bitmapFinal, FilterActivity.this);

                                            new ImageSaver(FilterActivity.this, bitmapFinal, false, Bitmap.CompressFormat.JPEG, isShowDate) {
                                                @Override
                                                public void onFileSaved(File destFile) {
                                                    BitmapUtils.recycle(bitmapFinal);

                                                    if (destFile != null) {
                                                        mediaFile = destFile;

                                                        try {
                                                            ExifInterface exif = new ExifInterface(destFile.getPath());
                                                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(rotationToOrientation(FilterActivity.this)));
                                                            exif.saveAttributes();
                                                        } catch (IOException ex) {
                                                            FirebaseCrashlytics.getInstance().recordException(ex);
                                                        }
                                                    }

                                                }
                                            };
                                        }
                                    }
                                });

            } else {
                // A photo picked from elsewhere is shown as it is and becomes capturedBitmap for
                // filter mode.
                capturedBitmap = (Bitmap) mediaObject;
            }

        } else if (mediaObject != null) {

            // A video path that was not just recorded is already a kept file, so it is shown as
            // saved with the button acting as delete. A just-recorded one is shown that way only
            // with automatic saving on, and is then scanned into the gallery.
            if (!isCaptured) {
                isAutoSaveEnabled = isSaved = true;
                saveText.setText(com.zenvato.alaWad3k.R.string.delete);
                saveIcon.setLayoutParams(
                        new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 25), DensityUtils.dpToPx(this, 25)));
                saveIcon.setImageResource(com.zenvato.alaWad3k.R.drawable.x_mark_rounded);
                int padding = DensityUtils.dpToPx(this, 3);
                saveIcon.setPadding(padding, padding, padding, padding);

                deleteLayout.setVisibility(View.GONE);
            } else {
                if (Prefs.getBoolean(this, "automatic_save", false)) {
                    isAutoSaveEnabled = isSaved = true;
                    saveText.setText(com.zenvato.alaWad3k.R.string.delete);
                    saveIcon.setLayoutParams(
                            new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 25), DensityUtils.dpToPx(this, 25)));
                    saveIcon.setImageResource(com.zenvato.alaWad3k.R.drawable.x_mark_rounded);
                    int padding = DensityUtils.dpToPx(this, 3);
                    saveIcon.setPadding(padding, padding, padding, padding);

                    deleteLayout.setVisibility(View.GONE);

                    // For updating the gallery instantly
                    Context context = FilterActivity.this.getApplicationContext();
                    File mediaFile = new File((String) mediaObject);

                    MediaScannerConnection.scanFile(context,
                            new String[]{String.valueOf(mediaFile)},
                            null,
                            null);

                }
            }
        }

        // The delete button is wired for every preview but hidden while isAutoSaveEnabled is
        // false.
        deleteLayout.setOnClickListener(previewClickListener);

        if (!isAutoSaveEnabled) {
            deleteLayout.setVisibility(View.GONE);
        }

        RelativeLayout buttonsLayout = previewView.findViewById(com.zenvato.alaWad3k.R.id.buttons);

        // The button bar is made to fill the preview and laid out again.
        buttonsLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        buttonsLayout.invalidate();
        buttonsLayout.requestLayout();
    }

    // Called when the "TakePicture" button is clicked
    public final void takePicture(final View view) {
        // Takes a still only while the camera is open and previewing, checked under the camera
        // source's lock. Camera.takePicture stops the preview, hence previewing is set false. The
        // JPEG arrives in CameraPictureCallback (the third argument), which holds a
        // PermissionCallback as activityHolder. The pressed view is not made clickable again here,
        // and the filter use is logged even when no picture was taken.
        view.setClickable(false);
        // Show animation
        ViewAnimations.pulse(view);

        ShutterListener shutter = new ShutterListener();

        PermissionCallback raw = new PermissionCallback(this, 1);

        if (cameraHelper != null) {
            synchronized (cameraHelper.lock) {
                if (cameraHelper.camera != null && cameraHelper.previewing) {

                    ShutterHandler shutterCallback = new ShutterHandler();
                    shutterCallback.listener = shutter;

                    CameraPictureCallback rawCallback = new CameraPictureCallback(cameraHelper);
                    rawCallback.activityHolder = raw;

                    cameraHelper.camera.takePicture(shutterCallback, null, rawCallback);
                    cameraHelper.previewing = false;
                }
            }
        }

        Analytics.logFilter(this, FaceFilterDrawer.selectedFilter.name(), 1);

    }

    public final void startRecording() {

        // Starts the recording state only while the camera is previewing. It removes the overlay's
        // touch handling, keeps the screen on, names the output after the current time in
        // milliseconds under the camera folder, locks the orientation, hides the controls, and
        // starts the blinking icon and the brand-text slide. The recorder gets its output file
        // here, after prepareRecorder configured it.
        if (Boolean.valueOf(cameraHelper.previewing)) {
            faceOverlay.imageView.setOnTouchListener(null);

            ScreenAwake.keepOn(this);

            recordingPending = false;

            recordingFileName = "".concat(String.valueOf(System.currentTimeMillis()) + "");
            mediaRecorder.setOutputFile(
                    StorageDirs.getBaseDir()
                            + getString(com.zenvato.alaWad3k.R.string.alawad3k_camera)
                            + "/"
                            + recordingFileName);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            isRecording = true;
            setUiVisibility(View.GONE);

            GraphicOverlay overlay = faceOverlay;
            // For million_smiles, a LayoutDispatcher for the overlay is added as a layout listener
            // on the preview layout.
            if (FaceFilterDrawer.selectedFilter == Filters.million_smiles) {
                ((FilterActivity) overlay.getContext())
                        .previewLayout
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new LayoutDispatcher(overlay, 7));
            }
            exitButton
                    .animate()
                    .setDuration(300)
                    .withEndAction(
                            new RecordingStartedAction(2, this))
                    .alpha(0)
                    .start();

            ImageView btnREcord = findViewById(com.zenvato.alaWad3k.R.id.icon_display_recording);
            recordingIconContainer.setVisibility(View.VISIBLE);
            iconDisplay.bringToFront();
            btnREcord.bringToFront();

            blinkRecordingIcon(btnREcord);

            // After 100 ms the brand text slides to its resting x position, waiting a further
            // second and taking two.
            new DelayedAction(btnREcord, 100) {
                @Override
                public void onTimeout() {
                    final TextView textAlalawad3k = findViewById(R.id.text_Alalawad3k);
                    textAlalawad3k
                            .animate()
                            .setStartDelay(1000)
                            .translationX(0)
                            .setDuration(2000)
                            .withEndAction(
                                    new BrandTextEndAction(0, this, textAlalawad3k))
                            .start();
                }
            };
        }
    }

    /** A long press on the capture button records the screen where it can (as onBackPressed stops it). */
    public void onLongPressApi21() {
        if (supportsRecording) onRecordButton();
        else toggleRecordMode();
    }

    public void onLongPressLegacy() {
        toggleRecordMode();
    }

    public final void onRecordButton() {
        // Starts or stops a screen recording below API 29; from API 29 it only shows a toast.
        // Without granted screen capture, it asks for it instead. The first start shows an
        // information dialog with RecordInfoAction while the isRecord preference is unset; later
        // starts go straight to startRecording.
        if (Build.VERSION.SDK_INT < 29) {

            if (cameraPermissionGranted) {
                if (!isRecording) {
                    if (!Prefs.isSet(this, "isRecord")) {

                        waitingForRecordPermission = true;

                        d_2.L(
                                this,
                                new MessageRequest(
                                        com.zenvato.alaWad3k.R.string.blank,
                                        com.zenvato.alaWad3k.R.string.recored_info,
                                        com.zenvato.alaWad3k.R.string.ok,
                                        new RecordInfoAction(1, this),
                                        false,
                                        true),
                                false);
                    } else {
                        waitingForRecordPermission = false;

                        startRecording();
                    }

                } else {

                    // Hide banner
                    if (bannerHelper.getAdView() != null) {
                        bannerHelper.getAdView().setVisibility(View.GONE);
                    }

                    // Stopping restores zoom touch handling on the overlay, shows the controls,
                    // releases the virtual display, and stops the recorder. It then opens the file
                    // in showPreview as a just-recorded video with automaticSave true and no
                    // rotation, and prepares the recorder for the next take.
                    faceOverlay.imageView.setOnTouchListener(new ZoomTouchListener("", true));

                    Analytics.logFilter(FilterActivity.this, FaceFilterDrawer.selectedFilter.toString(), 2);

                    recordingPending = false;

                    setUiVisibility(View.VISIBLE);
                    isRecordingPaused = isRecording = false;

                    if (virtualDisplay != null) {
                        virtualDisplay.release();
                        virtualDisplay = null;
                    }
                    try {
                        // A failed stop goes to Crashlytics, and the preview still opens on the
                        // file.
                        mediaRecorder.stop();
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);

                    }
                    String path =
                            StorageDirs.getBaseDir()
                                    + this.getString(com.zenvato.alaWad3k.R.string.alawad3k_camera)
                                    + "/"
                                    + this.recordingFileName;

                    showPreview(path, true, false, null, true, 0);

                    prepareRecorder();

                    GraphicOverlay overlay = faceOverlay;

                    if (FaceFilterDrawer.selectedFilter == Filters.million_smiles) {
                        ((FilterActivity) overlay.getContext())
                                .previewLayout
                                .getViewTreeObserver()
                                .addOnGlobalLayoutListener(
                                        new LayoutDispatcher(overlay, 7));
                    }
                }
            } else if (projectionManager != null && Build.VERSION.SDK_INT < 29) {
                startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
            }
        } else {
            Messages.toastText(
                    this,
                    "\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d \u0639\u0644\u064a \u0627\u0646\u062f\u0631\u0648\u064a\u062f Q \u0648\u0644\u0643\u0646\u0646\u0627 \u0634\u063a\u0627\u0644\u064a\u0646 \u0627\u0646\u0646\u0627 \u0646\u062a\u064a\u062d\u0647 \u062a\u0627\u0646\u064a.");
        }
    }

    public final void exitToMain() {
        // A restored session with face data removes the stored face model under faceId and drops
        // the shared faceModel before the main screen starts and this activity finishes.
        if (isRestored && hasFaceData) {
            FaceModelStore.remove(this, faceId);
            faceModel = null;
        }

        startActivity(new Intent(this, NewMainActivity.class));
        finish();
    }

    public final void showTextEdit() {
        // Undoes hideTextEdit. It grows the container from height 0 around its vertical centre
        // over 300 ms without keeping the animated state, makes the field visible when the
        // animation ends, raises the show-filters button, and enables the field and the paint
        // button. Does nothing unless the container is hidden.
        if (isTextEditHidden) {
            changePaintButton.setEnabled(true);
            Animation style1 = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, 1, 1.0f, 1, 0.5f);

            style1.setDuration(300);
            style1.setFillAfter(false);

            style1.setAnimationListener(
                    new EmptyAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            textInput.setVisibility(View.VISIBLE);
                        }
                    });

            textEditContainer.startAnimation(style1);

            isTextEditHidden = false;
            showFiltersButton.animate().translationY(0).setDuration(500).start();
            textInput.setClickable(true);
            textInput.setEnabled(true);
        }
    }

    public final void resetPreview(View previewView, Boolean shouldSave, String filePath) {
        // Tears the preview down: removes it from filter_root, clears the preview references,
        // recycles the capture and savedBitmap, frees the orientation, and restarts the camera.
        // When shouldSave is true and the media was not saved, the file at filePath is deleted;
        // the last-image thumbnail is then reloaded and the looping sound resumes.
        isPreviewShowing = isToolsVisible = false;
        ((RelativeLayout) findViewById(com.zenvato.alaWad3k.R.id.filter_root)).removeView(previewView);
        this.previewView = null;
        videoView = null;
        recordingFileName = null;
        previewImageRef = null;
        BitmapUtils.recycle(capturedBitmap);
        capturedBitmap = null;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        isPreviewEditing = false;
        // Resume Preview

        restoreCameraPreview();

        BitmapUtils.recycle(capturedBitmap);
        BitmapUtils.recycle(savedBitmap);

        if (shouldSave) {
            if (!isSaved) {
                // Delete the file that was not kept
                FileUtils.delete(this, filePath);
            }
        }

        loadLastThumbnail();

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

        d_2.e(saveTask);

    }

    public final void showDoYouKnow(String text, String doYouKnowStatusKey) {
        // Shows the card with the text in both text views while the given preference key is unset,
        // moving it in from the right and growing it from scale 0 over 1 s; DoYouKnowEndAction
        // runs at the end.
        if (!Prefs.isSet(this, doYouKnowStatusKey)) {
            this.text1.setText(text);
            this.text2.setText(text);
            doYouKnowLayout.setVisibility(View.VISIBLE);
            doYouKnowLayout
                    .animate()
                    .translationX(0)
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(1000)
                    .withEndAction(
                            new DoYouKnowEndAction(0, this))
                    .start();
        }
    }

    /**
     * Removes sticker markers and any on screen buttons with clearFocus calls.
     */

    public final void clearFocusRecursive(View view) {
        // Strips editing marks before a render. It clears the window's focus, then for each
        // descendant clears focus and turns focusability off and on again. It hides the sticker
        // handles tagged iv_scale, move, iv_delete and iv_rotate, and removes the background of
        // text views tagged TheGLoriusTextVIew. Recursion goes depth-first into child groups, and
        // a null view does nothing.
        if (view != null) {

            getWindow().getDecorView().clearFocus();
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    group.getChildAt(i).clearFocus();
                    group.getChildAt(i).setFocusableInTouchMode(false);
                    group.getChildAt(i).setFocusable(false);

                    group.getChildAt(i).setFocusableInTouchMode(true);
                    group.getChildAt(i).setFocusable(true);

                    if (group.getChildAt(i).getTag() != null) {

                        String tag = group.getChildAt(i).getTag().toString();

                        switch (tag) {
                            case "iv_scale":
                            case "move":
                            case "iv_delete":
                            case "iv_rotate": {
                                group.getChildAt(i).setVisibility(View.GONE);
                                break;
                            }
                            case "TheGLoriusTextVIew": {
                                group.getChildAt(i).setBackground(null);
                                break;
                            }
                        }
                    }

                    clearFocusRecursive(group.getChildAt(i));
                }
            }
        }
    }

    public final void loadLastThumbnail() {
        // Shows the first file that FileUtils.sortByDate returns from the app's root folder on the
        // last-image button as a circle. Images load through Glide without disk caching, and
        // videos as a mini-kind (1) thumbnail prepared by BitmapUtils. An empty or missing folder
        // shows the small_icon drawable. Nothing is loaded unless BitmapUtils.isAlive accepts the
        // activity.
        FileUtils.getInstance();
        String rootPath = FileUtils.getRootPath();
        File rootFolder = new File(rootPath);
        int totalFiles = 0;
        ArrayList<File> files = null;
        // listFiles returns null for a folder that cannot be read, which is treated here like an
        // empty one.
        if (rootFolder.exists() && rootFolder.listFiles() != null) {
            totalFiles = rootFolder.listFiles().length;
            files = new ArrayList<>();
            Collections.addAll(files, rootFolder.listFiles());
        }
        if (totalFiles > 0 && files != null) {
            // Get Latest File by timestamp
            List<File> orientations = FileUtils.sortByDate(files);

            if (BitmapUtils.isAlive(FilterActivity.this)) {
                if (FileUtils.isImage(orientations.get(0).getAbsolutePath())) {
                    Glide
                            .with(this)
                            .load(orientations.get(0))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .circleCrop()
                            .into(lastImageButton);
                } else {
                    Bitmap thumbDrawerVideo =
                            ThumbnailUtils.createVideoThumbnail(orientations.get(0).getAbsolutePath(), 1);
                    Bitmap thumbnailRotated = BitmapUtils.prepareThumbnail(thumbDrawerVideo, true);
                    lastImageButton.setImageBitmap(thumbnailRotated);
                }
            }

        } else {
            if (BitmapUtils.isAlive(this)) {
                Glide
                        .with(this)
                        .load(com.zenvato.alaWad3k.R.drawable.small_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop()
                        .into(lastImageButton);
            }
        }
    }
}
