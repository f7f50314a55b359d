package app.guessgame.lobby

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws the text it covers in [typeface]. The callers number their spans ([kind]); the number
 * does not change the drawing.
 */
class CustomTypefaceSpan @JvmOverloads constructor(
    private val typeface: Typeface?,
    val kind: Int = 0
) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        apply(paint)
    }

    override fun updateMeasureState(paint: TextPaint) {
        apply(paint)
    }

    private fun apply(paint: Paint) {
        if (typeface != null) {
            paint.typeface = typeface
        }
    }
}
