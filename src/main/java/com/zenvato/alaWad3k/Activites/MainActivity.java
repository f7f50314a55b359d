/*
 * Hosts the main screen: onCreate sets up a navigation drawer, an ad banner and the first content
 * fragment, or sends a guest who has not chosen to skip to SignInActivity. Drawer menu picks
 * either swap fragments into frame_content or show dialogs, and most of them run an ActionBase
 * first. Tapping the drawer's profile image shows a sign-in prompt to guests and a gallery picker
 * to signed-in users; the chosen file opens EditActivity. A granted storage request for that
 * picker sets openGalleryPending, and onResumeFragments then shows the picker. The banner follows
 * the activity's resume, pause and destroy calls.
 */
package com.zenvato.alaWad3k.Activites;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.Dialogs.AboutFragment;
import com.zenvato.alaWad3k.Dialogs.Gallery.GalleryDialog;
import com.zenvato.alaWad3k.Dialogs.LinkDialog;
import com.zenvato.alaWad3k.Dialogs.SignInPromptDialog;
import com.zenvato.alaWad3k.Dialogs.VersionDialog;
import com.zenvato.alaWad3k.Dialogs.whatsnew.WhatsNewDialog;
import com.zenvato.alaWad3k.MainFramgnets.MainFragment;
import com.zenvato.alaWad3k.MainFramgnets.SeeMoreFragment;
import com.zenvato.alaWad3k.MainFramgnets.SettingsFragment;
import com.zenvato.alaWad3k.MainFramgnets.TutorialsFragment;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.ads.ActionBase;
import com.zenvato.alaWad3k.Utitltes.ads.AdManager;
import com.zenvato.alaWad3k.Utitltes.helpers.AppSetup;
import com.zenvato.alaWad3k.Utitltes.helpers.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.helpers.PermissionChecker;
import com.zenvato.alaWad3k.Utitltes.other.DelayedAction;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends net.skoumal.fragmentback.b_2 implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so it outlives this instance; this class only ever sets it to true, when request
     * code 29 is granted.
     */
    public static Boolean storagePermissionGranted = false;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    public
    DrawerLayout drawer;

    @BindView(R.id.root_banner)
    public LinearLayout mAdsContainer;
    /**
     * Made by AdManager.createBanner in onCreate and handed back to AdManager on resume, pause and
     * destroy.
     */
    public com.google.android.gms.ads.e adView;
    /**
     * Looked up on first use inside the drawer listener; the null check there attaches its click
     * listener only once per activity instance.
     */
    ImageView profileImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppController.getInstance().registerActivity(this);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView, because drawer, navigationView and mAdsContainer
        // are read from the inflated layout and used straight away below.
        ButterKnife.bind(this);
        AppSetup.init(this);

        android.support.v7.app.b_2 toggle = new android.support.v7.app.b_2(this, drawer);
        drawer.a(toggle);
        toggle.c.a(AppController.getColor(this, R.color.infromationSearchColor));
        drawer.a(new DrawerLayout.c_2() {
            @Override
            public void a(float slideOffset) {

            }

            @Override
            public void a() {
                // Each call blinks press_me, shrinks the menu image to 90% and grows it back, then
                // restyles press_me before the profile image is handled.
                final TextView pressMe = (TextView) findViewById(R.id.press_me);
                Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.blink);
                pressMe.startAnimation(animation);

                final ImageView menu_container = (ImageView) findViewById(R.id.menu_container);

                menu_container.animate()
                        .scaleX(.9f)
                        .scaleY(.9f)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // scale back to full size
                                menu_container.animate()
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .start();
                            }
                        })
                        .start();
                AppController.getInstance().styleView(pressMe);

                if(profileImage == null)
                {
                     profileImage =(ImageView)findViewById(R.id.profile_image);
                    profileImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The tap's real work sits in ActionBase's onComplete callback, not in
                            // onClick itself.
                            new ActionBase().start(new ActionBase.ActionCallback() {
                                @Override
                                public void onComplete() {

                                    if (!AppController.getInstance().isGuest()) {
                                        // A signed-in user gets the picker only when the code-900
                                        // check passes and the activity is alive; a later grant
                                        // for code 900 reaches the picker through
                                        // openGalleryPending and onResumeFragments.
                                        if (PermissionChecker.checkPermission(MainActivity.this, 900) && ImageUtils.isAlive(MainActivity.this)) {
                                            final GalleryDialog dialog = GalleryDialog.newInstance();
                                            dialog.listener = new GalleryDialog.OnFileSelectedListener() {
                                                @Override
                                                public void onFileSelected(File file) {
                                                    // The picker closes before EditActivity starts, and
                                                    // the chosen file travels as its absolute path under
                                                    // the "profile" extra.
                                                    dialog.close();
                                                    Intent intent = new Intent(MainActivity.this, EditActivity.class);
                                                    intent.putExtra("profile", file.getAbsolutePath());
                                                    MainActivity.this.startActivity(intent);
                                                }
                                            };
                                            FragmentTransaction ft = MainActivity.this.getSupportFragmentManager().beginTransaction();
                                            ft.add(dialog, null);
                                            // commitAllowingStateLoss lets the add go through even
                                            // after the activity state has been saved, but the
                                            // dialog is then not restored with that state.
                                            ft.commitAllowingStateLoss();
                                        }
                                    } else {
                                        drawer.a();

                                        ((GlideRequests) Glide.with(MainActivity.this)).clear(profileImage);
                                        ImageUtils.showDialog(MainActivity.this, new SignInPromptDialog());
                                    }

                                }
                            }, MainActivity.this, false);

                        }
                    });
                }

                // Three image sources: guests get the bundled anonymous drawable; a stored user_id
                // that contains "twimg" or "google" is loaded as it is; anything else, including
                // the default "s" when nothing is stored, uses getProfilePictureUrl at the large
                // preset size, turned into a String.
                if (ImageUtils.isAlive(MainActivity.this)) {

                    GlideRequests glideRequests = (GlideRequests) Glide.with(MainActivity.this);
                    Object profile;
                    if (AppController.getInstance().isGuest()) {
                        profile = R.drawable.annonymous_profile;
                    } else if (PreferenceStore.getString("user_id", "s").contains("twimg") || PreferenceStore.getString("user_id", "s").contains("google")) {
                        profile = PreferenceStore.getString("user_id", "s");
                    } else {
                        profile = String.valueOf(AppController.getInstance().getProfilePictureUrl(getResources().getDimensionPixelSize(R.dimen.com_facebook_profilepictureview_preset_size_large)));
                    }
                    glideRequests.load(profile)
                            .a(false)
                            .diskCacheStrategy(DiskCacheStrategy.d)
                            .e()
                            .into(profileImage);
                }

            }

            @Override
            public void b() {

            }
        });
        boolean openForDeviceWithMinAPI21 = toggle.b.b();
        if (openForDeviceWithMinAPI21) {
            toggle.b(1.0f);
        } else {
            toggle.b(0.0f);
        }
        // Sync the drawer indicator with the current drawer state
        if (toggle.d) {
            android.support.v7.b.a.b_2 arrowDrawable = toggle.c;
            int openNavResource = openForDeviceWithMinAPI21 ? toggle.f : toggle.e;
            if (!toggle.g && !toggle.a.c()) {
                toggle.g = true;
            }
            toggle.a.a(arrowDrawable, openNavResource);
        }

        // A null tint list keeps the drawer icons in their own colours rather than the view's
        // default tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        // Titles are set by position 0 to 7, so the item order in the drawer menu resource must
        // match this list; position 0 reads sign-in for guests and sign-out otherwise.
        setMenuItemTitle(AppController.getInstance().isGuest() ? R.string.sign_in_drawer : R.string.sign_out_drawer, 0, navigationView);
        setMenuItemTitle(R.string.favourites_drawer, 1, navigationView);
        setMenuItemTitle(R.string.settings, 2, navigationView);
        setMenuItemTitle(R.string.tutorials, 3, navigationView);
        setMenuItemTitle(R.string.whats_new_drawerr, 4, navigationView);
        setMenuItemTitle(R.string.about_us_drawer, 5, navigationView);
        setMenuItemTitle(R.string.version, 6, navigationView);
        setMenuItemTitle(R.string.link_menu, 7, navigationView);

        // Position 3, titled tutorials above, is hidden below API 21.
        if (Build.VERSION.SDK_INT < 21) {
            navigationView.getMenu().getItem(3).setVisible(false);
        }
        adView = AdManager.createBanner(this);
        AdManager.showBanner(adView, mAdsContainer);

        // Signed-in users, and guests who stored isSkip as true, get MainFragment; any other guest
        // is sent to SignInActivity and this activity finishes. finish() does not return early, so
        // the lines after this block still run.
        if (!AppController.getInstance().isGuest()) {
            AppController.getInstance().beginInitialTransaction(this).replace(R.id.frame_content, MainFragment.newInstance()).commitAllowingStateLoss();
        } else {
            if (!PreferenceStore.getBoolean("isSkip", Boolean.valueOf(false))) {
                startActivity(new Intent(this, SignInActivity.class));
                finish();
            } else
                AppController.getInstance().beginInitialTransaction(this).replace(R.id.frame_content, MainFragment.newInstance()).commitAllowingStateLoss();
        }
        findViewById(R.id.frame_content).setBackground(null);
        if (Build.VERSION.SDK_INT < 19)
            findViewById(R.id.status_bar_drawer).setVisibility(View.GONE);


    }



    @Override
    protected void onResume() {
        super.onResume();
        AdManager.resume(adView);

        // From Lollipop on, the recents entry gets the app name, the launcher icon and
        // colorAccent, and the icon is decoded again on each resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher);
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(R.string.app_name), icon, AppController.getColor(this, R.color.colorAccent));
            setTaskDescription(taskDesc);
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The camera key is always consumed: while isTipShown reports filterTip as not shown, a
        // message appears; after that, the key calls MainFragment.openFilterIfPermitted with
        // false.
        if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            if(!AppController.getInstance().isTipShown(this, "filterTip")) {
                DialogUtils.showMessage(this, "لتصوير فيديو دوس علي زرار التصوير فتره", "filterTip");
            } else {
                MainFragment.openFilterIfPermitted(false, this);
            }
            return true;
        }

        // Other keys go to the superclass, and if it throws, the exception is swallowed and the
        // key is reported as not handled.
        try {
            return super.onKeyUp(keyCode, event);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Pads the title with ten spaces and centres it with an AlignmentSpan over the whole text. The
     * padding goes in front on API 16 with an RTL layout and trails everywhere else; a 6-letter
     * title becomes 16 characters, spanned from 0 to 16.
     */
    private void setMenuItemTitle(int title, int i, NavigationView navigationView) {
        String itemTitle = getResources().getString(title);
        MenuItem item = navigationView.getMenu().getItem(i);
        SpannableString spanString = Build.VERSION.SDK_INT == 16 && AppController.getInstance().isRtlLayout() ? new SpannableString("          " + itemTitle) : new SpannableString(itemTitle +  "          ");
        spanString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanString.length(), 0);
        item.setTitle(spanString);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read; an empty array, as on a cancelled request, changes
        // nothing.
        if (grantResults.length > 0) {
            // A denial is handled the same way for every request code, and the rationale check
            // always asks about WRITE_EXTERNAL_STORAGE: a plain message if a rationale would still
            // show, otherwise a dialog tagged app_settings.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    DialogUtils.showMessage(this, getString(R.string.per_message), "permisson");
                } else {
                    DialogUtils.showDialog(this, R.string.permissions, R.string.never_ask_again_handle, "app_settings");
                }
            } else {
                // On a grant, code 29 sets the static storage flag and code 900 defers the gallery
                // picker; other codes do nothing.
                if (requestCode == 29) {
                    storagePermissionGranted = true;
                } else if (requestCode == 900) {
                    openGalleryPending = true;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        DialogUtils.dismissAll(this);
        AppController.isMainActivityRunning = false;
        AdManager.destroy(adView, mAdsContainer);

        super.onDestroy();


    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.pause(adView);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 600 that returns RESULT_OK with "changed" set to true rebuilds the
        // activity; a missing extra counts as false.
        if (requestCode == 600 && resultCode == RESULT_OK && data.getBooleanExtra("changed", false)) {
            recreate();
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // The chosen action runs later, in the perform() of a DelayedAction built on the drawer
        // with 280, while this method returns true at once.
        drawer.a();
        new DelayedAction(drawer, 280) {
            @Override
            protected void perform() {

                if (!ImageUtils.isAlive(MainActivity.this))
                    return;
                // Favourites, settings, tutorials, link and any id not listed all fall through to
                // default, which runs ActionBase and then dispatches in its callback, where other
                // ids do nothing. Version, what's new, sign-in and about us act straight away
                // without ActionBase.
                switch (item.getItemId()) {
                    case R.id.favourites:
                    case R.id.settings:
                    case R.id.tutorials:
                    case R.id.link:
                    default:
                        new ActionBase().start(new ActionBase.ActionCallback() {
                            @Override
                            public void onComplete() {

                                // This is checked in perform and again here, so neither step acts
                                // once ImageUtils no longer reports the activity as alive.
                                if (!ImageUtils.isAlive(MainActivity.this))
                                    return;

                                switch (item.getItemId()) {
                                    case R.id.favourites:
                                        // Favourites replaces the content, while settings and
                                        // tutorials are added on top of it in frame_content.
                                        AppController.getInstance().beginTransaction(MainActivity.this).replace(R.id.frame_content, SeeMoreFragment.newInstance("Favourites")).commitAllowingStateLoss();
                                        break;
                                    case R.id.settings:
                                        AppController.getInstance().beginTransaction(MainActivity.this).add(R.id.frame_content, SettingsFragment.newInstance()).commitAllowingStateLoss();
                                        break;
                                    case R.id.tutorials:
                                        AppController.getInstance().beginTransaction(MainActivity.this).add(R.id.frame_content, TutorialsFragment.newInstance()).commitAllowingStateLoss();
                                        break;
                                    case R.id.link:
                                        ImageUtils.showDialog(MainActivity.this, new LinkDialog());
                                        break;
                                }
                            }
                        }, MainActivity.this, false);
                        break;
                    case R.id.version:
                        ImageUtils.showDialog(MainActivity.this, new VersionDialog());
                        break;
                    case R.id.whatsnew:
                        ImageUtils.showDialog(MainActivity.this, WhatsNewDialog.newInstance(false));
                        break;
                    case R.id.sign_in:
                        // A guest is sent to SignInActivity and this activity finishes; a
                        // signed-in user gets a sign-out dialog tagged sign_out_main.
                        if (AppController.getInstance().isGuest()) {
                            startActivity(new Intent(MainActivity.this, SignInActivity.class));
                            finish();
                        } else DialogUtils.showDialog(MainActivity.this, R.string.sign_out,  R.string.sign_out_text, "sign_out_main");
                        break;
                    case R.id.about_us:
                        ImageUtils.showDialog(MainActivity.this, new AboutFragment());
                        break;
                }
            }
        };
        return true;
    }

    /**
     * Set only by a granted request 900 and cleared in onResumeFragments before the picker is
     * shown.
     */
    private boolean openGalleryPending = false;
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The picker is added here, once fragments have resumed, not directly in
        // onRequestPermissionsResult; the flag is cleared first so a later resume does not show it
        // again.
        if (openGalleryPending) {
            openGalleryPending = false;
            if (ImageUtils.isAlive(this)) {
                final GalleryDialog dialog = GalleryDialog.newInstance();
                dialog.listener = new GalleryDialog.OnFileSelectedListener() {
                    @Override
                    public void onFileSelected(File file) {
                        dialog.close();
                        Intent intent = new Intent(MainActivity.this, EditActivity.class);
                        intent.putExtra("profile", file.getAbsolutePath());
                        MainActivity.this.startActivity(intent);
                    }
                };
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(dialog, null);
                ft.commitAllowingStateLoss();
            }
        }
    }
}
