/*
 * Copies a filter's face-part images into PNG files under the app's private "filter_temps" folder
 * on a background thread, then hands control back to the host activity. Creating the task starts
 * it at once. doInBackground loads each non-null part through Glide, squares it and writes it out,
 * then replaces the part's object with the resulting File, or with null if the write failed. Eye
 * and cheek parts come from the activity's shared static filterModel rather than the constructor's
 * model. Any exception stops the work early and yields false.
 */
package app.filter

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import app.dispatch.EffectsUtil
import app.listeners.LaunchData
import app.storage.DeferredTask
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException

class FaceImageCacheTask(val filterTag: String, context: Context, val faceModel: FilterFaceModel, val launchData: LaunchData) : AsyncTask<Boolean, Any, Boolean>() {
    /**
     * Held weakly so the running task does not keep the context alive; background code
     * dereferences it with !!, so a collected context throws and ends the work with false.
     */
    val contextRef = WeakReference(context)

    init {
        // Starts the task as soon as it is constructed, so it must be created where
        // AsyncTask.execute is allowed, and execute must not be called again.
        execute()
    }

    companion object {
        @JvmStatic
        fun saveFaceBitmap(context: Context, bitmap: Bitmap?, name: String): File? {
            // A null bitmap, or a folder that neither exists nor can be created, yields null
            // instead of a file.
            if (bitmap != null) {
                val dir = File(context.filesDir, "filter_temps")
                if (dir.exists()) {
                    return writePng(bitmap, dir, name)
                } else if (dir.mkdir()) {
                    return writePng(bitmap, dir, name)
                }
            }
            return null
        }

        @JvmStatic
        fun writePng(bitmap: Bitmap, folder: File, fileName: String): File? {
            val f: File
            var out: FileOutputStream? = null
            try {
                // An existing file of the same name is overwritten.
                f = File(folder, "$fileName.png")
                out = FileOutputStream(f)
                // The quality value 80 has no effect, because PNG compression is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
                out.flush()
                try {
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // On success the bitmap is recycled here, so callers must not draw or reuse it
                // afterwards.
                bitmap.recycle()
            } catch (e: Exception) {
                try {
                    out?.close()
                } catch (ignored: IOException) {
                }
                // Callers store this null as the part's object.
                return null
            }
            return f
        }
    }

    // Loads the part's image at full size, centers it on a square and stores it as "<part>nnnnnn<tag>nnnnnn.png"
    @Throws(InterruptedException::class, ExecutionException::class)
    fun cacheFacePart(face: FilterFaceModel.Face?, partName: String) {
        if (face != null) {
            // get() blocks the background thread until Glide finishes, and load errors surface as
            // ExecutionException; skipping both caches forces a fresh decode on every run.
            val bitmap = Glide.with(contextRef.get()!!).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).load(face.`object`).skipMemoryCache(true).dontTransform()
                .submit(Int.MIN_VALUE, Int.MIN_VALUE).get()
            val newBitmap = EffectsUtil.centerOnSquare(bitmap)
            // With partName "nose" and filterTag "x1", the file is "nosennnnnnx1nnnnnn.png".
            face.`object` = saveFaceBitmap(contextRef.get()!!, newBitmap, partName + "nnnnnn" + filterTag + "nnnnnn")
            bitmap.recycle()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: Boolean?): Boolean? {
        val model = faceModel
        try {
            // All parts share one try, so the first failure skips every later part, the icon, and
            // the eye and cheek steps.
            cacheFacePart(model.face, "face")
            cacheFacePart(model.nose, "nose")
            cacheFacePart(model.lib, "lib")
            cacheFacePart(model.babyona, "babyona")
            cacheFacePart(model.forehead, "forehead")
            cacheFacePart(model.glass, "glass")

            if (model.icon != null) {
                // The icon is requested at 300 by 300 and saved without squaring, under the name
                // "icon" followed by the tag.
                val bitmap = Glide.with(contextRef.get()!!).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).load(model.icon).skipMemoryCache(true).dontTransform().submit(300, 300).get()
                model.icon = saveFaceBitmap(contextRef.get()!!, bitmap, "icon" + filterTag)
                bitmap.recycle()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        try {
            val left = FilterFactoryActivity.filterModel.leftEye
            val right = FilterFactoryActivity.filterModel.rightEye
            // If the left eye has isTwo set, only it is cached, as "twoEyes", even when a right
            // eye exists; otherwise each eye that is present is saved under its own name.
            if (left != null && left.isTwo) {
                cacheFacePart(left, "twoEyes")
            } else {
                if (right != null && left != null) {
                    cacheFacePart(left, "leftEye")
                    cacheFacePart(FilterFactoryActivity.filterModel.rightEye, "RightEye")
                } else {
                    if (right != null) {
                        cacheFacePart(right, "RightEye")
                    } else {
                        if (left != null) {
                            cacheFacePart(left, "leftEye")
                        }
                    }
                }
            }

            val leftcheek = FilterFactoryActivity.filterModel.leftCheek
            val rightcheek = FilterFactoryActivity.filterModel.rightCheek
            // Cheeks follow the same choice as the eyes, using "twoCheeks", "leftCheek" or
            // "rightCheek".
            if (leftcheek != null && leftcheek.isTwo) {
                cacheFacePart(leftcheek, "twoCheeks")
            } else {
                if (rightcheek != null && leftcheek != null) {
                    cacheFacePart(leftcheek, "leftCheek")
                    cacheFacePart(FilterFactoryActivity.filterModel.rightCheek, "rightCheek")
                } else {
                    if (rightcheek != null) {
                        cacheFacePart(rightcheek, "rightCheek")
                    } else {
                        if (leftcheek != null) {
                            cacheFacePart(leftcheek, "leftCheek")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        val launchDataModel = launchData
        // Runs on the main thread after doInBackground and ignores result, so the DeferredTask is
        // posted after success and failure alike; launchData's host, text and data must be a
        // FilterFactoryActivity, a String and a Boolean, or these casts throw.
        val filterActivity = launchDataModel.host as FilterFactoryActivity
        val activityInitiater = FilterFactoryActivity.pendingUri
        val postFix = launchDataModel.text as String
        filterActivity.runOnUiThread(DeferredTask(1, filterActivity, postFix, launchDataModel.data as Boolean))
    }
}
