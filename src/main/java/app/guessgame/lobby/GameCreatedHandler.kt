package app.guessgame.lobby

import app.search.MultiSearchCallback
import com.google.firebase.database.DatabaseReference
import teams.TeamUrlListener
import text.range.GameSessionStore

/**
 * Once the initiator's session exists, keeps its key in the game, makes both teams' join codes
 * (a share link each; CallbackDispatcher kind 6 saves the code and shows its barcode), follows the
 * participants and waits for the session to start.
 */
class GameCreatedHandler(val vm: GameViewModel) : GameLobbyCallback {
    override fun onGameCreated(reference: DatabaseReference) {
        vm.game.gameInfo.key = reference.key ?: ""
        GameViewModel.shareGame(vm.game.gameInfo.key, TeamUrlListener(vm, 0))
        GameViewModel.shareGame(vm.game.gameInfo.key, TeamUrlListener(vm, 1))
        GameSessionStore.saveParticipants(vm.game.gameInfo.key, MultiSearchCallback(vm, 0))
        vm.listenForSessionStart()
    }
}
