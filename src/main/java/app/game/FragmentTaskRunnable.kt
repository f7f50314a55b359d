/*
 * Runs a delayed clean-up step for PartitionPlayersFragment. Mode 0 removes the fragment by its
 * tag, and any exception from that, such as from a detached fragment, is ignored. Any other mode
 * hides the separator again.
 */
package app.game

import android.view.View
import navigation.FragmentTransactions

internal class FragmentTaskRunnable(
    private val fragment: PartitionPlayersFragment,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> try {
                FragmentTransactions.removeByTag(fragment.requireActivity(), PartitionPlayersFragment.TAG)
            } catch (e: Exception) {
            }
            else -> fragment.getBinding14().separatorView.visibility = View.GONE
        }
    }
}
