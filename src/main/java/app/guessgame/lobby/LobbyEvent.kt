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

/** The session's start date was set: the lobby opens the playground. */
object OnGameStartRequested : LobbyEvent()

/** The game has started (the lobby is told so as [OnGameStartRequested]). */
object GameStartedEvent : LobbyEvent()
