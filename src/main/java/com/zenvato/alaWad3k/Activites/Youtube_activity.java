/*
 * Plays a YouTube video in a player embedded in the activity and lets the user grab still frames
 * from it through a full-screen MediaProjection capture, on API 21 and above only. onCreate starts
 * a looper thread and asks for capture consent. onActivityResult then wires an ImageReader and a
 * VirtualDisplay to that thread's handler. A Capture press hides the player's controls and gets
 * the player into the paused state; about 100 ms after the pause, captureRequested is set. The
 * background listener then copies the next frame, crops it to the player view, watermarks and
 * saves it, and on the UI thread flashes the save button and hands control back to the player. The
 * UI thread, the player listeners and the capture thread communicate only through the Boolean flag
 * fields. The Done button opens a dialog that leads to EditActivity, either with a typed canvas
 * size or with a recent image file.
 */
package com.zenvato.alaWad3k.Activites;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.CustomViews.bubble_seek.BubbleSeekBar;
import com.zenvato.alaWad3k.CustomViews.bubble_seek.BubbleSeekConfig;
import com.zenvato.alaWad3k.Dialogs.ShareItemsDialog;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.ads.ActionBase;
import com.zenvato.alaWad3k.Utitltes.ads.AdManager;
import com.zenvato.alaWad3k.Utitltes.listeners.AnimatorEndAdapter;
import com.zenvato.alaWad3k.Utitltes.listeners.TextWatcherAdapter;
import com.zenvato.alaWad3k.Utitltes.storage.ImageFileLoader;
import com.zenvato.alaWad3k.Utitltes.storage.PermissionChecker;
import com.zenvato.alaWad3k.Utitltes.other.BitmapSaveTask;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.other.LinearLayoutManagerEXT;
import com.zenvato.alaWad3k.Utitltes.touch.TouchClickListener;
import com.zenvato.alaWad3k.VIewHolders.shareHolder;
import com.zenvato.alaWad3k.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Extends YouTubeBaseActivity because the YouTubePlayerView in the layout has to be hosted by that
 * activity type.
 */
public class Youtube_activity extends YouTubeBaseActivity {
    /**
     * Static, so the projection outlives a single instance; onActivityResult sets it, and
     * onDestroy stops it and sets it back to null.
     */
    private static MediaProjection mediaProjection;
    /**
     * Created during field initialisation on the thread that builds the activity. It drives the
     * seek-bar refresh loop, and onDestroy removes all of its callbacks.
     */
    final Handler uiHandler = new Handler();
    /**
     * Written on the UI side 100 ms after a pause and read on the capture thread by
     * ImageAvailableListener. A frame is copied only while it is true; it is cleared before the
     * frame is processed and again after the save.
     */
    Boolean captureRequested = false;
    /**
     * Set when Capture is pressed while the player is not paused. The playback listener's b()
     * turns it into captureRequested, and it is cleared on the UI thread after a save finishes.
     */
    Boolean pendingCapture = false;
    /**
     * Set to true only in onCreate on API 21 and above. It gates seeking from the bar, the capture
     * preconditions, onBackPressed and the back button. On older versions only the dialog's okay
     * button leaves the screen.
     */
    Boolean playerReady = false;
    /**
     * Filled by the Done dialog's AsyncTask and then read by StickerAdapter and StickerHolder. The
     * adapter is created only after the load, so those readers see a list that has already been
     * assigned.
     */
    List<File> imageFiles;
    @BindView(R.id.mute)
    ImageView mute;
    @BindView(R.id.mYouTubePlayerView)
    YouTubePlayerView mYouTubePlayerView;
    @BindView(R.id.PauseImageView)
    ImageView pauseImage;
    @BindView(R.id.save)
    ImageView save;
    @BindView(R.id.youtubeSeek)
    BubbleSeekBar bubbleSeekBar;
    @BindView(R.id.show_custom)
    ImageView show_custom;
    Youtube_activity.StickerAdapter stickerAdapter;
    ProgressBar progressBar;
    RecyclerView lastImagesRecycler;
    /**
     * Kept for createVirtualDisplay so the mirrored display uses the real screen density.
     */
    private int densityDpi;
    /**
     * Real display width and height in pixels, set in onActivityResult from getRealSize. They size
     * the ImageReader and are used in the row-padding arithmetic when a frame is copied.
     */
    private int screenWidth;
    private int screenHeight;
    private MediaProjectionManager projectionManager;
    /**
     * Assigned on the capture thread started in onCreate. The VirtualDisplay, the ImageReader
     * listener and the projection callback all post to it, so frame copying stays off the UI
     * thread.
     */
    private Handler backgroundHandler;
    private ImageReader imageReader;
    private Display display;
    private VirtualDisplay virtualDisplay;
    /**
     * Static and set in onCreate: the virtual display shows only its own content and is created
     * with the public flag.
     */
    private static int displayFlags;
    /**
     * Static, so the last chosen id survives into later instances. onResume hands it back to the
     * player after a resume.
     */
    private static String videoId = "";
    /**
     * Static flag set in onResume after the video is handed back to the player. The state
     * listener's c() consumes it once by passing resumeTime to the player. While it is set, the
     * playback listener's b() does not overwrite resumeTime.
     */
    private static Boolean seekPending = false;
    /**
     * Recorded in the playback listener's b() from the player's e(), unless a seek is pending. It
     * is used as the seek target after onResume.
     */
    private int resumeTime = 0;
    private AdView AdView;
    private LinearLayout bannerContainer;
    YouTubePlayer youTubePlayer;
    /**
     * Mirrors the boolean passed to the playback listener's a(boolean). Capture is refused while
     * it is true.
     */
    private boolean fullscreen;
    /**
     * Starts as true so the refresh loop and Capture both wait until the state listener's b()
     * clears it.
     */
    Boolean buffering = true;
    /**
     * Set to true by the playback listener's a() and cleared by the state listener's d(). Capture
     * requires it.
     */
    private Boolean playing = false;
    private Boolean paused = false;
    /**
     * Tracks which PlayerStyle was last applied. show_custom toggles it, and the capture path and
     * initialisation reset it to false with CHROMELESS.
     */
    private boolean controlsVisible = false;
    /**
     * Counts saved captures; every third one shows an ActionBase ad.
     */
    int captureCount = 0;

    /**
     * The Done dialog. StickerHolder dismisses it before it opens the editor.
     */
    private AlertDialog dialog;
    /**
     * Last mm:ss text pushed to the seek bar. The refresh loop rebuilds the bar only when this
     * text changes.
     */
    String lastTimeText = "";
    /**
     * Set first in onDestroy, so a refresh tick that is already running does no player work.
     */
    Boolean destroyed = false;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped with CalligraphyContextWrapper before the layout is
        // inflated, so views created by this activity go through that library's inflation.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }


    /**
     * Order matters here. The layout is set before views are looked up; the refresh loop and
     * initPlayer run on every API level; capture setup and the ad banner exist only from API 21.
     * The mute icon is set last from the current music volume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getInstance().initActivity(this);
        setContentView(R.layout.activity_youtube_activity);

        ButterKnife.a(this);
        // Stored for later: both values are needed only once capture consent returns in
        // onActivityResult.
        densityDpi = getResources().getDisplayMetrics().densityDpi;
        display = getWindowManager().getDefaultDisplay();
        // Refreshes the seek bar with the current playback time
        uiHandler.postDelayed(new Runnable() {
            @Override
            @SuppressLint("SimpleDateFormat")
            public void run() {
                // All five conditions must hold before the player is queried. Otherwise the tick
                // only reschedules, so the loop keeps polling every 900 ms until onDestroy removes
                // callbacks.
                if (!destroyed && youTubePlayer != null && !buffering && playerReady && bubbleSeekBar != null) {
                    try {
                        // The player's e() value is formatted as mm:ss and compared with
                        // lastTimeText. If two ticks in a row give the same text, for example
                        // while paused, the second tick only reschedules and returns.
                        if (!lastTimeText.equals(new SimpleDateFormat("mm:ss").format(new Date(youTubePlayer.e())))) {
                            lastTimeText = new SimpleDateFormat("mm:ss").format(new Date(youTubePlayer.e()));
                            // Rebuilds the bar config: max comes from the player's f(), end text
                            // is f() formatted as mm:ss, and the start text ends up as the current
                            // time text because the second assignment replaces "0". Progress is
                            // then set from e().
                            BubbleSeekConfig seekConfig = bubbleSeekBar.getConfigBuilder().prepare();
                            seekConfig.max = youTubePlayer.f();
                            seekConfig.startText = "0";
                            seekConfig.endText = new SimpleDateFormat("mm:ss").format(new Date(youTubePlayer.f()));
                            seekConfig.startText = lastTimeText;
                            seekConfig.build();
                            bubbleSeekBar.setProgress(youTubePlayer.e());
                        } else {
                            // The early return keeps this branch from also reaching the trailing
                            // postDelayed, which would queue a second copy of the loop.
                            uiHandler.postDelayed(this, 900);
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                uiHandler.postDelayed(this, 900);
            }
        }, 900);
        // Called before the API check, so the player is initialised even on versions where capture
        // is unavailable.
        initPlayer();
        // MediaProjection screen capture needs API 21, so the banner, the capture thread and the
        // consent request are all set up only in this branch.
        if (Build.VERSION.SDK_INT >= 21) {
            this.AdView = AdManager.createBanner(this);
            bannerContainer = (LinearLayout) findViewById(R.id.root_banner);
            AdManager.attachBanner(AdView, bannerContainer);
            // Readiness is tied to the API level here, not to player initialisation; the buffering
            // and playing flags cover the player side.
            playerReady = true;

            projectionManager =
                    (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            displayFlags = DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
                    | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC;
            // This thread gives the capture code its own Looper. Looper.loop blocks until
            // onDestroy quits that looper, and backgroundHandler is assigned from inside the
            // thread once it runs.
            final Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        Looper.prepare();
                        backgroundHandler = new Handler();
                        Looper.loop();
                    } catch (Exception e) {
                        // If the loop throws, the thread marks itself interrupted and ends.
                        Thread.currentThread().interrupt();

                    }
                }
            };
            thread.start();
            // Request code 100 is the one onActivityResult checks. The system consent screen
            // answers there, and only an OK result creates the projection.
            startActivityForResult(projectionManager.createScreenCaptureIntent(), 100);
        } else {
            // Below API 21 the status-bar view is hidden and a dialog built from api21sorrymessage
            // is shown. Its okay button opens MainActivity and finishes this activity.
            findViewById(R.id.statusbar).setVisibility(View.GONE);
            if (ImageUtils.isActivityAlive(Youtube_activity.this)) {
                AlertDialog.Builder action21 = new AlertDialog.Builder(Youtube_activity.this);
                action21.b(R.string.api21sorrymessage);
                action21.a(R.string.arabic_ala_wad3k);
                action21.a();
                action21.a(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent mainIntent = new Intent(Youtube_activity.this, MainActivity.class);
                        Youtube_activity.this.startActivity(mainIntent);
                        Youtube_activity.this.finish();
                    }
                });
                AlertDialog dialog = action21.b();
                dialog.show();
            }
        }
        // Initial icon: a music volume above 0 shows the mute drawable, and 0 shows unmute. This
        // matches what the mute click sets after each toggle.
        AudioManager m_amAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (m_amAudioManager != null) {
            if (m_amAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0)
                this.mute.setImageResource(R.drawable.mute);
            else
                this.mute.setImageResource(R.drawable.unmute);
        }
    }

    /**
     * On every resume, ads are resumed, the stored videoId is handed back to an existing player
     * with a seek marked as pending, and a one-shot layout pass sizes and places the four control
     * buttons.
     */
    @Override
    @SuppressLint("WrongViewCast")
    protected void onResume() {
        super.onResume();
        AdManager.resume(AdView);
        if (youTubePlayer != null) {
            try {
                youTubePlayer.a(videoId);
                seekPending = true;
            } catch (IllegalStateException ex) {
                // An IllegalStateException from the player leads to a fresh initPlayer call, which
                // returns at once if an initialisation is already in flight.
                initPlayer();
                ex.printStackTrace();
            }
        }
        // Each onResume registers a new listener. It removes itself on its first call, so sizing
        // runs once per resume, after the controls have a layout.
        findViewById(R.id.controlls).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                findViewById(R.id.controlls).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Button size is the integer part of 0.66 of the screen width, divided by 4. For a
                // width of 1080: 1080 − 367.2 = 712.8, truncated to 712, and 712 / 4 = 178 px.
                int screenwidth = (int) (ScreenUtils.getScreenWidth(Youtube_activity.this) - 0.34 * ScreenUtils.getScreenWidth(Youtube_activity.this)) / 4;
                // The controls row takes the same height as the buttons so the square buttons fit
                // it exactly.
                RelativeLayout.LayoutParams LP = (RelativeLayout.LayoutParams) findViewById(R.id.controlls).getLayoutParams();
                LP.height = screenwidth;
                findViewById(R.id.controlls).setLayoutParams(LP);
                RelativeLayout.LayoutParams show_customLP = ((RelativeLayout.LayoutParams) show_custom.getLayoutParams());
                show_customLP.height = screenwidth;
                show_customLP.width = screenwidth;
                show_custom.setLayoutParams(show_customLP);
                RelativeLayout.LayoutParams muteLP = ((RelativeLayout.LayoutParams) mute.getLayoutParams());
                muteLP.height = screenwidth;
                muteLP.width = screenwidth;
                mute.setLayoutParams(muteLP);
                RelativeLayout.LayoutParams pauseLP = ((RelativeLayout.LayoutParams) pauseImage.getLayoutParams());
                pauseLP.height = screenwidth;
                pauseLP.width = screenwidth;
                pauseImage.setLayoutParams(pauseLP);
                RelativeLayout.LayoutParams saveLP = ((RelativeLayout.LayoutParams) save.getLayoutParams());
                saveLP.height = screenwidth;
                saveLP.width = screenwidth;
                save.setLayoutParams(saveLP);
                // Inner padding comes from a dimension resource on tablets and is 18 dp elsewhere.
                int paddingSize = getResources().getBoolean(R.bool.isTablet) ? getResources().getDimensionPixelSize(R.dimen.padd_button_shot) : ScreenUtils.dpToPx(18, Youtube_activity.this);
                show_custom.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                mute.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                pauseImage.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                save.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                // Each button is centred at a fixed fraction of the screen width (0.15, 0.38, 0.62
                // and 0.85). For width 1080 and size 178, half the size is 89, so the x values are
                // about 73, 321.4, 580.6 and 829.
                show_custom.setX((float) (ScreenUtils.getScreenWidth(Youtube_activity.this) * 0.15 - screenwidth / 2));
                mute.setX((float) (ScreenUtils.getScreenWidth(Youtube_activity.this) * 0.38 + 0.005 - screenwidth / 2));
                pauseImage.setX((float) (ScreenUtils.getScreenWidth(Youtube_activity.this) * 0.62 - 0.005 - screenwidth / 2));
                save.setX((float) (ScreenUtils.getScreenWidth(Youtube_activity.this) * 0.85 - screenwidth / 2));
            }
        });
    }

    @Override
    protected void onPause() {
        // Ads are paused before the superclass pause runs.
        AdManager.pause(AdView);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Set before the callbacks are removed, so a tick that is already executing skips its
        // player work.
        destroyed = true;
        uiHandler.removeCallbacksAndMessages(null);
        AdManager.destroy(AdView, bannerContainer);
        if (youTubePlayer != null) {
            youTubePlayer.a();
        }
        // Stopping the projection also triggers ProjectionCallback.onStop. The static field is
        // cleared so a later instance does not find this projection.
        if (mediaProjection != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        // Pending work is dropped and the capture thread's looper is quit, which ends the thread
        // started in onCreate.
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacksAndMessages(null);
            backgroundHandler.getLooper().quit();
        }
        if (imageReader != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            imageReader.close();

        super.onDestroy();
    }

    /**
     * Guards against overlapping initialisation. It is false from the start of initPlayer until a
     * listener callback runs or an IllegalStateException restarts setup.
     */
    private Boolean canInitPlayer = true;

    /**
     * Starts asynchronous player setup at most once at a time. The key and the listener are handed
     * to the view, and the outcome arrives later through the listener's a(player, wasRestored) or
     * a_(), both of which set canInitPlayer back to true.
     */
    final void initPlayer() {
        if (!canInitPlayer) {
            return;
        }
        canInitPlayer = false;
        YouTubePlayer.OnInitializedListener onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void a(final YouTubePlayer player, boolean wasRestored) {
                if (ImageUtils.isActivityAlive(Youtube_activity.this)) {
                    Bundle intentExtras = getIntent().getExtras();
                    player.a(YouTubePlayer.PlayerStyle.CHROMELESS);
                    controlsVisible = false;
                    youTubePlayer = player;

                    try {
                        // Id sources in priority order: shared text in android.intent.extra.TEXT,
                        // parsed by extractVideoId; then the YoutubeUrl extra, used as is; then a
                        // fixed fallback id.
                        if (intentExtras != null && intentExtras.getString("android.intent.extra.TEXT") != null) {
                            videoId = AppController.getInstance().extractVideoId(intentExtras.getString("android.intent.extra.TEXT"));
                        } else if (getIntent().getStringExtra("YoutubeUrl") != null) {
                            videoId = getIntent().getStringExtra("YoutubeUrl");
                        } else {
                            videoId = "DSD8tNN89Kc";
                        }
                        // When extractVideoId returns null, the fallback id is stored for later
                        // resumes but not passed to the player here. The dialog's okay button
                        // opens MainActivity without finishing this one.
                        if (videoId != null) {
                            player.a(videoId);
                        } else {
                            videoId = "DSD8tNN89Kc";
                            if (ImageUtils.isActivityAlive(Youtube_activity.this)) {
                                AlertDialog.Builder action21 = new AlertDialog.Builder(Youtube_activity.this);
                                action21.a.h = ("اللينك غلط او مش من اليوتيوب , شير لينك صح لتشغيل سكرنشوت يوتيوب");
                                action21.a(R.string.arabic_ala_wad3k);
                                action21.a();
                                action21.a(R.string.okay, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent mainIntent = new Intent(Youtube_activity.this, MainActivity.class);
                                        Youtube_activity.this.startActivity(mainIntent);
                                    }
                                });
                                AlertDialog dialog = action21.b();
                                dialog.show();
                            }
                        }

                        player.g();

                        // State listener. a() sets buffering; b() clears it and configures the
                        // seek bar; c() performs the one pending seek to resumeTime; d() switches
                        // to the DEFAULT style and clears playing.
                        player.a(new YouTubePlayer.PlayerStateChangeListener() {
                            @Override
                            public void a() {
                                buffering = true;
                            }

                            @Override
                            @SuppressLint("SimpleDateFormat")
                            public void b() {
                                buffering = false;
                                // min is set on the builder before prepare(). max is the player's
                                // f(), and the end text is f() formatted as mm:ss.
                                BubbleSeekConfig seekConfig = bubbleSeekBar.getConfigBuilder();
                                seekConfig.min = 0;
                                seekConfig = seekConfig.prepare();
                                seekConfig.startText = "0";
                                seekConfig.endText = new SimpleDateFormat("mm:ss").format(new Date(youTubePlayer.f()));
                                seekConfig.max = player.f();
                                seekConfig.build();
                                bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.ProgressChangedListener() {
                                    @Override
                                    public void onBarProgressChanged(BubbleSeekBar bubbleSeekBar, float progress) {
                                    }

                                    @Override
                                    public void onProgressChanged(float progressFloat) {
                                        // The float progress is truncated to an int before it is
                                        // handed to the player. For example, 12345.7 becomes
                                        // 12345. Nothing is sent before playerReady.
                                        if (youTubePlayer != null && playerReady)
                                            youTubePlayer.a((int) progressFloat);
                                    }
                                });
                            }

                            @Override
                            public void c() {
                                // Consumes the flag set in onResume once, passing the stored
                                // resumeTime, so later c() calls do not seek again.
                                if (seekPending) {
                                    player.a(resumeTime);
                                    seekPending = false;
                                }
                            }

                            @Override
                            public void d() {
                                player.a(YouTubePlayer.PlayerStyle.DEFAULT);
                                playing = false;
                            }
                        });
                        // Playback listener. a(boolean) records fullscreen; a() marks the player
                        // as playing and shows the pause icon; b() shows the play icon, records
                        // resumeTime and, if a capture is pending, schedules captureRequested.
                        player.a(new YouTubePlayer.PlaybackEventListener() {
                            @Override
                            public void a(boolean b) {
                                fullscreen = b;
                            }

                            @Override
                            public void a() {
                                paused = false;
                                playing = true;
                                pauseImage.setImageResource(R.drawable.pause);
                            }

                            @Override
                            public void b() {
                                pauseImage.setImageResource(R.drawable.play);
                                // Skipped while a seek is pending, so a pause during a reload does
                                // not replace the position the seek will return to.
                                if (!seekPending) {
                                    resumeTime = player.e();
                                }

                                // The 100 ms delay lets the paused picture and the hidden controls
                                // reach the screen, so the frame the capture thread copies is one
                                // drawn after the pause.
                                if (pendingCapture) {
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            captureRequested = true;
                                        }
                                    }, 100);
                                }
                                paused = true;
                            }
                        });
                    } catch (IllegalStateException ex) {
                        // Resets the guard first; otherwise the retry call would return at once.
                        canInitPlayer = true;
                        initPlayer();
                        ex.printStackTrace();
                    }
                }
                // Reached whether or not the activity was alive, so a later initPlayer call can
                // run again.
                canInitPlayer = true;
            }

            @Override
            public void a_() {
                // Only resets the guard; no retry is scheduled here.
                canInitPlayer = true;
            }
        };
        // The developer key and the listener go into the view's initialisation. Until one of the
        // listener callbacks runs, canInitPlayer stays false and repeated initPlayer calls do
        // nothing.
        YouTubePlayerView youTubePlayerView = mYouTubePlayerView;
        String developerKey = "YOUR_YOUTUBE_API_KEY";
        com.google.android.youtube.player.internal.b_2.a(developerKey, "Developer key cannot be null or empty");
        youTubePlayerView.a.a(youTubePlayerView, developerKey, onInitializedListener);
    }

    @Override
    public void onBackPressed() {
        // Before readiness the press is ignored. After it, MainActivity is started and this
        // activity finishes.
        if (playerReady) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }


    @OnClick({R.id.mute, R.id.Capture, R.id.youtube_back_btn, R.id.youtube_done, R.id.show_custom, R.id.PauseImageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mute:
                // Toggles mute on STREAM_MUSIC from the current volume, and the icon then shows
                // the opposite action. For example, volume 7 mutes the stream and shows unmute,
                // while volume 0 unmutes it and shows mute.
                AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (audio != null)
                    if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
                        audio.setStreamMute(AudioManager.STREAM_MUSIC, true);
                        mute.setImageResource(R.drawable.unmute);
                    } else {
                        audio.setStreamMute(AudioManager.STREAM_MUSIC, false);
                        mute.setImageResource(R.drawable.mute);
                    }
                break;
            case R.id.Capture:
                // Request code 30 matches the first branch of onRequestPermissionsResult, which
                // handles a denial made from here.
                if (PermissionChecker.check(Youtube_activity.this, 30)) {
                    try {
                        if (youTubePlayer != null) {
                            // Capture proceeds only when the activity is ready, not fullscreen,
                            // not buffering, marked as playing, and either the player's d() is
                            // true or paused is set. Otherwise a short toast is shown.
                            if (!playerReady || fullscreen || buffering || !playing || (!youTubePlayer.d() && !paused)) {
                                Toast.makeText(Youtube_activity.this, "استني  لما الفيديو يحمل", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    if (youTubePlayer != null) {
                                        try {
                                            // The chromeless style is applied before any frame is
                                            // taken, so player controls do not appear inside the
                                            // cropped player area.
                                            youTubePlayer.a(YouTubePlayer.PlayerStyle.CHROMELESS);
                                            controlsVisible = false;
                                            // If not yet paused, pendingCapture is set and the
                                            // player's c() is called; the playback listener's b()
                                            // then schedules the capture. If already paused,
                                            // captureRequested is scheduled directly after the
                                            // same 100 ms.
                                            if (!paused) {
                                                pendingCapture = true;
                                                youTubePlayer.c();
                                            } else {
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        captureRequested = true;
                                                    }
                                                }, 100);
                                            }
                                        } catch (IllegalStateException ex) {
                                            ex.printStackTrace();
                                            initPlayer();
                                        }
                                    } else {
                                        break;
                                    }
                                } catch (IllegalStateException ex) {
                                    initPlayer();
                                    ex.printStackTrace();
                                }
                            }
                        }
                    } catch (IllegalStateException ex) {
                        initPlayer();
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.PauseImageView:
                // Calls the player's b() or c() depending on d(). The play/pause icon is changed
                // by the playback listener, not here.
                if (youTubePlayer != null) {
                    if (!youTubePlayer.d()) {
                        try {
                            youTubePlayer.b();
                        } catch (IllegalStateException ex) {
                            initPlayer();
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            youTubePlayer.c();
                        } catch (IllegalStateException ex) {
                            initPlayer();
                            ex.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.youtube_back_btn:
                // Same behaviour as onBackPressed: nothing happens until playerReady is set.
                if (playerReady) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
            case R.id.show_custom:
                // Toggles between CHROMELESS and DEFAULT and records the choice in
                // controlsVisible. Any exception is only logged.
                if (youTubePlayer != null) {
                    try {
                        if (controlsVisible) {
                            youTubePlayer.a(YouTubePlayer.PlayerStyle.CHROMELESS);
                            controlsVisible = false;
                        } else {
                            youTubePlayer.a(YouTubePlayer.PlayerStyle.DEFAULT);
                            controlsVisible = true;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.youtube_done:
                // Request code 50 matches the second permission branch. The dialog has width and
                // height fields, a hidden message line, a strip of recent images and a share
                // strip.
                if (PermissionChecker.check(this, 50) && ImageUtils.isActivityAlive(Youtube_activity.this)) {

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MyCustomTheme);
                    final View fragmentCustomTemplate = View.inflate(this, R.layout.fragment_done_youtube, null);
                    final EditText heightFreeTemplate = (EditText) fragmentCustomTemplate.findViewById(R.id.height_free_Template);
                    final EditText widthFreeTemplate = (EditText) fragmentCustomTemplate.findViewById(R.id.width_free_Template);
                    Button makeFreeTemplate = (Button) fragmentCustomTemplate.findViewById(R.id.makeFree_template_text);
                    final TextView limitText = (TextView) fragmentCustomTemplate.findViewById(R.id.Youtube_limitText);
                    progressBar = (ProgressBar) fragmentCustomTemplate.findViewById(R.id.pbHeaderProgress);
                    lastImagesRecycler = (RecyclerView) fragmentCustomTemplate.findViewById(R.id.last_images_recyclerView);
                    lastImagesRecycler.setFocusable(false);
                    lastImagesRecycler.setPadding(3, 3, 3, 20);
                    lastImagesRecycler.setFocusableInTouchMode(false);
                    lastImagesRecycler.setLayoutManager(new LinearLayoutManagerEXT(Youtube_activity.this, LinearLayoutManagerEXT.HORIZONTAL, false));
                    // Kept invisible until a validation message fades it in.
                    limitText.setAlpha(0.0f);
                    // Both size fields share the same clamping watcher, which keeps typed values
                    // between 1 and 2000.
                    bindLimitWatcher(heightFreeTemplate, fragmentCustomTemplate, limitText);
                    bindLimitWatcher(widthFreeTemplate, fragmentCustomTemplate, limitText);
                    RecyclerView shareRecycler = (RecyclerView) fragmentCustomTemplate.findViewById(R.id.main_share_container);
                    shareRecycler.setLayoutManager(new LinearLayoutManagerEXT(this, LinearLayoutManagerEXT.HORIZONTAL, false));
                    // Item count comes from ShareItemsDialog.shareItems. Each holder binds itself
                    // to this activity, and the position argument is not used.
                    shareRecycler.setAdapter(new RecyclerView.Adapter() {
                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                            shareHolder shareHolder = (shareHolder) holder;
                            shareHolder.bind(Youtube_activity.this);
                        }


                        @Override
                        public int getItemCount() {
                            return ShareItemsDialog.shareItems.size();
                        }

                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collage_item, parent, false);
                            return new shareHolder(view, Youtube_activity.this);
                        }
                    });
                    // On press, height is checked first and then width. An empty field shows its
                    // message; otherwise EditActivity opens with both sizes.
                    new TouchClickListener(makeFreeTemplate) {
                        @Override
                        public void onClicked(View v) {
                            if (v.getId() == R.id.makeFree_template_text)
                                if (heightFreeTemplate.getText().toString().equals("")) {
                                    String text = getString(R.string.height_empth);

                                    final RecyclerView shareContainer = (RecyclerView) fragmentCustomTemplate.findViewById(R.id.main_share_container);

                                    final LinearLayout stickersContainer = (LinearLayout) fragmentCustomTemplate.findViewById(R.id.last_image_recycler_container);
                                    limitText.setText(text);
                                    limitText.animate().alpha(1.0f)
                                            .setDuration(500)
                                            .withEndAction(new Runnable() {
                                                @Override
                                                public void run() {
                                                    limitText.animate().setStartDelay(1000).alpha(0.0f).withEndAction(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            shareContainer.animate().translationY(0.0f).start();
                                                            stickersContainer.animate().translationY(0.0f).start();
                                                        }
                                                    }).start();
                                                }
                                            }).start();
                                    shareContainer.animate().translationY(ScreenUtils.dpToPx(60.0f, Youtube_activity.this)).start();
                                    stickersContainer.animate().translationY(ScreenUtils.dpToPx(60.0f, Youtube_activity.this)).start();
                                    return;
                                } else if (widthFreeTemplate.getText().toString().equals("")) {
                                    String text = getString(R.string.widht_empty);

                                    final RecyclerView shareContainer = (RecyclerView) fragmentCustomTemplate.findViewById(R.id.main_share_container);
                                    final LinearLayout stickersContainer = (LinearLayout) fragmentCustomTemplate.findViewById(R.id.last_image_recycler_container);
                                    limitText.setText(text);
                                    limitText.animate().alpha(1.0f)
                                            .setDuration(500)
                                            .withEndAction(new Runnable() {
                                                @Override
                                                public void run() {
                                                    limitText.animate().setStartDelay(1000).alpha(0.0f).withEndAction(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            shareContainer.animate().translationY(0.0f).start();
                                                            stickersContainer.animate().translationY(0.0f).start();
                                                        }
                                                    }).start();
                                                }
                                            }).start();
                                    shareContainer.animate().translationY(ScreenUtils.dpToPx(60.0f, Youtube_activity.this)).start();
                                    stickersContainer.animate().translationY(ScreenUtils.dpToPx(60.0f, Youtube_activity.this)).start();
                                    return;
                                } else {
                                    Intent intent = new Intent(Youtube_activity.this, EditActivity.class);
                                    ArrayList<Integer> comicBGSize = new ArrayList<>();
                                    // The ComicBG list holds width first and then height. For
                                    // example, width 800 and height 600 give [800, 600].
                                    comicBGSize.add(Integer.parseInt(widthFreeTemplate.getText().toString()));
                                    comicBGSize.add(Integer.parseInt(heightFreeTemplate.getText().toString()));
                                    intent.putExtra("ComicBG", comicBGSize);
                                    startActivity(intent);
                                }
                        }
                    };
                    // Images load off the UI thread. Only after the load does onPostExecute hide
                    // the progress bar and attach a StickerAdapter, so the adapter never sees
                    // imageFiles unassigned.
                    new AsyncTask<Object, Object, Object>() {
                        @Override
                        protected Object doInBackground(Object... objects) {
                            imageFiles = ImageFileLoader.loadImages(Youtube_activity.this, 150, Boolean.valueOf(false));
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            progressBar.setVisibility(View.GONE);
                            stickerAdapter = new StickerAdapter();
                            lastImagesRecycler.setAdapter(stickerAdapter);
                        }
                    }.execute();
                    dialogBuilder.a.z = fragmentCustomTemplate;
                    dialogBuilder.a.y = 0;
                    dialogBuilder.a.E = false;

                    // The result is kept in the dialog field so a thumbnail press can dismiss it.
                    dialog = dialogBuilder.c();

                }


        }

    }


    /**
     * Square thumbnail, 1 dp padding, sized to screen width / 4.5. For width 1080 that is 240 px.
     * A press dismisses the Done dialog and opens EditActivity with the path of the file at the
     * holder's c() index under the youtube key.
     */
    final class StickerHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TouchClickListener touchListener = new TouchClickListener() {
            @Override
            public void onClicked(View v) {

                dialog.dismiss();
                Intent intent = new Intent(Youtube_activity.this, EditActivity.class);
                intent.putExtra("youtube", imageFiles.get(StickerHolder.this.c()).toString());
                startActivity(intent);
            }
        };


        StickerHolder(View itemView) {
            super(itemView);
            final int pad = ScreenUtils.dpToPx(1, Youtube_activity.this);
            double width = (ScreenUtils.getScreenWidth(Youtube_activity.this) / 4.5);
            thumbnail = (ImageView) itemView.findViewById(R.id.sticker_image);
            thumbnail.setOnTouchListener(this.touchListener);
            thumbnail.getLayoutParams().width = (int) width;
            thumbnail.getLayoutParams().height = (int) width;
            thumbnail.setPadding(pad, pad, pad, pad);
            thumbnail.requestLayout();
        }
    }

    /**
     * Adapter over imageFiles for the recent-images strip. Thumbnails load through Glide.
     */
    final class StickerAdapter extends RecyclerView.Adapter {

        private StickerAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerHolder stickerViewHolder = (StickerHolder) holder;
            if (imageFiles.size() > position) {
                ((GlideRequests) Glide.with(Youtube_activity.this)).clear(stickerViewHolder.thumbnail);
                // The index used is the holder's d(), checked with isValidIndex, and not the
                // position argument.
                if (ImageUtils.isActivityAlive(Youtube_activity.this) && AppController.getInstance().isValidIndex(imageFiles, stickerViewHolder.d())) {
                    ((GlideRequests) Glide.with(Youtube_activity.this)).load(imageFiles.get(stickerViewHolder.d())).diskCacheStrategy(DiskCacheStrategy.b).b().into(stickerViewHolder.thumbnail);
                }
            } else {
                // Positions past the end of the list show no image.
                stickerViewHolder.thumbnail.setImageBitmap(null);
            }
        }

        @Override
        public int getItemCount() {
            return imageFiles.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
            return new Youtube_activity.StickerHolder(view);
        }
    }

    /**
     * Clamps a size field to the range 1..2000 and flashes a message. setText inside
     * afterTextChanged runs the watcher again with the clamped value, which is in range, so it
     * stops there. For example, "2500" becomes "2000" and "0" becomes "1".
     */
    private void bindLimitWatcher(final EditText widthFreeTemplate, final View fragmentCustomTemplate, final TextView limitText) {
        widthFreeTemplate.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String width = s.toString();
                try {
                    // Empty or non-numeric text makes parseInt throw NumberFormatException. That
                    // exception is swallowed at the end, so such input is left as typed.
                    int width_int = Integer.parseInt(width);
                    // Below the minimum: the text is reset to "1" and min_bg_width is shown using
                    // the same slide-down, fade-in, fade-out sequence as the Done button.
                    if (width_int <= 0) {
                        widthFreeTemplate.setText("1");
                        String text = getString(R.string.min_bg_width);
                        final RecyclerView shareContainer = (RecyclerView) fragmentCustomTemplate.findViewById(R.id.main_share_container);
                        final LinearLayout stickersContainer = (LinearLayout) fragmentCustomTemplate.findViewById(R.id.last_image_recycler_container);

                        limitText.setText(text);
                        limitText.animate().alpha(1.0f)
                                .setDuration(500)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        limitText.animate().setStartDelay(1000).alpha(0.0f).withEndAction(new Runnable() {
                                            @Override
                                            public void run() {
                                                shareContainer.animate().translationY(0.0f).start();
                                                stickersContainer.animate().translationY(0.0f).start();

                                            }
                                        }).start();
                                    }
                                }).start();
                        shareContainer.animate().translationY(ScreenUtils.dpToPx(60.0f, Youtube_activity.this)).start();
                        stickersContainer.animate().translationY(ScreenUtils.dpToPx(60.0f, Youtube_activity.this)).start();
                        return;

                    } else if (width_int > 2000) {
                        widthFreeTemplate.setText("2000");
                        String text = getString(R.string.max_bg_width);

                        final RecyclerView shareContainer = (RecyclerView) fragmentCustomTemplate.findViewById(R.id.main_share_container);
                        final LinearLayout stickersContainer = (LinearLayout) fragmentCustomTemplate.findViewById(R.id.last_image_recycler_container);
                        limitText.setText(text);
                        limitText.animate().alpha(1.0f)
                                .setDuration(500)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        limitText.animate().setStartDelay(1000).alpha(0.0f).withEndAction(new Runnable() {
                                            @Override
                                            public void run() {
                                                shareContainer.animate().translationY(0.0f).start();
                                                stickersContainer.animate().translationY(0.0f).start();

                                            }
                                        }).start();
                                    }
                                }).start();
                        shareContainer.animate().translationY(ScreenUtils.dpToPx(60.0f, Youtube_activity.this)).start();
                        stickersContainer.animate().translationY(ScreenUtils.dpToPx(60.0f, Youtube_activity.this)).start();
                    }
                } catch (NumberFormatException exception) {
                }
            }
        });
    }

    /**
     * Runs when the projection stops. Cleanup is posted to the capture thread: the virtual display
     * is released, the reader listener is detached, and this callback unregisters itself.
     */
    private final class ProjectionCallback extends MediaProjection.Callback {
        private ProjectionCallback() {
        }

        @Override
        public void onStop() {
            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (virtualDisplay != null)
                        virtualDisplay.release();
                    if (imageReader != null)
                        imageReader.setOnImageAvailableListener(null, null);
                    if (mediaProjection != null)
                        mediaProjection.unregisterCallback(ProjectionCallback.this);

                }
            });

        }
    }

    /**
     * Runs on the capture thread for every frame the virtual display produces. Most frames are
     * acquired and closed without being used; only a frame arriving while captureRequested is set
     * gets copied.
     */
    private final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        private ImageAvailableListener() {
        }

        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = null;

            try {
                // acquireLatestImage skips older queued frames. Each acquired image is closed in
                // finally; with the reader limited to two images, unclosed frames would use up the
                // reader's image slots.
                image = imageReader.acquireLatestImage();

                if (captureRequested && image != null) {

                    Image.Plane[] planes = image.getPlanes();
                    ByteBuffer buffer = planes[0].getBuffer();
                    int pixelStride = planes[0].getPixelStride();
                    int rowStride = planes[0].getRowStride();
                    // Rows can be wider than the visible width. For example, width 1080, pixel
                    // stride 4 and row stride 4352 give 4352 − 4320 = 32 bytes of padding, so the
                    // bitmap is 1080 + 8 = 1088 pixels wide and copyPixelsFromBuffer lines up row
                    // by row.
                    int rowPadding = rowStride - pixelStride * screenWidth;

                    // Cleared before the copy, so frames arriving during this work are not
                    // captured again.
                    captureRequested = false;
                    // The reader delivers RGBA_8888 pixels, so the bitmap must use 4 bytes per pixel too
                    final Bitmap bitmap = Bitmap.createBitmap(screenWidth + rowPadding / pixelStride, screenHeight, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer);
                    int[] location = new int[2];
                    // The crop uses the player view's position and size on screen. This maps
                    // directly onto the bitmap because the virtual display has the real
                    // full-screen size.
                    mYouTubePlayerView.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    final Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, mYouTubePlayerView.getWidth(),
                            mYouTubePlayerView.getHeight());

                    // The watermarked copy is what gets saved. The cropped bitmap is recycled in
                    // onSaved.
                    Bitmap withWaterMark = AppController.getInstance().addWatermark(cropped, Color.BLACK);

                    // Saved as JPEG. onSaved recycles the crop, reports the save to AppController,
                    // logs a youtube_stat event with screen set to 0, and moves to the UI thread.
                    new BitmapSaveTask(Youtube_activity.this,
                            "", "",
                            withWaterMark, false, Bitmap.CompressFormat.JPEG, false) {
                        @Override
                        public void onSaved(File path) {

                            ImageUtils.recycle(cropped);
                            AppController.getInstance().onImageSaved();
                            Bundle bundle = new Bundle();
                            bundle.putInt("screen", 0);
                            AppController.getInstance().getAnalytics(Youtube_activity.this).logEvent("youtube_stat", bundle);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The tip toast appears only while wasShown returns false for
                                    // the save_youtube key.
                                    if (!AppController.getInstance().wasShown(Youtube_activity.this, "save_youtube")) {
                                        Toast.makeText(Youtube_activity.this, getString(R.string.save_later_youtube) + getString(R.string.youtube_alawad3k), Toast.LENGTH_LONG).show();
                                    }
                                    // Flashes the save button green and back
                                    ValueAnimator colorAnim = new ValueAnimator();
                                    // The save button's background is tinted from #77c9d4 to green
                                    // over 300 ms, and back over another 300 ms when the first
                                    // animation ends. The whole flash takes about 600 ms.
                                    colorAnim.setIntValues(Color.parseColor("#77c9d4"), Color.GREEN);
                                    colorAnim.setEvaluator(new ArgbEvaluator());
                                    colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                            Drawable background = save.getBackground();
                                            background.setColorFilter(((Integer) valueAnimator.getAnimatedValue()).intValue(), PorterDuff.Mode.SRC);
                                            save.setBackground(background);
                                        }
                                    });
                                    colorAnim.addListener(new AnimatorEndAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            ValueAnimator colorAnim = new ValueAnimator();
                                            colorAnim.setIntValues(Color.GREEN, Color.parseColor("#77c9d4"));
                                            colorAnim.setEvaluator(new ArgbEvaluator());
                                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                @Override
                                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                                    Drawable background = save.getBackground();
                                                    background.setColorFilter(((Integer) valueAnimator.getAnimatedValue()).intValue(), PorterDuff.Mode.SRC);
                                                    save.setBackground(background);
                                                }
                                            });
                                            colorAnim.addListener(new AnimatorEndAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {

                                                }
                                            });
                                            colorAnim.setDuration(300);
                                            colorAnim.start();
                                        }
                                    });
                                    colorAnim.setDuration(300);
                                    colorAnim.start();
                                    // Calls the player's b(), the same call the pause button makes
                                    // when d() is false. An IllegalStateException re-runs
                                    // initPlayer.
                                    if (youTubePlayer != null) {
                                        try {
                                            youTubePlayer.b();
                                        } catch (IllegalStateException ex) {
                                            ex.printStackTrace();
                                            initPlayer();
                                        }
                                    }

                                    // Both flags are cleared so the next Capture press starts from
                                    // a clean state.
                                    pendingCapture = false;
                                    captureRequested = false;

                                    Youtube_activity.this.captureCount++;
                                    // Counts 3, 6, 9 and so on show an ActionBase ad.
                                    if (Youtube_activity.this.captureCount % 3 == 0) {
                                        new ActionBase().show(null, Youtube_activity.this, true);
                                    }
                                }
                            });

                        }

                    };
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (image != null) {
                    image.close();
                }
            }
        }
    }

    /**
     * Handles only a denied first result for request code 30 (Capture) or 50 (Done). If a
     * rationale should be shown for WRITE_EXTERNAL_STORAGE, a toast appears; otherwise a dialog
     * offers the app's system settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && requestCode == 30 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(Youtube_activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                Toast.makeText(Youtube_activity.this, getString(R.string.youtube_permission), Toast.LENGTH_LONG).show();
            else {
                if (ImageUtils.isActivityAlive(Youtube_activity.this)) {
                    AlertDialog.Builder action21 = new AlertDialog.Builder(Youtube_activity.this);
                    action21.b(R.string.never_ask_again_handle);
                    action21.a(R.string.permissions);
                    action21.a();
                    action21.a(R.string.settings_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (!ImageUtils.isActivityAlive(Youtube_activity.this))
                                return;
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Builds a package: URI from this app's package name for
                            // ACTION_APPLICATION_DETAILS_SETTINGS.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    AlertDialog dialog = action21.b();
                    dialog.show();
                    return;
                }
            }
        } else if (grantResults.length > 0 && requestCode == 50 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(Youtube_activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                Toast.makeText(Youtube_activity.this, getString(R.string.pics_permission), Toast.LENGTH_LONG).show();
            else {
                if (ImageUtils.isActivityAlive(Youtube_activity.this)) {
                    AlertDialog.Builder action21 = new AlertDialog.Builder(Youtube_activity.this);
                    action21.b(R.string.never_ask_again_handle);
                    action21.a(R.string.permissions);
                    action21.a();
                    action21.a(R.string.settings_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (!ImageUtils.isActivityAlive(Youtube_activity.this))
                                return;
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    AlertDialog dialog = action21.b();
                    dialog.show();
                    return;
                }
            }
        }
    }

    /**
     * Consumes the consent result from request 100. OK wires the capture pipeline onto the capture
     * thread; any other result shows a dialog whose retry button asks for consent again.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        if (ImageUtils.isActivityAlive(Youtube_activity.this)) {
            if (requestCode == 100) {
                if (resultCode == RESULT_OK) {
                    mediaProjection =
                            projectionManager.getMediaProjection(resultCode, data);
                    if (mediaProjection != null) {
                        Point size = new Point();
                        // getRealSize includes the system bars, so the captured frame covers the
                        // whole screen and lines up with getLocationOnScreen coordinates.
                        display.getRealSize(size);
                        screenWidth = size.x;
                        screenHeight = size.y;

                        // RGBA_8888 at the full screen size with at most two images in flight.
                        // This is why each acquired image is closed at once.
                        imageReader =
                                ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2);
                        // The virtual display mirrors the screen into the reader's surface at the
                        // same size and density. Its events go to backgroundHandler.
                        virtualDisplay = mediaProjection.createVirtualDisplay("screencap",
                                screenWidth, screenHeight, densityDpi, displayFlags,
                                imageReader.getSurface(), null, backgroundHandler);
                        // Frame delivery and projection stop are both handled on the capture
                        // thread rather than the UI thread.
                        imageReader.setOnImageAvailableListener(new ImageAvailableListener(),
                                backgroundHandler);
                        mediaProjection.registerCallback(new ProjectionCallback(), backgroundHandler);
                    }
                } else if (ImageUtils.isActivityAlive(Youtube_activity.this)) {
                    // Only a non-OK consent result reaches here. Retry re-requests consent with
                    // the same code 100, so the answer returns to this method.
                    AlertDialog.Builder action21 = new AlertDialog.Builder(Youtube_activity.this);
                    action21.b(R.string.never_ask_again_handle_screen);
                    action21.a(R.string.permissions);
                    action21.a();
                    action21.a(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (!ImageUtils.isActivityAlive(Youtube_activity.this))
                                return;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                startActivityForResult(projectionManager.createScreenCaptureIntent(), 100);
                        }
                    });
                    action21.b().show();
                }
            }
        }
    }
}
