/*
 * An event wrapping a single turn result for the observers of the game's events.
 */
package app.games.forehead

import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameTurnResult

data class OnGameResultReceived(val turnResult: GameTurnResult): GameEvent()
