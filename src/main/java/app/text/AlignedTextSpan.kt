package app.text

import android.text.Layout
import android.text.style.AlignmentSpan
import android.view.Gravity

/**
 * Aligns the text it covers after [gravity], the gravity of the view showing it: start, centre or
 * end.
 */
class AlignedTextSpan(var gravity: Int = Gravity.CENTER) : AlignmentSpan {
    override fun getAlignment(): Layout.Alignment = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
        Gravity.CENTER_HORIZONTAL -> Layout.Alignment.ALIGN_CENTER
        Gravity.RIGHT, Gravity.END -> Layout.Alignment.ALIGN_OPPOSITE
        else -> Layout.Alignment.ALIGN_NORMAL
    }
}
