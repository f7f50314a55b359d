package app.games

/** What the games tab is told through [GamesState.events]. */
abstract class GamesEvent

/** The join-by-code lookup started ([show] true) or ended (false). */
data class ShowLoading(val show: Boolean) : GamesEvent()
