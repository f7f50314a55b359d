/*
 * Gathers cached ANR reports and uploads them. It reads files named anr_log_<digits>.json from the
 * instrument cache directory, loads each one as InstrumentData and keeps only those that pass
 * isValid. It sorts them and posts at most five as "anr_reports". The ReportUploadCallback it
 * passes deletes files after a successful response, and any throwable disables the sender through
 * CrashShield.
 */
package app.anr

import app.crash2.CrashShield
import com.facebook.internal.Utility
import java.io.FilenameFilter
import com.facebook.GraphRequest
import deeplink.DeepLinks
import com.facebook.internal.instrument.InstrumentData
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray

object AnrReportSender {
    @JvmField
    val isSending = AtomicBoolean(false)

    @JvmStatic
    fun sendCachedReports() {
        if (CrashShield.isCrashed(AnrReportSender::class.java)) {
            return
        }
        try {
            // Nothing is read or posted while data processing is restricted; the cached files stay
            // on disk.
            if (Utility.isDataProcessingRestricted()) {
                return
            }
            val filteredReports = filteredReports
            // The order comes entirely from InstrumentData's own compareTo.
            val sortedList: List<InstrumentData> = filteredReports.sortedWith { a, b -> a.compareTo(b) }
            val reportsToSend = JSONArray()
            // The batch is capped at five: with eight valid reports, indices 0 to 4 are sent; with
            // two, both are sent; with none, an empty array is still posted.
            for (i in 0 until min(sortedList.size, 5)) {
                reportsToSend.put(sortedList[i])
            }
            postReports(reportsToSend, sortedList)
        } catch (th: Throwable) {
            CrashShield.markCrashed(AnrReportSender::class.java, th)
        }
    }

    private fun postReports(
        reports: JSONArray,
        sentReports: List<InstrumentData>
    ) {
        // Code 0 selects the callback branch that runs under AnrReportSender's CrashShield guard.
        val callback: GraphRequest.Callback = ReportUploadCallback(0, sentReports)
        DeepLinks.postInstrumentEvents("anr_reports", reports, callback)
    }

    private val filteredReports: List<InstrumentData>
        get() {
            // The regex accepts names like anr_log_123.json but rejects anr_log_.json or
            // anr_log_1.txt; a null directory or a null listing gives an empty array.
            val reportFiles = DeepLinks.getInstrumentCacheDir()?.listFiles(FilenameFilter { _, name -> name.matches(Regex("^anr_log_[0-9]+\\.json$")) })
                ?: arrayOf()
            val validReports: MutableList<InstrumentData> = ArrayList(reportFiles.size)
            for (file in reportFiles) {
                validReports.add(InstrumentData(file))
            }
            // Files that load but fail isValid are dropped here and never posted.
            val filteredReports = validReports.filter { it.isValid() }
           return filteredReports
        }
}
