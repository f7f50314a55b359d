/*
 * Text watcher with two uses, chosen by mode. In mode 0, target is a StrokeTextView and extra is a
 * TextBarController: each change is copied into the stroke view and the editor's top and bottom
 * text bars are resized. In any other mode, target is an AlignedTextSpan and extra is an
 * AutofitTextView, whose gravity the span takes before it covers the whole text.
 */
package app.ui.edit

import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import app.text.AlignedTextSpan
import com.zenvato.alaWad3k.custom_view.AutofitTextView
import com.zenvato.alaWad3k.kot.ui.view.other.StrokeTextView

class MultiTextWatcher(
    val mode: Int,
    val target: Any,
    val extra: Any
) : TextWatcher {

    override fun afterTextChanged(editable: Editable) {
        when (mode) {
            0 -> {
                val b = extra as TextBarController
                var topHeight = 0
                var bottomHeight = 0

                if (b.isTopBarVisible) {
                    topHeight = b.measureTextHeight(b.topBar!!.text)
                    val params = b.topBar!!.layoutParams
                    params.height = topHeight
                    b.topBar!!.layoutParams = params
                    // The image moves down by the top bar's height so it sits right under the bar.
                    b.editActivity.bi.editImage.y = topHeight.toFloat()
                }

                if (b.isBottomBarVisible) {
                    bottomHeight = b.measureTextHeight(b.bottomBar!!.text)
                    b.bottomBar!!.layoutParams.height = bottomHeight
                }

                // A hidden bar adds 0. For example, a top bar of 120 px, a hidden bottom bar and
                // an 800 px image give a container of 920 px.
                b.editActivity.bi.imageContainer.layoutParams.height = topHeight + bottomHeight + b.editActivity.bi.editImage.height
                b.editActivity.bi.imageContainer.requestLayout()

                val text = target as StrokeTextView
                text.applyTypeface()
                text.invalidate()
                text.requestLayout()
                return
            }
        }

        val span = target as AlignedTextSpan
        span.gravity = (extra as AutofitTextView).gravity
        // Setting the same span object again moves it to the new full range instead of adding a
        // second one.
        editable.setSpan(span, 0, editable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        when (mode) {
            // Keeps strokeView's text equal to the watched text on every change.
            0 -> (target as StrokeTextView).strokeView.setText(charSequence)
        }
    }
}
