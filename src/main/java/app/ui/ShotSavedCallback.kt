package app.ui

import text.range.GameSessionStore

/**
 * What runs after the ad shown for a saved video shot: nothing more, the video screen carries on
 * where it was.
 */
class ShotSavedCallback : GameSessionStore() {
    override fun execute() {
    }
}
