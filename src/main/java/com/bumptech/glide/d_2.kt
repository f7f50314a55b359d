package com.bumptech.glide

import android.content.Context
import android.os.AsyncTask
import com.facebook.appevents.g_2
import com.zenvato.alaWad3k.kot.model.other.MessageRequest

/**
 * The app's own helper filed under this package: the message dialog with a reporting negative
 * button, task cancelling and the byte reader of the camera's EXIF parser.
 */
object d_2 {

    /**
     * Shows request as g_2.a does. negativeReports makes the negative button report false to the
     * request's listener (the callers that pass true give their negative button its own action).
     */
    @JvmStatic
    fun L(context: Context?, request: MessageRequest, negativeReports: Boolean) {
        if (negativeReports) request.triggeresNegative = true
        g_2.a(context, request)
    }

    /** Cancels a task that has not finished yet; null is ignored. */
    @JvmStatic
    fun e(task: AsyncTask<*, *, *>?) {
        if (task != null && task.status != AsyncTask.Status.FINISHED) {
            task.cancel(true)
        }
    }

    /**
     * Reads length bytes from offset as one unsigned number, big-endian unless littleEndian.
     */
    @JvmStatic
    fun G(bytes: ByteArray, offset: Int, length: Int, littleEndian: Boolean): Int {
        var position = offset
        var step = 1
        if (littleEndian) {
            position += length - 1
            step = -1
        }
        var value = 0
        for (n in 0 until length) {
            value = (value shl 8) or (bytes[position].toInt() and 0xFF)
            position += step
        }
        return value
    }
}
