/*
 * Turns a delayed Runnable into a coroutine on the main thread for one card: mode 0 advances to
 * the next player, and any other mode types out the role hint.
 */
package app.game

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CoroutineStartRunnable(
    private val card: PlayerCardViewHolder,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> GlobalScope.launch(Dispatchers.Main) { advanceToNextPlayerCoroutine(card) }
            else -> GlobalScope.launch(Dispatchers.Main) { showSpyHintCoroutine(card) }
        }
    }
}
