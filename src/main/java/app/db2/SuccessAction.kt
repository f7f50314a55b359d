package app.db2

import app.guessgame.lobby.GameLobbyCallback
import com.google.firebase.database.DatabaseReference

/** Run when a write succeeds: tells the callback about the reference that was written. */
class SuccessAction(val kind: Int, val reference: DatabaseReference, val callback: GameLobbyCallback) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        callback.onGameCreated(reference)
    }
}
