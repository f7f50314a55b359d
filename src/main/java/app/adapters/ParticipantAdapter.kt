/*
 * Shows a list of players followed by one trailing row for adding a player, and hands both row
 * types the same ParticipantActions. getItemCount and getItemViewType both rely on that extra row
 * sitting at index participantsList.size. Binding fills only player rows, each with a name and a
 * circle-cropped avatar.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.zenvato.alaWad3k.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.Headers

import app.spy.SpyPlayer
import com.bumptech.glide.load.model.GlideUrl

class ParticipantAdapter(onParticipantRvActions: ParticipantActions) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val actions: ParticipantActions = onParticipantRvActions
    var participantsList: ArrayList<SpyPlayer> = ArrayList<SpyPlayer>()
    /**
     * Returns the same list object as participantsList, not a copy, and follows it when
     * participantsList is reassigned.
     */
    val participants: ArrayList<SpyPlayer> get() = participantsList

    companion object {
        const val PLAYER_BINDING = 200
        const val ADD_BINDING = 300

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        return when (viewType) {
            ADD_BINDING -> ParticipantViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_holder_add_particpant,
                    parent, false
                ),
                onParticipantRvActions = actions
            )

            PLAYER_BINDING -> ParticipantSpyViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_holder_particpant_spy, parent,
                    false
                ), onParticipantRvActions = actions
            )

            else -> {
                // Unknown view types fall back to the player layout, although getItemViewType only
                // returns the two constants.
                ParticipantSpyViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_holder_particpant_spy, parent,
                        false
                    ), onParticipantRvActions = actions
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra one is the add row: with 3 players, positions 0 to 2 are players and position
        // 3 is the add row.
        return participantsList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == participantsList.size) ADD_BINDING else PLAYER_BINDING

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only player holders are bound, because the add row's position equals the list size and
        // would index past the end of participantsList.
        if (holder is ParticipantSpyViewHolder) {
            val participant = participantsList[position]
            // bind players to the ui
            holder.participant = participant

            holder.bi.nameText.text = participant.name
            Glide.with(holder.itemView).load(GlideUrl(participant.url, Headers.DEFAULT))
                .circleCrop()
                .into(holder.bi.avatarImage)
        }

    }


}
