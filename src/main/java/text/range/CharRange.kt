/*
 * Defines an inclusive range of Char values on top of CharProgression, with value equality and a
 * string form such as a..z.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package text.range

/**
 * A range of values of type `Char`.
 */
public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {

    companion object {
        public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }

    /**
     * All empty ranges, where first exceeds last, count as equal to each other, and hashCode gives
     * each of them -1.
     */
    override fun equals(other: Any?): Boolean {
        return other is CharRange && (first > last &&
                other.first > other.last || first == other.first &&
                last == other.last)
    }

    override fun hashCode(): Int {
        return if (first > last) -1 else 31 * first.code + last.code
    }

    override fun toString(): String {return "$first..$last"}
}
