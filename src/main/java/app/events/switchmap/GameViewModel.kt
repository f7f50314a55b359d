package app.events.switchmap

import androidx.lifecycle.ViewModel
import app.spy.SpyGame
import app.spy.SpyPlayer

/**
 * Holds game state. game is lateinit and must be assigned before any read.
 */
class GameViewModel : ViewModel() {
    lateinit var game: SpyGame
    var level = 0
    var startTime: Long = 0
    var elapsedTime: Long = 0
    var isPaused = false
    /** The players as the round started (a copy of game.participants). */
    var participants = ArrayList<SpyPlayer>()

}
