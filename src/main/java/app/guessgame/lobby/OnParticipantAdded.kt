/*
 * Event carrying a participant who joined the lobby.
 */
package app.guessgame.lobby

import com.zenvato.alaWad3k.kot.ui.fragment.games.data.Participant

data class OnParticipantAdded(val participant: Participant) : LobbyEvent()
