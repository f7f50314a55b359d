/*
 * Shows one voting row: bind records the player and writes the player's name with that player's
 * current vote count out of maxVotes, looked up in the shared participantsWithVotes list.
 */
package app.zennefen

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R
import app.binding.StatsBinding
import app.binding.VoteRowBinding
import app.spy.SpyPlayer

class SuspectViewHolder(
    view: View,
    val participantsWithVotes: ArrayList<Pair<Int, Int>>,
    val maxVotes: Int,
    val onVoteChanged: VoteChangeListener
) : RecyclerView.ViewHolder(view) {
    lateinit var selected: SpyPlayer

    /** The player this row shows. */
    val spyFriendParticipant: SpyPlayer
        get() = selected

    fun bind(player: SpyPlayer) {
        selected = player
        // first throws NoSuchElementException when no pair has this player's id, so the list needs
        // an entry for every player bound.
        val atp = participantsWithVotes.first { it.first == player.playerId }
        // A player with 2 votes out of 5 shows the name, then "2 / 5" on the next line.
        binding.imposterCount.text = "${player.name}\n${"${atp.second} / $maxVotes"}"

    }

    /**
     * Initialized before the init block below, which depends on it.
     */
    val binding: StatsBinding = DataBindingUtil.bind<StatsBinding>(view)!!

    init {
        with(binding as VoteRowBinding) {
            presenter = this@SuspectViewHolder
            invalidateAll()
        }
    }
}
