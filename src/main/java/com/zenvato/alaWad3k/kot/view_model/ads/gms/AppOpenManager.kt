/*
 * Registers one object both as activity-lifecycle callbacks on the given application and as an
 * observer of the process lifecycle. Every activity callback body is empty.
 */
package com.zenvato.alaWad3k.kot.view_model.ads.gms

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import app.internal.k_2

class AppOpenManager(application: Application) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    init {
        // Registration happens in the constructor. An exception from either call goes to k_2.t and
        // construction still completes.
        try {
            application.registerActivityLifecycleCallbacks(this)
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        } catch (e: Exception) {
            k_2.t(e)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

}
