package results

import app.games.forehead.BoardRepository
import app.games.forehead.OnGameResultReceived
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameTurnResult

/**
 * Watches a forehead game's results (games/sessions/<key>/results): each result added reaches the
 * game's view model as an [OnGameResultReceived] event, and the listener is kept with the view
 * model's listeners so it is removed with them. mode 1 is the only one the game sets.
 */
class ResultsListener(
    private val repository: BoardRepository,
    private val ref: DatabaseReference,
    private val mode: Int
) : ChildEventListener {

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        val result = snapshot.getValue(GameTurnResult::class.java) ?: return
        val viewModel = repository.viewModel
        viewModel.listeners[ref] = this
        viewModel.events.value = OnGameResultReceived(result)
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}

    override fun onChildRemoved(snapshot: DataSnapshot) {}

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}

    override fun onCancelled(error: DatabaseError) {}
}
