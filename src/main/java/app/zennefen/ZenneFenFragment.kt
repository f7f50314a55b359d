/*
 * Runs the voting screen: it reads the voters, votees, vote limit and game from its arguments,
 * keeps one vote count per votee, and shows them in a list whose adapter shares the same
 * voteCounts list. updateCounter sums the counts into the header and enables the button only once
 * the total equals maxVotes. One second after the views are set up, a task shows a hint on the
 * first row.
 */
package app.zennefen

import android.os.Bundle
import android.os.Handler
import app.binding.SearchResultsItemBinding
import app.binding.SuspectListBinding
import app.spy.SpyGame
import app.spy.SpyPlayer
import app.ui.fragment.BaseBindingFragment
import views.ViewUtils
import com.zenvato.alaWad3k.R
import ui.gallery.StickerAdapter

class ZenneFenFragment : BaseBindingFragment(), VoteChangeListener {
    companion object{
        const val ZERO_CODE : Int = 0
    }
    override fun getPriority(): Int {
        return 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_spy_voting

    override fun onBackPressed(): Boolean = true

    lateinit var binding2: SearchResultsItemBinding
    lateinit var game: SpyGame
    lateinit var participants: ArrayList<SpyPlayer>
    lateinit var originalParticipants: ArrayList<SpyPlayer>
    var maxVotes = 0
    val voteCounts = ArrayList<Pair<Int, Int>>()
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // Each argument is required: a missing list or game makes the !! throw, and a missing
        // maxVotesArg reads as 0.
        originalParticipants = requireArguments().getParcelableArrayList("originalParticipantsArg")!!
        participants = requireArguments().getParcelableArrayList("voteeParticipantsArg")!!
        maxVotes = requireArguments().getInt("maxVotesArg")
        game = requireArguments()?.getParcelable("gameArg")!!
        // One zero count per votee, in the votees' order, keyed by playerId.
        for (g in participants) voteCounts.add(Pair(g.playerId, 0))
    }

    override fun setupViews() {
        binding2 = getBinding<SearchResultsItemBinding>()
        // Set the handler variable, mark it dirty and schedule a rebind
        with(binding2 as SuspectListBinding) {
            // Sets this fragment as the binding's view model and marks every expression dirty for
            // a rebind.
            viewModel = this@ZenneFenFragment
            invalidateAll()
        }
        with(binding2) {
            title.text = "0 / $maxVotes"
            // The adapter gets the same voteCounts list, so counts changed through it are what
            // updateCounter sums.
            list.setAdapter(
                StickerAdapter(
                    participants,
                    voteCounts,
                    maxVotes,
                    this@ZenneFenFragment
                )
            )
            // The button starts disabled because no votes have been cast yet.
            ViewUtils.disable(retryButton)
        }
        // Code 0 makes the task show the hint on the first row, which by then has usually been
        // laid out.
        Handler().postDelayed(ZenneFenTask(this, ZERO_CODE), 1000)
    }



    override fun updateCounter() {
        // Counts of 2, 1 and 0 with maxVotes 3 give "3 / 3" and enable the button; any other total
        // disables it.
        val totalVotes = voteCounts.map { it.second }.sum()
        binding2.title.text = "$totalVotes / $maxVotes"
        binding2.retryButton.isEnabled = totalVotes == maxVotes
    }

}
