/*
 * An event announcing one participant added to the game.
 */
package app.games.forehead

import com.zenvato.alaWad3k.kot.ui.fragment.games.data.Participant

data class OnParticipantAdded(val participant: Participant): GameEvent()
