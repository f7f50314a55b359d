/*
 * Runs one of four background jobs, chosen by without_override, on the AsyncTask thread pool and
 * applies the result on the main thread. Mode 0 loads images for a CreateBackgroundFragment and
 * pushes the list into its resultLiveData. Mode 1 clears Glide's disk cache, then its memory
 * cache, and shows a toast. Mode 2 builds a query URL for a SearchAdController and loads it into
 * its web view. Any other mode posts a LinkRequest's JSON through the link client. The constructor
 * sets both the mode and target, and each branch casts target to the type its mode expects.
 */
package app.creation

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.webkit.URLUtil
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import logging.Logger
import com.zenvato.alaWad3k.R
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.zzalt
import com.google.android.gms.internal.ads.zzalu
import io.branch.referral.Branch as LinkClient
import io.branch.referral.Defines.RequestPath as LinkPath
import io.branch.referral.ServerRequest as LinkRequest
import com.google.android.gms.ads.internal.zzs as SearchAdController
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.json.JSONObject
import app.filters.FilterManager

class BackgroundTask : AsyncTask<Any, Any, Any?> {

    /**
     * Both doInBackground and onPostExecute branch on this value, so changing it after execute()
     * would make them read target and result as different types.
     */
    var without_override: Int
    /**
     * Holds the fragment for mode 0, a WeakReference to the activity for mode 1, the controller
     * for mode 2 and the link client for mode 3.
     */
    val target: Any?

    constructor(target: SearchAdController) {
        this.without_override = 2
        this.target = target
    }

    /**
     * The activity is held weakly so the cache job does not keep it alive. The task starts itself
     * here, and a second execute() on the same task throws IllegalStateException.
     */
    constructor(target: FragmentActivity) {
        this.without_override = 1
        this.target = WeakReference(target)
        execute()
    }

    constructor(target: Any?, without_override: Int) {
        this.without_override = without_override
        this.target = target
    }

    /**
     * Mode 3 has no branch of its own, so it falls into the else arms.
     */
    constructor(target: LinkClient) : this(target, 3)

    override fun doInBackground(vararg params: Any?): Any? {

        when (without_override) {
            0 -> {
                // onPostExecute casts this result to List, so loadImages must return a list here.
                return FilterManager.loadImages(
                    50,
                    (target as CreateBackgroundFragment).context,
                    false
                )
            }
            1 -> {
                // Returns null if the activity has already been collected. onPostExecute then
                // checks the reference again.
                val activity = (target as WeakReference<*>?)?.get() as Activity?
                if (activity != null) {
                    // The disk cache may only be cleared off the main thread
                    Glide.get(activity).clearDiskCache()
                }
                return null
            }
            2 -> {
                val controller = target as SearchAdController

                try {
                    // Waits at most 1000 ms for the signals. On interruption, failure or timeout,
                    // the error is logged, controller.signals keeps its previous value and the URL
                    // is still built.
                    controller.signals = controller.signalsFuture.get(
                        1000L,
                        TimeUnit.MILLISECONDS
                    ) as zzalt?

                } catch (e: InterruptedException) {
                    Logger.error("", e)
                } catch (e: ExecutionException) {
                    Logger.error("", e)
                } catch (e: TimeoutException) {
                    Logger.error("", e)
                }

                var builder = Uri.Builder()
                builder.scheme("https://").appendEncodedPath(controller.requestInfo.host)
                val info = controller.requestInfo

                // Three fixed parameters come first, followed by every extras entry in the map's
                // iteration order; appendQueryParameter encodes each value.
                builder.appendQueryParameter("query", info.query as String?)
                    .appendQueryParameter("pubId", info.publisherId as String?)
                    .appendQueryParameter("mappver", info.appVersion as String?)

                val extras = info.extras as Map<*, *>
                val keys = (extras.keys as Set<String>).iterator()

                while (keys.hasNext()) {
                    val key = keys.next()
                    builder.appendQueryParameter(key, extras[key] as String?)
                }

                var uri = builder.build()
                val signals = controller.signals
                // If signals are present they may rewrite the uri. If they throw zzalu, the
                // untransformed uri is kept.
                if (signals != null) {
                    try {
                        uri = signals.zzb(uri, controller.context)
                    } catch (e: zzalu) {
                        Logger.error("Unable to process ad data", e)
                    }
                }

                // Only the encoded query of the built uri is kept. For example, base "B" and query
                // "query=a&pubId=p" give "B#query=a&pubId=p".
                val url = controller.getBaseUrl() + '#'.toString() + uri.encodedQuery

                return url
            }
            else -> {
                // Mode 3 requires the caller to pass a LinkRequest as the first execute()
                // argument; otherwise this cast fails.
                val default_data: LinkRequest = params[0] as LinkRequest
                val client = target as LinkClient
                val remoteInterface = client.branchRemoteInterface
                val data: JSONObject? = default_data.post

                // No https override is set, so the host depends on the API level
                val baseUrl = if (!URLUtil.isHttpsUrl(null)) {
                    // The host depends on the API level: 20 and above gets the first string, older
                    // devices the second.
                    if (Build.VERSION.SDK_INT >= 20) "https://api2.branch.io/" else "https://api.branch.io/"
                } else null
                // The same path is appended to the host and also passed on its own to
                // make_restful_post.
                val path = LinkPath.GetURL.path
                return remoteInterface.make_restful_post(
                    data,
                    baseUrl + path,
                    path,
                    client.prefHelper.branchKey
                )
            }
        }
    }

    override fun onPostExecute(result: Any?) {
        when (this.without_override) {
            0 -> {
                val list = result as List<*>
                super.onPostExecute(list)
                (target as CreateBackgroundFragment).resultLiveData.setValue(list)
            }
            // Glide's memory cache is cleared here on the main thread, after the disk cache was
            // cleared off it. Both the clear and the toast are skipped if the activity is gone.
            1 -> {
                super.onPostExecute(result)
                ((target as WeakReference<*>?)?.get() as Activity?)?.let { activity ->
                    Glide.get(activity).clearMemory()
                    Toast.makeText(
                        (target as WeakReference<*>?)?.get() as Context,
                        R.string.deleted_Cache,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            2 -> {
                val url = result as String?
                val webView = (target as SearchAdController).webView
                // Nothing is loaded if the controller has no web view or no URL was built.
                if (webView != null) {
                    if (url != null) {
                        webView.loadUrl(url)
                    }
                }
            }
            else -> {
                // Mode 3's response is not used after the request returns.
                super.onPostExecute(result)
            }
        }
    }
}
