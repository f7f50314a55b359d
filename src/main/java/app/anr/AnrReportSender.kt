package app.anr

import app.crash2.CrashShield
import collections.ListUtils
import com.facebook.internal.z0_2
import com.facebook.internal.z_2
import com.facebook.w_2
import deeplink.DeepLinks
import instrument.AnrReport
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import sorting.SortComparator

object AnrReportSender {
    @JvmField
    val isSending = AtomicBoolean(false)

    @JvmStatic
    fun sendCachedReports() {
        if (CrashShield.isCrashed(AnrReportSender::class.java)) {
            return
        }
        try {
            // Nothing is sent while this check holds.
            if (z0_2.y()) {
                return
            }
            val filteredReports = filteredReports
            // The reports are ordered by the comparator before the first ones are picked.
            val sortedList: List<AnrReport> = ListUtils.sortedWith(filteredReports, SortComparator(4))
            val reportsToSend = JSONArray()
            // At most five reports go in one upload, so eight cached reports send five.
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
        sentReports: List<AnrReport>
    ) {
        val callback: w_2 = ReportUploadCallback(0, sentReports)
        DeepLinks.postInstrumentEvents("anr_reports", reports, callback)
    }

    private val filteredReports: List<AnrReport>
        get() {
            // A missing cache directory yields an empty array rather than null.
            val reportFiles = DeepLinks.getInstrumentCacheDir()?.listFiles(z_2(5))
                ?: arrayOf()
            val validReports: MutableList<AnrReport> = ArrayList(reportFiles.size)
            for (file in reportFiles) {
                validReports.add(AnrReport(file))
            }
            // Files whose report fails isValid are dropped before sorting.
            val filteredReports = validReports.filter { it.isValid() }
           return filteredReports
        }
}
