package app.adapters

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * The spy game's player list: kind 0 lets the players be dragged into a new order (the add row
 * stays last); kind 1 is handed to the player edit screen opened from that list.
 */
class RecyclerCallback(val fragment: SpyVariantFragment, val kind: Int) : ItemTouchHelper.Callback() {

    constructor(fragment: SpyVariantFragment) : this(fragment, 0)

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (viewHolder !is ParticipantSpyViewHolder) return 0
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (target !is ParticipantSpyViewHolder) return false
        val adapter = fragment.participantAdapter
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        Collections.swap(adapter.participantsList, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
