/*
 * Copies each change of the text it watches into editText. After the change, it asks the layout to
 * measure and redraw and reapplies textView's typeface.
 */
package app.glide

import android.text.Editable
import android.widget.FrameLayout
import app.ui.listeners.TextWatcherBase
import com.zenvato.alaWad3k.custom_view.AutofitTextView

internal class InlineTextWatcher(
    private val editText: AutofitTextView, private val layout: FrameLayout, private val textView: AutofitTextView
) : TextWatcherBase(0) {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            // Any exception from setting the text is swallowed, so typing continues even when the
            // copy fails.
            editText.setText(s)
        } catch (ignored: Exception) {
        }
    }

    override fun afterTextChanged(s: Editable) {
        // Relayout and redraw let the frame fit the new text size.
        layout.requestLayout()
        layout.invalidate()
        textView.applyTypeface()
    }
}
