/*
 * Clamps a numeric size field to the range 1 to 100 and applies in-range values to the owning
 * fragment. Text that does not parse as an Int is ignored. Out-of-range input is replaced and a
 * toast is shown. The setText call fires this watcher again with the replaced value, so typing 250
 * becomes "100", which is then applied.
 */
package app.creation

import android.text.Editable
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import app.ui.listeners.TextWatcherBase
import com.zenvato.alaWad3k.R

/**
 * Keeps a size input between 1 and 100 and applies valid values through [ComicBgFragment].
 */
class SizeTextWatcher(
    text: AppCompatEditText,
    val fragment: Fragment
) : TextWatcherBase(0) {

    val editText: EditText = text

    /** The field's layout, for the free-size fields of [CreateBackgroundFragment]. */
    var layout: TextInputLayout? = null

    /**
     * Only this constructor sets layout; the primary one leaves it null.
     */
    constructor(layout: TextInputLayout, text: AppCompatEditText, fragment: Fragment) : this(text, fragment) {
        this.layout = layout
    }

    private fun showToast(message: Int) {
        if (fragment is ComicBgFragment) fragment.showToast(message)
        else Toast.makeText(fragment.context, message, Toast.LENGTH_LONG).show()
    }

    override fun afterTextChanged(s: Editable) {
        val input = s.toString()
        val value = try {
            Integer.parseInt(input)
        } catch (e: NumberFormatException) {
            // Empty text, a lone minus sign or a number beyond Int range ends up here and changes
            // nothing.
            return
        }

        try {
            when {
                value < 1 -> {
                    editText.setText("1")
                    showToast(R.string.min_bg_width)
                }
                value > 100 -> {
                    editText.setText("100")
                    showToast(R.string.max_bg_width)
                }
                else -> {
                    // Fragments of any other type get no size update.
                    when (fragment) {
                        is ComicBgFragment -> ComicBgFragment.applyPercentSize(fragment, editText, value)
                        is CreateBackgroundFragment ->
                            CreateBackgroundFragment.updateLayoutSize(fragment, editText as AppCompatEditText, value)
                    }
                }
            }
        } catch (e: NumberFormatException) {
            // Ignore
        }
    }
}
