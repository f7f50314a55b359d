/*
 * The main screen of the app. onCreate first checks that a user is signed in and that the app
 * constants are present; if not, it signs out and moves to AuthActivity. Otherwise it binds the
 * layout, starts loading startup data on a coroutine, applies Remote Config values and sets up the
 * pager and tab strip. onAttachedToWindow then picks the prompts to show (rate dialog, referral,
 * what's new, tooltips, update message) from the "times_opened" count and the "Alawad3kNew"
 * preference flags, and presenter.isFragInMainShown keeps the later prompts back. The plus and
 * search buttons open an options fragment, and the chosen index comes back through
 * onOptionSelected. Permission results set pending flags that onResumeFragments turns into
 * fragments, and every screen is added into R.id.embeded with commitAllowingStateLoss.
 */
package com.zenvato.alaWad3k.kot.ui.activty

import app.account.UserAccount
import app.startup.FeatureDispatcher
import app.home.adapters.MainPagerAdapter
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import animations.ViewAnimations
import whatsnew.WhatsNewFadeTask
import app.ui.FileCallback
import app.ui.BaseTaskDescriptionActivity
import app.ui.MainPermissionCallback
import app.ui.ActivityHolder
import app.ui.MainSetupTask
import app.binding.MainActivityBinding
import app.db.TemplateStore
import app.cache.CacheHelper
import androidx.core.content.ContextCompat
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.kot.model.event.GlobalEvents
import com.zenvato.alaWad3k.kot.model.event.MessageEvent
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.zenvato.alaWad3k.kot.model.other.StringDrawRes
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.zenvato.alaWad3k.kot.ui.view.whats_new.WhatsNew
import com.google.android.gms.internal.measurement.l3_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import app.creation.ComicBgFragment
import app.codec.holder.BitmapUtils
import app.util.EnumNames
import factories.FragmentFactory
import app.features.FeatureItem
import app.core.DefaultFlags
import fonts.FontManager
import fonts.FontType
import fragments.Fragments
import ui.gallery.AlbumsFragment
import home.AuthListener
import home.ConfigFetchedCallback
import home.MainPresenter
import app.internal.k_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import search.SearchLauncher
import listeners.BalloonsLayoutListener
import logging.Logger
import app.edit.listeners.OptionChooseListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.core.app.ActivityCompat
import app.fontcolor.CollageFragment
import app.fontcolor.RateDialogFragment
import referral.SendReferralFragment
import app.init.AppConstants
import app.data2.CompleteHandler
import deeplink.DeepLinks
import app.animation2.MultiFactory
import app.filters.FilterManager
import analytics.AnalyticsHelper
import app.servertime.ServerTime
import startup.StartupCache
import navigation.FragmentTransactions
import app.utils.showOnboardingTooltip

/**
 * Implements OptionChooseListener so that the options fragments can report a choice to
 * onOptionSelected, and SensorEventListener so that onSensorChanged can keep an orientation from
 * accelerometer and magnetometer readings.
 */
class NewMainActivity: BaseTaskDescriptionActivity(), OptionChooseListener,
    AuthListener, SensorEventListener {
    /**
     * Assigned only in onCreate, after the sign-in guard passes. Reading it earlier, or after that
     * guard has finished the activity, throws UninitializedPropertyAccessException.
     */
    lateinit var bi: MainActivityBinding
    /** bi under the name the page actions use. */
    val binding: MainActivityBinding get() = bi
    /**
     * ViewModelProvider scopes the presenter to this activity, so its flags such as
     * isSplashWindowShown survive a configuration change. The lazy delegate creates it on first
     * access.
     */
    val presenter by lazy { ViewModelProvider(this)[MainPresenter::class.java] }
    /** presenter under the name the page actions use. */
    val viewModel get() = presenter

    /**
     * Runs once the window is attached, after onCreate has bound the layout, so bi and the Remote
     * Config values it sets are ready here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val timesOpened = com.facebook.appevents.g_2.e(k_2.m(), "times_opened", 0)
        val rate = k_2.m().getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
            .getBoolean("rate", true)
        // The rate dialog needs a nonzero multiple of 5, for example 5, 10 or 15. The zero check
        // is needed because 0 % 5 is also 0. The "rate" flag defaults to true, so a missing flag
        // still allows the dialog.
        if (timesOpened % 5 == 0 && timesOpened != 0
            && rate && com.facebook.internal.k_2.h(k_2.m()) && !presenter.isSplashWindowShown)
        {
            // Setting both flags blocks the referral and update checks below, and stops a later
            // attach on the same presenter from showing the rate dialog again.
            presenter.isFragInMainShown = true
            presenter.isSplashWindowShown = true
            BitmapUtils.showDialog(this, RateDialogFragment())
        }
        val timesOpenedForReferral = com.facebook.appevents.g_2.e(k_2.m(), "times_opened", 0)
        val hasShownReferral = k_2.m().getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
            .getBoolean("has_shown_referral", false)
        // The referral needs show_referral from Remote Config, a user who is not both ad-free and
        // zero-expiry, no earlier prompt, a nonzero multiple of 6 and no stored
        // has_shown_referral. At a count of 30, which divides by both 5 and 6, the rate dialog
        // wins and the referral is skipped.
        if (AppConstants.show_referral
            && !(UserAccount.isAdFree() && UserAccount.getCurrentUser().subExpiry == 0L)
            && !presenter.isFragInMainShown
            && timesOpenedForReferral % 6 == 0 && timesOpenedForReferral != 0
            && !hasShownReferral
        ){
            presenter.isFragInMainShown = true
            val transaction = FragmentTransactions.begin(this)
            transaction.add(R.id.embeded, SendReferralFragment(), "SendReferralFragment")
            transaction.commitAllowingStateLoss()
            com.facebook.appevents.g_2.k(k_2.m(), "has_shown_referral", true)
        }else{
            // This branch runs whenever the referral conditions fail, including right after the
            // rate dialog. Any stored value other than 212, including the default 211 given here,
            // shows WhatsNew, and g_2.l is then called with 212 for the same key.
            val isHasShownWhatsNew = com.facebook.appevents.g_2.e(k_2.m(), "whatsnew", 211)
            if (isHasShownWhatsNew != 212){
                presenter.isFragInMainShown = true
                showWhatsNew()
                com.facebook.appevents.g_2.l(this, "whatsnew", 212)
            }else{
                // The tooltips form a chain. Each later tooltip is requested only when the boolean
                // stored under the previous tooltip's key is true. They therefore come in the
                // order main_plus_button, main_fave_button, settings_moved,
                // proposla_explanation_v2.
                showOnboardingTooltip(
                    this,
                    "main_plus_button",
                    bi.mPlusButton,
                    "هل تعلم🤓  لو عايز تختار صور من جهازك؟ تعمل كوميك بخلفية؟ تعمل تمبلت كامل جديد؟ تعمل صور مجمعة؟ دوس هنا!",
                    Gravity.TOP
                )
                if (k_2.m().getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
                        .getBoolean("main_plus_button", false)){
                    showOnboardingTooltip(
                        this,
                        "main_fave_button",
                        bi.mSearchButton,
                        "هل تعلم 🤓 أنك لو عايز ترجع للتمبلتس اللي بتحبها وعملت عليها لايك تقدر تعمل ده من هنا وه!",
                        Gravity.BOTTOM
                    )
                }
                if (k_2.m().getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
                        .getBoolean("main_fave_button", false)){
                    showOnboardingTooltip(
                        this,
                        "settings_moved",
                        bi.mTabStrip,
                        "هل تعلم 🤓اننا نقلنا كل الاعدادات لزرار الاعدادات وشيلنا القايمه الجانبيه ؟ ",
                        Gravity.TOP
                    )
                }
                if (k_2.m().getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
                        .getBoolean("settings_moved", false)){
                    showOnboardingTooltip(
                        this,
                        "proposla_explanation_v2",
                        bi.mTabStrip,
                        "هل تعلم 🤓 انك ممكن تقولنا مقترحات نضيفها في على وضعك من الاعدادات ؟ ",
                        Gravity.TOP
                    )
                }
            }
        }
        val timesOpenedForUpdate = com.facebook.appevents.g_2.e(k_2.m(), "times_opened", 0)

        // An update prompt needs a stored "UPDATE" value above 212 (the default given here is
        // 212), an even nonzero count and no prompt already flagged. At a count of 10 the rate
        // dialog may already have set the flag, which skips the update prompt.
        val hasUpdate = com.facebook.appevents.g_2.e(k_2.m(), "UPDATE", 212)

        if (hasUpdate > 212
            && timesOpenedForUpdate % 2 == 0
            && timesOpenedForUpdate != 0
            && com.facebook.internal.k_2.h(k_2.m()) && !presenter.isFragInMainShown)
        {
            // SharedPreferences.getString can return null when null was stored, so the elvis
            // operator supplies the same default text.
            val updateMessage = k_2.m().getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
                .getString("UPDATEMESSAGE",
                    "حدث على وضعك من جوجل بلاي عشان فيه تصليحات وتحسينات")
                ?: "حدث على وضعك من جوجل بلاي عشان فيه تصليحات وتحسينات"
            com.bumptech.glide.d_2.L(
                this,
                MessageRequest(
                    R.string.update,
                    updateMessage,
                    FeatureDispatcher(5),
                    false
                ),
                false
            )
        }
        // Unlike the checks above, this one has no zero check, so a count of 0, 3, 6 and so on
        // clears hasHiddenSubscribeBanner for a user who is not subscribed. The user is then saved
        // through UserDb.
        if (com.facebook.appevents.g_2.e(k_2.m(), "times_opened", 0) % 3 == 0 && !UserAccount.isSubscribed()){
            UserAccount.getCurrentUser().apply {
                hasHiddenSubscribeBanner = false
            }.also {
                UserDb.getInstance().save(it)
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, so the pager can be changed here directly. Only
     * goToGames is handled; it moves the pager to page 1 and every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.event) {
            GlobalEvents.goToGames -> bi.mViewPager.currentItem = 1
            else -> {}
        }
    }

    /**
     * Each reading refreshes only its own buffer, and then the rotation matrix and orientation are
     * computed again from both buffers. Until both sensor types have reported, the other buffer
     * still holds zeros.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val type = event.sensor.type
        if (type == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, accelValues, 0, accelValues.size)
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetValues, 0, magnetValues.size)
        }
        SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magnetValues)
        SensorManager.getOrientation(rotationMatrix, orientationValues)

        Logger.debug("Asdasdasdas  $orientationValues")
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * The order of the checks matters. First a fragment on the back stack is popped. Next an open
     * WhatsNew overlay is closed with a WhatsNewFadeTask of argument 0 (showWhatsNew posts
     * argument 1), and the reference is cleared so that the next press falls through. Only after
     * that does the default handling run.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0){
            super.onBackPressed()
            return
        }
        val whatsNew = whatsNewView
        if (whatsNew != null){
            whatsNew.animationHandler.postDelayed(WhatsNewFadeTask(whatsNew, 0), 0)
            whatsNewView = null
            return
        }
        super.onBackPressed()
    }

    /**
     * The camera key is always consumed by returning true, and g_2.j on "filterTip" decides
     * between g_2.u with a hint text and opening the filter screen. Exceptions from the default
     * handling for other keys are turned into false, meaning not handled.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_CAMERA){
            if (!com.facebook.appevents.g_2.j(this, "filterTip")){
                com.facebook.appevents.g_2.u(this, "لتصوير فيديو دوس علي زرار التصوير فتره")
            }else{
                openFilterActivity(false, this)
            }
            return true
        }
        return try {
            super.onKeyUp(keyCode, event)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Set by showWhatsNew and cleared by onBackPressed. A non-null value means the overlay is
     * currently attached to the root view.
     */
    var whatsNewView: WhatsNew? = null

    /**
     * Set when request code 30 is granted, and read by onResumeFragments, which shows
     * CollageFragment. Deferring it keeps the fragment work until the fragments have resumed.
     */
    var pendingStorageGrant = false
    /**
     * Set when request code 1000 is granted, and read by onResumeFragments, which then calls
     * showCameraFragment.
     */
    var pendingCameraRequest = false

    /**
     * The request code for the camera, audio and storage request made in openFilterActivity.
     * onRequestPermissionsResult handles it apart from every other code.
     */
    val permissionRequestCode = 2

    /** To use the accelerometer and magnetomer  */
    private val accelValues = FloatArray(3)
    /**
     * Holds the x, y and z values of the last magnetic field reading, and is filled the same way
     * as accelValues.
     */
    private val magnetValues = FloatArray(3)

    /** The rotation matrix as calculated by [SensorManager.getRotationMatrix]  */
    private val rotationMatrix = FloatArray(9)

    /** The orientation as calculated by [SensorManager.getOrientation]  */
    private val orientationValues = FloatArray(3)

    /**
     * widgetSize is the id given to newOptionsFragment: 0 for the plus button list and 1 for the
     * search list. profit is the position of the chosen row. Positions outside the cases below do
     * nothing.
     */
    override fun onOptionSelected(widgetSize: Int, profit: Int) {
        when (widgetSize) {
            // options opened from the plus button
            0 -> {
                // the camera option is only listed in the GMS flavour
                val updatedIndex = if (DefaultFlags.isGmsFlavor){
                    profit
                }else{
                    profit + 1
                }
                // The shift makes both flavours land on the same cases. In the GMS flavour the
                // camera row is at 0, so collage at 1 calls requestStoragePermission. Without GMS,
                // collage sits at 0 and becomes 0 + 1 = 1, the same case. The remaining cases are
                // 2 for an image from the phone, 3 for the background (ComicBgFragment) and 4 for
                // a screenshot.
                when(updatedIndex){
                    0 -> CacheHelper(6).initialize(MainSetupTask(this, 1), this, false)

                    1 -> requestStoragePermission()

                    2 -> CacheHelper(6).initialize(MainSetupTask(this, 2), this, false)

                    3 -> openSecondaryFragment()

                    4 -> CacheHelper(6).initialize(MainSetupTask(this, 3), this, false)
                }
            }

            // options opened from the search button
            1 ->{
                // Row 0 (search by word) opens the text search fragment, and row 1 (search by
                // image) opens the image search with an empty query.
                when(profit){
                    0 -> showMainFragment(false)
                    1 -> {
                        val transaction = FragmentTransactions.begin(this)
                        transaction.add(R.id.embeded, Fragments.newImageSearchFragment(""))
                        transaction.commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException if TemplateStore(this).second is not a WhatsNew. The
     * method styles the title and buttons and sets fonts, a 500 delay and the feature list,
     * attaches the overlay and keeps a reference for onBackPressed.
     */
    fun showWhatsNew() {
        val whatsNew = TemplateStore(this).second as WhatsNew
        whatsNew.title.setText(R.string.arabic_ala_wad3k)
        whatsNew.title.setTextColor(Color.BLACK)
        whatsNew.normalContentLayout.setBackgroundResource(android.R.color.white)
        val colorPrimary: Int = ContextCompat.getColor(this, R.color.colorPrimary)
        whatsNew.primaryButton
            .setBackground(
                GradientDrawable()
                    .apply {
                        cornerRadius = 24f
                        setColor(colorPrimary)
                    }
            )

        whatsNew.primaryButton.setTextColor(Color.WHITE)
        whatsNew.primaryButton.setText(R.string.ok)
        whatsNew.primaryButton.isAllCaps = false
        whatsNew.secondaryButton.isAllCaps = false
        whatsNew.firstRun = true
        val boldTypeface =
            FontManager.getInstance().getTypeface(FontType.bold, this)
        whatsNew.title.typeface = boldTypeface
        whatsNew.animationDelay = 500
        val mediumTypeface =
            FontManager.getInstance().getTypeface(FontType.normal, this)
        whatsNew.primaryButton.typeface = mediumTypeface
        val regularTypeface =
            FontManager.getInstance().getTypeface(FontType.thin, this)
        whatsNew.secondaryButton.typeface = regularTypeface
        // The rows appear in list order. Only the first one uses red for both its icon and title
        // colours; the rest use gray icons and black titles.
        val features = arrayListOf(
            FeatureItem(R.drawable.screenshot, Color.RED, R.string.whats_new_title_six, Color.RED,
                R.string.whats_new_des_six),
            FeatureItem(R.drawable.library_images, Color.GRAY, R.string.whats_new_title_zero, Color.BLACK,
                R.string.whats_new_des_zero),
            FeatureItem(R.drawable.search, Color.GRAY, R.string.whats_new_title_one, Color.BLACK,
                R.string.whats_new_des_one),
            FeatureItem(R.drawable.search, Color.GRAY, R.string.whats_new_title_two, Color.BLACK,
                R.string.whats_new_des_two),
            FeatureItem(R.drawable.edit_image, Color.GRAY, R.string.whats_new_title_three, Color.BLACK,
                R.string.whats_new_des_three),
            FeatureItem(R.drawable.align_center, Color.GRAY, R.string.whats_new_title_four, Color.BLACK,
                R.string.whats_new_des_four),
            FeatureItem(R.drawable.background_choose, Color.GRAY, R.string.whats_new_title_five, Color.BLACK,
                R.string.whats_new_des_five)
        )
        whatsNew.features = features
        whatsNew.playerController = ActivityHolder(this)

        // The overlay is added as the last child of the bound root, so it is drawn above the rest
        // of the layout. The root must be a ViewGroup, or the cast throws.
        val mMotherView = bi.root as ViewGroup
        mMotherView.addView(whatsNew)
        val fadeRunnable = WhatsNewFadeTask(whatsNew, 1)
        whatsNew.animationHandler.postDelayed(fadeRunnable, 0)
        whatsNewView = whatsNew
    }

    /**
     * The guard runs before any view is bound. A missing user or an empty secret constant sends
     * the user to AuthActivity and returns, so nothing below it runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (UserAccount.getUserOrNull() == null || AppConstants.appSecretKey.isEmpty() ||
            AppConstants.appSecretName.isEmpty() || AppConstants.appReferralSecretName.isEmpty()){
            UserAccount.signOut(this@NewMainActivity)
            startActivity(
                Intent(this@NewMainActivity, AuthActivity::class.java)
            )
            finish()
            return
        }
        bi = DataBindingUtil.setContentView(this, R.layout.embeded_activity_new_main)
        bi.mActivity = this
        presenter.activity = this
        val context = k_2.m()
        val startupCache = StartupCache()
        // GlobalScope.launch without a context runs on Dispatchers.Default and is not tied to this
        // activity, so the load continues even if the activity is destroyed. The context is
        // obtained before the launch.
        GlobalScope.launch {
            presenter.loadStartupData(context, startupCache)
        }
        MainPresenter.initialize()
        // the ad SDKs start here, skipped for a subscriber inside the device limit
        app.ads2.AdsInitializer(this).initialize()
        if (UserAccount.isSessionExpired()){
            UserAccount.refreshSession(null)
        }
        val configCallback = ConfigFetchedCallback(presenter)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // 3600 * 12 = 43200 seconds, so Remote Config fetches from the server at most once every
        // 12 hours.
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600 * 12
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // These reads happen before fetchAndActivate finishes, so they return the defaults or the
        // values activated on an earlier run. Freshly fetched values reach ConfigFetchedCallback
        // through CompleteHandler.
        if (DefaultFlags.isGmsFlavor) {
            AppConstants.versionCodeInReview = remoteConfig.getDouble("googleStore").toFloat()
        }else{
            AppConstants.versionCodeInReview = remoteConfig.getDouble("huaweiStore").toFloat()
        }
        AppConstants.show_referral = remoteConfig.getBoolean("show_referral")
        AppConstants.banner_image_url = remoteConfig.getString("banner_image_url")
        AppConstants.isAppearAddRequest = remoteConfig.getBoolean("is_appear_add_request")
        // The value just read is also put under "version_code_in_review" on the object g_2.g
        // returns.
        com.facebook.appevents.g_2.g(k_2.m())
            .putFloat("version_code_in_review", AppConstants.versionCodeInReview).apply()
        AppConstants.ssl = remoteConfig.getString("ssl")
        remoteConfig.fetchAndActivate().addOnCompleteListener(CompleteHandler(configCallback, remoteConfig))
        k_2.k(this)
        if (AppConstants.isAppearAddRequest){
            bi.mCountView.visibility = View.VISIBLE
        }
        ViewAnimations.makeFlickerAnimations(bi.mPlusButton)
        // The pager starts at page 4 without animation, and swiping is disabled. Pages change only
        // through the tab strip or code, such as onMessageEvent moving to page 1.
        bi.mViewPager.adapter = MainPagerAdapter(this)
        bi.mViewPager.offscreenPageLimit = 1
        bi.mViewPager.setCurrentItem(4, false)
        bi.mViewPager.isUserInputEnabled = false
        bi.mTabStrip.setViewPager(bi.mViewPager)
        bi.mViewPager.registerOnPageChangeCallback(androidx.viewpager2.adapter.c_2(this, 2))

        // the high text contrast flag is only reachable through reflection
        val highContrast = runCatching {
            val systemService = getSystemService("accessibility")
            if (systemService != null) {
                systemService.javaClass.getMethod("isHighTextContrastEnabled").invoke(systemService) as? Boolean
            } else {
                null
            }
        }
        highContrast.exceptionOrNull()?.printStackTrace()
        // runCatching turns a missing method or a failed call into a failure, whose stack trace is
        // printed. A result that is not a Boolean becomes null, and both cases count as false, so
        // only a real true shows the dialog.
        if (highContrast.getOrNull() ?: false){
            com.bumptech.glide.d_2.L(
                this,
                MessageRequest(R.string.high_contrast_title,
                    R.string.high_contrast,
                    R.string.close_now,
                    MainPermissionCallback(this, 0),
                    true,
                    false),
                false
            )
        }

        // During Ramadan the balloons view is shown, and a layout listener waits until its size is
        // known.
        if (ServerTime.isRamadan()){
            bi.mBalloonsView.visibility = View.VISIBLE
            bi.mBalloonsView.viewTreeObserver.addOnGlobalLayoutListener(
                BalloonsLayoutListener(this, 11)
            )
        }
        k_2.l("app_launched", k_2.a)
        // Registration comes last, so the early return for a missing user never registers this
        // activity with EventBus.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Reports a search event whose "method" value comes from EnumNames.nameOf(1), then adds the
     * text search fragment. isTextSearch is passed on unchanged.
     */
    fun showMainFragment(isTextSearch: Boolean){
        val bundle = Bundle()
        bundle.putString("method", EnumNames.nameOf(1))
        SearchLauncher.report(bundle, this, 5)
        val transaction = FragmentTransactions.begin(this)
        transaction.add(R.id.embeded, FragmentFactory.newTextSearchFragment(isTextSearch))
        transaction.commitAllowingStateLoss()
    }

    /**
     * When the pager is on page 3, the options list is skipped and the text search opens at once.
     * Otherwise the search options fragment with id 1 is shown, and the choice returns to
     * onOptionSelected.
     */
    fun showSearch(view: View){
        if (bi.mViewPager.currentItem == 3){
            showMainFragment(false)
            return
        }
        val options = arrayListOf(
            StringDrawRes(R.string.option_search_by_word, R.drawable.search),
            StringDrawRes(R.string.option_search_by_image, R.drawable.oneimage)
        )
        val transaction = FragmentTransactions.beginOptions(this)
        transaction.add(R.id.embeded, Fragments.newOptionsFragment(options, 1))
        transaction.commitAllowingStateLoss()
    }

    /**
     * isPostFilter must not be null, or the non-null assertion throws. True goes straight to
     * FilterActivity, which is how onRequestPermissionsResult calls it once everything is granted.
     * False on API 23 and later first checks the camera permission, l3_2.e(0, activity) and the
     * storage permission. If any check fails, the three permissions are requested, the intent
     * stays null and nothing starts. Below API 23 permissions come with the install. A launch
     * always finishes the given activity.
     */
    fun openFilterActivity(isPostFilter: Boolean?, activity: Activity) {
        val intent = if (!isPostFilter!!) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    l3_2.e(0, activity) &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent(activity, FilterActivity::class.java)
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        permissionRequestCode
                    )
                    null
                }
            } else {
                Intent(activity, FilterActivity::class.java)
            }
        } else {
            Intent(activity, FilterActivity::class.java)
        }
        if (intent != null) {
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * For ad-free users the method does nothing. All other users get the fragment from
     * FilterManager.newInstance with the given argument.
     */
    fun openSearchFragment(cliente: String){
        if (!UserAccount.isAdFree()){
            val transaction = FragmentTransactions.begin(this)
            transaction.add(R.id.embeded, FilterManager.newInstance(cliente))
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Gated by l3_2.e with 1000, the same code that onRequestPermissionsResult maps to
     * pendingCameraRequest. The click listener is set on the AlbumsFragment class itself, so it is
     * shared by every instance and is set before the fragment is added.
     */
    fun showCameraFragment(){
        if (l3_2.e(1000, this)){
            val albumsFragment = AnalyticsHelper.newAlbumsFragment()
            AlbumsFragment.clickListener = FileCallback(albumsFragment, this, 0)
            val transaction = FragmentTransactions.begin(this)
            transaction.add(R.id.embeded, albumsFragment)
            transaction.commitAllowingStateLoss()
        }
    }

    fun showHomeFragment() {
        val transaction = FragmentTransactions.begin(this)
        transaction.add(R.id.embeded, MultiFactory.newSearchFragment("",
            true, "","",""))
        transaction.commitAllowingStateLoss()
    }

    /**
     * Adds the background comic fragment, then calls SearchLauncher.launch with 4.
     */
    fun openSecondaryFragment(){
        val transaction = FragmentTransactions.begin(this)
        transaction.add(R.id.embeded, ComicBgFragment())
        transaction.commitAllowingStateLoss()
        SearchLauncher.launch(k_2.m(), 4)
    }

    /**
     * Gated by l3_2.e with 30, the code that onRequestPermissionsResult maps to
     * pendingStorageGrant.
     */
    fun requestStoragePermission() {
        if (l3_2.e(30, this)) {
            CacheHelper(6).initialize(MainSetupTask(this, 0),
                this, false)
        }
    }

    /**
     * The order of the rows must match the index mapping in onOptionSelected. The camera row is
     * added only in the GMS flavour, and that is why the other flavour shifts the index by one.
     * Only the screenshot row passes true as a third argument.
     */
    fun onPlusButtonClicked(view: View){
        val transaction = FragmentTransactions.beginOptions(this)
        val options = arrayListOf<StringDrawRes>()
        if (DefaultFlags.isGmsFlavor) {
            options.add(StringDrawRes(R.string.option_filter_camera, R.drawable.camera))
        }
        options.add(StringDrawRes(R.string.option_collage, R.drawable.collage))
        options.add(StringDrawRes(R.string.option_image_from_phone, R.drawable.oneimage))
        options.add(StringDrawRes(R.string.option_background, R.drawable.background_choose))
        options.add(StringDrawRes(R.string.option_screen_shot, R.drawable.screenshot, true))
        transaction.add(R.id.embeded, Fragments.newOptionsFragment(options, 0))
        transaction.commitAllowingStateLoss()
    }

    /**
     * An empty result array, as when the request is cancelled, is ignored. For codes other than
     * permissionRequestCode, only the first result is looked at.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty()){
            return
        }
        // This denial message runs for every request code except permissionRequestCode, and ends
        // the handling there.
        if (requestCode != permissionRequestCode && grantResults[0] != PackageManager.PERMISSION_GRANTED){
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                com.facebook.appevents.g_2.s(R.string.per_message, this)
            }else {
                com.facebook.appevents.g_2.r(this)
            }
            return
        }
        // The filter request needs every permission to be granted. If any is denied but a
        // rationale can still be shown for one of the three, a message with
        // MainPermissionCallback(this, 1) is shown. Otherwise g_2.r is called.
        if (requestCode == permissionRequestCode) {
            if (grantResults.all { it != PackageManager.PERMISSION_DENIED }){
                openFilterActivity(true, this)
            }else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                com.facebook.appevents.g_2.a(this,
                    MessageRequest(R.string.camera_per_title,
                        R.string.camera_per_desc, MainPermissionCallback(this, 1),
                        true,
                        R.string.cancel))
            }else {
                com.facebook.appevents.g_2.r(this)
            }
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
            // Only codes 30 and 1000 lead anywhere here. They set flags rather than acting at
            // once, and onResumeFragments acts on them.
            if (requestCode == 30) {
                pendingStorageGrant = true
            } else if (requestCode == 1000) {
                pendingCameraRequest = true
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            com.facebook.appevents.g_2.s(R.string.per_message, this)
        } else {
            com.facebook.appevents.g_2.r(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * An exception from super.onResume is passed to k_2.t instead of crashing. startSession still
     * runs, so the launch intent is handled on every resume.
     */
    override fun onResume() {
        try {
            super.onResume()
        } catch (e: Exception) {
            k_2.t(e)
        }
        startSession()
    }

    /**
     * Each flag is reset before it is acted on, so a single grant opens its screen only once even
     * if resume runs again.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        if (pendingStorageGrant) {
            pendingStorageGrant = false
            BitmapUtils.showDialog(this, CollageFragment())
        }
        if (pendingCameraRequest){
            pendingCameraRequest = false
            showCameraFragment()
        }
    }

    /** Passes on a link the launch intent holds (the Branch session of this screen). */
    fun startSession() {
        DeepLinks.catchBranchLinks(this, intent)
    }

    companion object{
        const val INITIAL_STATE = 0
    }

}
