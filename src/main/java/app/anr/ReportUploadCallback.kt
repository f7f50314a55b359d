/*
 * Handles the response to a report upload by deleting the cache file of each report it holds, but
 * only when the response has no error and its JSON object has "success" set to true. If the
 * response has an error, a null body, a false flag, or a "success" key that is missing or
 * unreadable, nothing is deleted, so the files remain for a later send. Code 0 runs this check
 * inside AnrReportSender's CrashShield guard, and any other code runs the same check without it.
 */
package app.anr

import app.crash2.CrashShield
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import deeplink.DeepLinks
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException
import org.json.JSONObject

// called when the reports get uploaded
class ReportUploadCallback(
    val code: Int,
    val mReports: List<InstrumentData>
) :
    GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        val success: JSONObject? = response.jsonObject
        val error: FacebookRequestError? = response.error
        // In branch 0, a CrashShield mark on AnrReportSender stops deletion, and any throwable
        // here sets that mark.
        when (code) {
            0 -> {
                if (CrashShield.isCrashed(AnrReportSender::class.java)) {
                    return
                }
                try {
                    // On a request error the files are kept so a later send can retry them.
                    if (error != null) {
                        return
                    }
                    var success2 = true
                    try {
                        // getBoolean throws JSONException when the key is missing or cannot be
                        // read as a boolean; the catch below then leaves every file in place.
                        if (success == null) {
                            success2 = false
                        } else if (!success.getBoolean("success")) {
                            success2 = false
                        }
                        if (success2) {
                            // Every report in mReports is deleted by its filename, not only the
                            // ones in the posted array.
                            for (report in mReports) {
                                DeepLinks.deleteInstrumentFile(report.filename)
                            }
                        }
                    } catch (unused: JSONException) {
                    }
                } catch (th: Throwable) {
                    CrashShield.markCrashed(AnrReportSender::class.java, th)
                }
            }

            else -> {
                // Same check as branch 0 but without the guard, so throwables other than
                // JSONException reach the caller.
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
                            DeepLinks.deleteInstrumentFile(report.filename)
                        }
                    }
                } catch (unused: JSONException) {
                }
            }
        }
    }
}
