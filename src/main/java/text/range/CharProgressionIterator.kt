package text.range

/**
 * An [Iterator] over a progression of values of type `Char`.
 *
 * @param first The number to start the iteration from
 * @param last The last value of the progression
 * @param step Increment or difference of successive values in the progression. It must be non-zero.
 *
 * @constructor Creates this object from first, last, and step specifying increasing values.
 * To iterate over decreasing values pass negative step.
 */
public class CharProgressionIterator(first: Char, last: Char, val step: Int) : CharIterator() {
    /**
     * The bound is kept as a code point so that nextChar compares and steps in Int.
     */
    val last = last.code

    /**
     * The iterator starts empty when step points away from last, for example 'e' to 'a' with a
     * positive step.
     */
    var hasNext: Boolean = if (step > 0) first <= last else first >= last

    /**
     * When empty, next is set to last so that nextChar finds the end at once and throws.
     */
    var next = if (hasNext) first.code else this.last

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Iteration stops only when next equals last exactly. For example, 'a' to 'e' with step 2
        // yields 'a', 'c', 'e'.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
