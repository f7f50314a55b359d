/*
 * Receives frame snapshots and playback progress from the GSY video player on behalf of
 * YoutubeActivity. A snapshot has its opaque-black margins cropped away and then goes, along with
 * the original, to a SaveBitmapCallback as JPEG. Each progress update stores the progress argument
 * in the activity's lastPosition.
 */
package app.ui

import android.graphics.Bitmap
import app.listeners.SaveBitmapCallback
import app.utils.cropColorMargins
import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener

class YoutubeShotProgressListener(
    val activity: YoutubeActivity
) : GSYVideoShotListener,
    GSYVideoProgressListener {

    override fun getBitmap(bmp: Bitmap) {
        val cropped = cropColorMargins(bmp, 0xFF000000.toInt())
        // A null crop result means nothing is saved for that snapshot.
        if (cropped != null) {
            SaveBitmapCallback(activity, cropped, bmp, Bitmap.CompressFormat.JPEG)
        }
    }

    override fun onProgress(
        progress: Int,
        secProgress: Int,
        currentPosition: Int,
        duration: Int
    ) {
        activity.lastPosition = progress
    }
}
