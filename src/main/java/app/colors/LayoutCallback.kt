/*
 * Runs one of three actions on a global layout pass, chosen by type; each branch reinterprets
 * fragment and seekBar in its own way. Type 0 syncs a brush-size slider and its circle preview to
 * the eraser's current paint width. Type 1 word-wraps a string to a TypeWriterView's measured
 * width and then unregisters the view's layout listener. Any other type removes a draw listener
 * from a view.
 */
package app.colors

import android.view.View
import android.view.ViewTreeObserver
import android.widget.SeekBar
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FaceCutActivity
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import com.zenvato.alaWad3k.kot.ui.view.other.TypeWriterView

/**
 * The constructor arguments are untyped. Arguments that don't match type fail with a
 * ClassCastException in onGlobalLayout, and type 1 throws if the string is null.
 */
class LayoutCallback(type: Int, fragment: Any, seekBar: Any) : ViewTreeObserver.OnGlobalLayoutListener {
    val type: Int
    val fragment: Any
    val seekBar: Any

    init {
        this.type = type
        this.fragment = fragment
        this.seekBar = seekBar
    }

    override fun onGlobalLayout() {
        when (type) {
            // This branch never removes itself, so it repeats on every layout pass for as long as
            // it is registered.
            0 -> {
                val fragment = fragment as BrushSizeFragment
                val seekBar = seekBar as SeekBar

                if (fragment.activity is FaceCutActivity) {
                    val activity = fragment.activity as FaceCutActivity
                    if ((fragment.activity as FaceCutActivity).eraseView != null) {
                        // Progress is four times the whole-number paint width. For example, a
                        // width of 12.7 becomes 12, giving progress 48, while the circle gets the
                        // unscaled 12.
                        seekBar.progress = activity.eraseView!!.paintWidht.toInt() * 4
                        fragment.circleChooser.setCircleWidth(activity.eraseView!!.paintWidht.toInt())
                    }
                } else {
                    val activity = fragment.activity as EditActivity?

                    if (activity != null && activity.eraseView != null) {
                        seekBar.progress = activity.eraseView.paintWidht.toInt() * 4
                        fragment.circleChooser.setCircleWidth(activity.eraseView.paintWidht.toInt())
                    } else if (activity != null) {
                        if (activity.isEraseViewFocused()) {
                            // In an edit mode containing "black" the factor is 2 instead of 4, so
                            // a width of 12 gives progress 24.
                            if ((activity.editMode.contains("black"))) {
                                seekBar.progress =
                                    (activity.getCurrentFocus() as AddErraseImageView).paintWidht.toInt() * 2
                            } else {
                                seekBar.progress =
                                    (activity.getCurrentFocus() as AddErraseImageView).paintWidht.toInt() * 4
                            }
                            fragment.circleChooser.setCircleWidth((activity.getCurrentFocus() as AddErraseImageView).paintWidht.toInt())
                        }
                    }
                }
            }

            1 -> {
                val view = this.fragment as TypeWriterView
                val string = seekBar as String?

                val partialWords: Array<String> = " ".toRegex().split(string!!).dropLastWhile { it.isEmpty() }.toTypedArray()

                val allowedWidth = view.getMeasuredWidth()

                val stringBuilder: StringBuilder = StringBuilder()

                for (partialWord in partialWords) {
                    // lastIndexOf returns -1 before the first break, so max clamps it to 0 and the
                    // whole text is measured. After a break, only the last line is measured.
                    val currentCharIndex = Math.max(stringBuilder.lastIndexOf("\n"), 0)
                    val word = (stringBuilder.substring(currentCharIndex) + " " + partialWord)

                    val wordWidth = view.getPaint().measureText(word)

                    // A word that would make the line as wide as the view, or wider, starts a new
                    // line. For example, at width 100, if "hello world" measures 110, "world"
                    // moves to the next line. An over-wide single word is never split, and an
                    // unmeasured view (width 0) puts every word on its own line.
                    if (wordWidth >= allowedWidth) {
                        if (stringBuilder.length > 0) stringBuilder.append("\n")
                    } else {
                        if (stringBuilder.length > 0) stringBuilder.append(" ")
                    }
                    stringBuilder.append(partialWord)
                }

                view.wrappedText = stringBuilder.toString()
                view.getViewTreeObserver().removeOnGlobalLayoutListener(view.globalLayoutListener)
                return
            }

            else -> {
                val listener = fragment as ViewTreeObserver.OnDrawListener
                val view = seekBar as View
                view.getViewTreeObserver().removeOnDrawListener(listener)
            }
        }
    }
}
