package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileItemBinding
import app.ui.list.ListDiffCallback
import com.bumptech.glide.Glide
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.Participant

/**
 * The team members of a guess-game lobby, one row each (picture and name). submitList diffs the
 * new list against the shown one with a ListDiffCallback of the given kind.
 */
class ParticipantAdapter(val kind: Int) : RecyclerView.Adapter<ParticipantAdapter.Holder>() {

    val participants = ArrayList<Any?>()

    class Holder(val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitList(list: List<Participant>) {
        val diff = DiffUtil.calculateDiff(ListDiffCallback(this, list, kind))
        participants.clear()
        participants.addAll(list)
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.team_mate_view_holder, parent, false)
        return Holder(ProfileItemBinding(view))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val participant = participants[position] as Participant
        holder.binding.extraText.text = participant.name
        Glide.with(holder.itemView).load(participant.profile_url).circleCrop().into(holder.binding.profileImage)
    }

    override fun getItemCount(): Int = participants.size
}
