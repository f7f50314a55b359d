package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileItemBinding
import com.bumptech.glide.Glide
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.Participant

/**
 * The team members of a guess-game lobby, one row each (picture and name). A submitted list is
 * diffed against the shown one: rows with the same participant id are the same row.
 */
class ParticipantAdapter(val kind: Int) : ListAdapter<Participant, ParticipantAdapter.Holder>(SameParticipant) {

    class Holder(val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root)

    object SameParticipant : DiffUtil.ItemCallback<Participant>() {
        override fun areItemsTheSame(oldItem: Participant, newItem: Participant) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Participant, newItem: Participant) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.team_mate_view_holder, parent, false)
        return Holder(ProfileItemBinding(view))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val participant = getItem(position)
        holder.binding.extraText.text = participant.name
        Glide.with(holder.itemView).load(participant.profile_url).circleCrop().into(holder.binding.profileImage)
    }
}
