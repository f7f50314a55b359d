/*
 * Runnable posted by the voting fragment that either shows a hint on the first voting row or
 * removes the voting fragment from the activity.
 */
package app.zennefen

import app.utils.showTutorialOverlay

class ZenneFenTask(
    val it: ZenneFenFragment,
    val voteBuddy: Int
) : Runnable {
    override fun run() {
        // With voteBuddy 0 the vote-counter hint is shown once; any other value removes the
        // fragment tagged ZenneFenFragment.
        when (voteBuddy) {
            0 -> {
                showTutorialOverlay(
                    it.requireActivity(),
                    "has_shown_vote_counter", it.binding2.list.findViewHolderForLayoutPosition(ZenneFenFragment.ZERO_CODE)?.itemView, "زود او نقص التصويت علي الشخص من الزائد والناقص"
                )
            }
            else -> {
                val manager = it.requireActivity().supportFragmentManager
                // If no fragment carries this tag nothing is removed; commit schedules the removal
                // rather than running it at once.
                manager.findFragmentByTag("ZenneFenFragment")?.let { fragment ->
                    manager.beginTransaction().remove(fragment).commit()
                }
            }
        }
    }
}
