/*
 * Binds a vote row whose two views, first and second, take a vote from or give a vote to the
 * presenter's spyFriendParticipant. A click finds that participant's Pair in participantsWithVotes
 * and stores a new Pair with the changed count. It then rebinds the presenter to the same
 * participant and calls updateCounter on onVoteChanged cast to ZenneFenFragment. The total over
 * all participants is capped by maxVotes, and a count never drops below zero. Listeners are
 * attached when executeBindings sees dirty bit 0x2, which invalidateAll sets.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.generated.callback.OnClickListener
import app.zennefen.ZenneFenFragment
import com.zenvato.alaWad3k.R

class VoteRowBinding private constructor (root: View, bindings: Array<Any?>)
    : StatsBinding(null, root, bindings[1] as TextView
, bindings[3] as TextView
, bindings[2] as TextView
), OnClickListener.Listener {
    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val mCallback4: OnClickListener
    @JvmField
    val mCallback3: OnClickListener

    /**
     * Asks for 4 slots: slot 3 comes from sViewsWithIds, and 0 to 2 hold the root and the two
     * clickable text views.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds))

    init {
        (bindings[0] as ConstraintLayout).tag = null
        first.tag = null
        second.tag = null
        root.setTag(R.id.dataBinding, this)
        // mCallback3 sends action 1 from first, and mCallback4 sends action 2 from second.
        mCallback4 = OnClickListener(this, 2)
        mCallback3 = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L
        }
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Both branches do nothing while presenter is null, and any other action number is ignored.
     */
    override fun _internalCallbackOnClick(action: Int, callbackArg_0: View) {
        when(action)
        {
            1->{
                val viewModel = this.presenter

                if (viewModel != null) {
                    val votesList = viewModel.participantsWithVotes

                    // Finds the row by playerId in the presenter's own list, so the write below
                    // changes the list the presenter keeps.
                    val index: Int = votesList.indexOfFirst {
                        it.first == viewModel.spyFriendParticipant.playerId
                    }
                    val item = votesList[index]

                    // A participant's votes never go below zero
                    if (item.second - 1 < 0) return
                    val value: Int = item.second - 1
                    val key = item.first
                    // Pair is immutable, so the count changes by storing a new Pair at the same
                    // index, which requires a list that allows replacement; for example (p, 2)
                    // becomes (p, 1), and at (p, 0) the guard above returns first.
                    votesList[index] = Pair(key, value)

                    // The rebind lets the presenter show the new count before updateCounter runs,
                    // and the cast requires onVoteChanged to be a ZenneFenFragment.
                    viewModel.bind(viewModel.spyFriendParticipant)

                    val fragment = viewModel.onVoteChanged as ZenneFenFragment
                    fragment.updateCounter()
                }
            }
            2->{
                val viewModel = this.presenter

                if (viewModel != null) {

                    val votesList = viewModel.participantsWithVotes
                    val listolist = votesList.map { it.second }

                    // The total counts every participant, not only this row; for example votes of
                    // 2 and 1 with maxVotes 3 give 3, and 3 + 1 exceeds 3, so the click is
                    // ignored.
                    val totalVotes = listolist.sum()
                    // Only add a vote while the total stays within the allowed maximum
                    if (totalVotes+1 <=viewModel.maxVotes) {

                        val index: Int = votesList.indexOfFirst {
                            it.first == viewModel.spyFriendParticipant.playerId
                        }
                        val item = votesList[index]
                        val value: Int = item.second + 1
                        val key = item.first
                        votesList[index] = Pair(key, value)

                        viewModel.bind(viewModel.spyFriendParticipant)
                        val fragment = viewModel.onVoteChanged as ZenneFenFragment
                        fragment.updateCounter()
                    }

                }
            }
        }
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only bit 0x2 is tested; invalidateAll in init sets it, so the first bind attaches both
        // listeners.
        if ((dirtyFlags and 0x2L) != 0L) {
            this.first.setOnClickListener(this.mCallback3)
            this.second.setOnClickListener(this.mCallback4)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray
        init{
            sViewsWithIds = SparseIntArray()

            // Slot 3 is the only id-mapped view; slots 0 to 2 are the root and the two views wired
            // for clicks.
            sViewsWithIds.put(R.id.name, 3)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Returns false, so no observed field ever marks this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
