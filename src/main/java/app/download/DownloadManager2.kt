package app.download

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Patterns
import android.webkit.URLUtil
import app.imageedit.ImageSaver
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvato.alaWad3k.kot.model.db.RefModel
import java.io.File

/**
 * Downloads of library images into the phone's pictures, and the small checks on addresses and
 * numbers typed or picked by the user.
 */
object DownloadManager2 {

    /** The address itself when it is a web address an image can be fetched from, else "". */
    @JvmStatic
    fun checkUrl(url: String?): String = if (url != null && URLUtil.isNetworkUrl(url)) url else ""

    @JvmStatic
    fun isValidUrl(url: String?): Boolean = url != null && Patterns.WEB_URL.matcher(url.trim()).matches()

    /** Arabic-Indic and Persian digits become 0-9; anything that is not a digit is dropped. */
    @JvmStatic
    fun normalizeDigits(text: String?): String {
        val out = StringBuilder()
        for (c in text.orEmpty()) {
            when (c) {
                in '0'..'9' -> out.append(c)
                in '\u0660'..'\u0669' -> out.append('0' + (c - '\u0660'))
                in '\u06F0'..'\u06F9' -> out.append('0' + (c - '\u06F0'))
            }
        }
        return out.toString()
    }

    /**
     * Fetches the image of the library item (folder, id, version) and saves it to the pictures
     * folder, with the app's watermark unless [withoutLogo]. [holder] names the screen that asked.
     */
    @JvmStatic
    fun download(
        activity: Activity, folderName: String, id: Int, ver: Int, type: Int,
        holder: Any?, showToast: Boolean, withoutLogo: Boolean
    ) {
        val model = RefModel(folderName, id, ver)
        model.setType(type)
        Glide.with(activity).asBitmap().load(model.getUrl()).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (activity.isFinishing) return
                object : ImageSaver(activity, resource, showToast, Bitmap.CompressFormat.PNG, !withoutLogo) {
                    override fun onFileSaved(file: File?) {
                    }
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
