package app.animation2

import androidx.lifecycle.ViewModel
import app.spy.SpyGame
import app.spy.SpyPlayer

class VoteResultViewModel : ViewModel() {


    var roundDuration: Long = 0
    var elapsedTime: Long = 0
    lateinit var participants: ArrayList<SpyPlayer>
    lateinit var votedParticipants: ArrayList<SpyPlayer>
    lateinit var game: SpyGame


    // 1: a spy was voted out but spies remain, 2: a detective was voted out,
    // 3: spies win, 4: the last spy was voted out, 5: tie
    fun computeResultKind(): Int {

        val result = when {
            // A tie is checked first, so the spy checks see exactly one voted player, and an empty
            // vote list throws at first().
            votedParticipants.size > 1 -> 5
            votedParticipants.first().isSpy -> when {
                participants.none { it.isSpy } -> 4
                else -> 1
            }
            else -> when {
                // Spies win once they at least equal non-spies, e.g. 2 spies and 2 others give 3.
                participants.filter { it.isSpy }.size >= participants.filter { !it.isSpy }.size -> 3
                else -> 2
            }
        }

        return result
    }
}
