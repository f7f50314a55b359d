package app.guessgame.lobby

import com.google.firebase.database.DatabaseReference

/**
 * Once the initiator's session exists, keeps its key in the game, loads both team barcodes and
 * waits for the session to start.
 */
class GameCreatedHandler(val vm: GameViewModel) : GameLobbyCallback {
    override fun onGameCreated(reference: DatabaseReference) {
        vm.game.gameInfo.key = reference.key ?: ""
        vm.loadTeamOneBarcode()
        vm.loadTeamTwoBarcode()
        vm.listenForSessionStart()
    }
}
