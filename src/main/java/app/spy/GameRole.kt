package app.spy

/** The player's role in the guess game: acting the word out or guessing it. [value] is the stored code. */
enum class GameRole(val value: Int) {
    acting(0),
    guessing(1)
}
