/*
 * Saves an edited bitmap as an image file, starting the work from its constructor on a background
 * coroutine. If both sides are under 1500 the bitmap goes through scaleBitmap, and it is
 * watermarked if requested. On Android Q and later it is written through a MediaStore entry under
 * Pictures plus the folder suffix, falling back to a direct file write on any failure. Older
 * versions always write a file directly and pass it to the media scanner. Subclasses implement
 * onFileSaved, which receives the result on the main thread. Toasts go through a weak context
 * reference, while the save coroutine uses the constructor's context.
 */
package app.imageedit

import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.filters.FilterManager
import app.game.MediaHelper
import app.utils.drawWatermark; import app.utils.scaleBitmap; import app.utils.showToast
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.AppController
import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class ImageSaver(context: Context, editBitmap: Bitmap, private val showToast: Boolean, val format: Bitmap.CompressFormat, private val watermark: Boolean) {
    private var bitmap: Bitmap = editBitmap
    /**
     * Weak, so the saver does not keep the context alive; a toast is silently skipped once the
     * context has been collected.
     */
    private val contextRef: WeakReference<Context?> = WeakReference(context)
    /**
     * With showToast set, the generic saved message appears. Otherwise the message ends with the
     * folder suffix, except for the first activity type tested, which gets no toast at all.
     */
    private fun showSavedToast() {
        if (showToast) {
            contextRef.get()?.showToast(R.string.save_message)
        } else {
            if (contextRef.get() is YoutubeActivity) {
                return
            } else if (contextRef.get() is FilterActivity) {
                contextRef.get()?.showToast((contextRef.get() as FilterActivity).getString(R.string.save_later_youtube) + fileSuffix)
            } else {
                contextRef.get()?.showToast(contextRef.get()!!.getString(R.string.save_later) + fileSuffix)
            }
        }
    }

    abstract fun onFileSaved(file: File?)
    /**
     * Declared after contextRef and before init, so it can read the context while the saver is
     * built and is ready before the save starts. It is appended to every save folder and
     * MediaStore path.
     */
    val fileSuffix:String = when {
        (contextRef.get() is YoutubeActivity)->"/سكرينشوت على وضعك"
        (contextRef.get() is FilterActivity)->"/كاميرا على وضعك"
        else -> "/على وضعك"
    }

    /**
     * Opening and closing an empty stream checks that the public Pictures folder is writable. Any
     * exception falls back to the app's external pictures folder, or to internal files when that
     * is null.
     */
    private fun createExternalFile(context: Context): File {
        // if permission not given, use internal storage instead (and won't show in gallery)
        return try {
            val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
            FilterManager.makeDirs(folder)
            val file = MediaHelper.createImageFile(folder + fileSuffix, format)
            FileOutputStream(file).close()
            file
        } catch (e: Exception) {
            val folder = ContextWrapper(context).getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
                    ?: context.filesDir.absolutePath
            FilterManager.makeDirs(folder)
            MediaHelper.createImageFile(folder + fileSuffix, format)
        }
    }

    init {
        GlobalScope.launch(Dispatchers.IO) {
            // Only a bitmap with both sides below 1500 is passed on: 800x1200 goes through
            // scaleBitmap, while 800x2000 is kept as is.
            if (bitmap.width < 1500 && bitmap.height < 1500) {
                bitmap = scaleBitmap(bitmap, 1500, 1500)
            }
            if (watermark) {
                drawWatermark(context, bitmap, Canvas())
            }
            var file: File?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On this path the created file supplies the display name for the MediaStore entry
                // and is what onFileSaved receives. If any step throws, the result of saveBitmap
                // is used instead.
                file = try {
                        val b=createPublicFile(context)

                        val mimeType = if (format==Bitmap.CompressFormat.JPEG) "image/jpeg" else "image/png"
                        saveToMediaStore(context, bitmap, format, mimeType, b.name)
                    showSavedToast()
                    b
                } catch (e: Exception) {
                    e.printStackTrace()
                    saveBitmap(context, bitmap)
                }
            } else {
                file = saveBitmap(context, bitmap)
            }
            // saveBitmap returns null when writing fails. onFileSaved runs once, on the main
            // thread.
            GlobalScope.launch(Dispatchers.Main) { onFileSaved(file) }
        }


    }

    /**
     * Picks folders the same way as createExternalFile but without the write test, so the fallback
     * is reached only if creating the path itself throws.
     */
    private fun createPublicFile(context: Context): File {
        // if permission not given, use internal storage instead (and won't show in gallery)
        return try {
            val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath

            FilterManager.makeDirs(folder)
            val file = MediaHelper.createImageFile(folder + fileSuffix, format)

            file
        } catch (e: Exception) {
            val folder = ContextWrapper(context).getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
                    ?: context.filesDir.absolutePath

            FilterManager.makeDirs(folder)
            MediaHelper.createImageFile(folder + fileSuffix, format)
        }
    }

    @Throws(IOException::class)
    fun saveToMediaStore(context: Context, bitmap: Bitmap, format: Bitmap.CompressFormat, mimeType: String, displayName: String) {
        // RELATIVE_PATH places the entry under Pictures plus the suffix; the display name and MIME
        // type come from the caller.
        val path = Environment.DIRECTORY_PICTURES + fileSuffix
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            put(MediaStore.Images.Media.RELATIVE_PATH, path)
        }

        val resolver = context.contentResolver
        var uri: Uri? = null

        // Any IOException after the insert deletes the new row and is then rethrown, so the
        // caller's catch still falls back to a direct file write.
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IOException("Failed to create new MediaStore record.")

            // use closes the stream even when compress fails or throws.
            resolver.openOutputStream(uri).use { stream ->
                if (stream == null) throw IOException("Failed to open output stream.")
                if (!bitmap.compress(format, 100, stream)) throw IOException("Failed to save bitmap.")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            uri?.let { orphanUri ->
                // Don't leave an orphan entry in the MediaStore
                resolver.delete(orphanUri, null, null)
            }
            throw e
        }
    }

    /**
     * On any exception it shows the problem toast and returns null. The stream is closed in
     * finally, and errors from closing are ignored.
     */
    private fun saveBitmap(context: Context, bitmap: Bitmap): File? {
        var out: FileOutputStream? = null
        var file: File? = null
        try {
            file = createExternalFile(context)
            out = FileOutputStream(file)
            bitmap.compress(format, 100, out)
            // PNG is a lossless format, the compression factor (100) is ignored
            out.flush()
            // mark as newly saved for the gallery
            MediaScannerConnection.scanFile(AppController.appContext, arrayOf(file.toString()), null, null)
            showSavedToast()
        } catch (ex: Exception) {
            contextRef.get()?.showToast(R.string.problem_save)
            file = null
            ex.printStackTrace()
        } finally {
            try {
                out?.close()
            } catch (e: Exception) {
            }
        }
        // Null if no file could be created or if a later write step failed.
        return file
    }
}
