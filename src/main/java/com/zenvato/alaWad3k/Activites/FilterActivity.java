/*
 * Runs a live camera screen that draws face filters over the preview, takes photos or records the
 * screen as video, and then shows a slide-up preview layer where the result can be annotated,
 * saved, shared or deleted. onCreate builds the face detector and CameraSource through
 * setupCamera. On Lollipop and later devices that are not excluded, it also prepares a
 * MediaRecorder and asks for screen-capture permission, which onActivityResult turns into a
 * MediaProjection. onResume then attaches the camera to the preview with rebindCameraPreview. A
 * capture, a finished recording or a gallery pick ends in showPreview, which stops the camera and
 * adds the preview layer; dismissPreview removes that layer and restarts the camera. Most drawing
 * settings and mode flags are public static fields, so they outlive one activity instance and are
 * shared with any code that reads them.
 */
package com.zenvato.alaWad3k.Activites;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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
import android.media.ThumbnailUtils;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Camera.CameraSource;
import com.zenvato.alaWad3k.Camera.CameraSourcePreview;
import com.zenvato.alaWad3k.Camera.FaceDetectorWrapper;
import com.zenvato.alaWad3k.Camera.FaceImageRenderer;
import com.zenvato.alaWad3k.Camera.FilterRenderer;
import com.zenvato.alaWad3k.Camera.FilterSession;
import com.zenvato.alaWad3k.Camera.GraphicOverlay;
import com.zenvato.alaWad3k.Camera.LandmarkUtils;
import com.zenvato.alaWad3k.Camera.adapters.FilterListAdapter;
import com.zenvato.alaWad3k.Camera.adapters.PreviewFilterAdapter;
import com.zenvato.alaWad3k.CustomViews.RealtimeBlurView;
import com.zenvato.alaWad3k.CustomViews.StrokedTextView;
import com.zenvato.alaWad3k.Dialogs.Gallery.GalleryDialog;
import com.zenvato.alaWad3k.Dialogs.BitmapDialog;
import com.zenvato.alaWad3k.Dialogs.GlowDialog;
import com.zenvato.alaWad3k.Dialogs.PaintDialog;
import com.zenvato.alaWad3k.Dialogs.ShareDialog;
import com.zenvato.alaWad3k.Dialogs.fonts.FontPickerDialog;
import com.zenvato.alaWad3k.Model.FilterFaceModel;
import com.zenvato.alaWad3k.Utitltes.TryoutManager;
import com.zenvato.alaWad3k.Utitltes.ads.AdManager;
import com.zenvato.alaWad3k.Utitltes.ads.InterstitialHelper;
import com.zenvato.alaWad3k.Utitltes.listeners.AnimationEndListener;
import com.zenvato.alaWad3k.Utitltes.listeners.TextWatcherAdapter;
import com.zenvato.alaWad3k.Utitltes.helpers.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.helpers.ImageFileLoader;
import com.zenvato.alaWad3k.Utitltes.animation.ViewAnimator;
import com.zenvato.alaWad3k.Utitltes.bitmap.BitmapScaler;
import com.zenvato.alaWad3k.Utitltes.other.BitmapSaveTask;
import com.zenvato.alaWad3k.Utitltes.other.DelayedAction;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;
import com.zenvato.alaWad3k.Utitltes.touch.TouchClickListener;
import com.zenvato.alaWad3k.Utitltes.touch.TouchHandler;
import com.zenvato.alaWad3k.tasks.BitmapLoader;
import com.zenvato.alaWad3k.tasks.ShareImageTask;
import com.zenvato.alaWad3k.common.EditConstants;
import com.zenvato.alaWad3k.common.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Receives the clicks of the camera controls in onClick; onCreate registers this activity as the
 * click listener for each of those buttons.
 */
public class FilterActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The text paints are created in onCreate only while null, so a color, stroke or typeface set
     * on them earlier survives a recreated activity.
     */
    public static Paint textFillPaint;
    public static Paint textStrokePaint;
    /**
     * Shared and final; onCreate sets its accent color, stroke style and 6 px width again on every
     * creation.
     */
    public static final Paint outlinePaint = new Paint();
    public static String defaultTextValue = "orange";
    /**
     * The text watcher in onCreate updates this only with non-blank input, so erasing the field
     * keeps the last non-empty text here.
     */
    public static String currentText = "-1";
    public static String fontFileName = "ffyaseer-regular.otf";
    /**
     * Tryout flags: onResume turns a return from a tryout into needsCameraRestart, and
     * exitToMainScreen ends a triggered tryout with tryoutId before leaving.
     */
    public static boolean isTryoutEnabled;
    public static boolean isReturnFromTryout;
    public static boolean isTryoutTriggered;
    public static int tryoutId;
    /**
     * When set, the next onResume clears it and rebuilds the filter list adapter with the current
     * tryout state, so each request causes one rebuild.
     */
    public static boolean needsAdapterRefresh;
    /**
     * Tuning values changed by changeStrokeSize; each click on the plus or minus button changes
     * only the one selected by the stepA to stepK flags.
     */
    private static float baseStepSize = 0.01F;
    private static float jointStep = 0.01F;
    private static float glassesStep = 0.01F;
    private static float beardStep = 0.01F;
    private static float earStep = 0.01F;
    public static float textScale = 0.01F;
    public static float strokeScale = 0.01F;
    public static float glowScale = 0.01F;
    public static float shadowScale = 0.01F;
    public static float spreadWidth = 0.01F;
    public static float radiusWidth = 0.01F;
    public static float defaultAlpha = 0.3F;
    public static float offsetX = -250F;
    public static float offsetY = -250F;
    public static float offsetZ = -250F;
    public static float radiusLimit = 12F;
    public static float rotationRatio = 0.23F;
    public static final Matrix tempMatrix = new Matrix();
    public static Paint bitmapPaint;
    public static Boolean isShowOutline = false;
    public static Boolean isDefaultEnabled = true;
    public static Boolean isPaintOutlined = false;
    public static Boolean isFillEnabled = true;
    /**
     * true selects the front camera in setupCamera; saved in onSaveInstanceState, inverted by the
     * flip button, and forced false in onCreate when no front camera exists.
     */
    public static Boolean isFrontFacing = true;
    public static Boolean isShowTutorial = false;
    public static Boolean isDefaultPaint = true;
    /**
     * createFaceDetector sets this to true each time it builds a detector; the flip button clears
     * it just before building a new one, and onResume sets it after a tryout return.
     */
    public static Boolean needsCameraRestart = false;
    public static Boolean isStrokeOnly = false;
    public static FilterFaceModel filterFaceModel = new FilterFaceModel();
    /**
     * Static, so a grant from onActivityResult outlives the activity, while the MediaProjection
     * itself is dropped in onPause; startRecordingOrCapture asks for permission again only while
     * this is false.
     */
    private static Boolean isProjectionGranted = false;
    /**
     * Position in a cycle of eleven settings walked by the CHANGEforward and CHANGEbackward
     * buttons. The cycle starts with only stepA true, and every step clears one flag and sets
     * another, so exactly one stays true. Forward order with the label shown on arrival: A X, B Y,
     * F Size, C Z, D Z1, G Z2, E Z3, H Zy, I Z1y, K Z2y, J Z3y, then back to A.
     */
    private static Boolean stepA = true;
    private static Boolean stepB = false;
    private static Boolean stepC = false;
    private static Boolean stepD = false;
    private static Boolean stepE = false;
    private static Boolean stepF = false;
    private static Boolean stepG = false;
    private static Boolean stepH = false;
    private static Boolean stepI = false;
    private static Boolean stepJ = false;
    private static Boolean stepK = false;
    /**
     * Background music player. It is paused while a preview is shown or the activity is paused,
     * and started again afterwards; playBackgroundMusic replaces it and onDestroy releases it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set while the preview layer is attached. While it is set, showPreview returns at once, the
     * hardware camera key does nothing and onResume leaves the camera stopped; dismissPreview
     * clears it.
     */
    public View previewView;
    /**
     * Bitmap shown in an image preview after filters are drawn. dismissPreview recycles and clears
     * it, and an edited image from BitmapDialog replaces it after the old one is recycled.
     */
    public Bitmap capturedBitmap;
    public FrameLayout frameLayout;
    @BindView(R.id.drawContainer)
    public FrameLayout drawContainer;
    public MediaProjectionManager projectionManager;
    /**
     * Path of the file that a delete confirmation refers to, set right before the dialog with the
     * "deleteCameraImage" key is shown.
     */
    public String pendingDeletePath;
    @BindView(R.id.text_stroke_size)
    TextView text_stroke_size;
    @BindView(R.id.CHANGEbackward)
    ImageView CHANGEBACk;
    @BindView(R.id.CHANGEforward)
    ImageView CHANGEFPOward;
    @BindView(R.id.do_you_know_lay)
    RelativeLayout do_you_know_lay;
    @BindView(R.id.text1)
    TextView text_1;
    @BindView(R.id.text2)
    TextView text_2;
    @BindView(R.id.recording_icon_container)
    RelativeLayout recording_icon_container;
    @BindView(R.id.ok_bn)
    Button ok_bn;
    @BindView(R.id.change_glow)
    ImageView changeGLow;
    @BindView(R.id.stroke_Plus)
    ImageButton stroke_Plus;
    @BindView(R.id.stroke_Minus)
    ImageButton stroke_Minus;
    @BindView(R.id.exit_camera)
    ImageView exit_camera;
    @BindView(R.id.imgContainer)
    ImageView icon_display;
    /**
     * Read from display metrics in onCreate and passed to createVirtualDisplay so the mirrored
     * screen keeps the real density.
     */
    private int screenDensity;
    @BindView(R.id.faceOverlay)
    public GraphicOverlay mGraphicOverlay;
    @BindView(R.id.preview)
    public CameraSourcePreview mPreview;
    @BindView(R.id.lyr_text)
    LinearLayout textContainer;
    @BindView(R.id.textShitme)
    public EditText textShitme;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.camera_filters_recycler)
    RecyclerView camera_filters_recycler;
    @BindView(R.id.show_filters)
    ImageView showfilters;
    /**
     * Share task started from an image preview; dismissPreview passes it to
     * AppController.cancelTask when the preview closes.
     */
    AsyncTask shareTask;
    /**
     * A 200 × 200 copy of capturedBitmap fed to PreviewFilterAdapter; recycled in dismissPreview.
     */
    Bitmap filterThumbnail;
    @BindView(R.id.last_image_camera)
    ImageView last_image_camera;
    @BindView(R.id.change_paint)
    public ImageView change_paint;
    @BindView(R.id.flipButton)
    ImageView flipButton;
    @BindView(R.id.flast_button)
    ImageView flashButton;
    @BindView(R.id.press_capture)
    ImageView pressCamera;
    /**
     * showPreview sets this to the VideoView and clears it again for image previews, so a non-null
     * value means a video preview is open. onPause pauses it and onResume restarts it.
     */
    VideoView previewVideo;
    private ImageView previewBackButton;
    private File savedImageFile;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private MediaRecorder mediaRecorder;
    private com.google.android.gms.ads.e bannerAd;
    private Typeface customTypeface;
    private View dependencyDownloadView;
    /**
     * Number of previews shown so far. onCreate loads it from preferences, and each showPreview
     * raises it by one and writes it back.
     */
    private int displayCount = 0;
    private LinearLayout bannerContainer;
    /**
     * Screen height divided by the previewed bitmap's height, for example 1920 / 960 = 2.0; given
     * to addTextView when text is added to an image preview.
     */
    private float previewScale;
    ImageView addTextButton;
    public Boolean isRecording = false;
    public Boolean isPreviewShown = false;
    /**
     * true from lockOrientationForRecording until resetRecordingState; while set, back press and
     * the camera key end the recording instead of doing their normal actions.
     */
    public Boolean isRecordingMode = false;
    /**
     * Set once the exit button has faded out at the start of a recording, and cleared by
     * resetRecordingState.
     */
    public Boolean isRecordingStopped = false;
    public Boolean isSavePending = false;
    public Boolean isFrontCamera = false;
    public Boolean isBackCamera = false;
    Boolean isSavedToGallery = false;
    /**
     * Set when the preview starts sliding in and cleared only in dismissPreview, so onBackPressed
     * reads it as "a preview is open" and routes back to the preview's back button.
     */
    Boolean isPreviewAnimating = false;
    /**
     * Current CameraSource built by setupCamera; the flip button releases it before building a new
     * one, and onDestroy releases it.
     */
    public CameraSource cameraController = null;
    /**
     * File name of the running or last recording inside the app's camera folder; dismissPreview
     * sets it to null, and onStop checks for null before deleting.
     */
    String recordingFileName = "";
    /**
     * Toggled by the show_filters button. It is separate from isFilterStripHidden, which tracks
     * the text strip that hideFilterStrip and showFilterStrip animate.
     */
    private Boolean isFilterStripVisible = true;
    private Boolean isFilterStripHidden = false;
    /**
     * Set while the first-time recording notice is shown instead of starting to record; while it
     * is true, releasing the hardware camera key does nothing.
     */
    private Boolean isCameraPermissionPending = false;
    private Boolean isImageSaved = false;
    /**
     * true while the add-text tool panel in the preview is expanded; back press and the filter
     * button close it first by clicking addTextButton.
     */
    Boolean isEditPanelOpen = false;
    /**
     * Start and end alpha of the next blink; blinkView swaps them between 0 and 1 after each
     * animation.
     */
    private int blinkPhase = 0;
    private int blinkTarget = 1;
    private int filterRecyclerHeight = 0;
    /**
     * Defaults used until onCreate reads the real display size. The MediaRecorder video size and
     * the virtual display both use these values, so they are read before setupMediaRecorder runs.
     */
    private int screenWidth = 480;
    private int screenHeight = 640;
    /**
     * false for two device model strings checked in onCreate; on those devices every MediaRecorder
     * and MediaProjection step in setup, the lifecycle methods and back press is skipped.
     */
    private Boolean isRecordingSupported = true;

    /**
     * Decides whether the glow controls belong on screen: true for the thirteen filters listed.
     * updateGlowContainer reads it, and so does setControlsAlpha before it shows or hides
     * glow_container.
     */
    public static Boolean isGlowFilter() {
        switch (FaceImageRenderer.currentFilter) {
            case xexesAndCrown:
            case satan_ears:
            case glow_glasses:
            case glow_crown:
            case bunny_ears:
            case flower_crown:
            case mystious_mask:
            case neon_bublb:
            case who_saves_you:
            case rere_glasses:
            case khalsana_glasses:
            case harry_glasses:
            case m3lsh_glasses:
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds the whole camera screen. The layout must be set before ButterKnife.bind, and binding
     * must finish before any bound view is used. The camera is only configured here; onResume
     * starts it later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customTypeface = Typeface.createFromAsset(getAssets(), "isra-regular.ttf");
        // Model names are compared exactly, so any other device, including one whose name is
        // spelled differently, keeps recording enabled.
        isRecordingSupported = !(Build.MODEL.equals("P8 Lite") || Build.MODEL.equals("hi6210sft"));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        // The reversed-landscape orientation gets its own layout file and every other orientation
        // uses the standard one, chosen from the rotation at creation time.
        if (getScreenRotation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            setContentView(R.layout.activity_reverse_filter);
        } else {
            setContentView(R.layout.activity_filter);
        }
        // Fills every @BindView field; the calls below on mGraphicOverlay, textShitme and the
        // buttons depend on this running after setContentView.
        ButterKnife.bind(this);
        mGraphicOverlay.setDrawLay(drawContainer);
        mediaPlayer = new MediaPlayer();
        // Recreated on each creation, with bitmap filtering on but dithering and anti-aliasing
        // off.
        FilterActivity.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        FilterActivity.bitmapPaint.setDither(false);
        FilterActivity.bitmapPaint.setAntiAlias(false);
        FilterActivity.outlinePaint.setColor(AppController.getColor(this, R.color.colorAccent));
        FilterActivity.outlinePaint.setStyle(Paint.Style.STROKE);
        FilterActivity.outlinePaint.setStrokeWidth(6);
        // The null checks let paints customized through the paint dialog keep their settings when
        // the activity is recreated; the typeface is applied only on first creation.
        if (FilterActivity.textFillPaint == null) {
            FilterActivity.textFillPaint = new Paint();
            FilterActivity.textFillPaint.setColor(Color.WHITE);
            FilterActivity.textFillPaint.setStyle(Paint.Style.FILL);
            FilterActivity.textFillPaint.setTypeface(customTypeface);
            FilterActivity.textFillPaint.setTextAlign(Paint.Align.CENTER);
            FilterActivity.textFillPaint.setDither(true);
            FilterActivity.textFillPaint.setStrokeJoin(Paint.Join.ROUND);
            FilterActivity.textFillPaint.setStrokeCap(Paint.Cap.ROUND);
            FilterActivity.textFillPaint.setAntiAlias(true);
            FilterActivity.textFillPaint.setFilterBitmap(true);
        }
        if (FilterActivity.textStrokePaint == null) {
            FilterActivity.textStrokePaint = new Paint();
            FilterActivity.textStrokePaint.setColor(Color.BLACK);
            FilterActivity.textStrokePaint.setStyle(Paint.Style.STROKE);
            FilterActivity.textStrokePaint.setStrokeWidth(5.0f);
            FilterActivity.textStrokePaint.setTypeface(customTypeface);
            FilterActivity.textStrokePaint.setTextAlign(Paint.Align.CENTER);
            FilterActivity.textStrokePaint.setDither(true);
            FilterActivity.textStrokePaint.setStrokeJoin(Paint.Join.ROUND);
            FilterActivity.textStrokePaint.setStrokeCap(Paint.Cap.ROUND);
            FilterActivity.textStrokePaint.setAntiAlias(true);
            FilterActivity.textStrokePaint.setFilterBitmap(true);
        }
        textShitme.setTypeface(customTypeface);
        // Watches the on-screen text input that feeds currentText.
        textShitme.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence seq, int start, int count, int after) {
                textShitme.requestFocus();
            }

            // A change that leaves only whitespace, such as clearing the field, is ignored, so
            // currentText keeps the previous value.
            @Override
            public void onTextChanged(CharSequence seq, int start, int before, int count) {
                if (!seq.toString().trim().equals("")) {
                    FilterActivity.currentText = seq.toString();
                }
            }
        });
        // Without a front camera the back camera is forced and the flip button hidden; INVISIBLE
        // keeps its space in the layout.
        if (!FilterActivity.hasFrontCamera()) {
            FilterActivity.isFrontFacing = false;
            flipButton.setVisibility(View.INVISIBLE);
        }
        // Applied after the hardware check, so after a recreation setupCamera receives the facing
        // saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            FilterActivity.isFrontFacing = savedInstanceState.getBoolean("IsFrontFacing");
        }
        // Each argument is 1 or 0, taken from the current filter: the first from isMeMeLordMode,
        // the second from isTaimiMode. Both go to the face detector builder.
        setupCamera(FilterActivity.isMeMeLordMode() ? 1 : 0, FilterActivity.isTaimiMode() ? 1 : 0);
        // One touch handler instance is shared by the four buttons below; their clicks are handled
        // separately by onClick.
        FilterActivity$28 touchHandler = new FilterActivity$28(this);
        pressCamera.setOnTouchListener(touchHandler);
        flipButton.setOnTouchListener(touchHandler);
        exit_camera.setOnTouchListener(touchHandler);
        last_image_camera.setOnTouchListener(touchHandler);
        flipButton.setOnClickListener(this);
        exit_camera.setOnClickListener(this);
        pressCamera.setOnClickListener(this);
        showfilters.setOnClickListener(this);
        last_image_camera.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        CHANGEBACk.setOnClickListener(this);
        CHANGEFPOward.setOnClickListener(this);
        stroke_Minus.setOnClickListener(this);
        stroke_Plus.setOnClickListener(this);
        change_paint.setOnClickListener(this);
        changeGLow.setOnClickListener(this);
        // Removes zero-byte files first so loadLastImageThumbnail does not pick an empty file for
        // the gallery button.
        deleteEmptyFiles();
        loadLastImageThumbnail();
        // Screen recording setup runs only where MediaProjection exists and the device is not
        // excluded. It needs the real size and density before the recorder is configured, and asks
        // for screen capture with request code 1, which onActivityResult handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isRecordingSupported) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenDensity = metrics.densityDpi;
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            // getRealSize includes the area taken by system bars, for example 1080 × 1920 for the
            // full panel.
            display.getRealSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
            mediaRecorder = new MediaRecorder();
            setupMediaRecorder();
            projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            if (projectionManager != null) {
                startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
            }
        }
        // On Lollipop and later, a long press starts or stops screen recording. On older versions
        // it only switches the screen into or out of the recording layout through
        // stopRecordingOrCapture. Returning true consumes the long press so the normal click does
        // not also fire.
        pressCamera.setOnLongClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startRecordingOrCapture();
            } else {
                stopRecordingOrCapture();
            }
            return true;
        });
        findViewById(R.id.filter_setting).setVisibility(View.GONE);
        camera_filters_recycler.setLayoutManager(AppController.getInstance().createLayoutManager());
        // The adapter starts with tryout off; onResume rebuilds it with the tryout state when
        // needsAdapterRefresh is set.
        camera_filters_recycler.setAdapter(new FilterListAdapter(this, false));
        updateGlowContainer();
        // Passing true defers hiding the text strip until the first layout pass, when textShitme
        // has a height to slide by.
        toggleFilterStrip(true);
        Typeface fontTypeFace = Typeface.createFromAsset(getAssets(), "ffyaseer-regular.otf");
        text_1.setTypeface(fontTypeFace);
        text_2.setTypeface(fontTypeFace);
        ok_bn.setTypeface(fontTypeFace);
        // The hint banner waits off screen to the right at zero scale; showDoYouKnowBanner
        // animates it in and puts it back here when it is dismissed.
        do_you_know_lay.setTranslationX(ScreenUtils.getScreenWidth(this));
        do_you_know_lay.setScaleY(0);
        do_you_know_lay.setScaleX(0);
        // Lets the user drag the hint banner while the finger keeps its offset from the view's
        // corner.
        do_you_know_lay.setOnTouchListener(new View.OnTouchListener() {
            float dX, dY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Offset between the view's position and the raw finger position; for
                        // example, view x 100 and finger 150 give dX = -50.
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Zero duration moves the view at once; with dX = -50, a finger at raw x
                        // 200 puts the view at x 150.
                        v.animate()
                                .x(event.getRawX() + dX)
                                .y(event.getRawY() + dY)
                                .setDuration(0)
                                .start();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        // Shared with showPreview, which uses this count to decide when an interstitial appears.
        displayCount = PreferenceStore.getInt("times_displayed_camera", 0);
        // Banner ads show only in layouts that define root_banner and whose resources are not
        // marked landscape. bannerAd stays null otherwise, and the later null checks rely on that.
        if (!getResources().getBoolean(R.bool.is_landscape) && findViewById(R.id.root_banner) != null) {
            bannerAd = AdManager.createBanner(this);
            bannerContainer = findViewById(R.id.root_banner);
            AdManager.attachBanner(bannerAd, bannerContainer);
        }
    }

    //Check the availability of front camera
    private static Boolean hasFrontCamera() {
        // Scans every camera index and stops at the first front-facing one; a device with no
        // cameras returns false.
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo;
        for (int i = 0; i < numberOfCameras; i++) {
            cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraInfo.facing)
                return true;
        }
        return false;
    }

    /**
     * Deletes every zero-length file in the camera directory. A missing folder, or a listing where
     * listFiles returns null, leaves everything as it is.
     */
    private void deleteEmptyFiles() {
        ImageFileLoader.getInstance();
        String path = ImageFileLoader.getCameraDirectory();

        File file = new File(path);
        if (file.exists() && file.listFiles() != null) {
            for (File imageFile : file.listFiles()) {
                if (imageFile.length() == 0)
                    ImageFileLoader.deleteFile(this, imageFile.getAbsolutePath());
            }
        }
    }

    /**
     * Shows the draggable hint banner with the same message in both text views, but only while the
     * flag for notificationKey is not set. After the one-second entrance, a TouchClickListener is
     * built for ok_bn whose onTouchClick slides the banner out to the left.
     */
    public void showDoYouKnowBanner(String message, String notificationKey) {
        AppController.getInstance();
        if (!AppController.isFlagSet(this, notificationKey)) {
            text_1.setText(message);
            text_2.setText(message);
            do_you_know_lay.setVisibility(View.VISIBLE);
            do_you_know_lay.animate()
                    .translationX(0)
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(1000)
                    .withEndAction(() -> new TouchClickListener(ok_bn) {
                        @Override
                        public void onTouchClick(View view) {
                            do_you_know_lay.animate()
                                    .translationX(-ScreenUtils.getScreenWidth(FilterActivity.this))
                                    .scaleX(0)
                                    .scaleY(0)
                                    .setDuration(1000)
                                    .withEndAction(() -> {
                                        // Moves the hidden banner back to the right edge so the
                                        // next call slides it in from the same side.
                                        do_you_know_lay.setTranslationX(ScreenUtils.getScreenWidth(FilterActivity.this));
                                        do_you_know_lay.requestLayout();
                                        do_you_know_lay.setVisibility(View.GONE);
                                    })
                                    .start();
                        }
                    })
                    .start();
        }
    }

    /**
     * Maps the hardware camera button onto the on-screen capture button, but only while no preview
     * is shown. Every camera-key event is consumed, even when nothing happens; other keys get the
     * default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode, action;
        keyCode = event.getKeyCode();
        action = event.getAction();
        if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            switch (action) {
                case KeyEvent.ACTION_DOWN:
                    // Holding the key starts recording through the capture button's long-click
                    // handler.
                    if (previewView == null) {
                        if (event.isLongPress()) {
                            pressCamera.performLongClick();
                        }
                    }
                    break;
                // Releasing the key takes a photo in normal mode; during recording it performs the
                // long click again, which ends the recording.
                case KeyEvent.ACTION_UP:
                    if (previewView == null) {
                        if (!isCameraPermissionPending) {
                            if (!isRecordingMode) {
                                takePicture(pressCamera);
                            } else {
                                pressCamera.performLongClick();
                            }
                        }
                    }
                    break;
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Toggles the recording layout without touching MediaRecorder or MediaProjection. It is called
     * from the long press below Lollipop and from back press where recording is unavailable.
     * Entering locks orientation, keeps the screen on, fades the exit button and shows an
     * informational dialog unless its flag is set; leaving unlocks orientation and restores the
     * controls.
     */
    public void stopRecordingOrCapture() {
        if (!isRecordingMode) {
            lockOrientationForRecording();
            AppController.getInstance();
            AppController.keepScreenOn(this);
            exit_camera.animate()
                    .setDuration(300)
                    .withEndAction(() -> isRecordingStopped = true)
                    .alpha(0)
                    .start();
            AppController.getInstance();
            if (!AppController.isFlagSet(this, "isMobizen")) {
                DialogUtils.showDialog(this, R.string.video, R.string.mobizen, "mobizen");
            }
        } else {
            // Leaving recording mode gives control of rotation back to the sensor.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            resetRecordingState();
        }
    }

    /**
     * Fades the view between the two alpha values over 2 s, then swaps them and calls itself from
     * the end listener, so the view keeps blinking: 0 to 1, then 1 to 0, then 0 to 1 again.
     */
    private void blinkView(View view) {
        Animation anim = new AlphaAnimation(blinkPhase, blinkTarget);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(2000);
        anim.setStartOffset(0);
        anim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (blinkPhase == 1) {
                    blinkPhase = 0;
                    blinkTarget = 1;
                } else {
                    blinkPhase = 1;
                    blinkTarget = 0;
                }
                blinkView(view);
            }
        });
        view.startAnimation(anim);
    }

    /**
     * Keeps the screen in its current orientation during recording, sets isRecordingMode and fades
     * the controls out.
     */
    private void lockOrientationForRecording() {
        // SCREEN_ORIENTATION_LOCKED exists from API 18; older versions instead get the explicit
        // orientation computed by getScreenRotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            setRequestedOrientation(getScreenRotation());
        }
        isRecordingMode = true;
        setControlsAlpha(View.GONE);
    }

    /**
     * Takes View.VISIBLE or View.GONE and fades the camera controls to alpha 1 or 0 over 300 ms.
     * The banner ad is handled too, and so are the glow controls for glow filters.
     */
    private void setControlsAlpha(int visibility) {
        // Views must be visible before they can fade in. When hiding, they become GONE only after
        // the text strip's fade ends, so the fade-out can be seen.
        if (visibility == View.VISIBLE) setControlsVisibility(View.VISIBLE);

        textContainer.animate().setDuration(300).alpha(visibility == View.VISIBLE ? 1 : 0)
                .withEndAction(() -> {
                    if (visibility == View.GONE) setControlsVisibility(View.GONE);
                })
                .start();
        camera_filters_recycler.animate().setDuration(300).alpha(visibility == View.VISIBLE ? 1 : 0).start();
        last_image_camera.animate().setDuration(300).alpha(visibility == View.VISIBLE ? 1 : 0).start();
        flashButton.animate().alpha(visibility == View.VISIBLE ? 1 : 0).setDuration(300).start();
        flipButton.animate().alpha(visibility == View.VISIBLE ? 1 : 0).setDuration(300).start();
        pressCamera.animate().alpha(visibility == View.VISIBLE ? 1 : 0).setDuration(300).start();
        showfilters.animate().alpha(visibility == View.VISIBLE ? 1 : 0).setDuration(300).start();
        relativeLayout.animate().alpha(visibility == View.VISIBLE ? 1 : 0).setDuration(300).start();
        findViewById(R.id.filter_setting).animate().setDuration(300).alpha(visibility == View.VISIBLE ? 1 : 0).start();
        exit_camera.animate().alpha(visibility == View.VISIBLE ? 1 : 0).setDuration(300).start();
        recording_icon_container.setVisibility(visibility);
        // The banner is paused while hidden, and resumed and brought to the front when shown
        // again.
        if (bannerAd != null) {
            bannerContainer.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                AdManager.resume(bannerAd);
                bannerContainer.bringToFront();
            } else {
                AdManager.pause(bannerAd);
            }
        }

        if (isGlowFilter()) {
            findViewById(R.id.glow_container).setVisibility(visibility);
            findViewById(R.id.glow_container).animate().alpha(visibility == View.VISIBLE ? 1 : 0).setDuration(300).start();
        }
        // The recording indicator is shown only while the controls are hidden
        recording_icon_container.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies one visibility to the nine main controls; setControlsAlpha handles filter settings,
     * the glow container and the banner itself.
     */
    private void setControlsVisibility(int visibility) {
        textContainer.setVisibility(visibility);
        camera_filters_recycler.setVisibility(visibility);
        last_image_camera.setVisibility(visibility);
        flashButton.setVisibility(visibility);
        flipButton.setVisibility(visibility);
        pressCamera.setVisibility(visibility);
        showfilters.setVisibility(visibility);
        exit_camera.setVisibility(visibility);
        relativeLayout.setVisibility(visibility);
    }

    /**
     * Brings the controls back and clears both recording flags.
     */
    private void resetRecordingState() {
        setControlsAlpha(View.VISIBLE);
        isRecordingStopped = false;
        isRecordingMode = false;
    }

    /**
     * Starts or stops a screen recording through MediaProjection. Without a projection grant it
     * only asks for screen-capture permission again. With one, it begins recording when idle, and
     * during recording it stops and opens the preview of the recorded file.
     */
    public void startRecordingOrCapture() {
        if (isProjectionGranted) {
            if (!isRecordingMode) {
                AppController.getInstance();
                // While the "isRecord" flag is not set, a notice is shown instead of recording and
                // isCameraPermissionPending is set.
                if (!AppController.isFlagSet(this, "isRecord")) {
                    isCameraPermissionPending = true;
                    DialogUtils.showMessage(this, getString(R.string.recored_info), "record_full_screen");
                } else {
                    isCameraPermissionPending = false;
                    startRecording();
                }
            } else {
                // Stopping path: the banner view is hidden before the preview opens.
                if (bannerAd != null) bannerAd.setVisibility(View.GONE);
                // Gives the overlay image a new TouchHandler, since startRecording set its touch
                // listener to null.
                mGraphicOverlay.imageView.setOnTouchListener(new TouchHandler("", 0, 0, true));
                AppController.getInstance();
                AppController.countAction();
                Bundle params = new Bundle();
                params.putString("filter_name", FaceImageRenderer.currentFilter.toString());
                AppController.getInstance();
                AppController.getAnalytics(this).logEvent("camera_video_stat", params);
                isRecording = false;
                resetRecordingState();
                // The virtual display is released before the recorder stops, so no more frames
                // reach the recorder's surface.
                releaseVirtualDisplay();
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded;
                // the error is logged and the preview still opens for the file path.
                try {
                    mediaRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Opens the preview with askToSave true and isBitmap true, which showPreview
                // treats as a fresh recording rather than a gallery video.
                showPreview(Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.alawad3k_camera) + "/" + recordingFileName, true, false, null, true, 0);
                // A stopped recorder has to be configured again before the next recording;
                // setupMediaRecorder resets and reconfigures it.
                setupMediaRecorder();
                mGraphicOverlay.addLayoutListener();
            }
        } else {
            if (projectionManager != null) {
                startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
            }
        }
    }

    /**
     * Begins a screen recording, but only when the camera is ready to capture. It sets the output
     * file, locks orientation and hides the controls, then calls startScreenRecording after the
     * exit button's 300 ms fade. Meanwhile it starts the blinking recording icon and slides a text
     * label in and out.
     */
    public void startRecording() {
        // takePicture clears isCaptureReady while a photo is being taken, so a long press during
        // that time does nothing.
        if (cameraController.isCaptureReady) {
            // Removes the overlay image's touch listener for the whole recording; the stop path in
            // startRecordingOrCapture installs a new one.
            mGraphicOverlay.imageView.setOnTouchListener(null);
            AppController.getInstance();
            AppController.keepScreenOn(this);
            isRecording = false;
            // Names each file by the current time in milliseconds, as AlaWad3k-<millis>.mp4, so
            // recordings started at different milliseconds get different names.
            recordingFileName = "AlaWad3k-" + System.currentTimeMillis() + ".mp4";
            String fileRecord = Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.alawad3k_camera) + "/" + recordingFileName;
            // The output file must be set before prepare, which runs later in
            // startScreenRecording.
            mediaRecorder.setOutputFile(fileRecord);
            lockOrientationForRecording();
            mGraphicOverlay.addLayoutListener();
            exit_camera.animate()
                    .setDuration(300)
                    .withEndAction(() -> {
                        isRecordingStopped = true;
                        startScreenRecording();
                    })
                    .alpha(0)
                    .start();
            ImageView imgContainer = findViewById(R.id.icon_display_recording);
            recording_icon_container.setVisibility(View.VISIBLE);
            icon_display.bringToFront();
            imgContainer.bringToFront();
            // The blink chain runs on the icon inside recording_icon_container.
            blinkView(imgContainer);
            // The text label slides to translationX 0 after a 1 s start delay over 2 s, then moves
            // 150 dp to the left after a further 2 s delay.
            new DelayedAction(imgContainer, 100) {
                @Override
                public void run() {
                    TextView textView = findViewById(R.id.text_Alalawad3k);
                    textView.animate()
                            .setStartDelay(1000)
                            .translationX(0)
                            .setDuration(2000)
                            .withEndAction(() -> {
                                textView.animate()
                                        .translationX(-ScreenUtils.dpToPx(150, FilterActivity.this))
                                        .setDuration(2000)
                                        .setStartDelay(2000)
                                        .start();
                            })
                            .start();
                }
            };
        }
    }

    /**
     * Does nothing without a MediaProjection. Otherwise it prepares the recorder, mirrors the
     * screen into the recorder's surface and starts recording. If no display exists or start
     * throws, the activity is restarted.
     */
    private void startScreenRecording() {
        if (mediaProjection != null) {
            // A failed prepare is only logged; the steps below decide whether recording can go on.
            try {
                mediaRecorder.prepare();
            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
            }
            // MediaRecorder.getSurface is valid only after prepare, which is why this call follows
            // it.
            createVirtualDisplay();
            if (virtualDisplay != null) {
                try {
                    mediaRecorder.start();
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            // Reached when no virtual display exists or start failed.
            AppController.getInstance().restartActivity(this);
        }
    }

    /**
     * Shows a photo, recording or gallery item in a full-screen layer above the camera.
     * mediaObject is a Bitmap for images or a file path String for videos; askToSave false means
     * the item is already on disk. isGle picks the delete-button behavior after a save, imageFile
     * is the gallery image's source file, and rotation is the turn applied when a gallery image
     * was loaded. isBitmap true makes a bitmap get filters drawn into it and marks a path as a
     * fresh recording.
     */
    void showPreview(Object mediaObject, Boolean askToSave, Boolean isGle, File imageFile, Boolean isBitmap, int rotation) {
        // Prevents a second preview while one is attached.
        if (previewView != null) return;
        isPreviewShown = true;
        // The current count is checked here, and both it and the stored count are raised by one. An
        // interstitial shows when that read value is a nonzero multiple of six, such as 6 or 12; a
        // first preview at 0 shows none.
        if (displayCount != 0 && displayCount % 6 == 0) {
            new InterstitialHelper().show(null, this, false);
        }
        PreferenceStore.putInt("times_displayed_camera", ++displayCount);
        isSavedToGallery = false;
        savedImageFile = imageFile;
        // An item counts as saved when automatic saving is on or when the caller says not to ask,
        // as with a gallery pick.
        isImageSaved = PreferenceStore.getBoolean("automatic_save", false) || !askToSave;
        // Orientation is held while the preview is open; dismissPreview returns it to the sensor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            setRequestedOrientation(getScreenRotation());
        }
        // The camera stays stopped while the preview is open; dismissPreview restarts it through
        // rebindCameraPreview.
        mPreview.stopCamera();
        previewView = View.inflate(this, R.layout.camera_preview, null);
        // The layer starts one screen height below and slides up with the animation started
        // further down.
        previewView.setTranslationY(ScreenUtils.getScreenHeight(this));
        ((RelativeLayout) findViewById(R.id.filter_root)).addView(previewView);
        // The video view is looked up through the activity, which finds it because the preview
        // layer was just added to filter_root.
        previewVideo = findViewById(R.id.videoView);
        previewBackButton = previewView.findViewById(R.id.preview_back);
        ImageView previewImage = previewView.findViewById(R.id.preview_image);
        addTextButton = previewView.findViewById(R.id.preview_add_text);
        ImageView filterButton = previewView.findViewById(R.id.preview_filter);
        ImageView imgSave = previewView.findViewById(R.id.saveIcon);
        TextView saveTEXT = previewView.findViewById(R.id.saveTEXT);
        LinearLayout downloadLayout = previewView.findViewById(R.id.preview_download_lay);
        LinearLayout shareLayout = previewView.findViewById(R.id.preview_share_lay);
        RealtimeBlurView blurBackGround = previewView.findViewById(R.id.BlurBackGround);
        LinearLayout typeTools = previewView.findViewById(R.id.type_tools);
        RelativeLayout editTextAddText = previewView.findViewById(R.id.edit_text_add_textLay);
        RelativeLayout editTextStorkeColor = previewView.findViewById(R.id.edit_text_strokecolor);
        RelativeLayout edit_text_font_change_lay = previewView.findViewById(R.id.edit_text_font_change_lay);
        FrameLayout lay_editText_container = previewView.findViewById(R.id.preview_add_text_lay);
        LinearLayout layDelete = previewView.findViewById(R.id.preview_delete_lay);
        ImageView previewFilterEdit = previewView.findViewById(R.id.preview_filter_edit);
        AppController.getInstance();
        // In full-screen layouts the system bars are shown again for the preview.
        if (AppController.isFullScreen(getResources())) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        // Background music pauses while the preview is open; dismissPreview starts it again.
        mediaPlayer.pause();
        if (mediaObject instanceof Bitmap) {
            float height = ScreenUtils.getScreenHeight(this);
            // Scale that maps the bitmap height to the screen height; for example, a 1920 px
            // screen and a 960 px bitmap give 2.0.
            previewScale = height / ((Bitmap) mediaObject).getHeight();
            previewVideo.setVisibility(View.GONE);
            previewVideo = null;
            previewImage.setImageBitmap((Bitmap) mediaObject);
        } else {
            // Videos get no text, filter or edit tools; the image view is hidden and the VideoView
            // plays the file.
            addTextButton.setVisibility(View.GONE);
            filterButton.setVisibility(View.GONE);
            previewFilterEdit.setVisibility(View.GONE);
            previewImage.setVisibility(View.GONE);
            previewVideo.setZOrderMediaOverlay(true);
            previewVideo.setVideoURI(Uri.parse((String) mediaObject));
            previewVideo.start();
            // Restarting on completion loops the video; the null check ends the loop once
            // dismissPreview has cleared the field.
            previewVideo.setOnCompletionListener(mp -> {
                if (previewVideo != null) {
                    previewVideo.start();
                }
            });
            // A video that already exists on disk counts as saved, so dismissing the preview does
            // not delete it.
            if (!askToSave) {
                isSavedToGallery = true;
            }
        }

        // The layout of the save and share buttons is refreshed 1.5 s after the preview opens.
        new DelayedAction(downloadLayout, 1500) {
            @Override
            public void run() {
                downloadLayout.invalidate();
                downloadLayout.requestLayout();
                shareLayout.invalidate();
                shareLayout.requestLayout();
            }
        };
        // Set before the slide starts and cleared only by dismissPreview.
        isPreviewAnimating = true;
        previewView.animate().translationY(0)
                .withEndAction(() -> {
                    // After the slide, a save hint dialog appears until its flag is set; with
                    // automatic saving on, a preference of the same name is set first. The message
                    // text depends on whether screen recording is available.
                    if (PreferenceStore.getBoolean("automatic_save", false))
                        PreferenceStore.putBoolean("first_image_camera_save", true);
                    AppController.getInstance();
                    if (!AppController.isFlagSet(this, "first_image_camera_save")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isRecordingSupported)
                            DialogUtils.showDialog(this, R.string.save_title, R.string.first_image_camera_save, "save_camera_warn");
                        else
                            DialogUtils.showDialog(this, R.string.save_title, R.string.first_image_camera_save_less, "save_camera_warn");
                    }
                })
                .setDuration(600)
                .start();

        FrameLayout containerFrame = lay_editText_container;
        View.OnClickListener onClickListener;
        View.OnClickListener clickListener = (onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Each action button is disabled for 500 ms after a click so a double tap cannot
                // run its action twice.
                view.setClickable(false);
                view.setEnabled(false);
                new DelayedAction(view, 500) {
                    @Override
                    public void run() {
                        view.setClickable(true);
                        view.setEnabled(true);
                    }
                };
                switch (view.getId()) {
                    case R.id.preview_add_text:
                        ViewAnimator.animateClick(view);
                        // Collapses the text tool panel and its blurred background to zero width,
                        // starting from 210 × 60 dp in landscape or 60 × 210 dp in portrait, as
                        // the size pairs passed to animateSize read.
                        if (isEditPanelOpen) {
                            int width;
                            int height;
                            if (getResources().getBoolean(R.bool.is_landscape)) {
                                width = ScreenUtils.dpToPx(210, FilterActivity.this);
                                height = ScreenUtils.dpToPx(60, FilterActivity.this);
                            } else {
                                width = ScreenUtils.dpToPx(60, FilterActivity.this);
                                height = ScreenUtils.dpToPx(210, FilterActivity.this);
                            }
                            ViewAnimator.animateSize(blurBackGround,
                                    width,
                                    height,
                                    0,
                                    height);
                            ViewAnimator.animateSize(typeTools,
                                    width,
                                    height,
                                    0,
                                    height);
                            isEditPanelOpen = false;
                            previewView.invalidate();
                        } else {
                            int width;
                            int height;
                            // Opens the panel from zero width to 270 × 60 dp in landscape, or 60 ×
                            // 260 dp in portrait.
                            if (getResources().getBoolean(R.bool.is_landscape)) {
                                width = ScreenUtils.dpToPx(270, FilterActivity.this);
                                height = ScreenUtils.dpToPx(60, FilterActivity.this);
                            } else {
                                width = ScreenUtils.dpToPx(60, FilterActivity.this);
                                height = ScreenUtils.dpToPx(260, FilterActivity.this);
                            }
                            ViewAnimator.animateSize(typeTools,
                                    0,
                                    height,
                                    width,
                                    height);
                            ViewAnimator.animateSize(blurBackGround,
                                    0,
                                    height,
                                    width,
                                    height);
                            previewView.invalidate();
                            isEditPanelOpen = true;
                        }
                        break;
                    case R.id.preview_download_lay:
                        ViewAnimator.animateClick(view);
                        // Handle save state
                        if (isSavePending) {
                            isImageSaved = true;
                            layDelete.setVisibility(View.VISIBLE);
                            if (isGle) {
                                layDelete.setOnClickListener(this);
                            } else {
                                saveTEXT.setText(R.string.delete);
                                imgSave.setImageResource(R.drawable.x_mark_rounded);
                                imgSave.setPadding(3, 3, 3, 3);
                                layDelete.setVisibility(View.GONE);
                            }
                        }
                        // Images are written on every tap: the container is drawn into a new
                        // bitmap and saved as JPEG by BitmapSaveTask.
                        if (mediaObject instanceof Bitmap) {
                            new DelayedAction(downloadLayout, 2000) {
                                @Override
                                public void run() {
                                    downloadLayout.setClickable(true);
                                }
                            };
                            // askToSave is the draw flag, so the bitmap goes through
                            // AppController.drawWatermark only when asked. With shouldScale false,
                            // isBitmap decides whether captureView turns a fresh capture by screen
                            // orientation or undoes a gallery image's load rotation.
                            Bitmap bitmap = captureView(containerFrame, askToSave, false, isBitmap, rotation);
                            new BitmapSaveTask(FilterActivity.this, "", "", bitmap, false, Bitmap.CompressFormat.JPEG, false) {
                                @Override
                                public void onSaved(File f) {
                                    isSavePending = false;
                                    savedImageFile = f;
                                    DialogUtils.dismissDialogs(FilterActivity.this);
                                    if (f != null) { // Set image orientation
                                        android.support.a.a_2 exif;
                                        try {
                                            exif = new android.support.a.a_2(f.getPath());
                                            exif.a("Orientation", String.valueOf(getExifOrientation()));
                                            exif.a();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The bitmap drawn for saving is recycled once the save
                                    // reports back, whether or not a file was produced.
                                    ImageUtils.recycle(bitmap);
                                }
                            };
                            layDelete.setVisibility(View.VISIBLE);
                        } else if (!isImageSaved) {
                            // Videos: the first tap adds the file to the gallery and turns the
                            // button into delete; a later tap asks to delete the file.
                            isSavedToGallery = true;
                            // A short confirmation toast whose text is fixed in the code.
                            Toast.makeText(FilterActivity.this, "\u062a\u0645 \u0627\u0644\u062d\u0641\u0638", Toast.LENGTH_SHORT).show();
                            isImageSaved = true;
                            saveTEXT.setText(R.string.delete);
                            imgSave.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ScreenUtils.dpToPx(25, FilterActivity.this), ScreenUtils.dpToPx(25, FilterActivity.this)));
                            imgSave.setImageResource(R.drawable.x_mark_rounded);
                            int padding = ScreenUtils.dpToPx(3, FilterActivity.this);
                            imgSave.setPadding(padding, padding, padding, padding);
                            layDelete.setVisibility(View.GONE);
                            AppController.getInstance();
                            AppController.addToGallery(getApplicationContext(), new File((String) mediaObject));
                        } else {
                            // Remembers the video path for the delete confirmation.
                            pendingDeletePath = (String) mediaObject;
                            DialogUtils.showDialog(FilterActivity.this, R.string.delete, R.string.sure_added_delete_video, "deleteCameraImage");
                        }
                        break;
                    case R.id.preview_share_lay:
                        ViewAnimator.animateClick(view);
                        AppController.playClickFeedback(view);

                        // Show share popup
                        if (mediaObject instanceof Bitmap) {
                            // Sharing draws the same way as saving but with shouldScale true. A
                            // fresh capture is not turned by screen orientation, while a gallery
                            // image still has its load rotation undone.
                            Bitmap bitmap = captureView(containerFrame, askToSave, true, isBitmap, rotation);
                            shareTask = new ShareImageTask(FilterActivity.this, bitmap);
                        } else {
                            // Videos are shared by file URI through ShareDialog.
                            ImageUtils.showDialog(FilterActivity.this, ShareDialog.newInstance(Uri.fromFile(new File((String) mediaObject))));
                        }
                        break;
                    case R.id.preview_delete_lay:
                        ViewAnimator.animateClick(view);
                        // Deleting needs a saved file; without one the activity is restarted
                        // instead.
                        if (savedImageFile != null) {
                            pendingDeletePath = savedImageFile.getAbsolutePath();
                            DialogUtils.showDialog(FilterActivity.this, R.string.delete, R.string.sure_added_delete_text, "deleteCameraImage");
                        } else {
                            AppController.getInstance().restartActivity(FilterActivity.this);
                        }
                        break;
                    case R.id.preview_filter:
                        // An open text panel is closed first by clicking its own button.
                        if (isEditPanelOpen) {
                            addTextButton.performClick();
                        }
                        final RecyclerView recyclerHolder = previewView.findViewById(R.id.filter_recycler_preview);
                        recyclerHolder.setLayoutManager(AppController.getInstance().createLayoutManager());
                        // The tool buttons slide up by 100 dp and the save and share buttons slide
                        // sideways while the 100 dp filter strip expands.
                        addTextButton.animate().translationY(-ScreenUtils.dpToPx(100, FilterActivity.this)).start();
                        filterButton.animate().translationY(-ScreenUtils.dpToPx(100, FilterActivity.this)).start();
                        previewFilterEdit.animate().translationY(-ScreenUtils.dpToPx(100, FilterActivity.this)).start();
                        downloadLayout.animate().translationX(ScreenUtils.dpToPx(100, FilterActivity.this)).start();
                        shareLayout.animate().translationX(ScreenUtils.dpToPx(150, FilterActivity.this)).start();

                        ViewAnimator.expand(previewView.findViewById(R.id.filter_container),
                                ScreenUtils.getScreenWidth(FilterActivity.this),
                                ScreenUtils.dpToPx(100, FilterActivity.this));

                        // After 300 ms a 200 × 200 thumbnail of capturedBitmap feeds the adapter;
                        // if capturedBitmap is missing or recycled, the strip gets no adapter.
                        new DelayedAction(recyclerHolder, 300) {
                            @Override
                            public void run() {
                                if (capturedBitmap != null && !capturedBitmap.isRecycled()) {
                                    filterThumbnail = BitmapScaler.scale(capturedBitmap, 200, 200);
                                    recyclerHolder.setAdapter(new PreviewFilterAdapter(FilterActivity.this, filterThumbnail));
                                }
                            }
                        };

                        // While the strip is open, the back button first collapses it and restores
                        // the buttons, then installs a listener so the next back tap closes the
                        // preview.
                        previewBackButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addTextButton.animate().translationY(0).start();
                                filterButton.animate().translationY(0).start();
                                previewFilterEdit.animate().translationY(0).start();
                                downloadLayout.animate().translationX(0).start();
                                shareLayout.animate().translationX(0).start();

                                ViewAnimator.collapse(previewView.findViewById(R.id.filter_container),
                                        ScreenUtils.getScreenWidth(FilterActivity.this),
                                        ScreenUtils.dpToPx(100, FilterActivity.this));
                                previewBackButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        closePreview(view, mediaObject);
                                    }
                                });
                            }
                        });
                        break;
                    case R.id.preview_filter_edit:
                        AppController.getInstance();
                        // The current preview is drawn without AppController.drawWatermark, saved
                        // to a temporary file and opened in BitmapDialog. The edited bitmap it
                        // returns replaces both the image view and capturedBitmap.
                        ImageUtils.showDialog(FilterActivity.this, BitmapDialog.newInstance(AppController.saveTempBitmap(captureView(containerFrame, false, false, isBitmap, rotation), FilterActivity.this, EditConstants.ImageFile.Tempo), new BitmapDialog.BitmapDialogCallback() {
                            @Override
                            public void onBitmapReady(Bitmap bitmap) {
                                previewImage.setImageBitmap(bitmap);
                                ImageUtils.recycle(capturedBitmap);
                                capturedBitmap = bitmap;
                            }
                        }));
                        break;
                    case R.id.preview_back:
                        closePreview(view, mediaObject);
                        break;
                    case R.id.preview_image: {
                        // Tapping the image clears focus and hides the move, scale, rotate and
                        // delete handles of added text.
                        clearEditFocus(containerFrame);
                    }
                    break;
                    case R.id.edit_text_strokecolor:
                        ViewAnimator.animateClick(view);
                        // Styling works only on a focused added-text view, identified by its tag;
                        // otherwise a hint toast appears.
                        if (isTextViewFocused()) {
                            StrokedTextView strokedTextView = (StrokedTextView) getCurrentFocus();
                            PaintDialog dialog = PaintDialog.newInstance(strokedTextView.getCurrentTextColor(), strokedTextView.getStrokeColor(), strokedTextView.getmTypefacename(), strokedTextView.getstrokeWidth(), strokedTextView.getIsFile(), true, false, false);
                            // The callback checks focus again because focus may have moved while
                            // the dialog was open.
                            dialog.listener = (textColor, strokeColor, strokeWidth, typefaceFinal, isFile, fontName) -> {
                                if (isTextViewFocused()) {
                                    StrokedTextView strokedTextView1 = (StrokedTextView) getCurrentFocus();
                                    strokedTextView1.setstrokeTpeFace(typefaceFinal);
                                    strokedTextView1.setTypeface(typefaceFinal);
                                    strokedTextView1.setFont(fontName, isFile);
                                    strokedTextView1.setStrokeColor(strokeColor);
                                    strokedTextView1.setTextColor(textColor);
                                    strokedTextView1.setstrokeWidth(strokeWidth);
                                }
                            };
                            ImageUtils.showDialog(FilterActivity.this, dialog);
                        } else {
                            Toast.makeText(FilterActivity.this, getString(R.string.font_press), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case R.id.edit_text_font_change_lay:
                        ViewAnimator.animateClick(view);
                        if (isTextViewFocused()) {
                            // The picked font goes to the focused text view. The fragment under
                            // the "FontsDialog" tag is looked up first, and a null focus is
                            // skipped.
                            ImageUtils.showDialog(FilterActivity.this, FontPickerDialog.newInstance((typeface, fontName, isFile) -> {
                                StrokedTextView strokedTextView = (StrokedTextView) getCurrentFocus();
                                DialogFragment fragmentDialog = (FontPickerDialog) getSupportFragmentManager()
                                        .findFragmentByTag("FontsDialog");
                                if (fragmentDialog != null) {
                                    fragmentDialog.a();
                                }
                                if (strokedTextView != null) {
                                    strokedTextView.setTypeface(typeface);
                                    strokedTextView.setstrokeTpeFace(typeface);
                                    strokedTextView.setFont(fontName, isFile);
                                }
                            }));

                        } else {
                            Toast.makeText(FilterActivity.this, getString(R.string.font_press), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case R.id.edit_text_add_textLay:
                        // Adds a new text view to the image container, scaled with previewScale.
                        AppController.getInstance().addTextView(FilterActivity.this, containerFrame, previewScale, true);
                        break;
                }
            }
        });

        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            // Drag handler for the video preview: it follows the first pointer vertically and, on
            // release, dismisses the preview or springs it back depending on distance.
            private final int mActivePointerId = -1;
            private int mPtrId2 = mActivePointerId;
            float lastx = 0;
            float lasty = 0;

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                final int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        lastx = ev.getX();
                        lasty = ev.getY();
                        // Remembers the pointer that started the drag, so later moves read that
                        // pointer's position even when other fingers are down.
                        mPtrId2 = ev.getPointerId(0);
                        v.requestFocus();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        final int pointerIndex = ev.findPointerIndex(mPtrId2);
                        if (pointerIndex != -1) {
                            final float x = ev.getX(pointerIndex);
                            final float y = ev.getY(pointerIndex);
                            float dx = x - lastx;
                            float dy = y - lasty;
                            // Only the vertical part of the drag is applied; see
                            // translateByMatrix.
                            translateByMatrix(previewView, dx, dy);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        // Thresholds sit at 30% of the view height (1.5 / 5). For a 2000 px view:
                        // translationY below -600 slides it off the top and dismisses it; from
                        // -600 to just under 600 it springs back to 0; above 600 it slides off the
                        // bottom and is dismissed. Exactly 600 matches no branch.
                        if ((previewView.getTranslationY()) < (-previewView.getHeight() * 1.5 / 5)) {
                            previewView.animate().translationY(-ScreenUtils.getScreenHeight(FilterActivity.this)).setDuration(400).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    // Images are dismissed without a path; a video passes its path
                                    // so that an unsaved recording is deleted.
                                    if (mediaObject instanceof Bitmap) {
                                        dismissPreview(previewView, false, null);
                                    } else {
                                        dismissPreview(previewView, true, (String) mediaObject);
                                    }
                                    ((RelativeLayout) findViewById(R.id.filter_root)).removeView(previewView);

                                }
                            }).start();
                        } else if ((previewView.getHeight() * 1.5 / 5) > (previewView.getTranslationY())) {
                            previewView.animate().translationY(0).setDuration(500).start();
                        } else if (previewView.getHeight() * 1.5 / 5 < previewView.getTranslationY()) {
                            previewView.animate().translationY(ScreenUtils.getScreenHeight(FilterActivity.this)).setDuration(400).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    if (mediaObject instanceof Bitmap) {
                                        dismissPreview(previewView, false, null);
                                    } else {
                                        dismissPreview(previewView, true, (String) mediaObject);
                                    }
                                    ((RelativeLayout) findViewById(R.id.filter_root)).removeView(previewView);

                                }
                            }).start();
                        }
                        // Resets the tracked pointer to -1 so the next gesture does not reuse a
                        // stale id.
                        mPtrId2 = mActivePointerId;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mPtrId2 = mActivePointerId;
                        break;
                }
                return true;
            }
        };

        // The preview layer consumes every touch so nothing reaches the camera controls
        // underneath.
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Swipe-to-dismiss is attached only for videos.
        if (previewVideo != null) {
            previewVideo.setOnTouchListener(onTouchListener);
        }
        previewBackButton.setOnClickListener(clickListener);
        addTextButton.setOnClickListener(clickListener);
        downloadLayout.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        editTextAddText.setOnClickListener(clickListener);
        editTextStorkeColor.setOnClickListener(clickListener);
        edit_text_font_change_lay.setOnClickListener(clickListener);
        previewImage.setOnClickListener(clickListener);
        filterButton.setOnClickListener(clickListener);
        previewFilterEdit.setOnClickListener(clickListener);
        // The layer is sized to the full screen.
        previewView.getLayoutParams().height = ScreenUtils.getScreenHeight(this);
        previewView.getLayoutParams().width = ScreenUtils.getScreenWidth(this);
        previewView.requestLayout();
        if (mediaObject instanceof Bitmap) {
            // A bitmap marked isBitmap gets face filters drawn into it once its container has been
            // laid out; any other bitmap is shown as it is.
            if (isBitmap) {
                FrameLayout lay = containerFrame;
                lay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so the drawing runs once per preview.
                        lay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int mode = FilterActivity.isMeMeLordMode() ? 1 : 0;
                        // captureView needs the container's measured size, because createBitmap
                        // throws for a width or height of 0; that is why this waits for layout.
                        capturedBitmap = captureView(lay, false, true, true, rotation);
                        ImageView imageView = mGraphicOverlay.getImageViewToDraw();
                        FilterActivity activity = FilterActivity.this;
                        Bitmap bitmap = capturedBitmap;
                        FaceDetector.Builder detectorBuilder = new FaceDetector.Builder(activity);
                        detectorBuilder.a = 1;
                        FaceDetector.Builder modeBuilder = detectorBuilder.b(1).a(mode);
                        modeBuilder.b = false;
                        modeBuilder.c = 0.0F;
                        FaceDetector detector = modeBuilder.build();
                        Canvas canvas = new Canvas(bitmap);
                        Detector<Face> safeDetector = new FaceDetectorWrapper(detector);
                        // Runs face detection on the captured bitmap as one frame; the canvas
                        // draws into that same bitmap, so filters land on the image itself.
                        SparseArray<Face> faces = safeDetector.detect(new Frame.Builder().setBitmap(bitmap).build());
                        // For the rainbow, million_smiles and thug filters, FilterRenderer gets
                        // imageView as its target view; it is reset to null after drawing.
                        if (FaceImageRenderer.currentFilter == EditConstants.CameraMode.rainbow
                                || FaceImageRenderer.currentFilter == EditConstants.CameraMode.million_smiles
                                || FaceImageRenderer.currentFilter == EditConstants.CameraMode.thug) {
                            FilterRenderer.setTargetView(imageView);
                        }
                        // Each detected face gets its landmarks read and its filter drawn with the
                        // face index i.
                        for (int i = 0; i < faces.size(); ++i) {
                            Face face = faces.valueAt(i);
                            PointF leftEarTip = LandmarkUtils.getLandmark(face, 6);
                            PointF leftEar = LandmarkUtils.getLandmark(face, 5);
                            PointF rightEarTip = LandmarkUtils.getLandmark(face, 11);
                            PointF rightEar = LandmarkUtils.getLandmark(face, 4);
                            PointF rightEye = LandmarkUtils.getLandmark(face, 10);
                            PointF noseBase = LandmarkUtils.getLandmark(face, 7);
                            PointF leftEye = LandmarkUtils.getLandmark(face, 1);
                            // 0.45 times the distance between the rightEye and rightEar points;
                            // for example, points (100, 100) and (160, 180) are 100 apart, giving
                            // 45.
                            float eyesDistance = (float) Math.sqrt(Math.pow(rightEye.x - rightEar.x, 2.0)
                                    + Math.pow(rightEye.y - rightEar.y, 2.0)) * 0.45f;
                            float leftEyeOpenProbability = face.g;
                            // A value of -1, or anything above 0.4, counts as open, so 0.3 counts
                            // as closed.
                            boolean leftOpen = leftEyeOpenProbability == -1.0F || leftEyeOpenProbability > 0.4F;
                            float rightEyeOpenProbability = face.h;
                            boolean rightOpen = rightEyeOpenProbability == -1.0F || rightEyeOpenProbability > 0.4F;
                            // center adds half of face.b and half of face.c to the point from
                            // face.a(), and topLeft subtracts those halves again. With face.a() at
                            // (50, 80), b 200 and c 240, center is (150, 200) and topLeft is (50,
                            // 80).
                            float centerX = face.a().x + face.b / 2.0F;
                            float centerY = face.a().y + face.c / 2.0F;
                            float width = face.b / 2.0F;
                            float height = face.c / 2.0F;
                            PointF center = new PointF(centerX, centerY);
                            PointF topLeft = new PointF(centerX - width, centerY - height);
                            FilterRenderer.updateFace(face, face.b, leftOpen, rightOpen, true);
                            FaceImageRenderer.drawFilter(null, canvas, leftEarTip, leftEar, rightEarTip, rightEar, rightEye, noseBase, leftEye, eyesDistance, i, topLeft, center, activity);
                        }

                        // Centers a screen-wide box horizontally on the bitmap: for a 1440 px
                        // bitmap and a 1080 px screen, left is 180 and right 1260. Bottom is the
                        // bitmap height minus half its excess over the screen height.
                        FilterRenderer.bounds.set((bitmap.getWidth() - ScreenUtils.getScreenWidth(activity)) / 2, 0, ((bitmap.getWidth() - ScreenUtils.getScreenWidth(activity)) / 2) + ScreenUtils.getScreenWidth(activity), bitmap.getHeight() - ((bitmap.getHeight() - ScreenUtils.getScreenHeight(activity)) / 2));
                        FilterRenderer.drawOverlays(activity, canvas, bitmap);
                        FilterRenderer.setTargetView(null);
                        safeDetector.a();
                        // The filtered bitmap replaces the source, and the source is then
                        // recycled, so mediaObject must not be drawn again after this.
                        previewImage.setImageBitmap(capturedBitmap);
                        ImageUtils.recycle((Bitmap) mediaObject);
                        // With automatic saving, a mutable copy goes through
                        // AppController.drawWatermark, is saved and then recycled; capturedBitmap
                        // itself is left as it is for further editing.
                        if (PreferenceStore.getBoolean("automatic_save", false)) {
                            layDelete.setOnClickListener(onClickListener);
                            Bitmap bitmap1 = capturedBitmap
                                    .copy(capturedBitmap.getConfig(), true);
                            AppController.getInstance();
                            Boolean isMobizen = AppController.drawWatermark(new Canvas(), bitmap1, FilterActivity.this, true, true);
                            new BitmapSaveTask(FilterActivity.this, "", "", bitmap1, false, Bitmap.CompressFormat.JPEG, isMobizen) {
                                @Override
                                public void onSaved(File f) {
                                    ImageUtils.recycle(bitmap1);
                                    if (f != null) {
                                        android.support.a.a_2 exif;
                                        savedImageFile = f;
                                        try {
                                            exif = new android.support.a.a_2(f.getPath());
                                            exif.a("Orientation", String.valueOf(getExifOrientation()));
                                            exif.a();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            };
                        }
                    }
                });
            } else {
                // A gallery bitmap arrives already rotated and becomes the preview's bitmap
                // directly.
                capturedBitmap = (Bitmap) mediaObject;
            }
        } else {
            if (mediaObject != null) {
                // A gallery video is already stored, so it is marked saved and its button shows
                // delete.
                if (!isBitmap) {
                    isSavedToGallery = true;
                    isImageSaved = true;
                    saveTEXT.setText(R.string.delete);
                    imgSave.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ScreenUtils.dpToPx(25, this), ScreenUtils.dpToPx(25, this)));
                    imgSave.setImageResource(R.drawable.x_mark_rounded);
                    int padding = ScreenUtils.dpToPx(3, FilterActivity.this);
                    imgSave.setPadding(padding, padding, padding, padding);
                    layDelete.setVisibility(View.GONE);
                } else {
                    // A fresh recording is added to the gallery right away when automatic saving
                    // is on; otherwise it waits for the save button.
                    if (PreferenceStore.getBoolean("automatic_save", false)) {
                        isSavedToGallery = true;
                        isImageSaved = true;
                        saveTEXT.setText(R.string.delete);
                        imgSave.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ScreenUtils.dpToPx(25, this), ScreenUtils.dpToPx(25, this)));
                        imgSave.setImageResource(R.drawable.x_mark_rounded);
                        int padding = ScreenUtils.dpToPx(3, this);
                        imgSave.setPadding(padding, padding, padding, padding);
                        layDelete.setVisibility(View.GONE);
                        AppController.getInstance();
                        AppController.addToGallery(getApplicationContext(), new File((String) mediaObject));
                    }
                }
            }
        }
        // The delete button uses the shared click listener and stays hidden until the item counts
        // as saved.
        layDelete.setOnClickListener(clickListener);
        if (!isImageSaved) {
            layDelete.setVisibility(View.GONE);
        }
        // The button container is stretched to fill the preview.
        RelativeLayout lay = previewView.findViewById(R.id.buttons);
        lay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lay.invalidate();
        lay.requestLayout();
    }

    /**
     * Walks the view tree recursively. It clears focus everywhere, hides children tagged as edit
     * handles and removes the background of added text views, so captureView draws only the
     * content; a null view is ignored.
     */
    private void clearEditFocus(View view) {
        if (view != null) {
            getWindow().getDecorView().clearFocus();
            if (view instanceof ViewGroup) {
                ViewGroup par = ((ViewGroup) view);
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    par.getChildAt(i).clearFocus();
                    // Turning focusable off and on again drops any focus the child still holds
                    // while leaving it focusable for later taps.
                    par.getChildAt(i).setFocusableInTouchMode(false);
                    par.getChildAt(i).setFocusable(false);
                    par.getChildAt(i).setFocusableInTouchMode(true);
                    par.getChildAt(i).setFocusable(true);
                    if (par.getChildAt(i).getTag() != null)
                        switch (par.getChildAt(i).getTag().toString()) {
                            case "iv_rotate":
                            case "iv_scale":
                            case "move":
                            case "iv_delete":
                                par.getChildAt(i).setVisibility(View.GONE);
                                break;
                            case "TheGLoriusTextVIew":
                                par.getChildAt(i).setBackground(null);
                                break;
                        }
                    // The recursion reaches handles at any depth; children that are not ViewGroups
                    // return at once.
                    clearEditFocus(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }

    /**
     * Shows the first file returned by ImageFileLoader.sortByDate on the gallery button: images
     * through Glide, videos through a mini thumbnail, and the app icon when the camera folder is
     * missing or empty.
     */
    void loadLastImageThumbnail() {
        ImageFileLoader.getInstance();

        String absolutePath = ImageFileLoader.getCameraDirectory();

        int imageCounts = 0;
        File f = new File(absolutePath);
        ArrayList<File> files = null;
        // listFiles is called again for the count and for the list; a null result leaves the count
        // at 0.
        if (f.exists() && f.listFiles() != null) {
            imageCounts = f.listFiles().length;
            files = new ArrayList<File>();
            Collections.addAll(files, f.listFiles());
        }

        if (imageCounts > 0) {
            List<File> sortedFiles = ImageFileLoader.sortByDate(files);
            // Glide is used only while ImageUtils.isAlive reports true for this activity.
            if (ImageUtils.isAlive(this)) {
                if (AppController.isImageFile(sortedFiles.get(0).getAbsolutePath()))
                    ((GlideRequests) Glide.with(this)).load(sortedFiles.get(0))
                            .a(com.bumptech.glide.load.engine.i.b)
                            .e()
                            .into(last_image_camera);
                else {
                    AppController.getInstance();
                    // ThumbnailUtils.createVideoThumbnail returns null for files it cannot decode;
                    // its result passes through AppController.prepareThumbnail.
                    last_image_camera.setImageBitmap(AppController.prepareThumbnail(ThumbnailUtils.createVideoThumbnail(sortedFiles.get(0).getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND), true));
                }
            }
        } else {
            if (ImageUtils.isAlive(this))
                ((GlideRequests) Glide.with(this))
                        .load(Integer.valueOf(R.drawable.small_icon))
                        .a(com.bumptech.glide.load.engine.i.b)
                        .e()
                        .into(last_image_camera);
        }
    }

    /**
     * Restarts what onPause stopped: the banner, the camera when no preview is open, video and
     * music playback, and the recorder if onStop released it. It also positions the flash and flip
     * buttons after the next layout and rebuilds the filter list when asked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a tryout marks the camera for restart and consumes the return flag.
        if (isTryoutEnabled) {
            if (isReturnFromTryout) {
                needsCameraRestart = true;
                isReturnFromTryout = false;
            }
        }
        AdManager.resume(bannerAd);
        if (previewView == null) {
            rebindCameraPreview();
        }
        if (previewVideo != null) {
            previewVideo.start();
        }
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        // onStop releases the recorder, so returning to the screen rebuilds it here;
        // setupMediaRecorder also asks for a new projection when none is held.
        if (mediaRecorder == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isRecordingSupported) {
            setupMediaRecorder();
        }
        ViewTreeObserver vto = relativeLayout.getViewTreeObserver();
        // Runs once after the next layout, when relativeLayout and the buttons have real sizes.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                relativeLayout
                        .getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                // Text-based filters show the text strip; other filters hide it at once.
                if (FilterActivity.isShowFilterStripMode()) showFilterStrip();
                else toggleFilterStrip(false);

                // Buttons are centered at fractions of the bar. In landscape, flash sits at 72%
                // and flip at 25% of the height; in portrait, flash at 25% and flip at 75% of the
                // width. For a 1080 px wide bar and 120 px buttons that gives flash x 210 and flip
                // x 750.
                if (getResources().getBoolean(R.bool.is_landscape)) {
                    int height = relativeLayout.getHeight();
                    flashButton.setY((height * 0.72f) - flashButton.getHeight() / 2);
                    flipButton.setY((height * 0.25f) - flipButton.getHeight() / 2);
                } else {
                    int width = relativeLayout.getWidth();
                    flashButton.setX((width * 0.25f) - flashButton.getWidth() / 2);
                    flipButton.setX((width * 0.75f) - flipButton.getWidth() / 2);
                }
            }

        });

        // The flag is cleared before rebuilding so the next resume does not rebuild again.
        if (needsAdapterRefresh) {
            needsAdapterRefresh = false;
            camera_filters_recycler.setAdapter(new FilterListAdapter(this, isTryoutEnabled));
        }
    }

    /**
     * Stops the camera, pauses playback and the banner, and drops the MediaProjection; a new one
     * comes only from a later permission result.
     */
    @Override
    protected void onPause() {
        AdManager.pause(bannerAd);
        // When a video preview is open, showPreview has already stopped the camera.
        if (previewVideo == null) {
            mPreview.stopCamera();
        }
        if (previewVideo != null) {
            previewVideo.pause();
        }
        // Any error from stop is logged, and the field is cleared either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isRecordingSupported && mediaProjection != null) {
            try {
                mediaProjection.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaProjection = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        super.onPause();
    }

    /**
     * A recording still running when the activity stops is ended: the recorder is stopped and
     * released and the partial file deleted. Without a recording the recorder is only released,
     * and onResume builds a new one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isRecordingSupported) {
            if (isRecordingMode) {
                resetRecordingState();
                // The display is released before stopping so the recorder gets no more frames.
                releaseVirtualDisplay();
                try {
                    mediaRecorder.stop();
                    mediaRecorder.release();
                    mediaRecorder = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // recordingFileName is null after a preview was dismissed, and then nothing is
                // deleted.
                if (recordingFileName != null)
                    ImageFileLoader.deleteFile(this, Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.alawad3k_camera) + "/" + recordingFileName);
            } else {
                if (mediaRecorder != null) mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    /**
     * Dismisses dialogs, destroys the banner, releases the camera, projection and player, and ends
     * the filter session before the superclass call.
     */
    @Override
    protected void onDestroy() {
        DialogUtils.dismissDialogs(this);
        AdManager.destroy(bannerAd, bannerContainer);
        if (cameraController != null) {
            cameraController.release();
            cameraController = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isRecordingSupported && mediaProjection != null) {
            try {
                mediaProjection.stop();
                mediaProjection = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        FilterSession.release();
        super.onDestroy();
    }

    /**
     * Handles the screen-capture request (code 1) sent from onCreate, setupMediaRecorder and
     * startRecordingOrCapture. A refusal clears the grant and shows a permissions dialog. A grant
     * stores the MediaProjection and, when a recorder exists, creates the virtual display at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1) {
            return;
        }
        if (resultCode != RESULT_OK) {
            isProjectionGranted = false;
            DialogUtils.showDialog(this, R.string.permissions, R.string.never_ask_again_handle_screen_filter, "camera_screen_per");
            return;
        }
        isProjectionGranted = true;
        // getMediaProjection takes the same result code and intent that came back from the capture
        // prompt.
        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        if (mediaRecorder != null) {
            createVirtualDisplay();
        }
    }

    /**
     * Does nothing when no display exists, so every stop path can call it.
     */
    private void releaseVirtualDisplay() {
        if (virtualDisplay == null) {
            return;
        }
        virtualDisplay.release();
        virtualDisplay = null;
    }

    /**
     * Mirrors the screen onto the recorder's input surface at screenWidth × screenHeight and
     * screenDensity. A failure at either step leaves virtualDisplay as it was, and
     * startScreenRecording checks it for null afterwards.
     */
    private void createVirtualDisplay() {
        Surface surface = null;
        try {
            surface = mediaRecorder.getSurface();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (surface != null)
            try {
                // The display is named after this class's simple name; AUTO_MIRROR shows the
                // default display's content on it.
                virtualDisplay = mediaProjection.createVirtualDisplay(getClass().getSimpleName(), screenWidth, screenHeight,
                        screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null, null);
            } catch (Exception e) {
                return;
            }

    }

    /**
     * Resets or creates the recorder and configures it for microphone audio and surface video:
     * MPEG-4 with H.264 and AAC, sized to the screen. Any exception is only logged, which can
     * leave the recorder partly configured.
     */
    private void setupMediaRecorder() {
        try {
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            } else {
                // reset returns a used recorder to its initial state, which is needed before its
                // sources can be set again.
                mediaRecorder.reset();
            }
            // MediaRecorder accepts sources only before the output format, and encoders and sizes
            // only after it, so this order must stay.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioEncodingBitRate(705600);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setVideoEncodingBitRate(3000000);
            mediaRecorder.setVideoFrameRate(16);
            // The video size and the virtual display size both come from screenWidth and
            // screenHeight, so the mirrored frames match the recording size.
            mediaRecorder.setVideoSize(screenWidth, screenHeight);
            // Any recorder error restarts the activity.
            mediaRecorder.setOnErrorListener((mr, what, extra) -> {
                AppController.getInstance().restartActivity(FilterActivity.this);
            });
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.alawad3k_camera) + "/");
            if (!file.exists()) {
                // mkdir creates only the last folder and fails when its parent path does not
                // exist.
                file.mkdir();
            }
            // Asks for screen capture whenever no projection is held.
            if (mediaProjection == null)
                startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the base context so Calligraphy can apply its fonts to views inflated by this
     * activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Back press closes the top-most thing first: the dependency sheet (then leaves), a running
     * recording, the text panel, an open preview, the filter strip, and only then leaves for the
     * main screen.
     */
    @Override
    public void onBackPressed() {
        if (dependencyDownloadView != null) {
            dependencyDownloadView.animate().translationY(ScreenUtils.getScreenHeight(this)).setDuration(500).withEndAction(() -> {
                AppController.getInstance();
                AppController.removeFromParent(dependencyDownloadView);
                dependencyDownloadView = null;
                exitToMainScreen();
            }).start();
        } else {
            // Uses the same stop path as the long press: the projection path where recording is
            // available, otherwise the layout toggle.
            if (isRecordingMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isRecordingSupported) {
                    startRecordingOrCapture();
                } else {
                    stopRecordingOrCapture();
                }
                return;
            }
            if (isEditPanelOpen && addTextButton != null) {
                addTextButton.performClick();
            } else {
                // isPreviewAnimating stays true while a preview is open, so back acts like the
                // preview's back button.
                if (isPreviewAnimating) {
                    previewBackButton.performClick();
                } else {
                    // Hides the filter strip by clicking the show_filters toggle; the next back
                    // press then leaves.
                    if (isFilterStripVisible) showfilters.performClick();
                    else exitToMainScreen();
                }
            }
        }
    }

    /**
     * Leaves for MainActivity and finishes this activity; a triggered tryout is first closed
     * through TryoutManager and the shared face model cleared.
     */
    private void exitToMainScreen() {
        if (FilterActivity.isTryoutEnabled) {
            if (FilterActivity.isTryoutTriggered) {
                c.a.a_2.a("TRIGGERED TRYOUT");
                TryoutManager.finishTryout(this, FilterActivity.tryoutId);
                FilterActivity.filterFaceModel = null;
            }
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Keeps the camera facing across recreation; onCreate reads it back under the same key.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("IsFrontFacing", FilterActivity.isFrontFacing);
    }

    /**
     * Builds the face detector used by the camera, with a tracker factory that draws on the
     * overlay. When isOperational returns false, it shows either a low-storage message or a
     * swipeable sheet from the depencies_download layout. The detector is returned in both cases.
     */
    private FaceDetector createFaceDetector(final Context context, int leftMode, final int rightMode) {
        // Marks that the camera needs a restart each time a detector is built.
        FilterActivity.needsCameraRestart = true;
        FaceDetector.Builder faceDetBuilder = new FaceDetector.Builder(context);
        faceDetBuilder.a = 1;
        FaceDetector.Builder leftBuilder = faceDetBuilder.a(leftMode);
        leftBuilder.b = true;
        FaceDetector.Builder rightBuilder = leftBuilder.b(rightMode);
        rightBuilder.c = 0.0F;
        FaceDetector mFaceDetector = rightBuilder.build();
        // The factory returns a new LandmarkUtils bound to the overlay, this activity and
        // drawContainer each time it is asked.
        com.google.android.gms.vision.c_2.b_2 trackerFactory = new com.google.android.gms.vision.c_2.b_2<Face>() {
            @Override
            public com.google.android.gms.vision.d a() {
                return new LandmarkUtils(mGraphicOverlay, FilterActivity.this, drawContainer);
            }
        };
        com.google.android.gms.vision.c_2 processor = new com.google.android.gms.vision.c_2.a_2<>(trackerFactory).a;
        synchronized (mFaceDetector.a) {
            if (mFaceDetector.b != null) {
                mFaceDetector.b.a();
            }
            mFaceDetector.b = processor;
        }
        if (!mFaceDetector.c.isOperational()) {
            // The storage-low broadcast is sticky, so registering a null receiver returns it only
            // while storage is low. The check is limited to API 25 and below, where that broadcast
            // is still available.
            if (Build.VERSION.SDK_INT <= 25
                    && this.registerReceiver(null, new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)) != null) {
                DialogUtils.showMessage(this, getString(R.string.low_storage_error), "low");
            } else {
                // Slides a full-screen sheet up over the camera; back press or a swipe removes it.
                dependencyDownloadView = View.inflate(this, R.layout.depencies_download, null);
                dependencyDownloadView.setTranslationY(ScreenUtils.getScreenHeight(this));
                ((RelativeLayout) findViewById(R.id.filter_root)).addView(dependencyDownloadView);
                dependencyDownloadView.animate().translationY(0).setDuration(600).start();
                dependencyDownloadView.setOnTouchListener(new View.OnTouchListener() {
                    float lastX, lastY;

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        final int action = motionEvent.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                lastX = motionEvent.getX();
                                lastY = motionEvent.getY();
                                break;
                            }
                            case MotionEvent.ACTION_MOVE:

                                float dx = motionEvent.getX() - lastX;
                                float dy = motionEvent.getY() - lastY;
                                translateByMatrix(dependencyDownloadView, dx, dy);
                                break;
                            case MotionEvent.ACTION_UP:
                                // Thresholds sit at half the sheet height (1.5 / 3). For a 1600 px
                                // sheet: moving above -800 dismisses it upward and stays on the
                                // camera screen; between -800 and 800 it springs back; beyond 800
                                // downward it is dismissed and the activity leaves for the main
                                // screen.
                                if ((dependencyDownloadView.getTranslationY()) < (-dependencyDownloadView.getHeight() * 1.5 / 3)) {
                                    dependencyDownloadView.animate().translationY(-ScreenUtils.getScreenHeight(FilterActivity.this)).setDuration(400).withEndAction(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppController.getInstance();
                                            AppController.removeFromParent(dependencyDownloadView);
                                            dependencyDownloadView = null;
                                        }
                                    }).start();
                                } else if ((dependencyDownloadView.getHeight() * 1.5 / 3) > dependencyDownloadView.getTranslationY()) {
                                    dependencyDownloadView.animate().translationY(0).setDuration(500).start();
                                } else if (dependencyDownloadView.getHeight() * 1.5 / 3 < dependencyDownloadView.getTranslationY()) {
                                    dependencyDownloadView.animate().translationY(ScreenUtils.getScreenHeight(FilterActivity.this)).setDuration(400).withEndAction(() -> {
                                        AppController.getInstance();
                                        AppController.removeFromParent(dependencyDownloadView);
                                        dependencyDownloadView = null;
                                        exitToMainScreen();
                                    }).start();
                                }
                                break;
                        }
                        return true;
                    }
                });
                dependencyDownloadView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        }
        return mFaceDetector;

    }

    /**
     * Builds a new CameraSource with a new face detector, continuous-picture focus, the facing
     * from isFrontFacing and a small preview size, and stores it in cameraController. The camera
     * is not started here; rebindCameraPreview starts it.
     */
    public void setupCamera(int leftSetting, int rightSetting) {
        // Records whether each detector setting was 1.
        isFrontCamera = leftSetting == 1;
        isBackCamera = rightSetting == 1;
        FaceDetector noseDetector = createFaceDetector(getApplicationContext(), leftSetting, rightSetting);
        // 1 selects the front camera and 0 the back camera for CameraSource.setFacing.
        int facing = isFrontFacing ? 1 : 0;
        Boolean lowStorageRequirements = Build.VERSION.SDK_INT >= 21;
        CameraSource.Builder builder = new CameraSource.Builder(getApplicationContext(), noseDetector);
        CameraSource.setFocusMode(builder.cameraSource, "continuous-picture");
        CameraSource.applyDefaults(builder.cameraSource);
        CameraSource.setFacing(builder.cameraSource, facing);
        // The preview is 480 × 360 on API 21 and later, and 320 × 240 before that.
        int width = lowStorageRequirements ? 480 : 320;
        int height = lowStorageRequirements ? 360 : 240;
        if (width <= 0 || width > 1000000 || height <= 0 || height > 1000000) {
            throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
        }
        CameraSource.setPreviewWidth(builder.cameraSource, width);
        CameraSource.setPreviewHeight(builder.cameraSource, height);
        // Camera frames go through this processor to the detector.
        CameraSource.setFrameProcessor(builder.cameraSource, builder.cameraSource.new FrameProcessor(builder.detector));
        cameraController = builder.cameraSource;
    }

    /**
     * Connects cameraController to the on-screen preview and overlay and asks it to start once the
     * surface is ready. Any exception restarts the whole activity.
     */
    public void rebindCameraPreview() {
        AppController.getInstance();
        AppController.prepareCamera(this);
        if (cameraController != null) {
            try {
                CameraSourcePreview preview = this.mPreview;
                CameraSource source = cameraController;
                preview.overlay = mGraphicOverlay;
                if (source == null) {
                    preview.stopCamera();
                }
                preview.cameraSource = source;
                if (preview.cameraSource != null) {
                    preview.startRequested = true;
                    preview.startIfReady();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Restarting the activity rebuilds the camera from scratch.
                AppController.getInstance().restartActivity(this);
            }
        }
    }

    /**
     * Dispatches clicks from the camera controls registered in onCreate; unknown ids are ignored.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_camera:
                exitToMainScreen();
                break;
            case R.id.flast_button:
                // Only devices that report a flash toggle it: torch when the mode is off,
                // otherwise off. Alpha 1 marks on and 0.8 marks off; a null mode takes the else
                // branch, so the first tap sets it to off.
                if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    if (cameraController.flashMode != null && cameraController.flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                        cameraController.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        v.setAlpha(1f);
                    } else {
                        cameraController.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        v.setAlpha(0.8f);
                    }
                }
                break;
            case R.id.flipButton:
                // Switching cameras releases the old CameraSource first, then builds and starts a
                // new one; the overlay is cleared so graphics from the old camera disappear.
                FilterActivity.isFrontFacing = !FilterActivity.isFrontFacing;
                mPreview.getmOverlay().clear(true);
                if (cameraController != null) {
                    cameraController.release();
                    cameraController = null;
                }
                // Cleared here, but createFaceDetector inside setupCamera sets it to true again.
                FilterActivity.needsCameraRestart = false;
                setupCamera(FilterActivity.isMeMeLordMode() ? 1 : 0, FilterActivity.isTaimiMode() ? 1 : 0);
                FilterActivity.this.rebindCameraPreview();
                break;
            case R.id.stroke_Minus:
                FilterActivity.changeStrokeSize(false);
                break;
            case R.id.stroke_Plus:
                FilterActivity.changeStrokeSize(true);
                break;
            case R.id.last_image_camera:
                // Stops the camera before opening the gallery dialog; a picked item ends in
                // showPreview, and dismissPreview restarts the camera.
                mPreview.stopCamera();
                AppController.playClickFeedback(v);
                ViewAnimator.animateClick(v);
                if (ImageUtils.isAlive(this)) {
                    final GalleryDialog galleryDialog = GalleryDialog.newInstanceWithMode(false);
                    galleryDialog.listener = new GalleryDialog.OnFileSelectedListener() {
                        @Override
                        public void onFileSelected(File file) {
                            galleryDialog.a();
                            if (AppController.isImageFile(file.getAbsolutePath())) {
                                new BitmapLoader(FilterActivity.this, file, new BitmapLoader.BitmapLoadListener() {
                                    @Override
                                    public void onFailed() {
                                    }

                                    @Override
                                    public void onLoaded(Bitmap bitmap) {
                                        // Compares the rotation implied by the current screen
                                        // orientation with the file's EXIF rotation. In landscape
                                        // exifOrientation is 90, so a file at 0 gives rotate = 0 -
                                        // 90 = -90 and the bitmap turns by -90. Pairs 0/180 and
                                        // 90/270, in either order, give 0; 90 then 180 gives 270;
                                        // 270 then 180 gives 90.
                                        int exifOrientation = exifToDegrees(getExifOrientation());
                                        int imageOrientation = readOrientation(FilterActivity.this, Uri.parse(file.getAbsolutePath()), file.getAbsolutePath());
                                        int rotate = 0;
                                        if (exifOrientation != imageOrientation) {
                                            Matrix matrix = new Matrix();
                                            rotate = imageOrientation - exifOrientation;
                                            if (exifOrientation == 180 && imageOrientation == 0

                                                    || exifOrientation == 0 && imageOrientation == 180) {

                                                rotate = 0;
                                            } else if (exifOrientation == 270 && imageOrientation == 180) {
                                                rotate = 90;
                                            } else if (exifOrientation == 90 && imageOrientation == 180) {
                                                rotate = 270;
                                            } else if (exifOrientation == 90 && imageOrientation == 270 || exifOrientation == 270 && imageOrientation == 90) {
                                                rotate = 0;
                                            }
                                            // A rotated bitmap is built only when the turn is not
                                            // zero.
                                            if (rotate != 0) {
                                                matrix.postRotate(rotate);
                                                bitmap = Bitmap.createBitmap(bitmap, 0,
                                                        0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                            }
                                        }
                                        // Passes the rotation so captureView can undo it when the
                                        // image is saved or shared.
                                        FilterActivity.this.showPreview(bitmap, false, true, file, false, rotate);
                                    }
                                });
                            } else {
                                // Videos are previewed by path with askToSave false, so they count
                                // as saved and dismissing the preview does not delete them.
                                FilterActivity.this.showPreview(file.getAbsolutePath(), false, false, null, false, 0);
                            }
                        }
                    };
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(galleryDialog, null);
                    // commitAllowingStateLoss lets the dialog open even after state was saved, at
                    // the cost of losing it if the activity is recreated.
                    ft.commitAllowingStateLoss();
                }
                break;
            // Steps one position back in the settings cycle described at stepA and shows the new
            // label, for example from Z back to Size.
            case R.id.CHANGEbackward:
                if (stepB) {
                    text_stroke_size.setText("X");
                    stepB = false;
                    stepA = true;
                } else if (stepA) {
                    text_stroke_size.setText("Z3y");
                    stepJ = true;
                    stepA = false;
                } else if (stepC) {
                    text_stroke_size.setText("Size");
                    stepC = false;
                    stepF = true;
                } else if (stepD) {
                    text_stroke_size.setText("Z");
                    stepD = false;
                    stepC = true;
                } else if (stepG) {
                    text_stroke_size.setText("Z1");
                    stepG = false;
                    stepD = true;
                } else if (stepE) {
                    text_stroke_size.setText("Z2");
                    stepG = true;
                    stepE = false;
                } else if (stepI) {
                    text_stroke_size.setText("Zy");
                    stepI = false;
                    stepH = true;
                } else if (stepK) {
                    text_stroke_size.setText("Z1y");
                    stepK = false;
                    stepI = true;
                } else if (stepJ) {
                    text_stroke_size.setText("Z2y");
                    stepK = true;
                    stepJ = false;
                } else if (stepH) {
                    text_stroke_size.setText("Z3");
                    stepH = false;
                    stepE = true;
                } else if (stepF) {
                    text_stroke_size.setText("Y");
                    stepF = false;
                    stepB = true;
                }

                break;
            // Steps one position forward, for example from X to Y, or from Z3y around to X.
            case R.id.CHANGEforward:
                if (stepB) {
                    text_stroke_size.setText("Size");
                    stepB = false;
                    stepF = true;
                } else if (stepA) {
                    text_stroke_size.setText("Y");
                    stepB = true;
                    stepA = false;
                } else if (stepC) {
                    text_stroke_size.setText("Z1");
                    stepC = false;
                    stepD = true;
                } else if (stepD) {
                    text_stroke_size.setText("Z2");
                    stepD = false;
                    stepG = true;
                } else if (stepG) {
                    text_stroke_size.setText("Z3");
                    stepG = false;
                    stepE = true;
                } else if (stepE) {
                    text_stroke_size.setText("Zy");
                    stepH = true;
                    stepE = false;
                } else if (stepH) {
                    text_stroke_size.setText("Z1y");
                    stepH = false;
                    stepI = true;
                } else if (stepI) {
                    text_stroke_size.setText("Z2y");
                    stepI = false;
                    stepK = true;
                } else if (stepK) {
                    text_stroke_size.setText("Z3y");
                    stepK = false;
                    stepJ = true;
                } else if (stepJ) {
                    text_stroke_size.setText("X");
                    stepJ = false;
                    stepA = true;
                } else if (stepF) {
                    text_stroke_size.setText("Z");
                    stepF = false;
                    stepC = true;
                }
                break;
            case R.id.press_capture:
                takePicture(v);
                break;
            case R.id.show_filters:
                // Hiding reads the strip height from resources, shrinks the list to 0, turns the
                // arrow 180 degrees and moves it down by the text field's height. Showing grows
                // the list back to that stored height.
                if (isFilterStripVisible) {
                    // Hide filter strip
                    filterRecyclerHeight = (int) getResources().getDimension(R.dimen.filter_recycler_height);
                    ViewAnimator.animateSize(camera_filters_recycler,
                            camera_filters_recycler.getWidth(),
                            camera_filters_recycler.getHeight(),
                            camera_filters_recycler.getWidth(),
                            0);
                    v.animate().rotation(180).translationY(textShitme.getHeight()).setDuration(500).start();
                    FilterActivity.this.toggleFilterStrip(false);
                    isFilterStripVisible = false;
                } else {
                    // Display filter strip
                    ViewAnimator.animateSize(camera_filters_recycler,
                            camera_filters_recycler.getWidth(),
                            0,
                            camera_filters_recycler.getWidth(),
                            filterRecyclerHeight);
                    // In text filters the arrow returns to its place and the text strip reappears;
                    // in other filters the arrow keeps the offset of the hidden text strip.
                    if (FilterActivity.isShowFilterStripMode()) {
                        v.animate().rotation(0).translationY(0).setDuration(500).start();
                        FilterActivity.this.showFilterStrip();
                    } else {
                        showfilters.animate().rotation(0).translationY(textShitme.getHeight()).setDuration(500).start();

                    }
                    isFilterStripVisible = true;
                }
                break;
            case R.id.change_paint:
                AppController.playClickFeedback(v);
                // Opens the paint dialog with the current fill and stroke colors, font, stroke
                // width and outline settings.
                ImageUtils.showDialog(FilterActivity.this, PaintDialog.newInstance(
                        textFillPaint.getColor(),
                        textStrokePaint.getColor(),
                        fontFileName,
                        (int) textStrokePaint.getStrokeWidth(),
                        isStrokeOnly,
                        false,
                        isPaintOutlined,
                        true));
                break;
            case R.id.change_glow:
                // The camera is stopped before the glow dialog opens.
                mPreview.stopCamera();
                AppController.playClickFeedback(v);
                ImageUtils.showDialog(FilterActivity.this, new GlowDialog());
                break;
            default:
                break;
        }
    }

    /**
     * Asks the camera for a photo when it is open and ready, with two callback objects built on
     * this activity as the shutter and picture delegates. It then logs the capture with the
     * current filter name. The button is made unclickable here.
     */
    private void takePicture(View button) {
        button.setClickable(false);
        ViewAnimator.animateClick(button);
        FilterActivity$14 shutterCallback = new FilterActivity$14(this);
        FilterActivity$15 pictureCallback = new FilterActivity$15(this);
        if (cameraController != null) {
            CameraSource mCameraSource = cameraController;
            // The readiness check and the capture start run while holding cameraLock, so they do
            // not interleave with other code that holds it.
            synchronized (mCameraSource.cameraLock) {
                if (mCameraSource.camera != null && mCameraSource.isCaptureReady) {
                    CameraSource.PictureStartCallback cameraShutterCallback = mCameraSource.new PictureStartCallback();
                    CameraSource.PictureStartCallback.setDelegate(cameraShutterCallback, shutterCallback);
                    CameraSource.PictureDoneCallback pictureCallback1 = mCameraSource.new PictureDoneCallback();
                    CameraSource.PictureDoneCallback.setDelegate(pictureCallback1, pictureCallback);
                    mCameraSource.camera.takePicture(cameraShutterCallback, null, null, pictureCallback1);
                    // Cleared so a second tap before the picture arrives starts nothing;
                    // startRecording checks the same flag.
                    mCameraSource.isCaptureReady = false;
                }
            }
        }
        // The action count and analytics event are recorded even when no capture started.
        AppController.getInstance();
        AppController.countAction();
        Bundle params = new Bundle();
        params.putString("filter_name", FaceImageRenderer.currentFilter.toString());
        AppController.getInstance();
        AppController.getAnalytics(this).logEvent("camera_stat", params);
    }

    /**
     * Notifies observers of imageUri through the content resolver, then reads the EXIF orientation
     * of the file at imagePath and returns it in degrees; any failure yields 0.
     */
    private static int readOrientation(Context context, Uri imageUri, String imagePath) {
        File imageFile;
        android.support.a.a_2 exif;
        int orientation;
        try {
            context.getContentResolver().notifyChange(imageUri, null);
            imageFile = new File(imagePath);
            exif = new android.support.a.a_2(imageFile.getAbsolutePath());
            orientation = exifToDegrees(exif.a("Orientation"));
        } catch (Exception e) {
            e.printStackTrace();
            orientation = 0;
        }
        return orientation;
    }

    /**
     * Adds plus or minus one step to the value chosen by the step flags. Steps are 0.01 for text,
     * stroke and base size; 0.1 for shadow, glow, glasses, beard, joint and ear; and 1 for spread
     * and radius. For example, with stepG set, plus turns glowScale from 0.01 into 0.11.
     */
    private static void changeStrokeSize(Boolean isIncrease) {
        int intial;
        if (isIncrease) {
            intial = 1;
        } else {
            intial = -1;
        }
        if (stepA) {
            textScale += intial * 0.01f;
        } else if (stepB) {
            strokeScale += intial * 0.01f;
        } else if (stepC) {
            shadowScale += intial * 0.1f;
        } else if (stepD) {
            spreadWidth += intial * 1f;
        } else if (stepG) {
            glowScale += intial * 0.1f;
        } else if (stepE) {
            radiusWidth += intial * 1f;
        } else if (stepH) {
            glassesStep += intial * 0.1f;
        } else if (stepI) {
            beardStep += intial * 0.1f;
        } else if (stepK) {
            jointStep += intial * 0.1f;
        } else if (stepJ) {
            earStep += intial * 0.1f;
        } else {
            baseStepSize += intial * 0.01f;
        }
    }

    /**
     * Reopens the text strip only when it is hidden. It grows vertically from zero, shows the text
     * field when the animation ends, and re-enables the input and the paint button.
     */
    public void showFilterStrip() {
        if (isFilterStripHidden) {
            change_paint.setEnabled(true);
            ScaleAnimation scaleAnimationX = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimationX.setDuration(300);
            scaleAnimationX.setFillAfter(false);
            scaleAnimationX.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    textShitme.setVisibility(View.VISIBLE);
                }
            });
            textContainer.startAnimation(scaleAnimationX);
            isFilterStripHidden = false;
            showfilters.animate().translationY(0).setDuration(500).start();
            textShitme.setClickable(true);
            textShitme.setEnabled(true);
        }
    }

    /**
     * Hides the text strip unless it is already hidden. With isStart, the hide waits for the next
     * layout pass, because hideFilterStrip slides the button by textShitme's height, which is 0
     * before layout.
     */
    public void toggleFilterStrip(Boolean isStart) {
        if (!isFilterStripHidden) {
            if (isStart) {
                // Wait for the first layout pass before hiding
                showfilters.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        FilterActivity.this.hideFilterStrip(this);
                    }
                });
                return;
            }
            this.hideFilterStrip(null);
        }
    }

    /**
     * Collapses the text strip toward its bottom edge and keeps it collapsed with fillAfter. The
     * text field is hidden when the animation ends, and input and the paint button are disabled. A
     * given layout listener is removed first so it runs once.
     */
    private void hideFilterStrip(ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (listener != null)
            showfilters.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        showfilters.animate().translationY(textShitme.getHeight()).setDuration(500).start();

        ScaleAnimation scaleAnimationX = new ScaleAnimation(1, 1, 1, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        scaleAnimationX.setDuration(300);
        scaleAnimationX.setFillAfter(true);
        scaleAnimationX.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                textShitme.setVisibility(View.GONE);
            }
        });
        change_paint.setEnabled(false);
        textContainer.startAnimation(scaleAnimationX);
        isFilterStripHidden = true;
        textShitme.setClickable(false);
        textShitme.setEnabled(false);
    }

    /**
     * Replaces any current player with a looping one for the resource id, at a fixed volume of 1 -
     * ln 15 / ln 50 ≈ 1 - 0.692 = 0.308 on both channels.
     */
    public void playBackgroundMusic(int id) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(this, id);
        mediaPlayer.setLooping(true);
        float log = (float) (Math.log(15) / Math.log(50));
        float volume = 1 - log;
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.start();
    }

    /**
     * Shows glow_container only while the current filter is a glow filter.
     */
    public void updateGlowContainer() {
        findViewById(R.id.glow_container).setVisibility(isGlowFilter() ? View.VISIBLE : View.GONE);
    }

    /**
     * Converts the EXIF orientation codes 6, 3 and 8 to 90, 180 and 270 degrees; every other
     * value, including the mirrored codes, becomes 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == 6) {
            return 90;
        } else if (exifOrientation == 3) {
            return 180;
        } else if (exifOrientation == 8) {
            return 270;
        }
        return 0;
    }

    /**
     * true for the taimia and asnan filters; its result is the first setting passed to
     * setupCamera.
     */
    public static Boolean isMeMeLordMode() {
        return FaceImageRenderer.currentFilter == EditConstants.CameraMode.taimia || FaceImageRenderer.currentFilter == EditConstants.CameraMode.asnan;

    }

    /**
     * true only for the meme_lord filter; its result is the second setting passed to setupCamera.
     */
    public static Boolean isTaimiMode() {
        return FaceImageRenderer.currentFilter == EditConstants.CameraMode.meme_lord;
    }

    /**
     * Lists the text-based filters that keep the text strip visible.
     */
    public static Boolean isShowFilterStripMode() {
        switch (FaceImageRenderer.currentFilter) {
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
     * Returns the ActivityInfo orientation that matches the current display rotation, taking the
     * device's natural orientation into account.
     */
    int getScreenRotation() {
        final int screenRotation = getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // A device is naturally portrait when it is taller than wide at 0 or 180, or wider than
        // tall at 90 or 270.
        boolean naturalPortrait =
                (screenRotation == Surface.ROTATION_0 ||
                        screenRotation == Surface.ROTATION_180) && height > width ||
                        (screenRotation == Surface.ROTATION_90 ||
                                screenRotation == Surface.ROTATION_270) && width > height;
        // For example, a naturally portrait phone at ROTATION_90 is wider than tall, giving
        // LANDSCAPE; a naturally landscape tablet at ROTATION_90 is taller than wide, giving
        // PORTRAIT.
        switch (screenRotation) {
            case Surface.ROTATION_90:
                return naturalPortrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case Surface.ROTATION_180:
                return naturalPortrait ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            case Surface.ROTATION_270:
                return naturalPortrait ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            default:
                return naturalPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of its current size and then rotates it as needed.
     * draw sends the result through AppController.drawWatermark, and shouldScale skips the
     * screen-orientation turn. isPortrait receives the caller's isBitmap flag, and rotation is the
     * gallery load turn to undo.
     */
    private Bitmap captureView(View view, Boolean draw, Boolean shouldScale, Boolean isPortrait, int rotation) {
        // Clears focus and hides edit handles so they are not drawn into the bitmap.
        clearEditFocus(view);
        view.invalidate();
        view.requestLayout();
        view.requestFocus();
        // The view must be laid out, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (draw) {
            AppController.getInstance();
            AppController.drawWatermark(new Canvas(), bitmap, this, true, true);
        }
        // Fresh captures drawn without shouldScale are turned by the screen orientation: 270 for
        // landscape, 90 for reverse landscape, 180 for reverse portrait, and no turn for portrait.
        if (!shouldScale && isPortrait) {
            if (getScreenRotation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                    getScreenRotation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
                    getScreenRotation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                Matrix matrix = new Matrix();
                int degree = 0;
                switch (getScreenRotation()) {
                    case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                        degree = 270;
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                        degree = 90;
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                        degree = 180;
                        break;
                }
                matrix.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } else {
            // Gallery images undo their load rotation; a rotate of -90 is turned back by 90.
            if (!isPortrait && rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(-rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        return bitmap;
    }

    /**
     * Starts two animations: the given view scales to 70% over 200 ms while the whole preview
     * slides down over 500 ms, each with its own end action.
     */
    private void closePreview(View previewView, Object original) {
        previewView.animate().scaleX(0.7f).scaleY(0.7f).setDuration(200).withEndAction(new FilterActivity$11(this, previewView)).start();
        this.previewView.animate().translationY(ScreenUtils.getScreenHeight(FilterActivity.this)).setDuration(500).withEndAction(new FilterActivity$13(this, original)).start(); // Animate whole view dismiss
    }

    /**
     * The inverse of exifToDegrees for the current screen orientation: 6 for landscape, 8 for
     * reverse landscape, 3 for reverse portrait, and 0 for anything else.
     */
    private int getExifOrientation() {
        int orientation = 0;
        switch (getScreenRotation()) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                orientation = 6;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                orientation = 8;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                orientation = 3;
                break;
        }
        return orientation;
    }

    /**
     * true when the focused view carries the tag used for added text views; callers then cast it
     * to StrokedTextView.
     */
    private Boolean isTextViewFocused() {
        return this.getCurrentFocus() != null && this.getCurrentFocus().getTag() != null

                && this.getCurrentFocus().getTag().equals("TheGLoriusTextVIew");

    }

    /**
     * Maps a drag vector through the view's own matrix, so the view's scale and rotation apply,
     * then moves the view only vertically. mapVectors ignores translation; at scale 0.7 a drag of
     * (0, 100) moves the view by 70.
     */
    private static void translateByMatrix(View v, float dx, float dy) {
        float[] point = new float[]{dx, dy};
        Matrix matrix = v.getMatrix();
        matrix.mapVectors(point);
        v.setTranslationY(v.getTranslationY() + point[1]);
    }

    /**
     * Removes the preview layer and returns to the live camera. It resets the preview flags and
     * references, recycles the bitmaps, unlocks orientation and restarts the camera. It also
     * deletes an unsaved video, refreshes the gallery thumbnail, restarts the music and cancels
     * sharing.
     */
    void dismissPreview(View previewView, Boolean isVideo, String imagePath) {
        isPreviewShown = false;
        isEditPanelOpen = false;
        ((RelativeLayout) findViewById(R.id.filter_root)).removeView(previewView);
        this.previewView = null;
        previewVideo = null;
        recordingFileName = null;
        addTextButton = null;
        ImageUtils.recycle(capturedBitmap);
        capturedBitmap = null;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        isPreviewAnimating = false;
        rebindCameraPreview();
        ImageUtils.recycle(capturedBitmap);
        ImageUtils.recycle(filterThumbnail);
        // Only videos that were never saved are deleted here.
        if (isVideo && !isSavedToGallery) {
            ImageFileLoader.deleteFile(this, imagePath);
        }
        // The thumbnail is reloaded because a save or delete may have changed the first file in
        // the camera folder.
        loadLastImageThumbnail();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        AppController.getInstance();
        AppController.cancelTask(shareTask);
    }

    // Scale and rotation for a captured frame, depending on the camera facing
    static Matrix getRotationMatrix(int rotation) {
        // Builds a matrix for a frame at rotation 0, 90, 180 or 270, with a scale and turn chosen
        // by isFrontFacing; any other value uses the last branch. The scale is applied before the
        // rotation.
        Matrix matrix = new Matrix();
        int frontRotation = -180;
        int backRotation = -90;
        int frontScaleY = -1;
        int frontScaleX = 1;
        int backScaleX;
        int backScaleY;
        // For example, rotation 90 on the front camera scales by (1, -1), flipping vertically,
        // then turns 90; on the back camera it scales by (-1, -1) and turns -90.
        if (rotation == 0) {
            backScaleX = -1;
            backScaleY = -1;
            backRotation = -180;
        } else if (rotation == 90) {
            backScaleX = -1;
            backScaleY = -1;
            frontRotation = 90;
        } else if (rotation == 180) {
            backScaleX = 1;
            backScaleY = 1;
            backRotation = 0;
            frontScaleY = 1;
            frontScaleX = -1;
        } else if (rotation == 270) {
            backScaleX = 1;
            backScaleY = 1;
            frontRotation = 270;
        } else {
            backScaleX = 1;
            backScaleY = 1;
            frontRotation = -90;
            backRotation = -270;
            frontScaleY = 1;
        }
        // For rotation 180, the front camera mirrors horizontally with (-1, 1) and turns -180.
        // Values outside the four cases use a scale of (1, 1) with a turn of -90 for front or -270
        // for back.
        if (isFrontFacing) {
            matrix.preScale(frontScaleX, frontScaleY);
            matrix.postRotate(frontRotation);
        } else {
            matrix.preScale(backScaleX, backScaleY);
            matrix.postRotate(backRotation);
        }
        return matrix;
    }
}
