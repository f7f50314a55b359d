package app.startup

import android.net.Uri
import android.util.Log
import app.account.DelayedRunnable
import app.anr.AnrDetector
import app.anr.AnrReportSender
import app.background.LinkError
import app.core2.WorkSpec
import app.crash.SdkCrashHandler
import app.crash2.CrashShield
import app.dispatch3.SignalDispatcher
import app.utils.FailureListener
import blocking.EventBlocker
import checks.RequestChecks
import cloudbridge.CloudBridgeSettingsCallback
import collage.CollageListener
import com.zenvato.alaWad3k.activity_out.Collage
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.facebook.login.widget.LoginButton
import com.google.android.gms.internal.measurement.l3_2
import compare.ReportComparator
import deeplink.DeepLinks
import errors.ErrorUtils
import filtering.ParamsFilter
import function.Mapper
import instrument.CrashShieldReport
import links.FilterManager
import logging.Logger
import monitoring.MonitorManager
import objects.DefaultInstance
import provider.InstanceProvider
import referrer.ReferrerFallback
import reports.ErrorReportData
import sessions.SessionLoader
import toggle.ToggleListener
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One class serves several registrations: the code in [value] picks which branch each callback
 * runs, so two instances with different codes behave as different listeners.
 */
class FeatureDispatcher(val value: Int) : Mapper, InstanceProvider, CollageListener, FailureListener, com.facebook.internal.r_2, androidx.activity.result.b_2, ToggleListener {
    override fun apply(param: Any?): Any? {
        val stateCode = WorkSpec.stateCode;
        return null;
    }

    override fun onFailure(exception: Exception) {
    }

    override fun b(param: Any?) {
        param as com.facebook.o_2?
        LoginButton.m0
    }

    override fun onToggle(expanded: Boolean) {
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

        return DefaultInstance();
    }

    // Feature check callback; [value] selects the feature that is started or switched.
    override fun d(enabled: Boolean) {
        when (value) {

            25 -> {
                if (enabled) {
                    if (com.facebook.n0_2.b() && !com.facebook.internal.z0_2.y()) {

                        val reportInstrumentPath =
                            DeepLinks.getInstrumentCacheDir()
                        // A missing cache directory gives an empty array, so the loop below does
                        // nothing and an empty batch is posted.
                        val reportInstrumentFiles: Array<File> =
                            if (reportInstrumentPath == null) arrayOf()
                            else reportInstrumentPath.listFiles(com.facebook.internal.z_2(6))

                        val errorLogFiles: MutableList<ErrorReportData> =
                            ArrayList<ErrorReportData>()

                        // if errorLog file can parse correctly, then add its content to errorLogFiles
                        for (file in reportInstrumentFiles) {
                            val json = ErrorReportData(file)
                            if (json.message != null && json.timestamp != null) {
                                errorLogFiles.add(json)
                            }
                        }

                        // Sorting runs before the cap, so the order set by ReportComparator
                        // decides which reports survive the 1000 limit.
                        Collections.sort(
                            errorLogFiles,
                            ReportComparator(6)
                        )
                        val sessionArray = JSONArray()
                        val MAX_ERROR_REPORT_NUM = 1000
                        // min caps the count. With 1500 valid reports only indices 0..999 are put.
                        // With none, the range is 0..-1 and is empty.
                        for (index in 0..min(
                            errorLogFiles.size,
                            MAX_ERROR_REPORT_NUM
                        ) - 1
                        ) {
                            sessionArray.put(errorLogFiles[index])
                        }
                        // The whole sorted list, not just the capped slice, is handed to
                        // com.facebook.d_2.
                        DeepLinks.postInstrumentEvents(
                            "error_reports", sessionArray,
                            com.facebook.d_2(
                                errorLogFiles,
                                4
                            )
                        )
                    }
                }
            }

            24 -> {
                if (enabled) {
                    // The lock makes checking and installing the default handler one step, so two
                    // concurrent enables cannot both wrap it.
                    synchronized(SdkCrashHandler.lock) {
                        if (com.facebook.n0_2.b()) {
                            com.facebook.appevents.t_2.u()
                        }
                        // A second enable only logs a warning and leaves the installed handler
                        // alone, so handlers never stack.
                        if (SdkCrashHandler.instance != null) {
                            Log.w(
                                SdkCrashHandler.tag,
                                "Already enabled!"
                            )
                        } else {
                            // The handler present before this call is passed to SdkCrashHandler.
                            // Replacing it without keeping that reference would lose it.
                            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                            SdkCrashHandler.instance = SdkCrashHandler(previousHandler)
                            Thread.setDefaultUncaughtExceptionHandler(
                                SdkCrashHandler.instance
                            )
                        }
                    }
                    if (com.facebook.internal.u_2.c(com.facebook.internal.s_2.CrashShield)) {
                        l3_2.b = true
                        if (com.facebook.n0_2.b() && !com.facebook.internal.z0_2.y()) {
                            val reportDir = DeepLinks.getInstrumentCacheDir()
                            // File.listFiles returns null when the path is not a directory or on
                            // an I/O error. Both cases fall back to an empty array.
                            val reportFiles: Array<File> =
                                if (reportDir == null) arrayOf()
                                else reportDir.listFiles(com.facebook.internal.z_2(4)) ?: arrayOf()
                            val requests = ArrayList<com.facebook.a0_2>()
                            for (file in reportFiles) {
                                val report = CrashShieldReport(file)
                                if (report.isValid()) {
                                    val payload = JSONObject()
                                    // A JSONException drops only this report; the other reports
                                    // are still batched.
                                    try {
                                        payload.put("crash_shield", report.toString())
                                        val path = String.format("%s/instruments", com.facebook.u_2.b())
                                        requests.add(
                                            FilterManager.postRequest(null, path, payload, com.facebook.d_2(report, 3))
                                        )
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // No batch is built or executed when no report was valid.
                            if (!requests.isEmpty()) {
                                val batch = com.facebook.d0_2(requests)
                                RequestChecks.verify(batch)
                                com.facebook.b0_2(batch).executeOnExecutor(com.facebook.u_2.d())
                            }
                        }
                        // The flag is set only after this feature check passes, whether or not any
                        // report was sent.
                        CrashShield.isEnabled = true
                    }
                    com.facebook.internal.u_2.c(com.facebook.internal.s_2.ThreadCheck)
                }
            }

            23 -> {
                if (enabled) {
                    // Once SignalDispatcher is marked crashed, both on and off become no-ops. A
                    // throw while setting the flag marks it crashed instead of propagating.
                    if (!CrashShield.isCrashed(SignalDispatcher::class.java)) {
                        try {
                            SignalDispatcher.listening.set(true)
                        } catch (e: Throwable) {
                            CrashShield.markCrashed(SignalDispatcher::class.java, e)
                        }
                    }
                } else {
                    if (!CrashShield.isCrashed(SignalDispatcher::class.java)) {
                        try {
                            SignalDispatcher.listening.set(false)
                        } catch (e: Throwable) {
                            CrashShield.markCrashed(SignalDispatcher::class.java, e)
                        }
                    }
                }
            }

            22 -> {
                if (enabled) {
                    // Request the app's CloudBridge settings.
                    val behavior = com.facebook.g0_2.APP_EVENTS;
                    try {
                        val request = com.facebook.a0_2(
                            null,
                            ("/cloudbridge_settings" + com.facebook.u_2.b()),
                            null,
                            com.facebook.f0_2.GET,
                            CloudBridgeSettingsCallback(0)
                        )
                        // u_2.j(behavior) is called on both paths: before request.d() on success,
                        // and after reporting on JSONException.
                        com.facebook.u_2.j(behavior)
                        request.d()

                    } catch (e: JSONException) {
                        ErrorUtils.report(e)
                        com.facebook.u_2.j(behavior)
                    }
                }
            }

            21 -> {
                if (enabled) {
                    if (!CrashShield.isCrashed(MonitorManager::class.java)) {
                        try {
                            // The flag is set before start(). If start() throws, the flag stays
                            // true and the class is marked crashed.
                            MonitorManager.enabled.set(true);
                            MonitorManager.start();
                        } catch (e: Throwable) {
                            CrashShield.markCrashed(MonitorManager::class.java, e);
                        }
                    }
                }
            }

            20 -> {
                if (enabled) {
                    if (!CrashShield.isCrashed(EventBlocker::class.java)) {
                        try {
                            EventBlocker.enabled = true;
                            EventBlocker.start();
                        } catch (e: Throwable) {
                            CrashShield.markCrashed(EventBlocker::class.java, e);
                        }
                    }
                }
            }

            19 -> {
                if (enabled) {
                    if (!(CrashShield.isCrashed(SessionLoader::class.java))) {
                        try {
                            val task = DelayedRunnable(11)
                            // A failure to submit the task is swallowed here. Only a Throwable
                            // from outside this block marks SessionLoader crashed.
                            try {
                                com.facebook.u_2.d().execute(
                                    task
                                );
                            } catch (e: Exception) {
                            }
                        } catch (t: Throwable) {
                            CrashShield.markCrashed(SessionLoader::class.java, t);
                        }
                    }
                }
            }

            18 -> {
                if ((enabled)) {
                    if (!(CrashShield.isCrashed(ParamsFilter::class.java))) {
                        try {
                            ParamsFilter.enabled = true;
                            ParamsFilter.start();
                        } catch (e: Throwable) {
                            CrashShield.markCrashed(ParamsFilter::class.java, e);
                        }
                    }
                }
            }

            17 -> if (enabled) {
                if (!CrashShield.isCrashed(ReferrerFallback::class.java)) {
                    try {

                        // Exceptions are caught first and ignored, so only Errors reach the
                        // Throwable branch and mark ReferrerFallback crashed.
                        com.facebook.u_2.d().execute(
                            DelayedRunnable(5)
                        )
                    } catch (e: Exception) {
                    } catch (t: Throwable) {
                        CrashShield.markCrashed(ReferrerFallback::class.java, t)
                    }
                }
            }

            15 -> {
                if (enabled) {
                    com.facebook.u_2.o = true
                }
            }

            14 -> {
                if (enabled) {
                    com.facebook.u_2.n = true
                }
            }

            13 -> {
                if (enabled) {
                    com.facebook.u_2.m = true
                }
            }

            12 -> {
                if (enabled && !CrashShield.isCrashed(com.facebook.appevents.o_2::class.java)) {
                    try {
                        // The callback is added before y_2.c() runs, so it is already in the list
                        // during that call.
                        val appEventsCallback = com.facebook.appevents.n_2()
                        com.facebook.internal.y_2.e.add(appEventsCallback);
                        com.facebook.internal.y_2.c();
                    } catch (t: Throwable) {
                        CrashShield.markCrashed(
                            com.facebook.appevents.o_2::class.java,
                            t
                        );
                    }
                }
            }

            11 -> {
                // Results for crash, error and ANR reports come back to new dispatchers with codes
                // 24, 25 and 26. Code 26 has no branch and falls through to startMonitorTimer.
                if (enabled && com.facebook.n0_2.b()) {
                    com.facebook.internal.v_2.c(
                        com.facebook.internal.t_2(FeatureDispatcher(24), com.facebook.internal.s_2.CrashReport)
                    )
                    com.facebook.internal.v_2.c(
                        com.facebook.internal.t_2(FeatureDispatcher(25), com.facebook.internal.s_2.ErrorReport)
                    )
                    com.facebook.internal.v_2.c(
                        com.facebook.internal.t_2(FeatureDispatcher(26), com.facebook.internal.s_2.AnrReport)
                    )
                }
            }

            else -> startMonitorTimer(enabled)
        }
    }

    companion object {

        /**
         * Runs for code 26 and for any other code without its own branch.
         */
        private fun startMonitorTimer(enabled: Boolean) {
            if (enabled) {
                synchronized(AnrReportSender::class.java) {
                    val clazz: Class<AnrReportSender> = AnrReportSender::class.java

                    if (!CrashShield.isCrashed(clazz)) {
                        try {
                            // getAndSet(true) lets only the first enable send cached reports and
                            // schedule the detector. The flag is never reset here, so later calls
                            // do nothing, even after a failure.
                            if (!AnrReportSender.isSending.getAndSet(true)) {
                                if (com.facebook.n0_2.b()) {

                                    AnrReportSender.sendCachedReports()
                                }
                                // A scheduling failure marks only AnrDetector crashed;
                                // AnrReportSender stays usable.
                                if (!CrashShield.isCrashed(AnrDetector::class.java)) {
                                    try {
                                        // The first run is immediate (delay 0), then one every 500
                                        // ms at a fixed rate.
                                        AnrDetector.scheduler
                                            .scheduleAtFixedRate(
                                                AnrDetector.detectorTask,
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
            error: LinkError?
        ) {

            Logger.tree.debug("DeeplinkX caught link from branch : $referringParams" + "  error $error")
            // Params are read only when no error came back. A null referringParams with no error
            // logs nothing further.
            if (null == error) {
                referringParams?.let {
                    // $canonical_url takes priority, and +non_branch_link is used only when it is
                    // absent or empty. optString with a default never returns null.
                    var canonicalUrl = it.optString("\$canonical_url", "")
                    if (canonicalUrl.isEmpty()) {

                        canonicalUrl = it.optString("+non_branch_link", "")
                    }

                    // When neither key has a value no link is handled, but the log line below
                    // still runs.
                    if (canonicalUrl.isNotEmpty()) {
                        val uri: Uri = Uri.parse(canonicalUrl)
                        FilterManager.handleLink(uri)
                    }
                    Logger.tree.info("DeepLinkX branch original link $canonicalUrl")
                }
            } else {
                Logger.tree.info(error.errorMessage)
            }
        }
    }
}
