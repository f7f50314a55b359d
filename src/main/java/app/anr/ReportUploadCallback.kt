package app.anr

import app.crash2.CrashShield
import com.facebook.e0_2
import com.facebook.s_2
import com.facebook.w_2
import deeplink.DeepLinks
import instrument.AnrReport
import org.json.JSONException
import org.json.JSONObject

// called when the reports get uploaded
class ReportUploadCallback(
    val code: Int,
    val mReports: List<AnrReport>
) :
    w_2 {
    /**
     * Cached report files are deleted only when there is no error and the JSON body has "success"
     * true. A null or malformed body keeps the files for a later upload.
     */
    override fun a(response: e0_2) {
        val success: JSONObject? = response.d
        val error: s_2? = response.c
        // Code 0 checks and sets the crash flag of AnrReportSender around the same logic. Other
        // codes run it without that guard.
        when (code) {
            0 -> {
                if (CrashShield.isCrashed(AnrReportSender::class.java)) {
                    return
                }
                try {
                    if (error != null) {
                        return
                    }
                    var success2 = true
                    try {
                        if (success == null) {
                            success2 = false
                        } else if (!success.getBoolean("success")) {
                            success2 = false
                        }
                        if (success2) {
                            for (report in mReports) {
                                // This deletes every report in the list handed to this callback.
                                DeepLinks.deleteInstrumentFile(report.reportName)
                            }
                        }
                    } catch (unused: JSONException) {
                    }
                } catch (th: Throwable) {
                    CrashShield.markCrashed(AnrReportSender::class.java, th)
                }
            }

            else -> {
                if (error != null) {
                    return
                }
                var success2 = true
                try {
                    if (success == null) {
                        success2 = false
                    } else if (!success.getBoolean("success")) {
                        success2 = false
                    }
                    if (success2) {
                        for (report in mReports) {
                            DeepLinks.deleteInstrumentFile(report.reportName)
                        }
                    }
                } catch (unused: JSONException) {
                }
            }
        }
    }
}
