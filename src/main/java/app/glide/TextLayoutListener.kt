/*
 * Sets up a text box from global layout callbacks. The first pass sizes a transparent overlay to
 * the container, attaches TextDragListener to it and adds it to the container. Later passes apply
 * the typeface once, run a one-time focus setup while editText.isFirst is set, and keep the
 * overlay matched to the container's size. After that setup, passes under 500 ms apart are skipped
 * while the overlay's size still matches.
 */
package app.glide

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.view.GestureDetector
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.keyboard.KeyboardUtil
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.custom_view.AutofitTextView

internal class TextLayoutListener(
    private val editText: AutofitTextView,
    private val hideKeyboard: Boolean,
    private val activity: Activity,
    private val deleteIcon: ImageView,
    private val scaleIcon: ImageView,
    private val moveIcon: ImageView,
    private val rotateIcon: ImageView,
    private val aboveView: View,
    private val containerLayout: FrameLayout,
    private val frameLayout: FrameLayout,
    private val gestureDetector: GestureDetector
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * This becomes true once the overlay has been added, so the overlay is added only once.
     */
    private var first = false
    private var editTextShown = false
    /**
     * The time of the last pass that was not skipped. It starts at construction and is not updated
     * for skipped passes.
     */
    private var lastLayoutTime = SystemClock.elapsedRealtime()
    /**
     * This stays true, and so turns debouncing off, until the isFirst setup below runs.
     */
    private var firstTime = true

    override fun onGlobalLayout() {

        // Layout passes are only debounced once the text has been set up.
        if (!firstTime) {
            val now = SystemClock.elapsedRealtime()
            // Passes less than 500 ms apart are skipped unless the overlay no longer matches the container.
            val lp = aboveView.layoutParams
            // For example, with passes at 1000 ms and 1300 ms and an overlay already matching the
            // container, the second pass returns early.
            if (now - lastLayoutTime < 500 && lp != null && lp.width == containerLayout.width && lp.height == containerLayout.height) return
            lastLayoutTime = now
        }

        if (first) {
            if (!editTextShown) {
                editText.applyTypeface()
                editTextShown = true
            }

            if (editText.isFirst) {
                editText.isFirst = false
                firstTime = false
                editText.isFocusable = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    editText.isFocusedByDefault = true
                }
                try {
                    editText.requestFocus()
                } catch (e: Exception) {
                    DBuilder.catchHandler(e)
                }
                // The keyboard is shown only when hideKeyboard is true.
                if (hideKeyboard) KeyboardUtil.showKeyboard(activity)
                editText.background = ResourcesCompat.getDrawable(activity.resources, R.drawable.edit_text_border, null)
                deleteIcon.visibility = View.VISIBLE
                scaleIcon.visibility = View.VISIBLE
                moveIcon.visibility = View.VISIBLE
                rotateIcon.visibility = View.VISIBLE
                editText.isCursorVisible = true
            }
            // Assigning layout params requests another layout. That next pass is the one the size
            // check above lets return early.
            aboveView.layoutParams = FrameLayout.LayoutParams(containerLayout.width, containerLayout.height)
        } else {
            first = true
            aboveView.layoutParams = FrameLayout.LayoutParams(containerLayout.width, containerLayout.height)
            aboveView.setBackgroundColor(Color.TRANSPARENT)
            aboveView.setOnTouchListener(TextDragListener(editText, frameLayout, gestureDetector))
            // This is reached only while first is false, so the overlay is added to the container
            // once.
            containerLayout.addView(aboveView)
        }
    }

}
