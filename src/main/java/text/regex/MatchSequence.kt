/*
 * A lazy sequence of matches; iterating it hands this sequence to MatchIterator.
 */
package text.regex

class MatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val nextMatch: (CharSequence, Int) -> MatchResult?
) : Sequence<MatchResult> {
    override fun iterator(): Iterator<MatchResult> = MatchIterator(this)
}
