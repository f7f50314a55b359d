package app.codec.holder

/** Text read one character at a time by index. */
interface CharIndexer {
    fun charAt(index: Int): Char
}
