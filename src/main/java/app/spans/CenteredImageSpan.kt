/*
 * Scales a bitmap to a fixed height in dp and draws it with its middle on the middle of the font's
 * ascent–descent band. getSize widens the line's metrics around that same centre, so the reserved
 * space matches the drawing. A null bitmap becomes a 1×1 blank one.
 */
package app.spans

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image in a line of text, [sizeDp] high (width in proportion), centred on the text line.
 * [verticalAlignment] is one of DynamicDrawableSpan's ALIGN_* values.
 */
class CenteredImageSpan(
    context: Context,
    bitmap: Bitmap?,
    verticalAlignment: Int,
    private val sizeDp: Int
) : ImageSpan(context, bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), verticalAlignment) {

    private val sizedDrawable: Drawable = super.getDrawable().also { drawable ->
        val height = (sizeDp * context.resources.displayMetrics.density).toInt()
        val intrinsicHeight = drawable.intrinsicHeight.coerceAtLeast(1)
        // The width keeps the aspect ratio. For example, intrinsic 200×100 at sizeDp 20 and
        // density 2 gives height 40 and width 80. Coercing to 1 avoids dividing by zero.
        val width = drawable.intrinsicWidth * height / intrinsicHeight
        drawable.setBounds(0, 0, width, height)
    }

    override fun getDrawable(): Drawable = sizedDrawable

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = sizedDrawable.bounds
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val center = fontMetrics.ascent + fontHeight / 2
            // Ascent and descent grow only when the image reaches past the font, so a smaller
            // image leaves the line height unchanged.
            fm.ascent = minOf(fontMetrics.ascent, center - bounds.height() / 2)
            fm.descent = maxOf(fontMetrics.descent, center + bounds.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = sizedDrawable
        canvas.save()
        val fontMetrics = paint.fontMetricsInt
        val lineCenter = y + (fontMetrics.descent + fontMetrics.ascent) / 2
        canvas.translate(x, (lineCenter - drawable.bounds.height() / 2).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
