/*
 * Runs one of four deferred actions, chosen by kind, with target and argument cast to the types
 * that kind expects. Kind 0 passes argument and flag to a Notifier. Kind 1 serializes the shared
 * FilterFactoryActivity model to a private file, sets static FilterActivity state to select the
 * custom filter, and finishes the activity. Kind 2 hands a context, a MessageRequest and flag to
 * d_2.L. Any other kind sets or clears the notification delegate and then completes a
 * TaskCompletionSource.
 */
package app.storage

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import app.camera.FaceFilterDrawer
import errors.ErrorLogger
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity
import com.zenvato.alaWad3k.kot.model.enums.Filters
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.bumptech.glide.d_2
import com.facebook.appevents.g_2
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.io.ObjectOutputStream
import app.internal.k_2

/**
 * A target or argument that doesn't match kind isn't detected here; it fails with
 * ClassCastException only when run is called.
 */
class DeferredTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
    val flag: Boolean,
) : Runnable {

    /**
     * Kind 3 reaches the else branch of run, which also handles any kind below 0 or above 2.
     */
    constructor(context: Context, flag: Boolean, source: TaskCompletionSource<Any?>) : this(
        kind = 3,
        target = context,
        argument = source,
        flag = flag,
    )

    override fun run() {
        when (kind) {
            0 -> (target as Notifier).onResult(argument, flag)
            1 -> {
                val activity = target as FilterFactoryActivity
                val name = argument as String
                val uri = FilterFactoryActivity.pendingUri
                try {
                    val model = FilterFactoryActivity.filterModel
                    // Mode 0 is Context.MODE_PRIVATE, so this overwrites any existing file; for
                    // example, name "5" writes FilterDataBase5.
                    val fos = activity.openFileOutput("FilterDataBase$name", 0)
                    fos.use {
                        val out = ObjectOutputStream(fos)
                        out.use { out.writeObject(model) }
                    }
                    g_2.l(
                        activity,
                        "lastFilter",
                        g_2.e(activity, "lastFilter", 0) + 1,
                    )
                } catch (e: IOException) {
                    // Only IOException is caught, and execution continues after the try, so the
                    // FilterActivity flags are set and the activity finishes even when the file
                    // wasn't written.
                    ErrorLogger.log(e)
                    k_2.t(e)
                }
                g_2.h(activity)
                FilterActivity.needsAdapterReset = true
                FilterActivity.hasFaceData = flag
                // name must be a decimal integer string: "5" gives faceId 5, but "abc" throws
                // NumberFormatException after the file is written and before the flags below are
                // set.
                FilterActivity.faceId = name.toInt()
                FilterActivity.needsReload = true
                FilterActivity.faceModel = FilterFactoryActivity.filterModel
                FaceFilterDrawer.selectedFilter = Filters.custom
                FilterActivity.isRestored = true
                activity.finish()
            }
            2 -> {
                d_2.L(
                    target as Context,
                    argument as MessageRequest,
                    flag
                )
            }
            else -> {
                val context = target as Context
                val source = argument as TaskCompletionSource<Any?>
                try {
                    // Only the app itself may change its notification delegate.
                    val myPid = Binder.getCallingUid()
                    // The calling uid is compared with the app's own uid; on a mismatch, only an
                    // error is logged and no preference or delegate changes.
                    val appInfo = context.applicationInfo
                    if (myPid != appInfo.uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package ${context.packageName}")
                    } else {
                        // Falls back to the given context when applicationContext is null.
                        val appContext = context.applicationContext ?: context
                        val prefs = appContext.getSharedPreferences("com.google.firebase.messaging", 0)
                        val edit = prefs.edit()
                        // The preference is written before the notification manager is touched, so
                        // it is recorded even if the delegate calls below throw.
                        edit.putBoolean("proxy_notification_initialized", true)
                        edit.apply()
                        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // true makes com.google.android.gms the delegate; false clears the
                        // delegate only when it is currently that package and leaves any other
                        // delegate in place.
                        if (flag) {
                            notificationManager.notificationDelegate = "com.google.android.gms"
                        } else {
                            if ("com.google.android.gms" == notificationManager.getNotificationDelegate()) {
                                notificationManager.notificationDelegate = null
                            }
                        }
                    }
                } finally {
                    // Runs on every path, including the uid mismatch and exceptions, so a waiter
                    // on the source always gets a null result.
                    source.trySetResult(null)
                }
            }
        }
    }
}
