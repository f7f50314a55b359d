package app.spannable

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.LineHeightSpan
import android.view.View

/** The text styles the app's screens append with [SpannableBuilder]. */
object SpanFactory {

    /** Text color (an ARGB color, not a resource id). */
    @JvmStatic
    fun color(color: Int): StyledSpan = StyledSpan(ForegroundColorSpan(color))

    @JvmStatic
    fun colorSpan(color: Int): StyledSpan = color(color)

    @JvmStatic
    fun foregroundColor(color: Int): StyledSpan = color(color)

    /** Text size in sp. */
    @JvmStatic
    fun textSize(sizeSp: Int): StyledSpan = StyledSpan(AbsoluteSizeSpan(sizeSp, true))

    @JvmStatic
    fun size(sizeSp: Int): StyledSpan = textSize(sizeSp)

    @JvmStatic
    fun sizeSpan(sizeSp: Int): StyledSpan = textSize(sizeSp)

    /** Text size in sp (an absolute size, not relative to the text's own). */
    @JvmStatic
    fun absoluteSize(sizeSp: Int): StyledSpan = textSize(sizeSp)

    /** Extra space in pixels below each line. */
    @JvmStatic
    fun spacing(extraPx: Number): StyledSpan = StyledSpan(LineSpacing(extraPx.toInt()))

    @JvmStatic
    fun lineSpacing(extraPx: Number): StyledSpan = spacing(extraPx)

    /** Indent in pixels of every line. */
    @JvmStatic
    fun margin(px: Number): StyledSpan = StyledSpan(LeadingMarginSpan.Standard(px.toInt()))

    /** A tap on the text goes to [listener]. */
    @JvmStatic
    fun clickSpan(listener: View.OnClickListener): StyledSpan = StyledSpan(Click(listener))

    @JvmStatic
    fun click(listener: View.OnClickListener): StyledSpan = clickSpan(listener)

    /** No style. */
    @JvmStatic
    fun defaultSpan(): Array<StyledSpan> = arrayOf()

    private class LineSpacing(private val extraPx: Int) : LineHeightSpan {
        override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
            fm.descent += extraPx
            fm.bottom += extraPx
        }
    }

    private class Click(private val listener: View.OnClickListener) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // keeps the text's own color; no underline
            ds.isUnderlineText = false
        }
    }
}

/** Top-level forms of the styles, as some screens write them. */
fun colorSpan(color: Int): StyledSpan = SpanFactory.color(color)

fun clickSpan(listener: View.OnClickListener): StyledSpan = SpanFactory.clickSpan(listener)
