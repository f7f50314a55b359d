package spy

/** What the guess game asks for: films and series, or people. [value] is the stored code. */
enum class GuessType(val value: Int) {
    programs(0),
    people(1)
}
