/*
 * Runs one of three background jobs, chosen by the constructor and kept in mode. Mode 0 loads an
 * image through Glide into a Bitmap for an ImageCallback. Mode 1 saves a Bitmap to a temp file and
 * opens a FilterListFragment on the returned Uri. Mode 2 downloads a URL into a File for a
 * FileReadyListener. The fields content, source and callback are typed Any?, and each lifecycle
 * method casts them by mode, so a field's meaning depends on which constructor ran. Activities are
 * held through WeakReference; only the mode 0 constructor starts the task itself.
 */
package app.filter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask

import app.codec.holder.BitmapUtils
import app.colors.FilterListFragment
import app.crash2.CrashShield
import app.game.MediaHelper
import com.bumptech.glide.RequestManager

import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FaceCutActivity
import com.zenvato.alaWad3k.kot.model.enums.Tempo
import com.bumptech.glide.request.target.Target
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import com.bumptech.glide.load.engine.DiskCacheStrategy

import download.FileReadyListener

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.URL
import java.net.URLConnection
import java.util.concurrent.ExecutionException

import app.internal.k_2

class ImageAsyncTask: AsyncTask<Any?, Any?, Any?> {

    /**
     * 0, 1 or 2, set once by the constructor and switched on by every lifecycle method, so the
     * casts there must match that constructor's field types.
     */
    private val mode: Int

    /**
     * Mode 0 holds whatever Glide should load, mode 1 the Bitmap to save, and mode 2 the
     * destination File.
     */
    private val content: Any?

    private val source: Any?

    private val callback: Any?

    constructor(image: Bitmap, ac: EditActivity, mainImage: Boolean){
        mode = 1
        content = image
        source = WeakReference<Activity>(ac)
        callback = mainImage //ref {"main", "added"}
    }

    /**
     * Calls execute() at its end, so the task starts on construction; since an AsyncTask runs
     * once, the caller must not execute it again.
     */
    constructor(ad: Activity, input: Any?, callback: ImageCallback) {
        mode = 0
        source = WeakReference<Activity>(ad)
        this.callback = callback
        content = input
        execute()
    }

    /**
     * Here source is the URL string rather than a WeakReference, and the caller must call
     * execute().
     */
    constructor(uriStr: String, where: File, callback: FileReadyListener){
        mode = 2
        source = uriStr
        content = where
        this.callback = callback
    }

    override fun onCancelled() {
        when (mode) {
            0->{
                super.onCancelled()
                com.facebook.appevents.g_2.h((source as WeakReference<Activity>).get())
            }else ->{
                super.onCancelled()
            }
        }
    }

    override fun doInBackground(vararg params: Any?): Any? {
        when (mode) {
            0 -> {
                try {
                    // When BitmapUtils.isAlive returns false for the activity, nothing is loaded
                    // and the code falls through to return null.
                    if (BitmapUtils.isAlive((source as WeakReference<Activity>).get())) {
                        val activity = source.get()
                        // get() blocks this worker thread until Glide finishes. SIZE_ORIGINAL
                        // requests the full-size bitmap.
                        // No cache: a temp file keeps its name, so only the file gives its
                        // current picture.
                        return com.bumptech.glide.Glide.with(activity!!)
                            .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).load(content)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                    }
                } catch (e: InterruptedException) {
                    k_2.t(e)
                } catch (e: ExecutionException) {
                    k_2.t(e)
                }

                // A null result makes onPostExecute call onFinished instead of onBitmap.
                return null
            }
            1 -> {
                // Whatever this returns is cast to Uri? in onPostExecute mode 1.
                return MediaHelper.saveTempBitmap(
                    content as Bitmap,
                    (source as WeakReference<Context>).get(),
                    Tempo.Tempo
                )
            }

            else -> {
                // Once CrashShield reports this task as crashed, the download is skipped and null
                // is returned.
                if (CrashShield.isCrashed(this))
                    return null
                return try {
                    // download gives true for a finished copy and false for any Exception; other
                    // Throwables are passed to CrashShield.markCrashed.
                    download(*params.filterIsInstance<String>().toTypedArray())
                } catch (e: Throwable) {
                    CrashShield.markCrashed(this, e)
                    null
                }
            }
        }
    }

    override fun onPostExecute(result: Any?) {
        when(mode){
            0->{
                super.onPostExecute(result)
                com.facebook.appevents.g_2.h((source as WeakReference<Activity>).get())
                // Anything thrown by the callback's onBitmap is passed to k_2.t, so it does not
                // reach the main thread.
                if (result != null) {
                    try {
                        (callback as ImageCallback).onBitmap(result as Bitmap)
                    } catch (e: Exception) {
                        k_2.t(e)
                    }

                } else
                    (callback as ImageCallback).onFinished()
            }1->{
                super.onPostExecute(result as Uri?)
                com.facebook.appevents.g_2.h((source as WeakReference<Activity>).get())
                if (result != null){
                    val act = source.get()
                    // The Boolean stored as callback picks the category: true gives "main", false
                    // gives "added".
                    val category =  if (callback as Boolean) "main" else "added"
                    val sharedFragment = FilterListFragment().apply {
                        imageUri = result
                        this.category = category
                    }
                    // The activity may have been collected while the bitmap was saved; then no
                    // fragment is shown.
                    if (act != null)
                        BitmapUtils.showFragment(act, sharedFragment)
                }
            }else->{
                if (CrashShield.isCrashed(this))
                    return
                try {
                    // The listener fires only for a true result, so a failed download is not
                    // reported to it.
                    if (result as Boolean)
                        (callback as FileReadyListener).onFileReady(content as File)
                } catch (e: Throwable) {
                    CrashShield.markCrashed(this, e)
                }
            }
        }

    }

    override fun onPreExecute() {
        when(mode){
            0->{
                super.onPreExecute()
                // A FaceCutActivity host skips g_2.p, yet onPostExecute still calls g_2.h for
                // every mode 0 run.
                if ((source as WeakReference<Activity>).get() !is FaceCutActivity)
                    com.facebook.appevents.g_2.p(source.get())

            }
            1->{
                super.onPreExecute()
                com.facebook.appevents.g_2.p((source as WeakReference<Activity>).get())
            }else ->{
                super.onPreExecute()
            }
        }

    }

    private fun download(vararg args: String): Boolean {
        try {
            val url = URL(source as String)

            // download the file
            val input = DataInputStream(FirebasePerfUrlConnection.openStream(url))

            // use closes the input stream even when opening or copying to the output fails; the
            // inner use closes the file stream after flush.
            input.use { inStream ->
                val output = DataOutputStream(FileOutputStream(content as File))
                output.use { outStream ->
                    inStream.copyTo(outStream)
                    outStream.flush()
                }
            }

            return true

        } catch (e: Exception) {
            // Any Exception from opening, reading or writing ends as false, which onPostExecute
            // treats as no file.
            return false
        }

    }
}
