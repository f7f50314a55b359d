/*
 * Holds a bitmap with rotation and flip settings and bakes them into a new bitmap on demand.
 * applyTransforms records the source size, mirrors then rotates through one matrix, replaces
 * bitmap with the result and returns it. A second call therefore applies the settings again to the
 * already transformed image.
 */
package app.imageedit

import android.graphics.Bitmap
import android.graphics.Matrix

class TransformedBitmap {
    @JvmField
    var bitmap : Bitmap? = null
    var rotation = 0f
    var isFlipHorizontal = false
    var isFlipVertical = false
    @JvmField
    var width = -1f
    @JvmField
    var height = -1f

    fun applyTransforms(): Bitmap? {
        width = bitmap!!.width.toFloat()
        height = bitmap!!.height.toFloat()
        val matrix = Matrix()
        // Each flip scales its axis by -1, then translates by that side's length so the mirror
        // lands back at the origin: with width 200, x 0 maps to 200.
        if (isFlipHorizontal && isFlipVertical) {
            matrix.setScale(-1f, -1f)
            matrix.postTranslate(bitmap!!.width.toFloat(), bitmap!!.height.toFloat())
        } else if (isFlipHorizontal) {
            matrix.setScale(-1f, 1f)
            matrix.postTranslate(bitmap!!.width.toFloat(), 0f)
        } else if (isFlipVertical) {
            matrix.setScale(1f, -1f)
            matrix.postTranslate(0f, bitmap!!.height.toFloat())
        }
        if (rotation != 0f) {
            matrix.postRotate(rotation)
        }
        val b = Bitmap.createBitmap(bitmap!!, 0, 0, width.toInt(), height.toInt(), matrix, true)
        bitmap = b
        return b
    }
}
