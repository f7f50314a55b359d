package app.spannable

import app.util.Lookup

/**
 * One style for a stretch of text: either a span object, or a [Lookup] or function that builds a
 * fresh span for each use.
 */
class StyledSpan(val source: Any) {
    fun newSpan(): Any = when (source) {
        is Lookup -> source.build()
        is Function0<*> -> source.invoke() ?: Any()
        else -> source
    }
}
