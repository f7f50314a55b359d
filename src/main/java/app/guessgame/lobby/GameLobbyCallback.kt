package app.guessgame.lobby

import com.google.firebase.database.DatabaseReference

/** Told when the initiator's game session has been written, with the session's reference. */
interface GameLobbyCallback {
    fun onGameCreated(reference: DatabaseReference)
}
