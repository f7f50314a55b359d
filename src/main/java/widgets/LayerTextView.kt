package widgets

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import com.zenvato.alaWad3k.kot.ui.view.other.StrokeTextView

/**
 * One of the two stacked text layers of a StrokeTextView: layer 0 is the fill (it takes the
 * input), layer 1 the outline. While linked, text typed into the fill is copied to the outline so
 * both stay the same.
 */
@SuppressLint("ViewConstructor")
class LayerTextView(
    private val owner: StrokeTextView,
    context: Context,
    private val layer: Int
) : AppCompatEditText(context) {

    @JvmField
    var linked = false

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // onTextChanged runs from the super constructor, before owner's layers exist.
        @Suppress("SENSELESS_COMPARISON")
        if (owner == null || !linked || layer != 0) return
        val stroke = owner.strokeView ?: return
        if (stroke.text.toString() != text.toString()) stroke.setText(text)
    }
}
