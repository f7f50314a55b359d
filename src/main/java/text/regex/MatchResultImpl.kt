/*
 * Wraps a Matcher as a MatchResult whose groups list is built on first access and then reused.
 */
package text.regex

import java.util.regex.Matcher

internal class MatchResultImpl(
    val matcher: Matcher,
    input: CharSequence
) : MatchResult {

    private var groupCache: MatchGroupList? = null

    override val groups: List<String?>
        get() {
            if (groupCache == null) {
                groupCache = MatchGroupList(this)
            }
            return groupCache!!
        }
}
