package com.google.android.gms.internal.measurement

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * The app's own storage-permission gate filed under this package: each check answers true when
 * the app may use the pictures on the device, and otherwise asks for the permission and answers
 * false; the screen goes on from its permission result.
 */
object l3_2 {

    /** The request code of a gate asked through a fragment. */
    private const val FRAGMENT_REQUEST = 10

    private val STORAGE = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private fun granted(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

    private fun activityOf(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) return c
            c = if (c is ContextWrapper) c.baseContext else null
        }
        return null
    }

    /** The gate of an activity; the request comes back to it under code. */
    @JvmStatic
    fun e(code: Int, activity: Activity?): Boolean {
        if (activity == null) return false
        if (granted(activity)) return true
        ActivityCompat.requestPermissions(activity, STORAGE, code)
        return false
    }

    /** The same gate for callers that hold the activity as a Context. */
    @JvmStatic
    fun g(code: Int, context: Context?): Boolean = e(code, activityOf(context))

    /** The gate of a fragment: the request comes back to the fragment. */
    @JvmStatic
    fun f(context: Context?, fragment: Fragment): Boolean {
        if (context == null || !fragment.isAdded) return false
        if (granted(context)) return true
        fragment.requestPermissions(STORAGE, FRAGMENT_REQUEST)
        return false
    }
}
