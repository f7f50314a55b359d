/*
 * Binds a list layout with a single retry button whose click settles a suspect vote in the
 * fragment held in viewModel. The click sorts a copy of voteCounts with PairComparator(7) and
 * compares the counts of the first two entries, and of the third when there is one. A single
 * winner is removed from participants and passed to a new vote-result fragment. A tie among the
 * first three shows a toast and posts a resume event on EventBus. A tie between the first two
 * passes both players with originalParticipants. Every outcome then posts ZenneFenTask after 500
 * ms.
 */
package app.binding

import android.os.Handler
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.animation2.MultiFactory
import app.animation2.SpyVoteResultFragment
import androidx.databinding.generated.callback.OnClickListener
import comparators.PairComparator
import app.zennefen.ParticipantMatcher
import app.zennefen.ZenneFenTask
import app.toast.showToast
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.event.GlobalEvents
import com.zenvato.alaWad3k.kot.model.event.MessageEvent
import com.bumptech.glide.e_2
import org.greenrobot.eventbus.EventBus

/**
 * The constructor casts the five mapped slots to fixed view types; slot 0 is the root layout and
 * slot 1 is the retry button.
 */
class SuspectListBinding private constructor(root: View, bindings: Array<Any>) : SearchResultsItemBinding(null, root, bindings[2] as TextView, bindings[3] as View, bindings[4] as RecyclerView, bindings[1] as Button), OnClickListener.Listener {
    /**
     * Starts with every bit set; only bit 2 is tested, and only under the lock on this.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    /**
     * The only listener, so the callback ignores sourceId.
     */
    @JvmField
    val clickListener = OnClickListener(this, 1)

    /**
     * Clears the tags on the root and button, registers the binding on root and schedules the
     * first bind.
     */
    init {
        (bindings[0] as ConstraintLayout).tag = null
        retryButton.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * Does nothing while viewModel is null.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        val fragment = viewModel
        if (fragment != null) {
            // sortedWith returns a new list and leaves voteCounts unchanged; at least two entries
            // are required, or votes[1] throws IndexOutOfBoundsException.
            val votes = fragment.voteCounts.sortedWith(PairComparator(7))
            val top = votes[0] as Pair<*, *>
            val runnerUp = votes[1] as Pair<*, *>
            // Null when only two counts exist, so a tie with two entries (4 and 4) goes to the
            // two-player branch, not the toast.
            val third = if (votes.size > 2) votes[2] as Pair<*, *> else null
            val topCount = (top.second as Number).toInt()
            val runnerUpCount = (runnerUp.second as Number).toInt()
            val topId = top.first
            val runnerUpId = runnerUp.first
            // Each pair holds a player id and a count; first throws NoSuchElementException if no
            // participant has the chosen id.
            if (topCount > runnerUpCount) {
                val suspect = fragment.participants.first { player -> player.playerId == topId }
                // Matching participants are removed before the result fragment is built, so the
                // fragment receives the reduced list.
                fragment.participants.removeAll(ParticipantMatcher(top as Pair<Int, Int>, 0))
                e_2.G(fragment.requireActivity(), MultiFactory.newVoteResultFragment(fragment.participants, arrayListOf(suspect), fragment.game), android.R.id.content, SpyVoteResultFragment::class.java.simpleName)
            } else if ((top.second as Number).toInt() < (runnerUp.second as Number).toInt()) {
                val suspect = fragment.participants.first { player -> player.playerId == runnerUpId }
                fragment.participants.removeAll(ParticipantMatcher(runnerUp as Pair<Int, Int>, 1))
                e_2.G(fragment.requireActivity(), MultiFactory.newVoteResultFragment(fragment.participants, arrayListOf(suspect), fragment.game), android.R.id.content, SpyVoteResultFragment::class.java.simpleName)
            } else if ((top.second as Number).toInt() == (runnerUp.second as Number).toInt() && third != null && (runnerUp.second as Number).toInt() == (third.second as Number).toInt()) {
                showToast(fragment.requireContext(), "التصويت متعادل اسألوا بعض تاني")
                EventBus.getDefault().post(MessageEvent(GlobalEvents.onResumeSpyGame))
            } else if ((top.second as Number).toInt() == (runnerUp.second as Number).toInt()) {
                val tied = arrayListOf(
                    fragment.participants.first { player -> player.playerId == topId },
                    fragment.participants.first { player -> player.playerId == runnerUpId }
                )
                e_2.G(fragment.requireActivity(), MultiFactory.newVoteResultFragment(fragment.originalParticipants, tied, fragment.game), android.R.id.content, SpyVoteResultFragment::class.java.simpleName)
            }

            // Runs after whichever branch ran, on the looper of the calling thread, half a second
            // later.
            Handler().postDelayed(ZenneFenTask(fragment, 1), 500L)
        }
    }

    /**
     * Takes and clears the flags inside the lock, then attaches the listener only when bit 2 was
     * set.
     */
    protected override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }

        if (dirty and 2L != 0L) {
            retryButton.setOnClickListener(clickListener)
        }
    }

    companion object {
        @JvmField
        val viewIdToIndex = SparseIntArray()
        /**
         * Fills five slots; slots 2 to 4 are found by view id, and slots 0 and 1 get no id here.
         */
        private fun bindViews(root: View): Array<Any> = mapBindings(null, root, 5, null, viewIdToIndex)
        init {
            viewIdToIndex.put(R.id.count, 2)
            viewIdToIndex.put(R.id.sep, 3)
            viewIdToIndex.put(R.id.suspect_rv, 4)
        }
    }

    /**
     * Maps the views under root, then passes them to the private constructor.
     */
    constructor(root: View) : this(root, bindViews(root))

    /**
     * No variables are accepted, so every variableId returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
