/*
 * Tells DiffUtil how an adapter's current list differs from a new list. Kind 0 reads the old list
 * from a MultiTypeAdapter's payload and matches Proposal items by id; every other kind reads
 * ParticipantAdapter participants and matches Participant items by id. Kind 1 and the else branch
 * are identical. Row identity comes from ids, while content changes come from equals.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import app.colors.MultiTypeAdapter
import app.adapters.ParticipantAdapter
import com.zenvato.alaWad3k.kot.model.other.Proposal
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.Participant
import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(private val source: RecyclerView.Adapter<*>, private val items:List<Any?>, val kind:Int) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = when (kind) {
        0 -> ((source as MultiTypeAdapter).payload as List<*>).size
        1 -> (source as ParticipantAdapter).participants.size
        else -> (source as ParticipantAdapter).participants.size
    }

    override fun getNewListSize(): Int = when (kind) {
        0 -> items.size
        1 -> items.size
        else -> items.size
    }

    /**
     * Compares items with ==, which calls equals, so an item whose fields changed but whose id did
     * not counts as a change to that row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (kind) {
        0 -> ((source as MultiTypeAdapter).payload as List<*>)[oldItemPosition] == items[newItemPosition]
        1 -> (source as ParticipantAdapter).participants[oldItemPosition] == items[newItemPosition]
        else -> (source as ParticipantAdapter).participants[oldItemPosition] == items[newItemPosition]
    }

    /**
     * DiffUtil calls areContentsTheSame only for pairs that pass this check, so the casts here
     * decide which rows count as moved rather than replaced.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (kind) {
        0 -> (((source as MultiTypeAdapter).payload as List<*>)[oldItemPosition] as Proposal).id == (items[newItemPosition] as Proposal).id
        1 -> ((source as ParticipantAdapter).participants[oldItemPosition] as Participant).id == (items[newItemPosition] as Participant).id
        else -> ((source as ParticipantAdapter).participants[oldItemPosition] as Participant).id == (items[newItemPosition] as Participant).id
    }

}
