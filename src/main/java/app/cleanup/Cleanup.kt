package app.cleanup

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.media.MediaRecorder
import java.io.Closeable

/** Frees a resource a screen kept for later: players and recorders, streams, bitmaps. */
object Cleanup {

    @JvmStatic
    fun release(resource: Any?) {
        when (resource) {
            is MediaPlayer -> resource.release()
            is MediaRecorder -> resource.release()
            is Bitmap -> if (!resource.isRecycled) resource.recycle()
            is Closeable -> try {
                resource.close()
            } catch (e: Exception) {
            }
        }
    }
}
