/*
 * Wraps a compiled Pattern, splits text on its matches, and serializes as a SerializedPattern that
 * holds the pattern text and flags.
 */
package text.regex

import java.io.Serializable
import java.util.regex.Pattern

class Regex internal constructor(
    private val nativePattern: Pattern
) : Serializable {

    constructor(pattern: String) : this(Pattern.compile(pattern))

    fun split(input: CharSequence): List<String> {
        StringUtils.reserve(0)
        val matcher = nativePattern.matcher(input)
        // With no match, the whole input is the single element.
        if (!matcher.find()) {
            return listOf(input.toString())
        }
        val list = ArrayList<String>(10)
        var nextStart = 0
        do {
            list.add(input.subSequence(nextStart, matcher.start()).toString())
            nextStart = matcher.end()
        } while (matcher.find())
        // The tail after the last match is kept even when empty, so "a,b," split on "," gives a, b
        // and an empty string.
        list.add(input.subSequence(nextStart, input.length).toString())
        return list
    }

    private fun writeReplace(): Any =
        SerializedPattern(nativePattern.pattern(), nativePattern.flags())

    override fun toString(): String = nativePattern.toString()
}
