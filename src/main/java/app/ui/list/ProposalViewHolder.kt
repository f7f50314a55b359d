/*
 * Holds one proposal row and makes itself the binding's handler, so the layout can call
 * submitVote. The vote is added as a database transaction under the bound proposal's id, unless
 * g_2.j returns true for the key "vote_" plus that id.
 */
package app.ui.list


import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProposalBinding2
import app.binding.ProposalItemBinding
import app.callbacks.RequestFeedbackFragment
import app.firebase.FirebaseHolder
import com.google.firebase.database.FirebaseDatabase
import app.data2.PromoPurchaseListener
import app.views.applyClickEffect
import com.zenvato.alaWad3k.kot.model.other.Proposal
import com.facebook.appevents.g_2

class ProposalViewHolder(view: View, private val clickListener: ProposalClickListener) : RecyclerView.ViewHolder(view) {

    /**
     * The !! throws if the view was not inflated from a data-binding layout.
     */
    val bi = DataBindingUtil.bind<ProposalItemBinding>(view)!!

    // keep the current reference to the Proposal
    lateinit var proposal: Proposal

    init {
        bi.proposalSubtitle.applyClickEffect()
        bi.avatar.applyClickEffect()

        (bi as ProposalBinding2).handler = this
        // The whole binding is marked changed, so the rebind applies the handler.
        bi.invalidateAll()
    }

    /**
     * proposal must be assigned before this runs, or the lateinit throws, and clickListener must
     * be a RequestFeedbackFragment or the cast throws.
     */
    fun submitVote() {
        val originalVoteStatus = proposal.id
        val context = (clickListener as RequestFeedbackFragment).requireContext()
        if (!g_2.j(context, "vote_$originalVoteStatus")) {
            // The "Production" reference is created once and shared through FirebaseHolder, so
            // later votes reuse it.
            if (FirebaseHolder.database == null) {
                FirebaseHolder.database = FirebaseDatabase.getInstance().getReference("Production")
            }
            val root = FirebaseHolder.database!!
            // Runs the transaction on proposals/<id>/votes, with a PromoPurchaseListener built
            // from null as its handler.
            root.child("proposals").child(originalVoteStatus).child("votes").runTransaction(PromoPurchaseListener(null))
        }
    }

}
