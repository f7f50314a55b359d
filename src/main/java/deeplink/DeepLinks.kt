/*
 * Gathers app-wide helpers in one singleton: link handling, store, Facebook and share intents, and
 * JSON files cached in an instrument directory. It also holds a bounded pool of PooledObject
 * entries and stack or resource naming for logs. handleDynamicLink passes an intent to Firebase
 * Dynamic Links and then always to catchBranchLinks. The three cache-file helpers resolve files
 * through getInstrumentCacheDir and do nothing, or return null, when it is unavailable. recycle
 * and obtainPooled share pool and poolSize and change them only while holding the DeepLinks class
 * lock.
 */
package deeplink

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import androidx.room.RoomDatabase

import com.facebook.FacebookSdk
import com.facebook.internal.n0_2
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.internal.k_2

import actions.ContextActions
import branch.BranchRequest
import app.auth.TaskCallbackListener
import app.core.DefaultFlags
import app.data2.FailureLogger
import app.filters.FilterManager
import logging.Logger
import referrer.ReferrerConfig
import app.startup.FeatureDispatcher

object DeepLinks {

        /**
         * ReferrerConfig is initialised and its three tracking flags are set before the request
         * exists. The with block then sets callback, enabled and link before start, so start sees
         * them; a null intent leaves link null.
         */
        fun catchBranchLinks(activity: FragmentActivity, intent: Intent?) {

            Logger.instance.log("DeeplinkX catchBranchLinks : " + intent?.data)
            ReferrerConfig.init(k_2.m())
            ReferrerConfig.enabled = true
            ReferrerConfig.trackInstalls = true
            ReferrerConfig.trackEvents = true
            with(BranchRequest(activity)) {
                callback = FeatureDispatcher(10)

                enabled = true
                link = intent?.data
                start()
            }

    }

        var initialized = false
            private set

        // Set once the ads start loading; read by the native banner request.
        var isLoaded = false


        /**
         * Creates a builder for a persistent database stored in the file with the given name.
         *
         * @param context The context for the database.
         * @param klass   The database class.
         * @param name    The name of the database file.
         * @return A builder which you can use to create the database.
         */
        fun <T : RoomDatabase> buildDatabase(
            context: Context,
            klass: Class<T>,
            name: String?,
        ): RoomDatabase.Builder<T> {
            // Only null and empty names are rejected; a name made only of spaces still reaches
            // Room.
            if (name == null || name.isEmpty()) {
                throw IllegalArgumentException("Cannot build a database with null or empty name." +
                        " If you are trying to create an in memory database, use Room" +
                        ".inMemoryDatabaseBuilder")
            }
            return Room.databaseBuilder(context, klass, name)
        }

        /**
         * Does nothing when the directory is unavailable or the name is null. The delete result is
         * ignored, so a missing file is not an error.
         */
        fun deleteInstrumentFile(filename: String?) {
            val cacheDir = getInstrumentCacheDir()
            if (cacheDir != null && filename != null) {
                val file = File(cacheDir, filename)
                file.delete()
            }
        }

        /**
         * The directory is created with its parents on first use. Null comes back only when it
         * does not exist and mkdirs fails.
         */
        fun getInstrumentCacheDir(): File? {
                val cacheDir = FacebookSdk.getApplicationContext().cacheDir
                val directory = File(cacheDir, "instrument")
                return if (!directory.exists() && !directory.mkdirs()) {
                    // Something went wrong creating the directory.
                    null
                } else {
                    directory
                }
            }

        fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleCoroutineScope {
            return owner.lifecycleScope
        }

        fun getCallerTrace() : String {
            val ex = Throwable()
            val f1 = ex.stackTrace[1]
            return ".(${f1.fileName}:${f1.lineNumber}) ${f1.methodName}()"
        }
        fun getCallerLocation() : String {
            val ex = Throwable()
            val f1 = ex.stackTrace[1]
            return ".(${f1.fileName}:${f1.lineNumber})"
        }

        /**
         * View.NO_ID maps to UNKNOWN without a lookup. An id the resources cannot name, say 123,
         * returns "?123" instead of throwing.
         */
        fun getResourceName(context: Context, resourceId: Int) : String {
            try {
                if (resourceId != View.NO_ID) {
                    return context.resources.getResourceEntryName(resourceId)
                } else {
                    return "UNKNOWN"
                }
            } catch (e : Exception){
                return "?$resourceId"
            }
        }
        /**
         * Any lookup failure, including one for a view whose id is View.NO_ID, yields UNKNOWN.
         */
        fun getViewResourceName(view: View) : String {
            try {

                return view.context.resources.getResourceEntryName(view.id)

            } catch (e : Exception){
                return "UNKNOWN"
            }
        }
        /**
         * Unlike the two helpers above, nothing is caught here, so a state id with no resource
         * entry throws to the caller.
         */
        fun getMotionStateName(stateId: Int, motionLayout: View) : String {
            return when(stateId) {
                View.NO_ID -> "UNDEFINED"
                else -> motionLayout.context.resources.getResourceEntryName(stateId)
            }
        }



    /**
     * The flavor flag picks the store. Each branch asks the package manager which activities
     * handle a store details URI for this app and launches the one from the expected store package
     * explicitly. With a null context the package name, the query and every startActivity call are
     * null-skipped, so nothing opens.
     */
    @JvmStatic
    fun openStore(context: FragmentActivity? = null) {
        if (DefaultFlags.isGmsFlavor) {

            var appFound = false
            val appPackageName = context?.packageName
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            val pitList = context?.packageManager?.queryIntentActivities(intent, 0)
            for (pit in pitList.orEmpty()) {
                val appName = pit.activityInfo.applicationInfo.packageName
                if (appName == "com.android.vending") {
                    // These flags open the store in its own task, reset that task if needed and
                    // clear activities above the target, instead of stacking it in this app's
                    // task.
                    val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    val componentName = ComponentName(
                        pit.activityInfo.applicationInfo.packageName,
                        pit.activityInfo.name
                    )
                    intent.addFlags(flags)
                    intent.component = componentName
                    context?.startActivity(intent)
                    appFound = true
                    // The first matching store activity wins, so at most one explicit launch
                    // happens.
                    break
                }
            }
            // Without a matching store activity, the web details page for the same package opens
            // instead.
            if (!appFound) {
                context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
            }
        } else {
            var appFound = false
            val appPackageName = context?.packageName
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=$appPackageName"))
            val pitList = context?.packageManager?.queryIntentActivities(intent, 0)
            for (pit in pitList.orEmpty()) {
                val appName = pit.activityInfo.applicationInfo.packageName
                if (appName == "com.huawei.appmarket") {
                    val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    val componentName = ComponentName(
                        pit.activityInfo.applicationInfo.packageName,
                        pit.activityInfo.name
                    )
                    intent.addFlags(flags)
                    intent.component = componentName
                    context?.startActivity(intent)
                    appFound = true
                    break
                }
            }
            // This flavor's fallback page is fixed and is not built from the package name.
            if (!appFound) {
                context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.cloud.huawei.com/marketshare/app/CC102615461")))
            }
        }

    }


    /**
     * Scans the thread's frames from the top, and the first Facebook or Meta frame decides the
     * result. Click and touch frames of the codeless and suggested-events packages are passed
     * over. A codeless onClick frame followed by a com.facebook.login frame therefore returns true
     * at the second frame, and a codeless frame named setup returns true at once.
     */
    fun isCalledFromFacebook(t : Thread) : Boolean {
        val stack = t.stackTrace
        if (stack == null) {
            return false
        }
        for (e in stack) {
            if (isFacebookFrame(e)) {
                if (!e.className.contains("com.facebook.appevents.codeless") &&
                    !e.className.contains("com.facebook.appevents.suggestedevents")) {
                    return true
                }
                // Click and touch handlers of the codeless and suggested events packages are skipped
                if (e.methodName.contains("onClick") ||
                    e.methodName.contains("onItemClick") ||
                    e.methodName.contains("onTouch")) {
                    continue
                }
                return true
            }
        }
        return false
    }

    fun isFacebookFrame(e: StackTraceElement): Boolean {
        return e.className.contains("com.facebook") || e.className.contains("com.meta")
    }

    @JvmStatic
    fun openFacebookPage(context: Context?, path: String?, id: String) {
        if (context != null) {
            if (n0_2.l(context, "com.facebook.orca")) {
                val uri = "fb://" + path + "/" + id
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(uri)
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    ContextActions.onOpenFailed(context)
                }
            } else {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/$id")))
                } catch (e: Exception) {
                    Toast.makeText(
                        context,
                        "\u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u0641\u062a\u062d \u0635\u0641\u062d\u0647 \u0627\u0644\u0641\u064a\u0633\u0628\u0648\u0643",
                        Toast.LENGTH_LONG
                    ).show()
                    k_2.t(e)
                }
            }
        }
    }

    /**
     * Each pooled entry counts 8192 toward poolSize, and pool is the head of a list linked through
     * next.
     */
    var poolSize = 0L
    var pool : PooledObject? = null
    /**
     * An entry still linked through next or prev is rejected before the lock is taken. A shared
     * entry is left out of the pool without error.
     */
    fun recycle(x : PooledObject) {
            if (x.next != null || x.prev != null) {
                throw IllegalArgumentException()
            }
            if (x.isShared) {
                return
            }
            synchronized(DeepLinks::class.java) {
                // The pool holds at most 64 KiB in 8 KiB entries
                val newSize = poolSize + 8192L
                // Eight entries bring poolSize to 65536, which is still accepted; a ninth would
                // make 73728 and is dropped unpooled.
                if (newSize > 65536L) {
                    return
                }
                poolSize = newSize
                // The entry becomes the new head, so the most recently recycled entry is handed
                // out first, with pos and limit reset to 0.
                x.next = pool
                x.limit = 0
                x.pos = 0
                pool = x
            }

    }

    /**
     * The chooser title comes from strResId and the subject is sent empty. A null context means no
     * chooser is shown.
     */
    fun shareText(
        context: Context?,
        text: String,
        strResId: Int,
    ) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_SUBJECT, "")
        share.putExtra(Intent.EXTRA_TEXT, text)
        if (context != null) {
            context.startActivity(
                Intent.createChooser(share, context.resources.getString(strResId))
            )
        }
    }


    /* LINK RESOLUTION */
    fun handleDynamicLink(activity: FragmentActivity, intent: Intent?) {

        // Each stage has its own try, so a failure in the dynamic-link lookup still lets Branch
        // handling run, and catchBranchLinks runs even for a null intent. The listeners are tied
        // to the activity and are dropped when it stops. Only a non-null link reaches
        // FilterManager.handleLink.
        if (intent != null) {
            try {
                // A pending link is the one the intent holds (the stand-in makes no remote lookup)
                val pendingDynamicLinkData = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                pendingDynamicLinkData.addOnSuccessListener(activity, TaskCallbackListener<PendingDynamicLinkData?>({ data ->
                    val link = data?.link
                    if (link != null) {
                        FilterManager.handleLink(link)
                    }
                }, 3))
                    .addOnFailureListener(activity, FailureLogger())
            } catch (e: Exception) {
                k_2.t(e)
            }
        }
        try {
            catchBranchLinks(activity, intent)
        } catch (e: Exception) {
            k_2.t(e)
        }
    }




     /**
      * Returns null when the directory is unavailable. A missing, unreadable or unparseable file
      * also returns null and is deleted, so a bad entry does not stay cached.
      */
     fun readCachedJson(filename: String): JSONObject? {
        var jsonObject: JSONObject? = null
        val cacheDir: File? = getInstrumentCacheDir()
        if (cacheDir != null) {
            val file = File(cacheDir, filename)
            try {
                val buffer = FileInputStream(file).bufferedReader().use { it.readText() }
                jsonObject = JSONObject(buffer)
            } catch (e: Exception) {
                deleteInstrumentFile(filename)
                return null
            }
        }
        return jsonObject
    }

    fun writeCacheFile(filename: String?, contents: String?) {
        val cacheDir: File? = getInstrumentCacheDir()
        // Null directory, name or contents means nothing is written. An existing file is
        // overwritten with UTF-8 bytes, and write errors are swallowed, so callers cannot tell
        // failure from success.
        if (cacheDir != null && filename != null && contents != null) {
            val file = File(cacheDir, filename)
            try {
                val outputStream = FileOutputStream(file)
                outputStream.write(contents.toByteArray(Charsets.UTF_8))
                outputStream.close()
            } catch (e: Exception) {
            }
        }
    }

        /**
         * Pops the head under the lock and subtracts its 8192 from poolSize. When the pool is
         * empty, a new PooledObject is made outside the lock.
         */
        fun obtainPooled(): PooledObject {
            synchronized(DeepLinks::class.java) {
                val foundBuffer = pool
                if (foundBuffer != null) {
                    pool = foundBuffer.next
                    foundBuffer.next = null
                    poolSize -= 8192L
                    return foundBuffer
                }
            }
            return PooledObject()
        }



        /**
         * Sends instrument reports to the Facebook SDK's instrument endpoint. The Facebook stand-in
         * (stubs/) has no such endpoint and records nothing, so nothing is sent and the callback
         * is not called.
         */
        fun postInstrumentEvents(filename: String, data: JSONArray, callback: Any?)
        {
        }

}
