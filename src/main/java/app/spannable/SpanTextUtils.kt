package app.spannable

/** Appending helpers over [SpannableBuilder]. */
object SpanTextUtils {
    /** Appends [text] with [styles], then the plain [after] and [next]. */
    @JvmStatic
    fun addEntries(builder: SpannableBuilder, text: CharSequence?, styles: Array<*>, after: CharSequence, next: CharSequence): SpannableBuilder {
        builder.appendStyled(text, styles)
        builder.append(after)
        builder.append(next)
        return builder
    }
}
