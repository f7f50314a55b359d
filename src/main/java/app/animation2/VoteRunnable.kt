/*
 * Delays a reveal: when run, it launches a coroutine on the main dispatcher that waits 600 ms and
 * then calls revealContent on the fragment with the voted player, statement and flag.
 */
package app.animation2

import app.spy.SpyPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VoteRunnable(
  val screen: SpyVoteResultFragment,
  val votedParticipant: SpyPlayer,
  val statment: String,
  val addTemplate: Boolean
) : Runnable {
  override fun run() {
    GlobalScope.launch(Dispatchers.Main) {
      delay(600L)
      screen.revealContent(votedParticipant, statment, addTemplate)
    }
  }
}
