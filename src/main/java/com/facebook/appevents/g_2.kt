package com.facebook.appevents

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.Window
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import listener.CollageListener

/**
 * The app's own helper filed under this package: the "Alawad3kNew" preferences, the shared
 * loading dialog and the plain message dialogs the screens show.
 */
object g_2 {

    private const val PREFS = "Alawad3kNew"

    /** The one loading dialog of the app; p and q show it, h and i close it. */
    private var loadingDialog: Dialog? = null

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The activity behind a context, or null when there is none (a dialog needs its window). */
    private fun activityOf(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) return c
            c = if (c is ContextWrapper) c.baseContext else null
        }
        return null
    }

    private fun usable(activity: Activity?): Boolean = activity != null && !activity.isFinishing

    /** getInt; a missing context gives the default. */
    @JvmStatic
    fun e(context: Context?, key: String?, def: Int): Int {
        if (context == null) return def
        return prefs(context).getInt(key, def)
    }

    /** putInt. */
    @JvmStatic
    fun l(context: Context?, key: String?, value: Int) {
        if (context == null) return
        prefs(context).edit().putInt(key, value).apply()
    }

    /**
     * The once-only flag: returns what is stored under key (false when never set) and stores true,
     * so the first call answers false and every later call true.
     */
    @JvmStatic
    fun j(context: Context?, key: String?): Boolean {
        if (context == null) return false
        val preferences = prefs(context)
        val value = preferences.getBoolean(key, false)
        if (!value) preferences.edit().putBoolean(key, true).apply()
        return value
    }

    /** putBoolean. */
    @JvmStatic
    fun k(context: Context?, key: String?, value: Boolean) {
        if (context == null) return
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /** An editor on the app preferences; the caller applies it. */
    @JvmStatic
    fun g(context: Context): SharedPreferences.Editor = prefs(context).edit()

    /** Shows the loading dialog over the context's activity; one is kept at a time. */
    @JvmStatic
    fun p(context: Context?) {
        val activity = activityOf(context)
        if (!usable(activity)) return
        val current = loadingDialog
        if (current != null && current.isShowing && current.ownerActivity === activity) return
        h(null)
        val dialog = ProgressDialog(activity)
        dialog.setOwnerActivity(activity!!)
        dialog.setCancelable(false)
        dialog.show()
        loadingDialog = dialog
    }

    /** Closes the loading dialog, if one is open; calling it twice is harmless. */
    @JvmStatic
    fun h(context: Context?) {
        val dialog = loadingDialog ?: return
        loadingDialog = null
        val owner = dialog.ownerActivity
        if (dialog.isShowing && (owner == null || !owner.isDestroyed)) {
            dialog.dismiss()
        }
    }

    /** The loading shown while a request is sent (the same dialog as p). */
    @JvmStatic
    fun q(context: Context?) = p(context)

    /** Closes what q opened. */
    @JvmStatic
    fun i(context: Context?) = h(context)

    /**
     * The message dialog of a MessageRequest: title, text (messageString when set, else
     * messageRes), the positive button reports true; the negative button is there when hasNegative
     * and reports false only when triggeresNegative; canBeDimissed decides whether back closes it.
     */
    @JvmStatic
    fun a(context: Context?, request: MessageRequest) {
        val activity = activityOf(context)
        if (!usable(activity)) return
        val builder = AlertDialog.Builder(activity)
        if (request.title != 0) builder.setTitle(request.title)
        if (request.messageString.isNotEmpty()) builder.setMessage(request.messageString)
        else builder.setMessage(request.messageRes)
        builder.setPositiveButton(request.positiveRes) { _, _ -> request.onClicked?.onResult(true) }
        if (request.hasNegative) {
            builder.setNegativeButton(request.negativeRes) { _, _ ->
                if (request.triggeresNegative) request.onClicked?.onResult(false)
            }
        }
        builder.setCancelable(request.canBeDimissed)
        builder.show()
    }

    /** A message from a string resource with an OK button (the permission explanation). */
    @JvmStatic
    fun s(res: Int, context: Context?) {
        val activity = activityOf(context)
        if (!usable(activity)) return
        AlertDialog.Builder(activity)
            .setMessage(res)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * A permission that was refused for good can only be given in the system settings: this
     * explains it and its button opens the app's details page there.
     */
    @JvmStatic
    fun r(context: Context?) {
        val activity = activityOf(context)
        if (!usable(activity)) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.permissions)
            .setMessage(R.string.never_ask_again_handle)
            .setCancelable(false)
            .setPositiveButton(R.string.settings_text) { _, _ ->
                if (!activity!!.isFinishing) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null)
                    )
                    activity.startActivity(intent)
                }
            }
            .show()
    }

    /** An information text from a resource; OK reports true to the callback. */
    @JvmStatic
    fun t(context: Context?, res: Int, callback: CollageListener?) {
        val activity = activityOf(context)
        if (!usable(activity)) return
        AlertDialog.Builder(activity)
            .setMessage(res)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback?.onResult(true) }
            .show()
    }

    /** A message text (an error or a hint) with an OK button. */
    @JvmStatic
    fun u(context: Context?, text: String?) {
        val activity = activityOf(context)
        if (!usable(activity)) return
        AlertDialog.Builder(activity)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** A tip text; OK reports true to the callback, which goes on with what the tip was about. */
    @JvmStatic
    fun v(context: Context?, text: String?, callback: CollageListener?) {
        val activity = activityOf(context)
        if (!usable(activity)) return
        AlertDialog.Builder(activity)
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback?.onResult(true) }
            .show()
    }

    /** Prepares a dialog fragment's window for its own layout: no title, transparent background. */
    @JvmStatic
    fun o(dialog: Dialog?) {
        if (dialog == null) return
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
