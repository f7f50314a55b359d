/*
 * Application entry point that sets up process-wide services once: it stores the application
 * context in the companion, starts logging, config, Realm and components, installs a default font
 * through ViewPump, registers push notifications if the feature check allows it, sets up
 * analytics, and queues three coroutines on the main thread. The companion then gives the rest of
 * the app that context, server time, per-activity storage setup and crop-screen options.
 */
package com.zenvato.alaWad3k

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import analytics.AnalyticsSetup
import base.BaseApplication
import bootstrap.InitCoroutineBlock
import com.onesignal.OneSignal
import components.ComponentInitializer
import config.ConfigLoader
import database.DatabaseHelper
import features.FeatureCheck
import features.FeatureSetup
import fonts.FontPaths
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.realm.Realm
import java.io.File
import notifications.NotificationHandler
import startup.StartupTasks
import storage.ContentStorage
import io.github.inflationx.viewpump.ViewPump
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import com.yalantis.ucrop.UCrop
import app.servertime.ServerTime

@SuppressLint("StaticFieldLeak")
class AppController : BaseApplication() {

    override fun onCreate() {
        super.onCreate()

        StartupTasks.execute()

        // This must come before any read of appContext, because it is lateinit;
        // OneSignal.initWithContext below reads it.
        AppContextHelper.appContext = this
        Timber.plant(Timber.DebugTree())
        ConfigLoader.load()
        Realm.init(this)
        try {
            ComponentInitializer.initialize(this)
        } catch (e: Exception) {
            // a failed initialization here must not stop the app from starting
        }

        val mainDispatcher = GlobalScope

        // Dispatchers.Main posts the block to the main thread's queue, so it runs after onCreate
        // returns; the same holds for the two launches at the end.
        mainDispatcher.launch(Dispatchers.Main, block = InitCoroutineBlock(this));

        FeatureSetup.setup();

        val builder = ViewPump.builder()
        // Views inflated through ViewPump get the default font from FontPaths.fontPath(2), and the
        // R.attr.fontPath attribute lets a layout override it for one view.
        builder.addInterceptor(
            CalligraphyInterceptor(
                CalligraphyConfig.Builder()
                    .setDefaultFontPath(FontPaths.fontPath(2))
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            )
        )
        val manager = builder.build()

        // This must run before any activity inflates a layout, or the interceptor is not applied.
        ViewPump.init(manager)

        // When FeatureCheck.isEnabled() is false, this method does not touch OneSignal.
        if (FeatureCheck.isEnabled()) {
            OneSignal.setAppId(getString(R.string.oneSignaAppId))
            OneSignal.initWithContext(AppContextHelper.appContext)
            OneSignal.setNotificationOpenedHandler(NotificationHandler())
            OneSignal.promptForPushNotifications()
        }

        AnalyticsSetup.setup(this)

        // Inside the lambda, this is the coroutine scope, which is passed to the StartupCoroutine
        // instance.
        mainDispatcher.launch(Dispatchers.Main) { StartupCoroutine()(this) }

        // this@AppController is the application and the plain this is the scope.
        mainDispatcher.launch(Dispatchers.Main) { AppStartupCoroutine(this@AppController)(this) }


    }


    companion object AppContextHelper {

        /**
         * It is set only in onCreate, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context

        val context: Context
            get() = appContext

        /** The server-adjusted time in milliseconds. */
        val currentTime: Long
            get() = ServerTime.currentTime

        /**
         * A null activity returns at once. Otherwise the method points ContentStorage at two paths
         * under filesDir and then calls DatabaseHelper.init.
         */
        fun setupStorage(activity: Activity?) {
            activity ?: return
            val ready = ContentStorage.ready
            val contentDir = File(activity.filesDir, "content_dir")
            ContentStorage.setContentDir(contentDir)
            ContentStorage.setSubContentDb(File(activity.filesDir, "sub_conetent_db"))
            DatabaseHelper.init(activity)
        }

        /** The crop screen's options: its toolbar shows the given title. */
        @JvmStatic
        fun cropOptions(activity: Activity, titleRes: Int): UCrop.Options {
            val options = UCrop.Options()
            options.setToolbarTitle(activity.getString(titleRes))
            return options
        }
    }
}
