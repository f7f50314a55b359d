/*
 * Runs the app's main screen: a swipe-refreshable list fed by MainListAdapter, a search box and
 * library link that swap in LibraryFragment, a camera button that leads to FilterActivity, and a
 * floating action menu whose buttons open the gallery picker and the share, comic-background and
 * YouTube dialogs. Permission requests started here come back through onRequestPermissionsResult,
 * which either shows a blocking panel or sets flags that onResume consumes to finish the deferred
 * action. onAttach reads the stored open counter to pick which prompts to show (rate, contact,
 * what's-new, update). onDestroyView releases adapter ads and dismisses dialogs before the bound
 * views go away.
 */
package com.zenvato.alaWad3k.MainFramgnets;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.b.b_2;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvato.alaWad3k.Activites.EditActivity;
import com.zenvato.alaWad3k.Activites.FilterActivity;
import com.zenvato.alaWad3k.Activites.MainActivity;
import com.zenvato.alaWad3k.Adapters.MainListAdapter;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.CustomViews.float_menu.FloatingActionButton;
import com.zenvato.alaWad3k.CustomViews.float_menu.FloatingActionsMenu;
import com.zenvato.alaWad3k.CustomViews.onboarder.views.OnboarderPageView;
import com.zenvato.alaWad3k.Dialogs.ContactDialog;
import com.zenvato.alaWad3k.Dialogs.ResetConfirmDialog;
import com.zenvato.alaWad3k.Dialogs.ShareItemsDialog;
import com.zenvato.alaWad3k.Dialogs.whatsnew.WhatsNewDialog;
import com.zenvato.alaWad3k.Dialogs.YoutubeDialog;
import com.zenvato.alaWad3k.Dialogs.Gallery.GalleryDialog;
import com.zenvato.alaWad3k.Dialogs.RateFragment;
import com.zenvato.alaWad3k.Dialogs.comicBgFragment;
import com.zenvato.alaWad3k.Dialogs.exit_dialog;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.actions.ActionBase;
import com.zenvato.alaWad3k.Utitltes.helpers.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.helpers.PermissionChecker;
import com.zenvato.alaWad3k.Utitltes.other.DelayedAction;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.other.LinearLayoutManagerEXT;
import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;
import com.zenvato.alaWad3k.Utitltes.touch.TouchClickListener;
import com.zenvato.alaWad3k.utils.ScreenUtils;
import com.github.ybq.android.spinkit.SpinKitView;

import java.io.File;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Scale applied to the camera button and both progress spinners: 1 restores full size when the
     * menu collapses, 0 shrinks them out of sight while it is expanded.
     */
    private static final int CLOSED_MENU_SCALE = 1;
    private static final int OPEN_MENU_SCALE = 0;
    /**
     * Full-screen panel added when the camera permission request (code 2) is denied but a
     * rationale may still be shown; it stays null while not on screen, and both the grant path and
     * onBackPressed slide it away and reset it to null.
     */
    View permissionBlockView;
    @BindView(R.id.inside_main_parent)
    RelativeLayout inside_main_parent;
    @BindView(R.id.add_activity_main_search)
    RelativeLayout searchContainer;
    @BindView(R.id.navigation_open)
    ImageView navigation_open;
    @BindView(R.id.addOneImage)
    FloatingActionButton addOneImageBtn;
    @BindView(R.id.main_ads_container)
    View mAdsContainer;
    @BindView(R.id.mainBtn)
    FloatingActionsMenu mainBtn;
    @BindView(R.id.camera)
    ImageView camera;
    @BindView(R.id.camera_progress)
    SpinKitView camera_progress;
    @BindView(R.id.duplicate_progress)
    SpinKitView duplicate_progress;
    @BindView(R.id.recycle_main_activity)
    RecyclerView mainRecyclerView;
    /**
     * Set to true after the first rate check in onAttach, so re-attaching the same instance does
     * not run the rate prompt again.
     */
    private boolean ratePromp = false;
    /**
     * Both tips are assigned only when the open counter is 1; onMenuExpanded calls a() on
     * whichever is non-null.
     */
    com.github.a.a.a_2.g addButtonTip;
    com.github.a.a.a_2.g cameraTip;
    /**
     * Set when request code 30 is granted; onResume clears it and opens ShareItemsDialog.
     */
    private Boolean showDialogOnResume = false;
    private MainListAdapter mainAdapter;
    /**
     * Set when request code 1000 is granted; onResume clears it and calls openGalleryPicker again.
     */
    private boolean openGalleryOnResume = false;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Starts FilterActivity and finishes the given activity, closing the main screen. Passing true
     * skips all checks; with false, API 23+ needs camera, write-storage and record-audio
     * permissions all granted, otherwise PermissionChecker requests them and nothing is started.
     * Below API 23 runtime permissions do not exist, so it goes straight through.
     */
    public static void openFilterIfPermitted(Boolean cameraGranted, Activity activity) {
        Intent i = null;
        if (!cameraGranted) {
            if (Build.VERSION.SDK_INT >= 23) {
                Boolean cameraGranted1 = activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                Boolean storage = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                Boolean audioGranted = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

                // All three must be granted; one missing permission sends the call to the request
                // branch.
                cameraGranted1 = cameraGranted1 && storage && audioGranted;
                if (cameraGranted1)
                    i = new Intent(activity, FilterActivity.class);
                else
                    PermissionChecker.requestCameraPermissions(activity);
            } else
                i = new Intent(activity, FilterActivity.class);
        } else
            i = new Intent(activity, FilterActivity.class);

        // The intent stays null only in the branch that issued a permission request.
        if (i != null) {
            activity.startActivity(i);
            activity.finish();
        }

    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_main_inside;
    }

    @Override
    public final int getToolbarTitleRes() {
        return 0;
    }

    @Override
    protected final void setupViews() {
        ((MainActivity) getActivity()).drawer.setDrawerLockMode(3);
        // Points an onboarding page at the library text view and shows it each time the views are
        // set up.
        OnboarderPageView onboarderPageView = new OnboarderPageView();
        onboarderPageView.imageResId = R.drawable.translate_library;
        TextView library = (TextView) rootView.findViewById(R.id.library);
        onboarderPageView.targetView = library;
        onboarderPageView.build().show();
        final SwipeRefreshLayout layout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_main);

        final FloatingActionButton multipleCollageBtn = (FloatingActionButton) rootView.findViewById(R.id.multipleCollage);
        final FloatingActionButton comicWithBgBtn = (FloatingActionButton) rootView.findViewById(R.id.ComicWithBg);
        final FloatingActionButton youTubeBtn = (FloatingActionButton) rootView.findViewById(R.id.you_tube_fab);
        final ImageView duplicateBtn = (ImageView) rootView.findViewById(R.id.fab_duplicate);

        layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        // Refresh does not reload data in place: it builds a new MainListAdapter, swaps it in and
        // stops the spinner at once. If the RecyclerView is not bound, the spinner is left
        // running.
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                if (mainRecyclerView != null) {
                    mainAdapter = new MainListAdapter((MainActivity) getActivity());
                    mainRecyclerView.setAdapter(mainAdapter);
                    layout.setRefreshing(false);
                }

            }
        });
        mainRecyclerView.setLayoutManager(new LinearLayoutManagerEXT((MainActivity) getActivity(), LinearLayoutManager.VERTICAL, false));
        mainAdapter = new MainListAdapter((MainActivity) getActivity());

        mainRecyclerView.setAdapter(mainAdapter);
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
        // re-measuring itself.
        mainRecyclerView.setHasFixedSize(true);
        // Below API 19 the status-bar placeholder is hidden and the layout moves up: the shadow
        // sits 50dp down, the toolbar margins become zero and the refresh layout starts 95dp down.
        if (Build.VERSION.SDK_INT < 19) {
            rootView.findViewById(R.id.statusbar).setVisibility(View.GONE);
            View shadow = rootView.findViewById(R.id.drop_shadow_main);
            View shadow_2 = rootView.findViewById(R.id.main_toolbar);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shadow.getLayoutParams();
            layoutParams.setMargins(0, ScreenUtils.dpToPx(50f, (MainActivity) getActivity()), 0, 0);
            RelativeLayout.LayoutParams params_holder = (RelativeLayout.LayoutParams) shadow_2.getLayoutParams();
            params_holder.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams layoutParams_layout = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layoutParams_layout.setMargins(0, ScreenUtils.dpToPx(95f, (MainActivity) getActivity()), 0, 0);

        }

        // The search box works as a button through raw touches: it dims to 0.4 on press and
        // restores on release. The first release shows a hint dialog keyed "isSearchToldTet";
        // later releases open LibraryFragment with its second flag set to true. Returning true
        // consumes every event, so no click listener on this view would fire.
        searchContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        searchContainer.setAlpha(0.4f);
                        break;
                    case MotionEvent.ACTION_UP:
                        searchContainer.setAlpha(1.0f);
                        AppController.initialize();
                        if (!AppController.isTipShown((MainActivity) getActivity(), "isSearchToldTet")) {
                            // API 21+ gets a different hint text from older versions.
                            if (Build.VERSION.SDK_INT >= 21)
                                DialogUtils.showDialog((MainActivity) getActivity(), "\u062a\u0642\u062f\u0631 \u062a\u0643\u062a\u0628 \u0627\u0633\u0645 \u0627\u0644\u0641\u064a\u0644\u0645 \u0627\u0648 \u0627\u0644\u0643\u0644\u0627\u0645 \u0627\u0644\u0644\u064a \u0641\u064a \u0627\u0644\u0645\u0634\u0647\u062f \u0627\u0648 \u0627\u0644\u0645\u0645\u062b\u0644 \u0644\u0648 \u0645\u0644\u0642\u062a\u0634 \u0627\u0644\u062a\u0645\u0628\u0644\u062a \u0645\u0645\u0643\u0646 \u062a\u0639\u0645\u0644\u0647 \u0645\u0646 \u0633\u0643\u0631\u064a\u062a\u0634\u0648\u062a \u064a\u0648\u062a\u064a\u0648\u0628 \u0645\u0646 \u0639\u0644\u064a \u0648\u0636\u0639\u0643", "Search");
                            else
                                DialogUtils.showDialog((MainActivity) getActivity(), "من البحث تقدر تكتب اسم الفيلم او الكلام اللي في المشهد او الممثل", "Search");
                        } else {
                            AppController.initialize();
                            // commitAllowingStateLoss commits even after state was saved; the
                            // transaction may be lost on restore instead of throwing.
                            AppController.beginTransaction((MainActivity) getActivity())
                                    .replace(R.id.frame_content, LibraryFragment.newInstance(false, true, null, null, false, 0))
                                    .commitAllowingStateLoss();
                        }

                        break;

                }
                return true;
            }
        });

        AppController.initialize();
        // The custom typeface is applied to the labels of all four menu buttons only when the font
        // option is on.
        if (AppController.isCustomFontEnabled()) {
            addOneImageBtn.getLabelView().setTypeface(AppController.customTypeface);
            comicWithBgBtn.getLabelView().setTypeface(AppController.customTypeface);
            multipleCollageBtn.getLabelView().setTypeface(AppController.customTypeface);
            youTubeBtn.getLabelView().setTypeface(AppController.customTypeface);
        }
        mainBtn.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnMenuStateListener() {

            // Dim overlay shown behind the expanded menu, created on first use
            View overlayView;

            @Override
            public final void onMenuExpanded() {

                // Ignores expansion once the fragment is no longer ready, since the work below
                // touches views and the activity.
                if (!isFragmentReady()) return;

                if (cameraTip != null)
                    cameraTip.a();

                if (addButtonTip != null)
                    addButtonTip.a();

                // The three views shrink to scale 0 after a 200ms delay, clearing room for the
                // expanded menu.
                camera.animate().scaleX(OPEN_MENU_SCALE).scaleY(OPEN_MENU_SCALE).setInterpolator(new b_2()).setStartDelay(200).start();
                camera_progress.animate().scaleX(OPEN_MENU_SCALE).scaleY(OPEN_MENU_SCALE).setInterpolator(new b_2()).setStartDelay(200).start();
                duplicate_progress.animate().scaleX(OPEN_MENU_SCALE).scaleY(OPEN_MENU_SCALE).setInterpolator(new b_2()).setStartDelay(200).start();

                // After 250ms the dim overlay is created on first use, faded in from alpha 0, and
                // placed under the menu by bringing mainBtn to the front. Overlay clicks go to
                // onClick, where the "Blacllay" tag collapses the menu. Tips for the menu buttons
                // follow; the YouTube tip only on API 21+, matching the button being hidden below
                // that. duplicateBtn is brought forward last so it sits above both overlay and
                // menu.
                new DelayedAction(duplicate_progress, 250) {
                    @Override
                    public final void execute() {
                        // Bails out when the view has been unbound before the delay fires.
                        if (inside_main_parent == null)
                            return;
                        if (overlayView == null) {
                            overlayView = new View((MainActivity) getActivity());
                            overlayView.setTag("Blacllay");
                            // ARGB colour: alpha 0x7a is 122 of 255, about 48% opaque black.
                            overlayView.setBackgroundColor(Color.parseColor("#7a000000"));
                            overlayView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                            inside_main_parent.addView(overlayView);
                        }
                        overlayView.setVisibility(View.VISIBLE);
                        // Alpha is reset to 0 on every expansion so the fade-in always restarts
                        // from transparent.
                        overlayView.setAlpha(0f);
                        mainBtn.bringToFront();
                        overlayView.animate().alpha(1.0f).setDuration(200).start();
                        overlayView.setOnClickListener(MainFragment.this);
                        AppController.initialize();
                        AppController.showTip((MainActivity) getActivity(), "one", addOneImageBtn, "تقدر تعمل كوميك بصوره من عندك", com.github.a.a.a_2.e.LEFT, true);
                        AppController.initialize();
                        AppController.showTip((MainActivity) getActivity(), "collage", multipleCollageBtn, "تقدر تعمل تمبلت من اكتر من صوره", com.github.a.a.a_2.e.LEFT, true);
                        AppController.initialize();
                        AppController.showTip((MainActivity) getActivity(), "backgrounds", comicWithBgBtn, "تقدر تصنع خلفيات للكوميكس", com.github.a.a.a_2.e.LEFT, true);
                        if (Build.VERSION.SDK_INT >= 21) {
                            AppController.initialize();
                            AppController.showTip((MainActivity) getActivity(), "youtube", youTubeBtn, "تقدر تاخد سكرينشوت من أي فيديو يوتيوب", com.github.a.a.a_2.e.LEFT, true);
                        }
                        duplicateBtn.bringToFront();
                    }

                };
            }

            @Override
            public final void onMenuCollapsed() {
                // The three views grow back to scale 1 over 500ms, overshooting slightly before
                // settling.
                camera.animate().scaleX(CLOSED_MENU_SCALE).scaleY(CLOSED_MENU_SCALE).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
                camera_progress.animate().scaleX(CLOSED_MENU_SCALE).scaleY(CLOSED_MENU_SCALE).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
                duplicate_progress.animate().scaleX(CLOSED_MENU_SCALE).scaleY(CLOSED_MENU_SCALE).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
                // After 250ms the overlay is hidden. It is created here too if collapse happens
                // first, so every later expansion reuses the same view.
                new DelayedAction(overlayView, 250) {
                    @Override
                    public final void execute() {
                        if (overlayView == null) {
                            overlayView = new View((MainActivity) getActivity());
                            overlayView.setTag("Blacllay");
                            overlayView.setBackgroundColor(Color.parseColor("#7a000000"));
                            overlayView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                            inside_main_parent.addView(overlayView);
                        }
                        overlayView.setVisibility(View.GONE);
                        duplicateBtn.bringToFront();
                    }
                };
            }
        });

        // The menu container takes no clicks itself; expanding and collapsing go through the
        // fab_duplicate toggle in onClick.
        mainBtn.setClickable(false);
        // The YouTube action is wired only on API 21+, and the button is hidden on older versions.
        if (Build.VERSION.SDK_INT >= 21)
            youTubeBtn.setOnClickListener(this);
        else youTubeBtn.setVisibility(View.GONE);
        library.setOnClickListener(this);
        navigation_open.setOnClickListener(this);
        addOneImageBtn.setOnClickListener(this);
        multipleCollageBtn.setOnClickListener(this);
        comicWithBgBtn.setOnClickListener(this);
        camera.setOnClickListener(this);
        duplicateBtn.setOnClickListener(this);


        // Sizes the ads container to the height returned by the ads call; requestLayout makes the
        // new height take effect.
        mAdsContainer.getLayoutParams().height = com.google.android.gms.ads.d.g.a((MainActivity) getActivity());
        mAdsContainer.requestLayout();
        AppController.initialize();
        AppController.prepareActivity((MainActivity) getActivity());


        Window window = ((MainActivity) getActivity()).getWindow();
        // On API 21+ the status bar becomes translucent with a drawn background in #77c9d4; on API
        // 23+ system UI visibility is reset to 0, clearing any flags earlier screens set on the
        // decor view.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            window.setStatusBarColor(Color.parseColor("#77c9d4"));
            if (Build.VERSION.SDK_INT >= 23) {
                ((MainActivity) getActivity()).getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }

        // Clears the fullscreen flag so the status bar shows even if the window had it set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // At most one tip group is shown per launch, chosen by the open counter: 1 shows the
        // camera and add-image tips and keeps their handles, 3 the navigation tip, 5 the search
        // tip; any other count shows none.
        int timesOpened = PreferenceStore.getInt("times_opened", 0);
        switch (timesOpened) {
            case 5:
                AppController.initialize();
                AppController.showTip((MainActivity) getActivity(), "search_main", searchContainer, "ابحث عن التمبلتس من هنا", com.github.a.a.a_2.e.LEFT, true);
                break;
            case 3:
                AppController.initialize();
                AppController.showTip((MainActivity) getActivity(), "menu_main", navigation_open, "إظبط البرنامج وخيارات تانيه من هنا", com.github.a.a.a_2.e.RIGHT, true);
                break;
            case 1:
                AppController.initialize();
                cameraTip = AppController.showTip((MainActivity) getActivity(), "camera_btn_info", camera, "جرب الكاميرا من هنا", com.github.a.a.a_2.e.LEFT, false);
                AppController.initialize();
                addButtonTip = AppController.showTip((MainActivity) getActivity(), "main_btn1", addOneImageBtn, "إعمل كوميكس من الخيارات الكتير اللي هنا", com.github.a.a.a_2.e.LEFT, false);
                break;
        }
    }


    @Override
    public void onClick(final View view) {
        // One listener serves every button; the tag check after the switch handles the overlay,
        // which has no id.
        switch (view.getId()) {
            // The menu collapses first, then after 100ms permission request code 30 is checked. If
            // it is already granted the share dialog opens now; otherwise a later grant sets
            // showDialogOnResume and onResume opens it.
            case R.id.multipleCollage:
                mainBtn.collapse();
                new DelayedAction(mainBtn, 100) {
                    @Override
                    protected final void execute() {
                        if (PermissionChecker.checkAndRequest(MainFragment.this, (MainActivity) getActivity(), 30))
                            ImageUtils.showDialog((MainActivity) getActivity(), new ShareItemsDialog());
                    }
                };
                break;
            case R.id.addOneImage:
                // The button is disabled for one second to block double taps, then re-enabled with
                // the menu collapsed. The gallery picker itself opens through
                // ActionBase.runAction.
                view.setClickable(false);
                new DelayedAction(mainBtn, 1000) {
                    @Override
                    public final void execute() {
                        view.setClickable(true);
                        mainBtn.collapse();

                    }
                };
                new ActionBase().runAction(new ActionBase.ActionCallback() {
                    @Override
                    public final void onAction() {
                        openGalleryPicker();
                    }

                }, (MainActivity) getActivity(), false);
                break;
            case R.id.navigation_open:
                // Passes the view returned by drw.a for 8388611 to drw.e; a null result throws
                // IllegalArgumentException with a message built by DrawerLayout.b.
                DrawerLayout drw = ((MainActivity) getActivity()).drawer;

                View toOpen = drw.a(8388611);
                if (toOpen != null)
                    drw.e(toOpen);
                else
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.b(8388611));

                break;
            case R.id.ComicWithBg:
                mainBtn.collapse();
                new DelayedAction(mainBtn, 100) {
                    @Override
                    public final void execute() {
                        ImageUtils.showDialog((MainActivity) getActivity(), new comicBgFragment());
                    }

                };
                break;
            // Opens LibraryFragment with every flag false, unlike the search path, which sets the
            // second flag.
            case R.id.library:
                AppController.initialize();
                AppController.beginTransaction((MainActivity) getActivity())
                        .replace(R.id.frame_content, LibraryFragment.newInstance(false, false, null, null, false, 0))
                        .commitAllowingStateLoss();

                break;
            // The first tap shows a recording hint keyed "filterTip"; later taps go through
            // openFilterIfPermitted with false, so all three permissions are checked.
            case R.id.camera:
                AppController.initialize();
                if (!AppController.isTipShown((MainActivity) getActivity(), "filterTip"))
                    DialogUtils.showDialog((MainActivity) getActivity(), "لتصوير فيديو دوس علي زرار التصوير فتره", "filterTip");
                else
                    openFilterIfPermitted(false, (MainActivity) getActivity());

                break;
            // Toggles the menu based on its current expanded field.
            case R.id.fab_duplicate:
                if (mainBtn.expanded) {
                    mainBtn.collapse();
                } else {
                    mainBtn.expand();
                }
                break;
            // Collapses the menu, then after 100ms opens YoutubeDialog through
            // ActionBase.runAction.
            case R.id.you_tube_fab:
                mainBtn.collapse();

                new DelayedAction(mainBtn, 100) {
                    @Override
                    public final void execute() {
                        new ActionBase().runAction(new ActionBase.ActionCallback() {
                            @Override
                            public final void onAction() {
                                ImageUtils.showDialog((MainActivity) getActivity(), new YoutubeDialog());
                            }
                        }, (MainActivity) getActivity(), false);

                    }
                };
                break;
            default:
                break;
        }
        // Runs for every click after the switch; only the overlay carries the "Blacllay" tag, so
        // an overlay tap collapses the menu.
        if (view.getTag() != null)
            if (view.getTag().equals("Blacllay"))
                mainBtn.collapse();
    }

    /**
     * Opens the picker only when permission code 1000 is granted and the fragment is ready;
     * otherwise a later grant sets openGalleryOnResume and onResume calls this again. Picking a
     * file closes the dialog, starts EditActivity with the file's absolute path under
     * "oneimageuri" and finishes MainActivity.
     */
    private void openGalleryPicker() {

        if (PermissionChecker.checkAndRequest(this, (MainActivity) getActivity(), 1000) && isFragmentReady()) {
            final GalleryDialog dialog = GalleryDialog.newInstance();
            dialog.listener = new GalleryDialog.OnFileSelectedListener() {
                @Override
                public final void onFileSelected(File file) {
                    dialog.close();
                    Intent i = new Intent((MainActivity) getActivity(), EditActivity.class);
                    i.putExtra("oneimageuri", file.getAbsolutePath());
                    MainFragment.this.startActivity(i);
                    ((MainActivity) getActivity()).finish();
                }
            };

            // The dialog is added through the child fragment manager with no tag, using a
            // state-loss-tolerant commit.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(dialog, null);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is ignored entirely.
        if (grantResults.length > 0) {
            // Code 2 is handled as the multi-permission camera request: a single denied entry
            // marks the whole request denied.
            if (requestCode == 2) {
                Boolean granted = true;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        granted = false;
                    }
                }
                if (granted) {
                    // If the block panel is showing, it slides down by a full screen height over
                    // 500ms, is removed, and FilterActivity starts without finishing this
                    // activity; otherwise openFilterIfPermitted(true) starts it and finishes the
                    // activity.
                    if (permissionBlockView != null) {
                        permissionBlockView.animate().translationY(ScreenUtils.getScreenHeight((MainActivity) getActivity())).setDuration(500).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                AppController.initialize();
                                AppController.removeViewFromParent(permissionBlockView);
                                permissionBlockView = null;
                                Intent i = new Intent((MainActivity) getActivity(), FilterActivity.class);
                                startActivity(i);
                            }
                        }).start();
                    } else
                        openFilterIfPermitted(true, (MainActivity) getActivity());

                } else {
                    MainActivity activity = (MainActivity) getActivity();
                    // A rationale for any one of the three permissions is enough to show the block
                    // panel; when none qualifies, the user has chosen never to be asked, so a
                    // dialog keyed "app_settings" is shown instead.
                    Boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);

                    if (showRationale) {
                        // The panel is built only once while non-null. It starts a screen height
                        // below and slides to 0 over 600ms.
                        if (permissionBlockView == null) {
                            permissionBlockView = View.inflate((MainActivity) getActivity(), R.layout.permission_block, null);
                            permissionBlockView.setTranslationY(ScreenUtils.getScreenHeight((MainActivity) getActivity()));
                            inside_main_parent.addView(permissionBlockView);
                            final RelativeLayout text = (RelativeLayout) permissionBlockView.findViewById(R.id.click_per_turn);
                            permissionBlockView.animate().translationY(0).setDuration(600).start();
                            ImageView turnOnButton = (ImageView) permissionBlockView.findViewById(R.id.turnOn);
                            // Consumes every touch so views behind the panel can't be tapped while
                            // it covers them.
                            permissionBlockView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                            Animation blinkAnimation =
                                    AnimationUtils.loadAnimation((MainActivity) getActivity(), R.anim.blink);
                            turnOnButton.startAnimation(blinkAnimation);
                            permissionBlockView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                            // Tapping the text area asks for the camera permissions again, feeding
                            // back into this method.
                            new TouchClickListener(text) {
                                @Override
                                protected final void onViewTapped(View view) {
                                    PermissionChecker.requestCameraPermissions((MainActivity) getActivity());

                                }
                            };
                            // The text is placed once layout gives the panel a height: at 66% of
                            // it, so a 1200px panel puts it at y = 792.
                            turnOnButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {
                                    text.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                    text.setY(((float) permissionBlockView.getHeight()) * 0.66f);
                                }
                            });


                        }
                    } else
                        DialogUtils.showDialog((MainActivity) getActivity(), R.string.permissions, R.string.never_ask_again_handle, "app_settings");
                }
            } else {
                // Codes other than 2 check only the first result. A grant for 30 or 1000 sets a
                // flag that onResume acts on, rather than acting inside this callback.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == 30)
                        showDialogOnResume = true;
                    else if (requestCode == 1000)
                        openGalleryOnResume = true;
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale((MainActivity) getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    DialogUtils.showDialog((MainActivity) getActivity(), R.string.permissions, R.string.never_ask_again_handle, "app_settings");
                } else {
                    DialogUtils.showDialog((MainActivity) getActivity(), getString(R.string.per_message), "permisson");
                }
            }
        }
    }


    @Override
    public final boolean onBackPressed() {
        // Back is handled in strict order: child fragments, block panel, expanded menu, drawer,
        // zoomer, then the exit prompt. Only the first matching case runs.
        if (handleChildBack())
            return true;

        if (permissionBlockView != null) {
            // The panel slides off over 500ms, and the field is reset only in the end action, once
            // it is removed.
            permissionBlockView.animate().translationY(ScreenUtils.getScreenHeight((MainActivity) getActivity())).setDuration(500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    AppController.initialize();
                    AppController.removeViewFromParent(permissionBlockView);
                    permissionBlockView = null;
                }
            }).start();
        } else if (mainBtn.expanded) {
            mainBtn.collapse();
        } else if (((MainActivity) getActivity()).drawer.b()) {
            ((MainActivity) getActivity()).drawer.a();
        } else if (AppController.zoomerVisible) {
            // Clicks the zoomer image if it is still in the activity; if it is not, back does
            // nothing further.
            if (((MainActivity) getActivity()).findViewById(R.id.zoomer_image) != null)
                ((MainActivity) getActivity()).findViewById(R.id.zoomer_image).performClick();

        } else {
            AppController.initialize();
            // Shows exit_dialog until the "isExitOpend" tip is recorded, then a standard exit
            // dialog keyed "exit_main".
            boolean exiBool = AppController.isTipShown((MainActivity) getActivity(), "isExitOpend");
            if (!exiBool) {
                ImageUtils.showDialog((MainActivity) getActivity(), new exit_dialog());
            } else
                DialogUtils.showDialog((MainActivity) getActivity(), R.string.exit, R.string.exit_message, "exit_main");
        }
        // Always returns true, so the activity never falls back to its own back handling from this
        // fragment.
        return true;
    }

    @Override
    public void onDestroyView() {
        // The adapter is flagged destroyed, and each list item of type e has its listener cleared
        // and d() called; the RecyclerView's child views are then removed.
        if (mainAdapter != null) {
            // Release the ad views held by the adapter
            mainAdapter.destroyed = true;
            for (Object item : mainAdapter.items) {
                if (item instanceof com.google.android.gms.ads.e) {
                    com.google.android.gms.ads.e adView = (com.google.android.gms.ads.e) item;
                    adView.setAdListener(null);
                    adView.d();
                }
            }
            mainRecyclerView.removeAllViews();
        }
        // Hides both spinners, dismisses any dialogs shown on the activity and clears
        // mainScreenActive, all before super so the bound views are still usable.
        duplicate_progress.setVisibility(View.GONE);

        camera_progress.setVisibility(View.GONE);

        DialogUtils.dismissDialogs((MainActivity) getActivity());

        AppController.mainScreenActive = false;

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each flag is cleared before it is acted on, so a deferred action runs at most once per
        // grant.
        if (showDialogOnResume) {
            showDialogOnResume = false;
            ImageUtils.showDialog((MainActivity) getActivity(), new ShareItemsDialog());
        }

        // The static storage flag is cleared only when the zoomer download layout exists and is
        // clicked; otherwise it waits for a later resume.
        if (MainActivity.storagePermissionGranted && ((MainActivity) getActivity()).findViewById(R.id.zoomer_download_lay) != null) {
            ((MainActivity) getActivity()).findViewById(R.id.zoomer_download_lay).performClick();
            MainActivity.storagePermissionGranted = false;
        }

        if (openGalleryOnResume) {
            openGalleryOnResume = false;
            openGalleryPicker();
        }
    }

    private Boolean isNetworkConnected() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. The method returns false
        // when there is no manager or no active connected network.
        ConnectivityManager cm = (ConnectivityManager) ((MainActivity) getActivity()).getSystemService("connectivity");

        if (cm == null) {
            return false;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A counter of 0 triggers none of the counter-based prompts. Rate runs on multiples of 5
        // and contact on multiples of 7: at 35 both show, at 10 only rate. Each one also needs its
        // stored enable flag and a network connection.
        int timesOpened = PreferenceStore.getInt("times_opened", 0);
        boolean skipUpdateMessage = false;
        if (!ratePromp) {
            Boolean rateEnable = PreferenceStore.getBoolean("rate", true);
            if (timesOpened % 5 == 0 && timesOpened != 0 && rateEnable && isNetworkConnected()) {
                ImageUtils.showDialog((MainActivity) getActivity(), new RateFragment());
                skipUpdateMessage = true;
            }
            ratePromp = true;
        }
        Boolean contactEnabled = PreferenceStore.getBoolean("contact", true);
        if (timesOpened % 7 == 0 && timesOpened != 0 && contactEnabled && isNetworkConnected()) {
            ImageUtils.showDialog((MainActivity) getActivity(), new ContactDialog());
            skipUpdateMessage = true;
        }
        // Any stored value other than 66, including the default 65, shows the what's-new dialog
        // once and then stores 66.
        int WhatsNew = PreferenceStore.getInt("whatsnew", 65);
        if (WhatsNew != 66) {
            ImageUtils.showDialog((MainActivity) getActivity(), WhatsNewDialog.newInstance(true));
            PreferenceStore.putInt("whatsnew", 66);
            skipUpdateMessage = true;
        }

        // The update prompt needs a stored "UPDATE" above 66, an even nonzero count and a
        // connection, and is suppressed if any other prompt was shown during this attach. At 20
        // with a newer stored version it shows, unless rate fired in the same attach. It uses the
        // stored "UPDATEMESSAGE" text or a built-in default.
        int lastVer = PreferenceStore.getInt("UPDATE", 66);
        if (lastVer > 66 && timesOpened % 2 == 0 && timesOpened != 0 && isNetworkConnected()) {
            if (!skipUpdateMessage)
                ImageUtils.showDialog((MainActivity) getActivity(), ResetConfirmDialog.newInstance(PreferenceStore.getString("UPDATEMESSAGE", "حدث على وضعك من جوجل بلاي عشان فيه تصليحات وتحسينات"), "UPDATENOW"));
        }
    }
}
