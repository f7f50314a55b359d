package deeplink

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.p0_2

import com.facebook.a0_2
import com.facebook.internal.n0_2
import com.facebook.internal.z0_2
import com.facebook.u_2
import com.facebook.w_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import kotlin.jvm.internal.k_2

import actions.ContextActions
import branch.BranchRequest
import app.auth.TaskCallbackListener
import common.CommonUtils
import app.core.DefaultFlags
import db.DatabaseBuilder
import app.data2.FailureLogger
import filter.FilterManager
import linkdata.DynamicLinksImpl
import linkdata.GetLinkRequest
import linkdata.LinkData
import links.DynamicLinks
import links.PendingLink
import logging.Logger
import referrer.ReferrerConfig
import app.startup.FeatureDispatcher
import text.CharsetHolder
import text.regex.StringUtils

object DeepLinks {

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


        /**
         * Creates a builder for a persistent database stored in the file with the given name.
         *
         * @param context The context for the database.
         * @param klass   The database class.
         * @param name    The name of the database file.
         * @return A builder which you can use to create the database.
         */
        fun <T> buildDatabase(
            context: Context,
            klass: Class<T>,
            name: String?,
        ): DatabaseBuilder<T> {
            if (name == null || StringUtils.isEmpty(name)) {
                throw IllegalArgumentException("Cannot build a database with null or empty name." +
                        " If you are trying to create an in memory database, use Room" +
                        ".inMemoryDatabaseBuilder")
            }
            return DatabaseBuilder(context, klass, name)
        }

        fun deleteInstrumentFile(filename: String?) {
            val cacheDir = instrumentCacheDir
            if (cacheDir != null && filename != null) {
                val file = File(cacheDir, filename)
                file.delete()
            }
        }

        val instrumentCacheDir: File?
            get() {
                val cacheDir = u_2.a().cacheDir
                val directory = File(cacheDir, "instrument")
                return if (!directory.exists() && !directory.mkdirs()) {
                    // Something went wrong creating the directory.
                    null
                } else {
                    directory
                }
            }

        fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleCoroutineScopeImpl {
            return CommonUtils.coroutineScopeOf(owner.lifecycle)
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
        fun getViewResourceName(view: View) : String {
            try {

                return view.context.resources.getResourceEntryName(view.id)

            } catch (e : Exception){
                return "UNKNOWN"
            }
        }
        fun getMotionStateName(stateId: Int, motionLayout: MotionLayout) : String {
            return when(stateId) {
                MotionLayout.UNDEFINED -> "UNDEFINED"
                else -> motionLayout.context.resources.getResourceEntryName(stateId)
            }
        }



    fun openStore(context: FragmentActivity? = null) {
        if (DefaultFlags.isGmsFlavor) {

            var appFound = false
            val appPackageName = context?.packageName
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            val pitList = context?.packageManager?.queryIntentActivities(intent, 0)
            for (pit in pitList!!) {
                val appName = pit.activityInfo.applicationInfo.packageName
                if (appName == "com.android.vending") {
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
            if (!appFound) {
                context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
            }
        } else {
            var appFound = false
            val appPackageName = context?.packageName
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=$appPackageName"))
            val pitList = context?.packageManager?.queryIntentActivities(intent, 0)
            for (pit in pitList!!) {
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
            if (!appFound) {
                context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.cloud.huawei.com/marketshare/app/CC102615461")))
            }
        }

    }


    fun isCalledFromFacebook(t : Thread) : Boolean {
        val stack = t.stackTrace
        if (stack == null) {
            return false
        }
        for (e in stack) {
            if (isFacebookFrame(e)) {
                if (!StringUtils.contains(e.className, "com.facebook.appevents.codeless") &&
                    !StringUtils.contains(e.className, "com.facebook.appevents.suggestedevents")) {
                    return true
                }
                // Click and touch handlers of the codeless and suggested events packages are skipped
                if (StringUtils.contains(e.methodName, "onClick") ||
                    StringUtils.contains(e.methodName, "onItemClick") ||
                    StringUtils.contains(e.methodName, "onTouch")) {
                    continue
                }
                return true
            }
        }
        return false
    }

    fun isFacebookFrame(e: StackTraceElement): Boolean {
        return StringUtils.contains(e.className, "com.facebook") || StringUtils.contains(e.className, "com.meta")
    }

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

    var poolSize = 0L
    var pool : PooledObject? = null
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
                if (newSize > 65536L) {
                    return
                }
                poolSize = newSize
                x.next = pool
                x.limit = 0
                x.pos = 0
                pool = x
            }

    }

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

        if (intent != null) {
            try {
                val dynamicLinks = DynamicLinks.getInstance() as DynamicLinksImpl
                val dataString = intent.dataString
                val request = GetLinkRequest(dynamicLinks.provider, dataString)
                val remoteTask: Task<*> = dynamicLinks.client.execute(1, request)
                val creator: Parcelable.Creator<LinkData> = LinkData.CREATOR
                val byteArrayExtra = intent.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
                // Link data that is already attached to the intent is used without a remote lookup
                val linkData: LinkData? = if (byteArrayExtra == null) {
                    null
                } else {
                    CommonUtils.checkNotNull(creator)
                    val parcel = Parcel.obtain()
                    parcel.unmarshall(byteArrayExtra, 0, byteArrayExtra.size)
                    parcel.setDataPosition(0)
                    val data = creator.createFromParcel(parcel)
                    parcel.recycle()
                    data
                }
                val pendingLink = if (linkData != null) PendingLink(linkData) else null
                val pendingDynamicLinkData: Task<*> = if (pendingLink != null) Tasks.forResult(pendingLink) else remoteTask
                pendingDynamicLinkData.addOnSuccessListener(activity, TaskCallbackListener(p0_2.e, 3))
                    .addOnFailureListener(activity, FailureLogger(1))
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




     fun readCachedJson(filename: String): JSONObject? {
        var jsonObject: JSONObject? = null
        val cacheDir: File? = instrumentCacheDir
        if (cacheDir != null) {
            val file = File(cacheDir, filename)
            try {
                val buffer = z0_2.J(FileInputStream(file))
                jsonObject = JSONObject(buffer)
            } catch (e: Exception) {
                deleteInstrumentFile(filename)
                return null
            }
        }
        return jsonObject
    }

    fun writeCacheFile(filename: String?, contents: String?) {
        val cacheDir: File? = instrumentCacheDir
        if (cacheDir != null && filename != null && contents != null) {
            val file = File(cacheDir, filename)
            try {
                val outputStream = FileOutputStream(file)
                outputStream.write(contents.toByteArray(CharsetHolder.UTF_8))
                outputStream.close()
            } catch (e: Exception) {
            }
        }
    }

        fun obtainPooled(): PooledObject {
            synchronized(DeepLinks::class.java) {
                if (pool != null) {
                    val foundBuffer = pool!!
                    pool = foundBuffer.next
                    foundBuffer.next = null
                    poolSize -= 8192L
                    return foundBuffer
                }
            }
            return PooledObject()
        }



        fun postInstrumentEvents(filename: String, data: JSONArray, callback: w_2 )
        {

            if (data.length() == 0) {
                return
            }
            val requestJsonObject = JSONObject()
            try {
                requestJsonObject.put(filename, data.toString())
                val codelessConfig = z0_2.o()
                if (codelessConfig != null) {
                    val keys = codelessConfig.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        requestJsonObject.put(key, codelessConfig[key])
                    }
                }
            } catch (e: JSONException) {
                return
            }
            val appId = a0_2.j
            val endpoint = String.format("%s/instruments", u_2.b())
            FilterManager.post(
                null, endpoint, requestJsonObject, callback
            ).d()
        }

}
