/*
 * Acts as one callback object for many listener interfaces, and the integer passed at construction
 * chooses what some of those callbacks do. Most of the work is in onCompleted, which turns on
 * Facebook SDK features one code at a time. Code 11 starts three more feature checks, each with
 * its own dispatcher for codes 24, 25 and 26. Any code without its own case goes to
 * startMonitorTimer. Most branches use CrashShield: they skip a class already marked as crashed
 * and mark it when the call throws.
 */
package app.startup

import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import app.account.DelayedRunnable
import app.anr.AnrDetector
import app.anr.AnrReportSender
import io.branch.referral.Branch
import io.branch.referral.BranchError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import app.crash.SdkCrashHandler
import app.crash2.CrashShield
import com.facebook.appevents.codeless.CodelessManager
import com.google.android.gms.tasks.OnFailureListener
import com.facebook.appevents.eventdeactivation.EventDeactivationManager
import listener.CollageListener
import com.zenvato.alaWad3k.activity_out.Collage
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.facebook.login.widget.LoginButton
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.errorreport.ErrorReportData
import deeplink.DeepLinks
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager
import app.filters.FilterManager
import timber.log.Timber
import com.facebook.appevents.iap.InAppPurchaseManager
import com.google.firebase.inject.Provider
import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.appevents.ml.ModelManager
import java.io.FilenameFilter
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Only onResult and onCompleted read value; every other callback behaves the same for all codes.
 */
class FeatureDispatcher(val value: Int) : Function<Any?, Any?>, Provider<Any>, CollageListener, OnFailureListener, FeatureManager.Callback, ActivityResultCallback<Any?>, OnPaidEventListener, Branch.BranchReferralInitListener {
    override fun apply(param: Any?): Any? {
        // WorkManager's WorkSpec (its state code mapper) isn't on the class path: maps to nothing.
        return null;
    }

    /**
     * The exception is dropped without logging or rethrowing, so failures reported here leave no
     * trace.
     */
    override fun onFailure(exception: Exception) {
    }

    // LoginButton's login result callback: the result is handled by the callback manager.
    override fun onActivityResult(param: Any?) {
        LoginButton::class.java
    }

    // Answer of a tip or message dialog.
    override fun onResult(result: Boolean) {
        // The boolean answer is not read; value only decides which static member is touched.
        when (value) {
            3 -> {
                Collage.cellTags
            }

            else -> {
                NewMainActivity.INITIAL_STATE
            }
        }
    }

    override fun get(): Any {

        // A new object is made on each call, so two calls never return the same instance.
        return Any(); // a plain default instance
    }

    // Paid-event callback of a banner (code 7); the stand-in ads never earn, so nothing is recorded.
    override fun onPaidEvent(adValue: AdValue) {
    }

    // Branch's answer to the session an opening screen starts (code 10): the link it opened with.
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        // The shared companion function does the parsing, so this callback and direct callers of
        // handleBranchLink handle links the same way.
        handleBranchLink(referringParams, error)
    }

    // Feature check callback; [value] selects the feature that is started or switched.
    override fun onCompleted(enabled: Boolean) {
        when (value) {

            25 -> {
                if (enabled) {
                    // If auto logging is off or data processing is restricted, no file is read and
                    // nothing is posted.
                    if (FacebookSdk.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {

                        val reportInstrumentPath =
                            DeepLinks.getInstrumentCacheDir()
                        // The pattern accepts names like error_log_17.json but rejects
                        // error_log_.json and analysis_log_1.json; a null cache dir gives an empty
                        // array.
                        val reportInstrumentFiles: Array<File> =
                            if (reportInstrumentPath == null) arrayOf()
                            else reportInstrumentPath.listFiles(FilenameFilter { _, name -> name.matches(Regex("^error_log_[0-9]+\\.json$")) })

                        val errorLogFiles: MutableList<ErrorReportData> =
                            ArrayList<ErrorReportData>()

                        // if errorLog file can parse correctly, then add its content to errorLogFiles
                        for (file in reportInstrumentFiles) {
                            // A file that does not parse into a report with both a message and a
                            // timestamp is skipped.
                            val json = ErrorReportData(file)
                            if (json.message != null && json.timestamp != null) {
                                errorLogFiles.add(json)
                            }
                        }

                        // The order comes from ErrorReportData.compareTo, and the 1000-entry cut
                        // below keeps the first reports in that order.
                        Collections.sort(
                            errorLogFiles,
                            { a, b -> a.compareTo(b) }
                        )
                        val sessionArray = JSONArray()
                        val MAX_ERROR_REPORT_NUM = 1000
                        // The range runs from 0 to min(size, 1000) - 1: with 3 reports it is 0..2,
                        // with 1500 it is 0..999, and with none it is 0..-1, which is empty, so an
                        // empty array is still posted.
                        for (index in 0..min(
                            errorLogFiles.size,
                            MAX_ERROR_REPORT_NUM
                        ) - 1
                        ) {
                            sessionArray.put(errorLogFiles[index])
                        }
                        // All reports kept above go out together in one post under the
                        // "error_reports" key.
                        DeepLinks.postInstrumentEvents(
                            "error_reports", sessionArray,
                            GraphRequest.Callback { // the stand-in never sends: no response
                                errorLogFiles
                                4
                            }
                        )
                    }
                }
            }

            24 -> {
                if (enabled) {
                    // Locking on SdkCrashHandler makes the check and the install one step, so two
                    // threads enabling at once cannot both install a handler.
                    synchronized(SdkCrashHandler) {
                        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                            // (CrashHandler's cached crash reports: the stand-in keeps none)
                        }
                        if (SdkCrashHandler.instance != null) {
                            Log.w(
                                SdkCrashHandler.className,
                                "Already enabled!"
                            )
                        } else {
                            // The current default handler is passed to the new one before the new
                            // one replaces it. A second enable only logs "Already enabled!".
                            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                            SdkCrashHandler.instance = SdkCrashHandler(previousHandler)
                            Thread.setDefaultUncaughtExceptionHandler(
                                SdkCrashHandler.instance
                            )
                        }
                    }
                    // ExceptionAnalyzer is switched on before any cached analysis logs are sent,
                    // and CrashShield.enabled is set only after that.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        ExceptionAnalyzer.enabled = true
                        if (FacebookSdk.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
                            val reportDir = DeepLinks.getInstrumentCacheDir()
                            val reportFiles: Array<File> =
                                if (reportDir == null) arrayOf()
                                else reportDir.listFiles(FilenameFilter { _, name -> name.matches(Regex("^analysis_log_[0-9]+\\.json$")) }) ?: arrayOf()
                            val requests = ArrayList<GraphRequest>()
                            for (file in reportFiles) {
                                val report = InstrumentData(file)
                                // Each valid report gets its own POST to "<app id>/instruments"
                                // with the body {"crash_shield": report}. For app id 123 the path
                                // is "123/instruments".
                                if (report.isValid()) {
                                    val payload = JSONObject()
                                    try {
                                        payload.put("crash_shield", report.toString())
                                        val path = String.format("%s/instruments", FacebookSdk.getApplicationId())
                                        requests.add(
                                            GraphRequest.newPostRequest(null, path, payload, GraphRequest.Callback { report })
                                        )
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // A batch is built only when at least one request exists, so a
                            // directory with no valid reports sends nothing.
                            if (!requests.isEmpty()) {
                                val batch = GraphRequestBatch(requests)
                                // Checked and run on FacebookSdk.getExecutor() by executeAsync.
                                batch.executeAsync()
                            }
                        }
                        CrashShield.enabled = true
                    }
                    FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
                }
            }

            // Code 23 is the only case that acts when enabled is false. Once CodelessManager is
            // marked crashed, neither enable nor disable runs again.
            23 -> {
                if (enabled) {
                    if (!CrashShield.isCrashed(CodelessManager::class.java)) {
                        try {
                            CodelessManager.enable()
                        } catch (e: Throwable) {
                            CrashShield.markCrashed(CodelessManager::class.java, e)
                        }
                    }
                } else {
                    if (!CrashShield.isCrashed(CodelessManager::class.java)) {
                        try {
                            CodelessManager.disable()
                        } catch (e: Throwable) {
                            CrashShield.markCrashed(CodelessManager::class.java, e)
                        }
                    }
                }
            }

            // Sends an async GET to "<app id>/cloudbridge_settings". A JSONException is logged
            // under the AppEventsCAPIManager tag and nothing is retried.
            22 -> {
                if (enabled) {
                    // Request the app's CloudBridge settings.
                    val behavior = LoggingBehavior.APP_EVENTS;
                    try {
                        val request = GraphRequest(
                            null,
                            (FacebookSdk.getApplicationId() + "/cloudbridge_settings"),
                            null,
                            HttpMethod.GET,
                            GraphRequest.Callback { } // the stand-in never answers
                        )
                        FacebookSdk.isLoggingBehaviorEnabled(behavior)
                        request.executeAsync()

                    } catch (e: JSONException) {
                        Log.e("AppEventsCAPIManager", "", e)
                        FacebookSdk.isLoggingBehaviorEnabled(behavior)
                    }
                }
            }

            21 -> {
                if (enabled) {
                    // The enabled flag is set before enableAutoLogging runs, so a throw there
                    // leaves the flag true while the class is marked crashed.
                    if (!CrashShield.isCrashed(InAppPurchaseManager::class.java)) {
                        try {
                            InAppPurchaseManager.enabled.set(true);
                            InAppPurchaseManager.enableAutoLogging();
                        } catch (e: Throwable) {
                            CrashShield.markCrashed(InAppPurchaseManager::class.java, e);
                        }
                    }
                }
            }

            20 -> {
                if (enabled) {
                    if (!CrashShield.isCrashed(EventDeactivationManager::class.java)) {
                        try {
                            // Same order as code 21: the flag is set first, and a throw from
                            // either call marks EventDeactivationManager as crashed.
                            EventDeactivationManager.enabled = true;
                            EventDeactivationManager.enable();
                        } catch (e: Throwable) {
                            CrashShield.markCrashed(EventDeactivationManager::class.java, e);
                        }
                    }
                }
            }

            19 -> {
                if (enabled) {
                    if (!(CrashShield.isCrashed(ModelManager::class.java))) {
                        try {
                            val task = DelayedRunnable(11)
                            try {
                                // The inner catch swallows any Exception from execute, such as a
                                // rejected task. Only an Error, or a throw from the
                                // DelayedRunnable constructor, reaches the outer catch and marks
                                // ModelManager.
                                FacebookSdk.getExecutor().execute(
                                    task
                                );
                            } catch (e: Exception) {
                            }
                        } catch (t: Throwable) {
                            CrashShield.markCrashed(ModelManager::class.java, t);
                        }
                    }
                }
            }

            18 -> {
                if ((enabled)) {
                    if (!(CrashShield.isCrashed(RestrictiveDataManager::class.java))) {
                        try {
                            // The flag is set before enable, and any throw from either marks
                            // RestrictiveDataManager as crashed.
                            RestrictiveDataManager.enabled = true;
                            RestrictiveDataManager.enable();
                        } catch (e: Throwable) {
                            CrashShield.markCrashed(RestrictiveDataManager::class.java, e);
                        }
                    }
                }
            }

            17 -> if (enabled) {
                if (!CrashShield.isCrashed(MetadataIndexer::class.java)) {
                    try {

                        // Exception is caught first and ignored, so only an Error marks
                        // MetadataIndexer as crashed. The task runs later on the executor, so its
                        // own failures are not caught here.
                        FacebookSdk.getExecutor().execute(
                            DelayedRunnable(5)
                        )
                    } catch (e: Exception) {
                    } catch (t: Throwable) {
                        CrashShield.markCrashed(MetadataIndexer::class.java, t)
                    }
                }
            }

            // Codes 13 to 15 only ever set their FacebookSdk flag to true; a false answer leaves a
            // flag already set as it was.
            15 -> {
                if (enabled) {
                    FacebookSdk.bypassAppSwitch = true
                }
            }

            14 -> {
                if (enabled) {
                    FacebookSdk.ignoreAppSwitchToLoggedOut = true
                }
            }

            13 -> {
                if (enabled) {
                    FacebookSdk.hasCustomTabsPrefetching = true
                }
            }

            12 -> {
                // A throw from start marks AppEventsManager as crashed, and later code-12
                // callbacks then do nothing.
                if (enabled && !CrashShield.isCrashed(AppEventsManager::class.java)) {
                    try {
                        // The callback is added before y_2.c() runs, so it is already in the list
                        // during that call.
                        // AppEventsManager.start() adds its settings callback, then loads the settings.
                        AppEventsManager.start();
                    } catch (t: Throwable) {
                        CrashShield.markCrashed(
                            AppEventsManager::class.java,
                            t
                        );
                    }
                }
            }

            11 -> {
                // Nothing is checked unless auto logging is on. Code 26 has no case of its own, so
                // the ANR check ends in startMonitorTimer.
                if (enabled && FacebookSdk.getAutoLogAppEventsEnabled()) {
                    FeatureManager.checkFeature(
                        FeatureManager.Feature.CrashReport, FeatureDispatcher(24)
                    )
                    FeatureManager.checkFeature(
                        FeatureManager.Feature.ErrorReport, FeatureDispatcher(25)
                    )
                    FeatureManager.checkFeature(
                        FeatureManager.Feature.AnrReport, FeatureDispatcher(26)
                    )
                }
            }

            else -> startMonitorTimer(enabled)
        }
    }

    companion object {

        /**
         * The class lock together with isSending.getAndSet(true) lets the body run once per
         * process. The first call changes false to true and goes on, and later calls read true and
         * skip. This method never sets the flag back.
         */
        private fun startMonitorTimer(enabled: Boolean) {
            if (enabled) {
                synchronized(AnrReportSender::class.java) {
                    val clazz: Class<AnrReportSender> = AnrReportSender::class.java

                    if (!CrashShield.isCrashed(clazz)) {
                        try {
                            if (!AnrReportSender.isSending.getAndSet(true)) {
                                if (FacebookSdk.getAutoLogAppEventsEnabled()) {

                                    // Cached reports are sent only when auto logging is on, but
                                    // the detector is scheduled either way.
                                    AnrReportSender.sendCachedReports()
                                }
                                if (!CrashShield.isCrashed(AnrDetector::class.java)) {
                                    try {
                                        // The detector task runs at once and then every 500 ms. A
                                        // throw while scheduling marks only AnrDetector, while a
                                        // throw elsewhere in the body marks AnrReportSender.
                                        AnrDetector.executor
                                            .scheduleAtFixedRate(
                                                AnrDetector.cache,
                                                0,
                                                500,
                                                TimeUnit.MILLISECONDS
                                            )
                                    } catch (t: Throwable) {
                                        CrashShield.markCrashed(AnrDetector::class.java, t)
                                    }
                                }
                            }
                        } catch (t: Throwable) {
                            CrashShield.markCrashed(clazz, t)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun handleBranchLink(
            referringParams: JSONObject?,
            error: BranchError?
        ) {

            // Both values are logged before any check, so a call with null params and no error
            // still leaves this debug line.
            Timber.d("DeeplinkX caught link from branch : $referringParams" + "  error $error")
            if (null == error) {
                referringParams?.let {
                    // optString with a default of "" covers a missing key, so a params object with
                    // only +non_branch_link set falls through to that key.
                    var canonicalUrl = it.optString("\$canonical_url", "")
                    if (canonicalUrl.isEmpty()) {

                        canonicalUrl = it.optString("+non_branch_link", "")
                    }

                    // If both keys are missing or empty, FilterManager is not called, but the
                    // empty link is still logged below.
                    if (canonicalUrl.isNotEmpty()) {
                        val uri: Uri = Uri.parse(canonicalUrl)
                        FilterManager.handleLink(uri)
                    }
                    Timber.i("DeepLinkX branch original link $canonicalUrl")
                }
            } else {
                // On error the params are ignored, even when they are not null.
                Timber.i(error.message)
            }
        }
    }
}
