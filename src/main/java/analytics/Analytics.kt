package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import search.SearchLauncher

/** The camera screen's usage reports. */
object Analytics {

    /** Reports a shot taken with [filterName]: kind 1 a picture ("camera_stat"), 2 a video ("camera_video_stat"). */
    @JvmStatic
    fun logFilter(context: Context?, filterName: String?, kind: Int) {
        if (context == null) return
        val params = Bundle()
        params.putString("filter_name", filterName)
        FirebaseAnalytics.getInstance(context).logEvent(if (kind == 2) "camera_video_stat" else "camera_stat", params)
    }

    /** Reports event [code] (named as SearchLauncher names it) with [params]. */
    @JvmStatic
    fun log(params: Bundle, context: Context?, code: Int) = SearchLauncher.logEvent(params, context, code)
}
