/*
 * Sets the covered text's typeface on the paint both when measuring and when drawing, so measured
 * widths match what is drawn.
 */
package app.text

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Draws the text it covers in [typeface]. */
class FontSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        apply(paint)
    }

    override fun updateMeasureState(paint: TextPaint) {
        apply(paint)
    }

    private fun apply(paint: Paint) {
        // A null typeface keeps the paint's current one.
        if (typeface != null) {
            paint.typeface = typeface
        }
    }
}
