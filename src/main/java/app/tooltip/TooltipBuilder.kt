/*
 * Collects tooltip settings in a mutable builder, and build turns them into a Tooltip that owns a
 * PopupWindow around one padded TextView. The window's look is fixed in Tooltip's init from the
 * builder's values at that moment. show rereads the anchor, gravity and margin on each call. show
 * measures the text at its natural size, then offsets it from the anchor with showAsDropDown.
 * Tapping the text dismisses the window.
 */
package app.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A one-off hint next to [setAnchorView]: [setText] on a [setBackgroundColor] box (rounded when
 * [isRoundedCorners], outlined in [setBorderColor]), placed above, below, left or right of the
 * anchor after [setGravity] and [setArrowMargin] px away. [listener] hears the dismissal when it
 * is a PopupWindow.OnDismissListener.
 */
class TooltipBuilder(private val context: Context) {
    var setAnchorView: View? = null
    var setText: CharSequence? = null
    var setBackgroundColor: Int = Color.WHITE
    var setBorderColor: Int = Color.TRANSPARENT
    var setHighlightColor: Int = Color.TRANSPARENT
    var setGravity: Int = Gravity.BOTTOM
    var isRoundedCorners: Boolean = false
    var isShowArrow: Boolean = true
    var setArrowMargin: Int = 0
    var listener: Any? = null
    var isAnimated: Boolean = false
    var isFocusable: Boolean = false

    fun build(): Tooltip = Tooltip(this)

    class Tooltip(private val builder: TooltipBuilder) {
        private val window: PopupWindow

        init {
            val density = builder.context.resources.displayMetrics.density
            val padding = (12 * density).toInt()
            val text = TextView(builder.context)
            text.text = builder.setText
            // Text colour follows the background's luminance: above 0.5 (white is 1.0) gives black
            // text, otherwise white.
            text.setTextColor(if (Color.luminance(builder.setBackgroundColor) > 0.5f) Color.BLACK else Color.WHITE)
            text.setPadding(padding, padding, padding, padding)
            val background = GradientDrawable()
            background.setColor(builder.setBackgroundColor)
            if (builder.isRoundedCorners) background.cornerRadius = 8 * density
            // At density 2 the corners are 16 px and the border 4 px wide; a transparent border
            // colour means no outline is drawn.
            if (builder.setBorderColor != Color.TRANSPARENT) background.setStroke((2 * density).toInt(), builder.setBorderColor)
            text.background = background
            window = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.isFocusable)
            window.isOutsideTouchable = true
            if (builder.isAnimated) window.animationStyle = android.R.style.Animation_Dialog
            (builder.listener as? PopupWindow.OnDismissListener)?.let { window.setOnDismissListener(it) }
            text.setOnClickListener { window.dismiss() }
        }

        fun show() {
            val anchor = builder.setAnchorView ?: return
            val content = window.contentView
            // UNSPECIFIED lets the text take its natural size, which the offsets below need before
            // the window has been laid out.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val margin = builder.setArrowMargin
            val (x, y) = when (builder.setGravity) {
                // Offsets count from the anchor's bottom-left corner: anchor 100x40, popup 80x30
                // and margin 8 give x (100-80)/2 = 10 and y -40-30-8 = -78, just above the anchor.
                Gravity.TOP -> Pair((anchor.width - content.measuredWidth) / 2, -anchor.height - content.measuredHeight - margin)
                // With the same sizes, y -(40+30)/2 = -35 lines the popup's middle up with the
                // anchor's middle.
                Gravity.START, Gravity.LEFT -> Pair(-content.measuredWidth - margin, -(anchor.height + content.measuredHeight) / 2)
                Gravity.END, Gravity.RIGHT -> Pair(anchor.width + margin, -(anchor.height + content.measuredHeight) / 2)
                else -> Pair((anchor.width - content.measuredWidth) / 2, margin)
            }
            window.showAsDropDown(anchor, x, y)
        }

        fun dismiss() = window.dismiss()
    }
}
