/*
 * Loads one image through Glide as a Bitmap on a background thread, optionally blurred or passed
 * through roundCorners, and reports it or an error String to onImageOrErrorReceived on the main
 * thread. The flags and the listener must be set before execute(). With showProgress, the g_2.p
 * call in onPreExecute is matched by g_2.h on finish or cancel.
 */
package app.async

import android.graphics.Bitmap
import android.os.AsyncTask
import app.codec.holder.BitmapUtils
import com.bumptech.glide.RequestManager
import app.utils.roundCorners
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.facebook.appevents.g_2
import app.internal.k_2
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException

class ImageLoadTask(activity: android.app.Activity, private val url: Any) : AsyncTask<Any, Void, Any>() {

    private val activityRef: WeakReference<android.app.Activity> = WeakReference(activity)

    /**
     * Must be assigned before the task finishes, or onPostExecute throws for an uninitialized
     * lateinit property.
     */
    lateinit var onImageOrErrorReceived: ImageResultListener

    var useSecondaryCache: Boolean = false

    var showProgress: Boolean = false

    var blur: Boolean = false

    var copyBitmap: Boolean = false

    override fun doInBackground(vararg params: Any): Any? {
        try {
            if (!BitmapUtils.isContextSafe(activityRef.get())) {
                return "Context is not safe"
            }
            val activity = activityRef.get()!!
            // The memory cache is always skipped, and useSecondaryCache turns the disk cache off
            // as well.
            var request = (Glide.with(activity) as RequestManager).asBitmap().diskCacheStrategy(if (useSecondaryCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC).load(url).skipMemoryCache(true)
            RequestOptions().skipMemoryCache(true).diskCacheStrategy(if (!useSecondaryCache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
            if (blur) {
                request = request.transform(BlurTransformation(10, 1))
            }
            // Int.MIN_VALUE is Glide's original-size marker, and get() blocks this worker thread
            // until the load ends. The 20000 ms timeout is set only on the plain path.
            return if (copyBitmap)
                roundCorners(request.submit(Int.MIN_VALUE, Int.MIN_VALUE).get(), true)
            else
                request.set(HttpGlideUrlLoader.TIMEOUT, 20000).submit(Int.MIN_VALUE, Int.MIN_VALUE).get()
        } catch (ie: InterruptedException) {
            // Each failure returns its message; a null message makes onPostExecute report "Error".
            val msg = ie.message
            k_2.t(ie)
            return msg
        } catch (ee: ExecutionException) {
            val msg = ee.message
            k_2.t(ee)
            return msg
        } catch (e: Exception) {
            val msg = e.message
            k_2.t(e)
            return msg
        }
    }

    /**
     * AsyncTask calls this instead of onPostExecute, so a cancelled task never calls the listener.
     */
    override fun onCancelled() {
        super.onCancelled()
        if (showProgress)
            g_2.h(activityRef.get())
    }

    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)
        if (showProgress)
            g_2.h(activityRef.get())
        if (result is Bitmap) {
            try {
                onImageOrErrorReceived.onImageReady(null, result)
            } catch (e: Exception) {
                onImageOrErrorReceived.onImageReady(e.message, null)
                k_2.t(e)
            }

        } else if (result is String) {
            onImageOrErrorReceived.onImageReady(result, null)
        } else {
            onImageOrErrorReceived.onImageReady("Error", null)
        }
    }

    override fun onPreExecute() {
        super.onPreExecute()
        if (showProgress)
            g_2.p(activityRef.get())
    }
}
