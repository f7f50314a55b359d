package app.guessgame.lobby

/**
 * What the lobby screen is told through [GameViewModel.state]: the latest event is the flow's
 * value.
 */
abstract class LobbyEvent

/** The lobby's own states. */
sealed class State : LobbyEvent() {
    /** Nothing has happened yet. */
    object Initialise : State()
}

/** The leader asked to start the game. */
object OnGameStartRequested : LobbyEvent()

/** The session's start date was set: the game has started. */
object GameStartedEvent : LobbyEvent()
