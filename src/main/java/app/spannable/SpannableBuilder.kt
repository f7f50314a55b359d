package app.spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * A SpannableStringBuilder that appends text with styles. A style is a span object, a
 * [StyledSpan], or an array of those.
 */
class SpannableBuilder : SpannableStringBuilder() {

    fun append(text: CharSequence?, vararg styles: Any?): SpannableBuilder {
        appendStyled(text, *styles)
        return this
    }

    // Plain text keeps the chain on this builder, so that styled appends can follow it.
    override fun append(text: CharSequence?): SpannableBuilder {
        super.append(text)
        return this
    }

    // One and two styles have their own forms, so that SpannableStringBuilder's
    // append(CharSequence, Object, int) and append(CharSequence, int, int) are not picked instead.
    fun append(text: CharSequence?, style: Any?): SpannableBuilder = appendStyled(text, style)

    fun append(text: CharSequence?, style: Any?, style2: Any?): SpannableBuilder = appendStyled(text, style, style2)

    fun appendStyled(text: CharSequence?, vararg styles: Any?): SpannableBuilder {
        val start = length
        append(text ?: "")
        val end = length
        for (style in styles) {
            setStyle(style, start, end)
        }
        return this
    }

    fun appendText(text: CharSequence?): SpannableBuilder = append(text)

    fun appendSpans(text: CharSequence?, styles: Array<*>): SpannableBuilder = appendStyled(text, styles)

    private fun setStyle(style: Any?, start: Int, end: Int) {
        when (style) {
            null -> return
            is Array<*> -> style.forEach { setStyle(it, start, end) }
            is Iterable<*> -> style.forEach { setStyle(it, start, end) }
            is StyledSpan -> setSpan(style.newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            else -> setSpan(style, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
