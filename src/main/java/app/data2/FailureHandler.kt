/*
 * Failure listener holding a game lobby callback, whose onFailure only reads the exception's
 * message.
 */
package app.data2

import com.google.android.gms.tasks.OnFailureListener
import app.guessgame.lobby.GameLobbyCallback

class FailureHandler(val onGameCreated: GameLobbyCallback) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        exception.message
    }
}
