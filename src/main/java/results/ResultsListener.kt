package results

import app.games.forehead.BoardRepository
import app.games.forehead.OnGameResultReceived
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameTurnResult

/**
 * Follows a team game's games/sessions/<key>/results (kind 1, the only one asked for): each turn
 * result pushed there (GameViewModel.reportOutcome) is kept in the game's results under its key
 * and told to the playground as OnGameResultReceived.
 */
class ResultsListener(
    private val repository: BoardRepository,
    private val reference: DatabaseReference,
    private val kind: Int
) : ChildEventListener {

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        val turnResult = snapshot.getValue(GameTurnResult::class.java) ?: return
        turnResult.id = snapshot.key ?: ""
        val viewModel = repository.viewModel
        viewModel.getGame().gameInfo.results[turnResult.id] = turnResult
        viewModel.events.value = OnGameResultReceived(turnResult)
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) = Unit

    override fun onChildRemoved(snapshot: DataSnapshot) = Unit

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) = Unit

    override fun onCancelled(error: DatabaseError) = Unit
}
