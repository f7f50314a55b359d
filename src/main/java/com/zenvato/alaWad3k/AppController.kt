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
import xm.e_2
import xo.d_2
import xo.g0
import xo.o0_2

/**
 * appContext is a static field holding the Application; the Application lives as long as the
 * process.
 */
@SuppressLint("StaticFieldLeak")
class AppController : BaseApplication() {

    override fun onCreate() {
        super.onCreate()

        StartupTasks.execute()

        // Set before any later step that reads it, such as the notification block. Reading this
        // lateinit property before then throws UninitializedPropertyAccessException.
        AppContextHelper.appContext = this
        aq.a_2.a.h(aq.a_2.a_3())
        ConfigLoader.load()
        // Must run before any Realm access; the db models in this app are RealmObjects.
        Realm.init(this)
        try {
            ComponentInitializer.initialize(this)
        } catch (e: Exception) {
            // a failed initialization here must not stop the app from starting
        }

        val mainDispatcher = o0_2.w

        d_2.a(mainDispatcher, g0.a(), InitCoroutineBlock(this, null), 2);

        FeatureSetup.setup();

        val builder = e_2.c_2.a()
        builder.a(
            CalligraphyInterceptor(
                CalligraphyConfig.Builder()
                    .setDefaultFontPath(FontPaths.fontPath(2))
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            )
        )
        val manager = builder.b()

        e_2.c_2.c(manager)

        // The notification calls run only when FeatureCheck.isEnabled() returns true; the app id
        // string is passed first.
        if (FeatureCheck.isEnabled()) {
            OneSignal.V(getString(R.string.oneSignaAppId))
            OneSignal.A(AppContextHelper.appContext)
            OneSignal.Z(NotificationHandler())
            OneSignal.I()
        }

        AnalyticsSetup.setup(this)

        // This launch and the one below it use the same dispatcher and call shape as the launch
        // above.
        d_2.a(mainDispatcher, g0.a(), StartupCoroutine(null), 2);

        d_2.a(mainDispatcher, g0.a(), AppStartupCoroutine(this, null), 2);


    }


    companion object AppContextHelper {

        lateinit var appContext: Context

        fun setupStorage(activity: Activity?) {
            // A null activity leaves storage and DatabaseHelper untouched.
            activity ?: return
            val ready = ContentStorage.ready
            // Both storage paths sit under the activity's private filesDir.
            val contentDir = File(activity.filesDir, "content_dir")
            ContentStorage.setContentDir(contentDir)
            ContentStorage.setSubContentDb(File(activity.filesDir, "sub_conetent_db"))
            DatabaseHelper.init(activity)
        }
    }
}
