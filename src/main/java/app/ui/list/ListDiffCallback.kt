package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import app.colors.MultiTypeAdapter
import app.home.adapters.ParticipantAdapter
import com.zenvato.alaWad3k.kot.model.other.Proposal
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.Participant
import com.facebook.appevents.i_2

/**
 * Kind 0 reads the old list from a MultiTypeAdapter, and any other kind from a ParticipantAdapter.
 * The new list is always items. The old list is the adapter's current one, so this must run before
 * the adapter's list is replaced.
 */
class ListDiffCallback(private val source: RecyclerView.Adapter<*>, private val items:List<Any?>, val kind:Int) : i_2() {

    fun getOldListSize(): Int = when (kind) {
        0 -> (source as MultiTypeAdapter).payload.size
        1 -> (source as ParticipantAdapter).participants.size
        else -> (source as ParticipantAdapter).participants.size
    }

    fun getNewListSize(): Int = when (kind) {
        0 -> items.size
        1 -> items.size
        else -> items.size
    }

    /**
     * Compares whole items with equals.
     */
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean = when (kind) {
        0 -> (source as MultiTypeAdapter).payload[oldItemPosition] == items[newItemPosition]
        1 -> (source as ParticipantAdapter).participants[oldItemPosition] == items[newItemPosition]
        else -> (source as ParticipantAdapter).participants[oldItemPosition] == items[newItemPosition]
    }

    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean = when (kind) {
        // Compares only ids, so an item with changed fields but the same id still matches. Items
        // must be Proposal or Participant, matching the kind.
        0 -> ((source as MultiTypeAdapter).payload[oldItemPosition] as Proposal).id == (items[newItemPosition] as Proposal).id
        1 -> ((source as ParticipantAdapter).participants[oldItemPosition] as Participant).id == (items[newItemPosition] as Participant).id
        else -> ((source as ParticipantAdapter).participants[oldItemPosition] as Participant).id == (items[newItemPosition] as Participant).id
    }

}
