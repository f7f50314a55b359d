/*
 * Turns a double tap into text editing. The view it was given is hidden, the text field is focused
 * and the soft keyboard is opened. Any other gesture callback keeps the default behaviour of the
 * base class.
 */
package app.glide

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.keyboard.KeyboardUtil
import com.zenvato.alaWad3k.custom_view.AutofitTextView

internal class DoubleTapListener(
    private val view: View,
    private val editText: AutofitTextView,
    private val activity: Activity
) : GestureDetector.SimpleOnGestureListener() {

    // Hides the overlay, focuses the text and opens the keyboard.
    fun startEditing(event: MotionEvent): Boolean {
        view.visibility = View.GONE
        try {
            editText.requestFocus()
        } catch (e: Exception) {
            // A failed focus request is passed to DBuilder.catchHandler, so the keyboard is still
            // shown and the tap still counts as handled.
            DBuilder.catchHandler(e)
        }
        KeyboardUtil.showKeyboard(activity)
        return true
    }

    /**
     * Always returns true. The detector's result for ACTION_DOWN, which TextDragListener returns
     * from onTouch, then claims the gesture so the second tap is delivered.
     */
    override fun onDown(event: MotionEvent) = true
    public override fun onDoubleTap(event: MotionEvent): Boolean {
        startEditing(event)
        return true
    }

}
