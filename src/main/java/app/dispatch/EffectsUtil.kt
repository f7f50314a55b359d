package app.dispatch

import android.graphics.Bitmap
import android.graphics.Canvas

/** Bitmap helpers for the face effects. */
object EffectsUtil {

    /**
     * Draws the bitmap in the middle of a transparent square whose side is the bitmap's longer
     * side, so a face part keeps its proportions when scaled to a square.
     */
    @JvmStatic
    fun centerOnSquare(bitmap: Bitmap): Bitmap {
        val side = maxOf(bitmap.width, bitmap.height)
        val square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        Canvas(square).drawBitmap(
            bitmap,
            ((side - bitmap.width) / 2).toFloat(),
            ((side - bitmap.height) / 2).toFloat(),
            null
        )
        return square
    }
}
