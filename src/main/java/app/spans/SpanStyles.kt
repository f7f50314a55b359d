package app.spans

import app.spannable.SpanFactory
import app.spannable.StyledSpan

/** Text color (an ARGB color). */
fun foregroundColor(color: Int): StyledSpan = SpanFactory.foregroundColor(color)

/** Text size in sp. */
fun absoluteSize(sizeSp: Int): StyledSpan = SpanFactory.textSize(sizeSp)
