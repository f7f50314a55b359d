package app.guessgame.lobby

/** Waits for the session's start date on behalf of the lobby's [viewModel]. */
class SessionStartCallback(val viewModel: GameViewModel)
