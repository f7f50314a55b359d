/*
 * Switches a StrokeTextView's inner edit field between editing and idle as focus changes. Gaining
 * focus shows the cursor and keyboard, and losing it hides both and puts the caret at the end.
 * applyTypeface runs after either branch.
 */
package app.ui.callbacks

import android.app.Activity
import android.view.View
import app.keyboard.KeyboardUtil
import com.zenvato.alaWad3k.kot.ui.view.other.StrokeTextView
import app.internal.k_2

class SearchFocusListener(val textView: StrokeTextView) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            textView.fillView.isCursorVisible = true
            // The text view's context must be an Activity or null, or this cast throws; the same
            // holds for hideKeyboard below.
            KeyboardUtil.showKeyboard(textView.context as Activity?)
            // A field still holding this fixed text is cleared so typing starts from empty; any
            // other text is kept.
            if (textView.fillView.text.toString() == "\u062f\u0648\u0633 \u0644\u0644\u0643\u062a\u0627\u0628\u0647") {
                textView.fillView.setText("")
            }
        } else {
            // The field is switched off across the text reset and caret move below, and switched
            // back on straight after them.
            textView.fillView.isEnabled = false
            textView.fillView.isClickable = false
            textView.fillView.isFocusable = false
            textView.fillView.isFocusableInTouchMode = false

            textView.fillView.setText(textView.fillView.text.toString())

            try {
                textView.fillView.setSelection(textView.fillView.text!!.length)
            } catch (e: Exception) {
                k_2.t(e)
            }

            textView.fillView.isEnabled = true
            textView.fillView.isClickable = true
            textView.fillView.isFocusable = true
            textView.fillView.isFocusableInTouchMode = true

            KeyboardUtil.hideKeyboard(textView.context as Activity?, textView.fillView)
            textView.fillView.isCursorVisible = false
        }
        textView.applyTypeface()
    }
}
