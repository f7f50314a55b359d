package app.creation

import android.text.Editable
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import app.ui.listeners.TextWatcherBase
import com.zenvato.alaWad3k.R

/**
 * Keeps a size input between 1 and 100 and applies valid values through [ComicBgFragment].
 */
class SizeTextWatcher(
    text: AppCompatEditText,
    val fragment: ComicBgFragment
) : TextWatcherBase(0) {

    val editText: EditText = text

    override fun afterTextChanged(s: Editable) {
        val input = s.toString()
        // Empty or non-numeric text is left as typed, so the field can be cleared while editing.
        val value = try {
            Integer.parseInt(input)
        } catch (e: NumberFormatException) {
            return
        }

        try {
            when {
                value < 1 -> {
                    // setText triggers this watcher again with "1", which is in range and applies
                    // a size of 1.
                    editText.setText("1")
                    fragment.showToast(R.string.min_bg_width)
                }
                value > 100 -> {
                    editText.setText("100")
                    fragment.showToast(R.string.max_bg_width)
                }
                else -> {
                    // Only values from 1 to 100 reach this point.
                    ComicBgFragment.applyPercentSize(fragment, editText, value)
                }
            }
        } catch (e: NumberFormatException) {
            // Ignore
        }
    }
}
