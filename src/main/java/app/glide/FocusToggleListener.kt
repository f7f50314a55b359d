/*
 * Switches a text box between edit and display state when its field gains or loses focus. On gain,
 * the field gets a border, a visible cursor and its delete, scale, move and rotate handles. On
 * loss, both text views get the field's current text as a plain string with the caret at the end,
 * the overlay view is shown again, and the handles, border, cursor and keyboard are removed. The
 * typeface is reapplied in both cases.
 */
package app.glide

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.keyboard.KeyboardUtil
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.custom_view.AutofitTextView

internal class FocusToggleListener(
    private val editText: AutofitTextView, private val activity: Activity,
    private val deleteIcon: ImageView, private val scaleIcon: ImageView, private val moveIcon: ImageView,
    private val rotateIcon: ImageView, private val textView: AutofitTextView, private val aboveView: View
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            editText.background = ResourcesCompat.getDrawable(activity.resources, R.drawable.edit_text_border, null)
            deleteIcon.visibility = View.VISIBLE
            scaleIcon.visibility = View.VISIBLE
            moveIcon.visibility = View.VISIBLE
            rotateIcon.visibility = View.VISIBLE
            editText.isCursorVisible = true
        } else {
            // Both fields are disabled and made unable to take focus or clicks. The text and
            // selection resets below then run while neither field can be focused; the flags are
            // restored further down.
            editText.isEnabled = false
            editText.isClickable = false
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
            textView.isEnabled = false
            textView.isClickable = false
            textView.isFocusable = false
            textView.isFocusableInTouchMode = false
            try {
                // Setting the field's own text back as a String drops any spans or styling and
                // keeps only the characters.
                editText.setText(editText.text.toString())
            } catch (e: Exception) {
                DBuilder.catchHandler(e)
            }

            try {
                // Puts the caret after the last character. The !! throws when the text is null,
                // and that exception is caught and passed on like the others.
                editText.setSelection(editText.text!!.length)
            } catch (e: Exception) {
                DBuilder.catchHandler(e)
            }

            try {
                textView.setText(editText.text.toString())
            } catch (e: Exception) {
                DBuilder.catchHandler(e)
            }

            try {
                // The length comes from editText because textView now holds the same string.
                textView.setSelection(editText.text!!.length)
            } catch (e: Exception) {
                DBuilder.catchHandler(e)
            }
            editText.isEnabled = true
            editText.isClickable = true
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            textView.isEnabled = true
            textView.isClickable = true
            textView.isFocusable = true
            textView.isFocusableInTouchMode = true
            // The overlay is shown again so taps and drags land on it, not on the field.
            // DoubleTapListener hides it to start editing.
            aboveView.visibility = View.VISIBLE
            editText.background = null
            deleteIcon.visibility = View.GONE
            scaleIcon.visibility = View.GONE
            moveIcon.visibility = View.GONE
            rotateIcon.visibility = View.GONE
            KeyboardUtil.hideKeyboard(activity, editText)
            editText.isCursorVisible = false

        }
        // Runs for both focus gain and focus loss.
        editText.applyTypeface()
    }
}
