package app.spannable

import app.util.Lookup

/**
 * One style for a stretch of text: either a span object, or a [Lookup] that builds a fresh span
 * for each use.
 */
class StyledSpan(val source: Any) {
    fun newSpan(): Any = if (source is Lookup) source.build() else source
}
