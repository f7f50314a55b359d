package com.facebook.appevents

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zenvato.alaWad3k.AppController
import com.zenvato.alaWad3k.kot.ui.activty.AuthActivity
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.zenvato.alaWad3k.kot.ui.activty.WalkThroughActivity
import storage.ContentStorage

/**
 * The app's start routing (app code filed under this package): from the launcher on to the
 * onboarding pages until they have been seen once, then to the main screen, which itself sends a
 * signed-out user to sign-in.
 */
object i_2 {
    @JvmStatic
    fun g(activity: Activity) {
        val slidesShown = activity.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
            .getBoolean("isSlideShown", false)
        val next = if (slidesShown) NewMainActivity::class.java else WalkThroughActivity::class.java
        activity.startActivity(Intent(activity, next))
        // finishing keeps the router off the back stack
        activity.finish()
    }

    /** A screen that needs a signed-in user sends the user to sign-in and closes. */
    @JvmStatic
    fun f(activity: Activity) {
        activity.startActivity(Intent(activity, AuthActivity::class.java))
        activity.finish()
    }

    /**
     * Makes sure the content storage is set up for [activity]; true when it still is not, and the
     * screen must stop.
     */
    @JvmStatic
    fun h(activity: Activity): Boolean {
        AppController.setupStorage(activity)
        if (!ContentStorage.ready) {
            activity.finish()
            return true
        }
        return false
    }
}
