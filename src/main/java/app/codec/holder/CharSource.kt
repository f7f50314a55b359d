package app.codec.holder

/** A source of characters read by index. */
interface CharSource {
    fun charAt(index: Int): Char
}
